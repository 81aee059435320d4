/*
 * Binds notifications to list rows and can swap the whole list for a single placeholder view.
 * While a placeholder is set, getCount is 1 and getView returns the placeholder for any position.
 * The overridden notifyDataSetChanged clears it, so any data refresh goes back to showing
 * notifications. Each bound row gets a fresh delegate holding its position, and row clicks, button
 * clicks and dismissals reach the Callback as positions.
 */
package im.getsocial.sdk.ui.pushnotifications.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.ui.internal.views.NotificationContainerView;
import im.getsocial.sdk.ui.internal.views.PlaceholderView;

import java.util.List;

public class NotificationListAdapter extends ArrayAdapter<Notification> {

    private final Callback callback;

    private View placeholderView;

    NotificationListAdapter(final Context context, final Callback callback, final List<Notification> objects) {
        // Resource id 0, because rows are built in getView and never inflated from a layout
        // resource.
        super(context, 0, objects);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return placeholderView == null ? super.getCount() : 1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if (placeholderView != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                // The placeholder keeps its width and height; only its layout params object is
                // re-created as AbsListView.LayoutParams.
                placeholderView.setLayoutParams(new AbsListView.LayoutParams(placeholderView.getLayoutParams().width,
                                                                             placeholderView.getLayoutParams().height));
            }
            return placeholderView;
        }

        final NotificationContainerView itemView;

        // A recycled view may be the placeholder or another type, so only a
        // NotificationContainerView is reused; anything else gets a new container.
        if (convertView instanceof NotificationContainerView) {
            itemView = (NotificationContainerView) convertView;
        } else {
            itemView = new NotificationContainerView(getContext());
        }
        itemView.setNotification(getItem(position));
        // Replaced on every bind, so a recycled view reports the position it currently shows.
        itemView.eventDelegate = new ItemEventDelegate(position);
        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        placeholderView = null;
        super.notifyDataSetChanged();
    }

    public final void setPlaceholderView(final PlaceholderView placeholderView) {
        this.placeholderView = placeholderView;
        // Calls the superclass directly, because this class's own notifyDataSetChanged would clear
        // the placeholder that was just set.
        super.notifyDataSetChanged();
    }

    private class ItemEventDelegate implements NotificationContainerView.EventDelegate {
        private final int position;

        ItemEventDelegate(final int position) {
            this.position = position;
        }

        @Override
        public final void onClick() {
            callback.onNotificationClick(position);
        }

        @Override
        public final void onButtonClick(final NotificationButton button) {
            callback.onButtonClick(button, position);
        }

        @Override
        public final void onDismiss() {
            callback.onNotificationDismiss(position);
        }
    }

    public interface Callback {
        void onNotificationClick(int position);

        void onNotificationDismiss(int position);

        void onButtonClick(NotificationButton button, int position);
    }
}
