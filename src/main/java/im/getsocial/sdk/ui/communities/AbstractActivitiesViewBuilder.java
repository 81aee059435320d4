/*
 * Base for builders whose subclass supplies the view. show builds that view and overlays it on an
 * Activity.
 */
package im.getsocial.sdk.ui.communities;

import android.app.*;
import android.view.*;

import im.getsocial.sdk.ui.internal.views.*;

public abstract class AbstractActivitiesViewBuilder<T extends AbstractActivitiesViewBuilder<T>> {

    protected abstract ViewContract.ActivitiesView createView();

    public final void show(final Activity activity) {
        // addContentView adds the view on top of the existing content at full width and height,
        // rather than replacing it.
        activity.addContentView(createView().attach(activity),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
