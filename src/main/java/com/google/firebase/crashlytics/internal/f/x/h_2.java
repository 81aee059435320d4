/*
 * Turns a JSON report string into nested LinkedHashMaps and lists. h_2.a reads the top object, and
 * read keeps string, number, boolean and null members in document order. An array member is parsed
 * only when a ValueReader is registered for its name in the caller's pairs. Each ValueReader calls
 * back into one of the parse methods here, so events descend into threads, binaries and frames,
 * and threads into frames. Nested objects and unregistered arrays are dropped.
 */
package com.google.firebase.crashlytics.internal.f.x;

import android.util.*;

import java.io.*;
import java.util.*;

public final class h_2 {

  interface ValueReader {
    Object read(JsonReader reader);
  }

  private h_2() {}

  public static Map<String, Object> a(String json) throws IOException {
    // Try-with-resources closes the reader even when parsing fails. Malformed JSON surfaces as an
    // IOException from JsonReader.
    try (JsonReader reader = new JsonReader(new StringReader(json))) {
      return read(reader, "customAttributes", CustomAttributeReader.instance(),
          "files", ReportFileReader.instance(), "events", EventReader.instance());
    }
  }

  /**
   * Expects the reader to be positioned at an array start. An empty JSON array gives an empty
   * list.
   */
  static List<Object> parseArray(JsonReader reader, ValueReader valueReader) throws IOException {
    List<Object> values = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      values.add(valueReader.read(reader));
    }
    reader.endArray();
    return values;
  }

  static Map<String, Object> parseCustomAttribute(JsonReader reader) throws IOException {
    return read(reader);
  }

  static Map<String, Object> parseFile(JsonReader reader) throws IOException {
    return read(reader);
  }

  static Map<String, Object> parseEvent(JsonReader reader) throws IOException {
    return read(reader, "threads", ThreadReader.instance(), "binaries", BinaryImageReader.instance(),
        "frames", EventFrameReader.instance());
  }

  static Map<String, Object> parseThread(JsonReader reader) throws IOException {
    return read(reader, "frames", ThreadFrameReader.instance());
  }

  static Map<String, Object> parseBinaryImage(JsonReader reader) throws IOException {
    return read(reader);
  }

  static Map<String, Object> parseFrame(JsonReader reader) throws IOException {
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
          // Numbers are read as text so that integers keep full long precision. For example, "42"
          // becomes Long 42, while "4.5" becomes Double 4.5.
          values.put(name, number(reader.nextString()));
          break;
        case BOOLEAN:
          values.put(name, reader.nextBoolean());
          break;
        case NULL:
          reader.nextNull();
          // Null members are kept as keys mapped to null rather than dropped.
          values.put(name, null);
          break;
        case BEGIN_ARRAY:
          // readerOf is looked up twice here. An array with no registered reader falls into the
          // default branch and is skipped.
          if (readerOf(name, arrays) != null) {
            values.put(name, parseArray(reader, readerOf(name, arrays)));
            break;
          }
          // fall through
        default:
          // Nested objects and unregistered arrays are consumed without being stored, so they
          // never appear in the map.
          reader.skipValue();
      }
    }
    reader.endObject();
    return values;
  }

  private static ValueReader readerOf(String name, Object[] arrays) {
    // Scans the name/reader pairs in steps of two, and the first matching name wins.
    for (int n = 0; n < arrays.length; n += 2) {
      if (arrays[n].equals(name)) {
        return (ValueReader) arrays[n + 1];
      }
    }
    return null;
  }

  private static Object number(String text) {
    try {
      return Long.parseLong(text);
    } catch (NumberFormatException e) {
      // Decimal or exponent text, and integers outside the long range, become a Double. For
      // example, "1e3" becomes 1000.0.
      return Double.parseDouble(text);
    }
  }
}
