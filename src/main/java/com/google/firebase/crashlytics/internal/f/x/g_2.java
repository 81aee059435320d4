package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

// 向 h_2 提供自定义 value reader
final class g_2 implements h_2.a_2 {
  /**
   * One shared instance that a() always returns; the class holds no state.
   */
  private static final g_2 a = new g_2();

  private g_2() {}

  public static h_2.a_2 a() {
    return a;
  }

  @Override
  public Object a(JsonReader reader) {
    try {
      // 调用 h_2#q(android.util.JsonReader) 继续处理
      return h_2.q(reader);
    } catch (Throwable e) {
      sneakyThrow(e);
    }
    // Never reached: sneakyThrow always throws, and the return exists only for the compiler.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
