package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class d_2 implements h_2.a_2 {
  private static final d_2 a = new d_2();

  private d_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  @Override
  public Object a(JsonReader reader) {
    try {
      return h_2.t(reader);
    } catch (Throwable e) {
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
