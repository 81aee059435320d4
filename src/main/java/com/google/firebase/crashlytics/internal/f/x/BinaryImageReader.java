/*
 * Adapts h_2.parseBinaryImage to the ValueReader callback, so that h_2.parseEvent can parse each
 * element of an event's "binaries" array. The class holds no state and is used as a singleton.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class BinaryImageReader implements h_2.ValueReader {
  private static final BinaryImageReader INSTANCE = new BinaryImageReader();

  private BinaryImageReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  @Override
  public Object read(JsonReader reader) {
    try {
      return h_2.parseBinaryImage(reader);
    } catch (Throwable e) {
      // Checked exceptions from h_2.parseBinaryImage leave unwrapped, though this override
      // declares none.
      sneakyThrow(e);
    }
    // This line is never reached, because sneakyThrow always throws. It exists only because the
    // method must return a value.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
