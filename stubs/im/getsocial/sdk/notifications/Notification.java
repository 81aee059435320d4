// Stand-in for GetSocial's notification.
package im.getsocial.sdk.notifications;

import java.util.*;

public final class Notification {
    public static final String UNREAD = "unread";
    public static final String READ = "read";
    public static final String CONSUMED = "consumed";
    public static final String IGNORED = "ignored";
    public static final String DELETED = "deleted";

    private final String id;
    private final String recipientId;
    private final String title;
    private final String text;
    private final String status;
    private final List<NotificationButton> buttons;

    public Notification(final String id, final String recipientId, final String title, final String text,
            final String status, final List<NotificationButton> buttons) {
        this.id = id;
        this.recipientId = recipientId;
        this.title = title;
        this.text = text;
        this.status = status;
        this.buttons = buttons;
    }

    public String getId() { return id; }
    public String getRecipientId() { return recipientId; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getStatus() { return status; }
    public List<NotificationButton> getButtons() { return buttons; }
}
