// Stand-in for GetSocial's internal listener of notification resets.
package im.getsocial.sdk.notifications.internal;

public interface NotificationsListener {
    void onNotificationsReset();
}
