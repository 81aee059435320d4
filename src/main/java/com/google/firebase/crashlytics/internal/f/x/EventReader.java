/*
 * Parses each element of the top-level "events" array for h_2.a through h_2.parseEvent. That
 * method in turn descends into threads, binaries and frames using the other readers.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class EventReader implements h_2.ValueReader {
  /**
   * Single shared instance that instance() hands out; the class holds no state.
   */
  private static final EventReader INSTANCE = new EventReader();

  private EventReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  @Override
  public Object read(JsonReader reader) {
    try {
      return h_2.parseEvent(reader);
    } catch (Throwable e) {
      // Failures propagate unwrapped and abort the whole report parse.
      sneakyThrow(e);
    }
    // Unreachable, because sneakyThrow always throws; kept only so the method compiles.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
