// Stand-in for GetSocial's image loader.
package im.getsocial.sdk.internal.image;

import android.graphics.drawable.*;
import android.os.*;
import android.widget.*;

import im.getsocial.sdk.internal.image.android.*;

public final class ImageLoader {
    private final String url;
    private AndroidImageProvider provider;

    private ImageLoader(final String url) {
        this.url = url;
    }

    public static ImageLoader load(final String url) { return new ImageLoader(url); }

    public ImageLoader withProvider(final AndroidImageProvider provider) {
        this.provider = provider;
        return this;
    }

    public void into(final ImageView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Drawable image = provider.load(url);
            if (image != null) {
                view.setImageDrawable(image);
            }
        });
    }
}
