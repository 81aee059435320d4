/*
 * Parses each element of a thread's "frames" array for h_2.parseThread. It delegates to
 * h_2.parseFrame, so each frame object keeps only its scalar members.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class ThreadFrameReader implements h_2.ValueReader {
  /**
   * Stateless shared singleton that instance() hands out.
   */
  private static final ThreadFrameReader INSTANCE = new ThreadFrameReader();

  private ThreadFrameReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  @Override
  public Object read(JsonReader reader) {
    try {
      return h_2.parseFrame(reader);
    } catch (Throwable e) {
      // Rethrows unwrapped, including checked exceptions.
      sneakyThrow(e);
    }
    // Unreachable at runtime; needed because the compiler treats sneakyThrow as returning
    // normally.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
