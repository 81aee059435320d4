/*
 * Parses each element of an event's "threads" array for h_2.parseEvent via h_2.parseThread. That
 * method reads each thread's nested "frames" array with ThreadFrameReader.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class ThreadReader implements h_2.ValueReader {
  private static final ThreadReader INSTANCE = new ThreadReader();

  private ThreadReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  @Override
  public Object read(JsonReader reader) {
    try {
      return h_2.parseThread(reader);
    } catch (Throwable e) {
      // Passes any failure through unwrapped, which ends the whole parse.
      sneakyThrow(e);
    }
    // Never executed: sneakyThrow exits by throwing, so this return only satisfies the compiler.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
