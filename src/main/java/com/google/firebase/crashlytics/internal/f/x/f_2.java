package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class f_2 implements h_2.a_2 {
  private static final f_2 a = new f_2();

  private f_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  @Override
  public Object a(JsonReader reader) {
    try {
      return h_2.q(reader);
    } catch (Throwable e) {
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
