package com.google.firebase.crashlytics.internal.f.x;

import android.util.*;

import java.io.*;
import java.util.*;

public final class h_2 {

  interface a_2 {
    Object a(JsonReader reader);
  }

  private h_2() {}

  public static Map<String, Object> a(String json) throws IOException {
    try (JsonReader reader = new JsonReader(new StringReader(json))) {
      return read(reader, "customAttributes", com.google.firebase.crashlytics.internal.f.x.a_2.a(),
          "files", b_2.a(), "events", c_2.a());
    }
  }

  static List<Object> a(JsonReader reader, a_2 valueReader) throws IOException {
    List<Object> values = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      values.add(valueReader.a(reader));
    }
    reader.endArray();
    return values;
  }

  static Map<String, Object> k(JsonReader reader) throws IOException {
    return read(reader);
  }

  static Map<String, Object> u(JsonReader reader) throws IOException {
    return read(reader);
  }

  static Map<String, Object> i(JsonReader reader) throws IOException {
    return read(reader, "threads", d_2.a(), "binaries", e_2.a(), "frames", g_2.a());
  }

  static Map<String, Object> t(JsonReader reader) throws IOException {
    return read(reader, "frames", f_2.a());
  }

  static Map<String, Object> m(JsonReader reader) throws IOException {
    return read(reader);
  }

  static Map<String, Object> q(JsonReader reader) throws IOException {
    return read(reader);
  }

  // arrays: pairs of an array member's name and the reader of its elements.
  private static Map<String, Object> read(JsonReader reader, Object... arrays) throws IOException {
    Map<String, Object> values = new LinkedHashMap<>();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (reader.peek()) {
        case STRING:
          values.put(name, reader.nextString());
          break;
        case NUMBER:
          values.put(name, number(reader.nextString()));
          break;
        case BOOLEAN:
          values.put(name, reader.nextBoolean());
          break;
        case NULL:
          reader.nextNull();
          values.put(name, null);
          break;
        case BEGIN_ARRAY:
          if (readerOf(name, arrays) != null) {
            values.put(name, a(reader, readerOf(name, arrays)));
            break;
          }
          // fall through
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return values;
  }

  private static a_2 readerOf(String name, Object[] arrays) {
    for (int n = 0; n < arrays.length; n += 2) {
      if (arrays[n].equals(name)) {
        return (a_2) arrays[n + 1];
      }
    }
    return null;
  }

  private static Object number(String text) {
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      return Double.parseDouble(text);
    }
  }
}
