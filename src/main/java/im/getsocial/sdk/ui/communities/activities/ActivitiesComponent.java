/*
 * Binds an ActivitiesScreen to its presenter when it is attached to an Activity, passing extra
 * through as the screen's title text.
 */
package im.getsocial.sdk.ui.communities.activities;

import android.app.*;
import android.view.*;

import im.getsocial.sdk.ui.internal.views.*;

final class ActivitiesComponent implements ViewContract.ActivitiesView {

    private final ActivitiesScreen view;
    private final ActivitiesPresenter presenter;
    private final String extra;

    ActivitiesComponent(final ActivitiesScreen view, final ActivitiesPresenter presenter, final String extra) {
        this.view = view;
        this.presenter = presenter;
        this.extra = extra;
    }

    @Override
    public View attach(final Activity activity) {
        // The view is built before presenter.attach runs. attach immediately calls showActivity,
        // which writes into widgets that create assigns.
        View root = view.create(activity, presenter, extra);
        presenter.attach(view);
        return root;
    }
}
