/*
 * Feeds one JSON crash report string to h_2.a and checks the nested maps and lists it is expected
 * to return. It also expects a report that is cut off partway to raise IOException.
 */
package com.google.firebase.crashlytics.internal.f.x;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class h_2Test {

    @Test
    public void readsACrashReportThroughEveryValueReader() throws IOException {
        String report = "{\"crashed\":true,\"extra\":null,\"device\":{\"model\":\"x\"},\"customAttributes\":[{\"key\":\"level\"}],"
            + "\"files\":[{\"size\":2048}],\"events\":[{\"load\":0.75,\"unknown\":[1],\"threads\":[{\"frames\":[{\"pc\":16}]},"
            + "{\"name\":\"worker\",\"frames\":[]}],\"binaries\":[{\"name\":\"libgame.so\"}],\"frames\":[{\"line\":42}]}]}";

        // The expected text leaves out the device object and the unknown array, but keeps extra
        // with a null value. Keys stay in input order. Each assertion calls h_2.a again on the
        // same string.
        assertEquals("{crashed=true, extra=null, customAttributes=[{key=level}], files=[{size=2048}], events=[{load=0.75, "
            + "threads=[{frames=[{pc=16}]}, {name=worker, frames=[]}], binaries=[{name=libgame.so}], frames=[{line=42}]}]}",
            h_2.a(report).toString());
        // Whole numbers are expected to come back as Long, so the size must equal 2048L and not an
        // Integer 2048.
        assertEquals(2048L, ((Map<?, ?>) ((List<?>) h_2.a(report).get("files")).get(0)).get("size"));
    }

    @Test(expected = IOException.class)
    public void aMalformedReportRaisesIOException() throws IOException {
        // The input stops right after "pc":16, with objects and arrays still open.
        h_2.a("{\"events\":[{\"threads\":[{\"frames\":[{\"pc\":16,");
    }
}
