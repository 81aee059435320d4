package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

// 实现了 h_2.a_2，交给 h_2.k 解析 value
final class a_2 implements h_2.a_2 {
  /**
   * Single shared instance that a() always returns; the class holds no state.
   */
  private static final a_2 a = new a_2();

  private a_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  // 调用 h_2#k(android.util.JsonReader) 处理具体的 value
  @Override
  public Object a(JsonReader reader) {
    try {
      return h_2.k(reader);
    } catch (Throwable e) {
      sneakyThrow(e);
    }
    // Never reached: sneakyThrow always throws, but the compiler still requires a return here.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
