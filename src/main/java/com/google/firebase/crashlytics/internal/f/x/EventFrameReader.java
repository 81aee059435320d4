/*
 * Parses each element of an event's "frames" array for h_2.parseEvent by delegating to
 * h_2.parseFrame. ThreadFrameReader does the same job for a thread's frames but is a separate
 * singleton.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

// 向 h_2 提供自定义 value reader
final class EventFrameReader implements h_2.ValueReader {
  /**
   * One shared instance that instance() always returns; the class holds no state.
   */
  private static final EventFrameReader INSTANCE = new EventFrameReader();

  private EventFrameReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  @Override
  public Object read(JsonReader reader) {
    try {
      // 调用 h_2#parseFrame(android.util.JsonReader) 继续处理
      return h_2.parseFrame(reader);
    } catch (Throwable e) {
      // Any failure, including a checked IOException, leaves the element loop in h_2.parseArray
      // unwrapped and ends the whole parse.
      sneakyThrow(e);
    }
    // Never reached: sneakyThrow always throws, and the return exists only for the compiler.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
