/*
 * Shows one notification as a vertical stack of title, text and a row of buttons, and forwards
 * clicks on the view or its buttons to eventDelegate. Each call to setNotification rebuilds the
 * button row, with one button per notification action followed by a Dismiss button.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.*;
import android.graphics.*;
import android.widget.*;

import im.getsocial.sdk.notifications.*;

public class NotificationContainerView extends LinearLayout {

    /**
     * Must be set before any click happens, because the listeners read it at click time and call
     * it without a null check.
     */
    public EventDelegate eventDelegate;

    private final TextView title;
    private final TextView text;
    private final LinearLayout buttons;

    public NotificationContainerView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(16, 16, 16, 16);
        title = new TextView(context);
        text = new TextView(context);
        buttons = new LinearLayout(context);
        addView(title);
        addView(text);
        addView(buttons);
        setOnClickListener(v -> eventDelegate.onClick());
    }

    public void setNotification(final Notification notification) {
        title.setText(notification.getTitle());
        // Unread notifications get a bold title; every other status gets a normal one.
        title.setTypeface(null, Notification.UNREAD.equals(notification.getStatus()) ? Typeface.BOLD : Typeface.NORMAL);
        text.setText(notification.getText());
        // Clearing first stops buttons from an earlier notification piling up when the same view
        // is reused.
        buttons.removeAllViews();
        for (NotificationButton action : notification.getButtons()) {
            buttons.addView(button(action.getTitle(), v -> eventDelegate.onButtonClick(action)));
        }
        buttons.addView(button("Dismiss", v -> eventDelegate.onDismiss()));
    }

    private Button button(final String label, final OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(onClick);
        return button;
    }

    public interface EventDelegate {
        void onClick();

        void onButtonClick(NotificationButton button);

        void onDismiss();
    }
}
