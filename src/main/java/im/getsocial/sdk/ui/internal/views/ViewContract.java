/*
 * Contract for a view that attaches itself to an Android Activity and returns the root view it
 * built.
 */
package im.getsocial.sdk.ui.internal.views;

import android.app.*;
import android.view.*;

public interface ViewContract {

    interface ActivitiesView {
        View attach(Activity activity);
    }
}
