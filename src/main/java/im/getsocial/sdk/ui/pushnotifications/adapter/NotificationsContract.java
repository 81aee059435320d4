/*
 * Defines the parts of the notifications screen and how they talk to each other. The view draws
 * lists and errors and reports user actions through its Listener. The interactor loads and changes
 * notifications and reports results through its Callback. A presenter built on BasePresenter sits
 * between them and holds both. Paging is split into a first load, older pages added at the end,
 * and newer ones added at the start.
 */
package im.getsocial.sdk.ui.pushnotifications.adapter;

import im.getsocial.sdk.internal.injection.*;
import im.getsocial.sdk.notifications.*;
import im.getsocial.sdk.ui.internal.localization.*;

import java.util.*;

public final class NotificationsContract {

    public interface NotificationsView {
        void showLoading();

        void hideLoading();

        void hideLoadingMore();

        /**
         * Replaces the whole shown list. The append and prepend methods keep existing rows, adding
         * older ones at the end and newer ones at the start.
         */
        void showNotifications(List<Notification> notifications);

        void appendNotifications(List<Notification> notifications);

        void prependNotifications(List<Notification> notifications);

        void updateNotification(Notification notification);

        void clearNotifications();

        void scrollToTop();

        void showError(String message);

        /**
         * Reports a failure tied to one notification id, apart from showError, which covers the
         * whole list.
         */
        void showNotificationError(String id, String message);

        interface Listener {
            void showNotification(Notification notification);

            void removeNotification(Notification notification);

            /**
             * position is the row index in the shown list and arrives with the notification at
             * that row.
             */
            void onButtonClick(int position, NotificationButton button, Notification notification);
        }
    }

    public interface Interactor {
        void loadNotifications();

        void loadOlderNotifications();

        void loadNewerNotifications();

        void addNotification(Notification notification);

        void appendNotifications(List<Notification> notifications);

        void showNotification(Notification notification);

        void showNotifications(List<Notification> notifications);

        void removeNotification(Notification notification);

        /**
         * NotificationsInteractor meets this by fetching the notification again by id and passing
         * it to onNotificationUpdated.
         */
        void refreshNotification(Notification notification);

        void handleButtonClick(NotificationButton button, Notification notification);

        interface Callback {
            void onNotificationsLoaded(List<Notification> notifications);

            void onOlderNotificationsLoaded(List<Notification> notifications);

            void onNewerNotificationsLoaded(List<Notification> notifications);

            void onNotificationUpdated(Notification notification);

            void onNotificationFailed(String id, String errorMessage);

            /**
             * Reports one failure for every given id at once, as when marking several
             * notifications read in one request fails.
             */
            void onNotificationsFailed(List<String> ids, String errorMessage);

            void onError(String errorMessage);
        }
    }

    public abstract static class BasePresenter {
        protected final Localization localization = new Localization();
        private final NotificationsView view;
        private final Interactor interactor;

        protected BasePresenter(final NotificationsView view, final Interactor interactor) {
            this.view = view;
            this.interactor = interactor;
            // inject receives this while a subclass is still being built, so subclass fields and
            // their initialisers have not run yet at that point.
            ComponentResolver.inject(this);
        }

        public final NotificationsView getView() { return view; }
        public final Interactor getInteractor() { return interactor; }

        /**
         * NotificationsScreen calls this only after its root view has been added, so a presenter
         * can start loading here.
         */
        public abstract void onAttached();

        /**
         * Does nothing by default. NotificationsScreen.close calls it before taking the view down.
         */
        protected void onDestroy() {
        }

        protected abstract String getTitle();

        public abstract String getScreenName();
    }
}
