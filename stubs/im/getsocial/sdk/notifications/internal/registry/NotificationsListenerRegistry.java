// Stand-in for GetSocial's registry of the one notifications listener.
package im.getsocial.sdk.notifications.internal.registry;

import im.getsocial.sdk.notifications.internal.*;

public final class NotificationsListenerRegistry {
    private NotificationsListener listener;

    public void setListener(final NotificationsListener listener) {
        this.listener = listener;
    }

    public void onNotificationsReset() {
        if (listener != null) {
            listener.onNotificationsReset();
        }
    }
}
