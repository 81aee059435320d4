/*
 * Lets h_2.a parse each element of the top-level "customAttributes" array as a flat object of
 * scalar members, and passes any exception from h_2.parseCustomAttribute through unchanged.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

// 实现了 h_2.ValueReader，交给 h_2.parseCustomAttribute 解析 value
final class CustomAttributeReader implements h_2.ValueReader {
  /**
   * Single shared instance that instance() always returns; the class holds no state.
   */
  private static final CustomAttributeReader INSTANCE = new CustomAttributeReader();

  private CustomAttributeReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  // 调用 h_2#parseCustomAttribute(android.util.JsonReader) 处理具体的 value
  @Override
  public Object read(JsonReader reader) {
    try {
      return h_2.parseCustomAttribute(reader);
    } catch (Throwable e) {
      // Rethrows the IOException or runtime error as it is. Callers of ValueReader.read can
      // therefore receive an IOException even though read declares no checked exceptions.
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
