/*
 * Applies a theme text style to a TextView, using the display metrics of the context the styler
 * was made with.
 */
package im.getsocial.sdk.ui.internal.styling;

import android.content.*;
import android.util.TypedValue;
import android.widget.*;

import im.getsocial.sdk.ui.internal.theme.config.*;

public final class TextStyler {

    private final Context context;

    private TextStyler(final Context context) {
        this.context = context;
    }

    public static TextStyler with(final Context context) { return new TextStyler(context); }

    public void apply(final TextView view, final Config.TextStyle style) {
        // The style size is in sp and is converted to pixels for this screen, so 16 sp at a scaled
        // density of 2 becomes 32 px. The view is then told the unit is px so it does not scale
        // the size again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, style.getSize(), context.getResources().getDisplayMetrics()));
        view.setTextColor(style.getColor().toInt());
    }
}
