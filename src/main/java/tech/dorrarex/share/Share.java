package tech.dorrarex.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

class Share {

    private static String TAG = "Share";

    public static void share(Context context, String message, String uri) {

        Log.d(TAG, "Source path " + uri);
        uri = uri.replace("file://", "");
        File imageFile = new File(uri);
        Log.d(TAG, "Image file " + imageFile.getPath());

        // Throws IllegalArgumentException if the file lies outside the paths configured for this
        // authority.
        Uri byteUri = FileProvider.getUriForFile(context,
                "tech.dorrarex.coinhunt.fileprovider",
                imageFile );

        Log.d(TAG, "share file " + byteUri.getPath());

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, byteUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("*/*");
        // Lets the chosen app read the content URI; without it the receiver cannot open the
        // stream.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, ""));
    }

    public static void test() {
        Log.d(TAG, "Test call.");
    }

    public static void test(String message) {
        Log.d(TAG, message);
    }

    public static String test(Context context) {
        Log.d(TAG, "Context call");
        return "";
    }
}
