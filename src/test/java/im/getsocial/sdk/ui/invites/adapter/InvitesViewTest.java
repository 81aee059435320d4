/*
 * Shows InvitesView with three invite channels and checks the row labels, icon loading, per-row
 * theme colors, and that a tap hands back the channel of the tapped position.
 */
package im.getsocial.sdk.ui.invites.adapter;

import static org.junit.Assert.*;

import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;

import im.getsocial.sdk.invites.*;
import im.getsocial.sdk.ui.*;

import org.junit.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class InvitesViewTest extends ScreenTest {

    @Test
    public void listsThemedChannelsWithTheirIconsAndHandsOnTheTappedOne() throws IOException {
        File icon = new File(activity.getFilesDir(), "sms.png");
        // Copies an asset into the app's files so the SMS channel has a real file icon. The Chat
        // channel points at a file that does not exist.
        Files.copy(activity.getAssets().open("getsocial_error.png"), icon.toPath());
        List<String> tapped = new ArrayList<>();
        ListView list = InvitesView.show(activity, Arrays.asList(new InviteChannel("email", "Email", null),
                new InviteChannel("sms", "SMS", icon.toURI().toString()), new InviteChannel("chat", "Chat", "file:///none")),
                channel -> tapped.add(channel.getChannelName()));
        assertEquals(Arrays.asList("Email", "SMS", "Chat"), rows());

        String icons = "";
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
            // The looper is drained before each check. Email, which has a null icon, is still
            // expected to get a drawable; only Chat's missing file gives none.
            idle();
            icons += find(rows[i], ImageView.class, null).getDrawable() != null;
        }
        assertEquals("truetruefalse", icons);
        // Row 0 is expected white and row 1 a light tint, so row backgrounds are set per position.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) rows[0].getBackground()).getColor());
        assertEquals(0xFFE8EAF6, ((ColorDrawable) rows[1].getBackground()).getColor());
        assertEquals(0xFF212121, find(rows[1], TextView.class, "SMS").getCurrentTextColor());

        rows[1].performClick();
        // Row 0's view is reused for position 1, so its click must be rebound to SMS.
        list.getAdapter().getView(1, rows[0], list).performClick();
        assertEquals(Arrays.asList("SMS", "SMS"), tapped);
    }
}
