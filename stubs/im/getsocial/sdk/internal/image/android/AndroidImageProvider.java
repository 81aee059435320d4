// Stand-in for GetSocial's Android image provider.
package im.getsocial.sdk.internal.image.android;

import android.content.*;
import android.graphics.drawable.*;

import java.io.*;
import java.net.*;

public final class AndroidImageProvider {
    private final Context context;

    public AndroidImageProvider(final Context context) {
        this.context = context;
    }

    public Drawable load(final String url) {
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromResourceStream(context.getResources(), null, in, url);
        } catch (final IOException e) {
            return null;
        }
    }
}
