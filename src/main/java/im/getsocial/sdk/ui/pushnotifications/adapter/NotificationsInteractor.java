/*
 * Loads notifications page by page and changes their status, reporting every outcome to one
 * Callback, which must be set through setCallback before any call. It remembers the ids of the
 * first and last notifications it has seen, taking each page as newest first, and passes oldestId
 * or newestId as the cursor for older or newer pages. Every status change is followed by fetching
 * the notification again, so the callback receives its new state.
 */
package im.getsocial.sdk.ui.pushnotifications.adapter;

import im.getsocial.sdk.*;
import im.getsocial.sdk.notifications.*;

import java.util.*;
import java.util.stream.*;

public final class NotificationsInteractor implements NotificationsContract.Interactor {

    private static final int PAGE_SIZE = 20;

    private Callback callback;
    private String newestId;
    private String oldestId;
    /**
     * This is the shared failure handler for list loads. It reads callback when a failure happens,
     * not when the handler is made, so setting the callback after construction works.
     */
    private final FailureCallback onError = e -> callback.onError(e.getMessage());

    void setCallback(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void loadNotifications() {
        // A first load resets both cursors. An empty page sets them to null, and a page n5..n1
        // sets newestId to n5 and oldestId to n1.
        Notifications.get(null, null, PAGE_SIZE, page -> {
            newestId = page.isEmpty() ? null : page.get(0).getId();
            oldestId = page.isEmpty() ? null : page.get(page.size() - 1).getId();
            callback.onNotificationsLoaded(page);
        }, onError);
    }

    @Override
    public void loadOlderNotifications() {
        Notifications.get(oldestId, null, PAGE_SIZE, this::onOlder, onError);
    }

    @Override
    public void loadNewerNotifications() {
        Notifications.get(null, newestId, PAGE_SIZE, this::onNewer, onError);
    }

    @Override
    public void addNotification(final Notification notification) {
        // One pushed notification is handled as a one-item newer page, so it moves newestId and
        // reaches the callback as newer notifications.
        onNewer(Collections.singletonList(notification));
    }

    @Override
    public void appendNotifications(final List<Notification> notifications) {
        // Notifications handed in from outside are handled as an older page, so the last one
        // becomes oldestId.
        onOlder(notifications);
    }

    private void onNewer(final List<Notification> page) {
        // An empty page leaves the cursor where it was, so the next request uses the same id
        // again.
        if (!page.isEmpty()) {
            newestId = page.get(0).getId();
        }
        callback.onNewerNotificationsLoaded(page);
    }

    private void onOlder(final List<Notification> page) {
        if (!page.isEmpty()) {
            oldestId = page.get(page.size() - 1).getId();
        }
        callback.onOlderNotificationsLoaded(page);
    }

    @Override
    public void showNotification(final Notification notification) {
        setStatus(Notification.READ, notification);
    }

    @Override
    public void removeNotification(final Notification notification) {
        setStatus(Notification.DELETED, notification);
    }

    @Override
    public void handleButtonClick(final NotificationButton button, final Notification notification) {
        // Only a button whose action id is "consume" marks the notification consumed; any other
        // action marks it ignored.
        setStatus("consume".equals(button.getActionId()) ? Notification.CONSUMED : Notification.IGNORED, notification);
    }

    private void setStatus(final String status, final Notification notification) {
        // On success the notification is fetched again so the callback gets its new state. A
        // failure is reported against that notification's id.
        Notifications.setStatus(status, Collections.singletonList(notification.getId()),
                () -> refreshNotification(notification),
                e -> callback.onNotificationFailed(notification.getId(), e.getMessage()));
    }

    @Override
    public void refreshNotification(final Notification notification) {
        Notifications.getById(notification.getId(), callback::onNotificationUpdated,
                e -> callback.onNotificationFailed(notification.getId(), e.getMessage()));
    }

    @Override
    public void showNotifications(final List<Notification> notifications) {
        List<String> ids = notifications.stream().map(Notification::getId).collect(Collectors.toList());
        // All ids are marked read in one request. On success each notification is fetched
        // separately, so the callback gets one update per notification. A failure is reported once
        // for the whole id list.
        Notifications.setStatus(Notification.READ, ids, () -> notifications.forEach(this::refreshNotification),
                e -> callback.onNotificationsFailed(ids, e.getMessage()));
    }
}
