// Stand-in for GetSocial's notification button.
package im.getsocial.sdk.notifications;

public final class NotificationButton {
    private final String title;
    private final String actionId;

    public NotificationButton(final String title, final String actionId) {
        this.title = title;
        this.actionId = actionId;
    }

    public String getTitle() { return title; }
    public String getActionId() { return actionId; }
}
