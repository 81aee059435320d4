/*
 * Builds a full-screen notifications panel over an Activity and acts as its view. The constructor
 * wires the parts together: the presenter gets this screen and the interactor, and the interactor
 * reports back to the presenter. show adds the panel and only then calls onAttached, while close
 * calls onDestroy and then detaches the panel. The notifications list is the one the adapter
 * draws, so every change is followed by notifyDataSetChanged, and row clicks map positions back
 * into that list.
 */
package im.getsocial.sdk.ui.pushnotifications.adapter;

import android.app.Activity;
import android.graphics.*;
import android.view.*;
import android.widget.*;

import im.getsocial.sdk.notifications.*;
import im.getsocial.sdk.ui.internal.views.*;

import java.util.*;

public final class NotificationsScreen implements NotificationsContract.NotificationsView, NotificationListAdapter.Callback {

    private final List<Notification> notifications = new ArrayList<>();
    private final NotificationListAdapter adapter;
    final NotificationsPresenter presenter;
    private final LinearLayout root;
    private final ProgressBar progress;
    private final ListView list;

    private NotificationsScreen(final Activity activity) {
        NotificationsInteractor interactor = new NotificationsInteractor();
        presenter = new NotificationsPresenter(this, interactor);
        // The callback has to be set here, before anything can start a load, because the
        // interactor calls it without a null check.
        interactor.setCallback(presenter);
        // The adapter is given the list this screen edits, and showList tells it whenever that
        // list changes.
        adapter = new NotificationListAdapter(activity, this, notifications);
        TextView title = new TextView(activity);
        title.setTextSize(20);
        title.setText(presenter.getTitle());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        progress = new ProgressBar(activity);
        list = new ListView(activity);
        list.setAdapter(adapter);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes touches itself, so they do not fall through to the content
        // underneath.
        root.setClickable(true);
        for (View view : new View[] {title, close, progress, list}) {
            root.addView(view);
        }
    }

    public static NotificationsScreen show(final Activity activity) {
        NotificationsScreen screen = new NotificationsScreen(activity);
        // The panel is laid over the existing content at full size, and onAttached runs only after
        // the root has a parent.
        activity.addContentView(screen.root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        screen.presenter.onAttached();
        return screen;
    }

    public void close() {
        // close must follow show and run only once, since it casts the root's current parent and
        // removes the root from it.
        presenter.onDestroy();
        ((ViewGroup) root.getParent()).removeView(root);
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        // This is called after every change to notifications so the adapter redraws. An empty
        // result, including one after clearNotifications, gets the placeholder.
        if (notifications.isEmpty()) {
            adapter.setPlaceholderView(new PlaceholderView(root.getContext(), "No notifications"));
        }
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingMore() {
        // Loading more has no separate indicator; it hides the same progress bar.
        hideLoading();
    }

    @Override
    public void showNotifications(final List<Notification> shown) {
        notifications.clear();
        notifications.addAll(shown);
        showList();
    }

    @Override
    public void appendNotifications(final List<Notification> older) {
        notifications.addAll(older);
        showList();
    }

    @Override
    public void prependNotifications(final List<Notification> newer) {
        // Newer notifications go to the top in the order given, so prepending [n7, n6] before [n5]
        // gives n7, n6, n5.
        notifications.addAll(0, newer);
        showList();
    }

    @Override
    public void updateNotification(final Notification notification) {
        // Swaps in the fresh copy by id, then drops any notification whose status is deleted, so a
        // dismissed row disappears once its refetched copy comes back.
        notifications.replaceAll(shown -> shown.getId().equals(notification.getId()) ? notification : shown);
        notifications.removeIf(shown -> Notification.DELETED.equals(shown.getStatus()));
        showList();
    }

    @Override
    public void clearNotifications() {
        notifications.clear();
        showList();
    }

    @Override
    public void scrollToTop() {
        list.setSelection(0);
    }

    @Override
    public void showError(final String message) {
        // An error for the whole list puts a placeholder carrying the message in place of the
        // content.
        adapter.setPlaceholderView(new PlaceholderView(root.getContext(), message));
    }

    @Override
    public void showNotificationError(final String id, final String message) {
        // The id is not used; the message is shown as a short toast.
        Toast.makeText(root.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotificationClick(final int position) {
        // position indexes this screen's list, which the adapter draws, so it points at the
        // notification in the clicked row.
        presenter.showNotification(notifications.get(position));
    }

    @Override
    public void onNotificationDismiss(final int position) {
        presenter.removeNotification(notifications.get(position));
    }

    @Override
    public void onButtonClick(final NotificationButton button, final int position) {
        presenter.onButtonClick(position, button, notifications.get(position));
    }
}
