package tech.dorrarex.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.net.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import java.io.*;
import java.nio.file.*;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sharesAFileOfTheAppThroughItsProvider() throws Exception {
        File picture = new File(activity.getFilesDir(), "picture.png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});

        Share.share(activity, "My coins", "file://" + picture.getPath());

        // The started intent is a chooser; the actual send intent is its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("My coins", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("*/*", send.getType());
        // The flags must equal the read grant exactly, with no other flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://tech.dorrarex.coinhunt.fileprovider/files/picture.png", stream.toString());
        // Reading through the content resolver shows that the URI resolves to the bytes written
        // above.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAFileOutsideTheAppsFolders() {
        // No provider path covers /tmp, and FileProvider raises IllegalArgumentException for such
        // a file.
        Share.share(activity, "My coins", "file:///tmp/elsewhere.png");
    }
}
