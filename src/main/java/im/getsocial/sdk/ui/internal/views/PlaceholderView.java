/*
 * A centred, padded text view that shows a message in place of list content, such as an empty or
 * error state.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.*;
import android.view.*;
import android.widget.*;

public class PlaceholderView extends TextView {

    public PlaceholderView(final Context context, final String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setPadding(32, 64, 32, 64);
    }
}
