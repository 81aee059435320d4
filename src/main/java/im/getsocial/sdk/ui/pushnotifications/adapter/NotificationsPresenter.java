/*
 * Mediates between the notifications screen and its interactor. Requests from the screen mostly
 * show the loading indicator and hand the work to the interactor. The interactor's results come
 * back through the load, update and error callbacks, which hide the indicator where shown and push
 * the data into the view. On attach the presenter registers itself with the injected listener
 * registry and starts the first load. onDestroy runs the base teardown and then unregisters the
 * presenter by setting the listener to null.
 */
package im.getsocial.sdk.ui.pushnotifications.adapter;

import im.getsocial.sdk.internal.injection.annotation.Inject;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.internal.NotificationsListener;
import im.getsocial.sdk.notifications.internal.registry.NotificationsListenerRegistry;

import java.util.List;

public class NotificationsPresenter extends NotificationsContract.BasePresenter
        implements NotificationsListener, NotificationsContract.NotificationsView.Listener,
        NotificationsContract.Interactor.Callback {

    @Inject
    NotificationsListenerRegistry notificationsListenerRegistry;

    public NotificationsPresenter(final NotificationsContract.NotificationsView mvpView,
                                  final NotificationsContract.Interactor interactor) {
        super(mvpView, interactor);
    }

    @Override
    public final void onNotificationsLoaded(final List<Notification> fetchedNotifications) {
        // A full load result, which replaces what the view shows.
        getView().hideLoading();
        getView().showNotifications(fetchedNotifications);
    }

    @Override
    public final void onOlderNotificationsLoaded(final List<Notification> notifications) {
        getView().hideLoadingMore();
        getView().appendNotifications(notifications);
    }

    @Override
    public final void onAttached() {
        // Registration comes before the first load; onDestroy undoes it.
        notificationsListenerRegistry.setListener(this);
        getView().showLoading();
        getInteractor().loadNotifications();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        notificationsListenerRegistry.setListener(null);
    }

    @Override
    protected final String getTitle() {
        return localization.strings().notificationsTitle;
    }

    @Override
    public final void onNotificationsReset() {
        // A reset empties the shown list and reloads from scratch with the loading indicator shown.
        getView().showLoading();
        getView().clearNotifications();
        getInteractor().loadNotifications();
    }

    public final void showNotifications(final List<Notification> notifications) {
        getView().showLoading();
        getInteractor().showNotifications(notifications);
    }

    @Override
    public final void onNewerNotificationsLoaded(final List<Notification> fetchedNotifications) {
        getView().hideLoading();
        // The list is scrolled to the top before the newer items are inserted at its start.
        getView().scrollToTop();
        getView().prependNotifications(fetchedNotifications);
    }

    public final void handleError(final String errorMessage) {
        if (errorMessage == null) {
            getInteractor().loadNotifications();
        } else {
            getInteractor().loadOlderNotifications();
        }
    }

    public final void showNotification(final Notification notification) {
        getView().showLoading();
        getInteractor().showNotification(notification);
    }

    public final void showErrorMessage(final String message) {
        getInteractor().loadNewerNotifications();
    }

    public final void addNotification(final Notification notification) {
        getView().showLoading();
        getInteractor().addNotification(notification);
    }

    @Override
    public final void onError(final String id) {
        getView().hideLoading();
        // The failing id is passed to the view unchanged after the indicator is hidden.
        getView().showError(id);
    }

    public final void appendNotifications(final List<Notification> notifications) {
        getView().showLoading();
        getInteractor().appendNotifications(notifications);
    }

    @Override
    public final void onNotificationUpdated(final Notification notification) {
        getView().hideLoading();
        getView().updateNotification(notification);
    }

    public final void removeNotification(final Notification notification) {
        getView().showLoading();
        getInteractor().removeNotification(notification);
    }

    @Override
    public final void onNotificationFailed(final String id, final String errorMessage) {
        // A per-notification failure leaves the loading indicator as it is and only marks the
        // given id.
        getView().showNotificationError(id, errorMessage);
    }

    public final void refreshNotification(final int position, final Notification notification) {
        getView().showLoading();
        getInteractor().refreshNotification(notification);
    }

    public final void onButtonClick(int position, final NotificationButton button, final Notification notification) {
        getView().showLoading();
        getInteractor().handleButtonClick(button, notification);
    }

    @Override
    public final void onNotificationsFailed(final List<String> ids, final String errorMessage) {
        // Each id gets the same error message; an empty list shows nothing.
        for (final String id : ids) {
            getView().showNotificationError(id, errorMessage);
        }
    }

    @Override
    public final String getScreenName() {
        // A fixed screen name, independent of the localized title returned by getTitle.
        return "notifications";
    }
}
