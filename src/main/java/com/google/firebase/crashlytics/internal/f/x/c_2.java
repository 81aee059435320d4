package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class c_2 implements h_2.a_2 {
  /**
   * Single shared instance that a() hands out; the class holds no state.
   */
  private static final c_2 a = new c_2();

  private c_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  @Override
  public Object a(JsonReader reader) {
    try {
      return h_2.i(reader);
    } catch (Throwable e) {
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
