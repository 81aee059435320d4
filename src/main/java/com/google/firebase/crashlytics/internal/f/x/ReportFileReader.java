/*
 * Parses each element of the top-level "files" array for h_2.a by delegating to h_2.parseFile,
 * which keeps only scalar members.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.JsonReader;

final class ReportFileReader implements h_2.ValueReader {
  /**
   * The class is stateless, so one shared instance serves every call.
   */
  private static final ReportFileReader INSTANCE = new ReportFileReader();

  private ReportFileReader() {}

  public static h_2.ValueReader instance() {
    return INSTANCE;
  }

  @Override
  public Object read(JsonReader reader) {
    try {
      return h_2.parseFile(reader);
    } catch (Throwable e) {
      // Checked exceptions pass through unwrapped, though this override declares no throws clause.
      sneakyThrow(e);
    }
    // This line is unreachable and exists only to satisfy the compiler.
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
    // 原样抛出，不包装受检异常
    throw (T) e;
  }
}
