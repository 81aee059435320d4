/*
 * Provides the shared theme Config and loads drawables from the app's asset folder by path.
 */
package im.getsocial.sdk.ui.internal.theme;

import android.content.*;
import android.graphics.drawable.*;

import im.getsocial.sdk.ui.internal.theme.config.*;

import java.io.*;

public final class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private final Config config = new Config();

    public static ThemeManager getInstance() { return INSTANCE; }
    public Config getConfig() { return config; }

    public Drawable loadDrawable(final Context context, final String assetPath) {
        // Try-with-resources closes the stream after decoding. A missing or unreadable asset
        // returns null instead of throwing, so callers must check for null.
        try (InputStream in = context.getAssets().open(assetPath)) {
            return Drawable.createFromResourceStream(context.getResources(), null, in, assetPath);
        } catch (final IOException e) {
            return null;
        }
    }
}
