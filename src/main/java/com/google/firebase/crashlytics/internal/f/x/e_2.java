package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class e_2 implements h_2.a_2 {
  private static final e_2 a = new e_2();

  private e_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  @Override
  public Object a(JsonReader reader) {
    try {
      return h_2.m(reader);
    } catch (Throwable e) {
      // Checked exceptions from h_2.m leave unwrapped, though this override declares none.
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
