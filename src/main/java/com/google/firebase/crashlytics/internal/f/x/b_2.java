package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class b_2 implements h_2.a_2 {
  private static final b_2 a = new b_2();

  private b_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  @Override
  public Object a(JsonReader reader) {
    try {
      return h_2.u(reader);
    } catch (Throwable e) {
      // Checked exceptions pass through unwrapped, though this override declares no throws clause.
      sneakyThrow(e);
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
