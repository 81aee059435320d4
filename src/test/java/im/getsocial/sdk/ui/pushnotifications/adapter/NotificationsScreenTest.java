/*
 * Drives NotificationsScreen against the in-memory Notifications.SENT list. It covers listing the
 * current user's notifications, reloading when the user changes, status changes made through row
 * taps and buttons, and presenter calls for paging and marking. send() adds an unread notification
 * addressed to a user id, and status() reads one back by id.
 */
package im.getsocial.sdk.ui.pushnotifications.adapter;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.notifications.*;
import im.getsocial.sdk.ui.*;

import org.junit.*;
import org.robolectric.shadows.*;

import java.util.*;

public class NotificationsScreenTest extends ScreenTest {

    private static Notification send(String id, String to, NotificationButton... buttons) {
        // Titles are "Title " plus the id, so rows are easy to match.
        Notification sent = new Notification(id, to, "Title " + id, "Text", Notification.UNREAD, Arrays.asList(buttons));
        Notifications.SENT.add(sent);
        return sent;
    }

    private static String status(String id) {
        // get() throws NoSuchElementException once the id has been removed from SENT.
        return Notifications.SENT.stream().filter(n -> n.getId().equals(id)).findFirst().get().getStatus();
    }

    private void press(int row, String button) {
        ListView list = find(ListView.class, null);
        // Builds a fresh row view from the adapter, so the click acts on the data currently at
        // that position.
        View view = list.getAdapter().getView(row, null, list);
        (button == null ? view : find(view, TextView.class, button)).performClick();
        idle();
    }

    @Test
    public void listsTheUsersNotificationsInPlaceOfThePlaceholderAndReloadsForANewUserUntilClosed() {
        signIn("Pat");
        NotificationsScreen screen = NotificationsScreen.show(activity);
        idle();
        assertEquals(Collections.singletonList("No notifications"), rows());

        send("n1", "nia");
        send("o1", "oli");
        send("n2", "nia", new NotificationButton("Accept", "consume"));
        // Signing in as the recipient is expected to reload the list, newest first. Each row shows
        // its own buttons and then Dismiss.
        signIn("Nia");
        assertEquals(Arrays.asList("Title n2 | Text | Accept | Dismiss", "Title n1 | Text | Dismiss"), rows());
        ListView list = find(ListView.class, null);
        // After close, the kept list is expected to keep the previous user's two rows even though
        // the next user has one.
        screen.close();
        signIn("Oli");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void marksReadDeletesAndRunsButtonActionsOnTheServer() {
        signIn("Quin");
        send("q1", "quin");
        send("q2", "quin", new NotificationButton("Accept", "consume"), new NotificationButton("Later", "later"));
        NotificationsScreen.show(activity);
        idle();
        // Rows are newest first, so row 1 holds q1.
        press(1, null);
        assertEquals(Notification.READ, status("q1"));
        press(0, "Accept");
        assertEquals(Notification.CONSUMED, status("q2"));
        press(0, "Later");
        assertEquals(Notification.IGNORED, status("q2"));
        press(1, "Dismiss");
        assertEquals(Notification.DELETED, status("q1"));
        assertEquals(1, rows().size());

        // q2 disappears from the server while still listed. Tapping it is expected to toast not
        // found and leave the row in place.
        Notifications.SENT.removeIf(n -> n.getId().equals("q2"));
        press(0, null);
        assertEquals("Notification [q2] not found", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void presenterPagesNewerAndOlderAndMarksAListRead() {
        signIn("Rae");
        for (int i = 1; i <= 22; i++) {
            send("r" + i, "rae");
        }
        NotificationsScreen screen = NotificationsScreen.show(activity);
        idle();
        // After this call with "more", all 22 notifications are expected in the list.
        screen.presenter.handleError("more");
        idle();
        assertEquals(22, rows().size());
        Notification newest = send("r23", "rae");
        // After this call, the newly sent r23 is expected at the top.
        screen.presenter.showErrorMessage("newer");
        idle();
        assertEquals("Title r23 | Text | Dismiss", rows().get(0));
        // Passing r23 here is expected to mark it read on the server.
        screen.presenter.showNotifications(Collections.singletonList(newest));
        idle();
        assertEquals(Notification.READ, status("r23"));
    }
}
