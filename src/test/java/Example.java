/*
 * Robolectric test that calls the host-side plugins through reflection, then steps through the
 * activities feed, the invite list and the notifications screen, printing what each step produces.
 * It takes the activity and the signIn, click, type, find, idle and rows helpers from ScreenTest.
 */
import static im.getsocial.sdk.communities.PostActivityTarget.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.widget.*;

import com.google.firebase.crashlytics.internal.f.x.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.invites.*;
import im.getsocial.sdk.notifications.*;
import im.getsocial.sdk.ui.*;
import im.getsocial.sdk.ui.communities.activities.presenters.*;
import im.getsocial.sdk.ui.invites.adapter.*;
import im.getsocial.sdk.ui.pushnotifications.adapter.*;

import org.junit.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

// The start: does the host's part (Unity's, then the game's) and prints what comes back.
public class Example extends ScreenTest {

    /**
     * Finds a method with this name on a class in the tech.dorrarex package that has the same
     * number of parameters and, when arguments are given, a first parameter that accepts the first
     * argument. It then calls that method as static. The first matching method wins, and
     * getDeclaredMethods returns methods in no fixed order. If nothing matches,
     * NoSuchMethodException is thrown.
     */
    private static Object unity(String plugin, String name, Object... arguments) throws Exception {
        for (Method method : Class.forName("tech.dorrarex." + plugin).getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arguments.length
                    && (arguments.length == 0 || method.getParameterTypes()[0].isInstance(arguments[0]))) {
                // setAccessible allows plugin methods that are not public to be called.
                method.setAccessible(true);
                return method.invoke(null, arguments);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void run() throws Exception {
        // Robolectric log output goes to the console while the test overloads run and is turned
        // off again after the loop.
        ShadowLog.stream = System.out;
        for (String plugin : new String[] {"geolocation.Geolocation", "share.Share"}) {
            unity(plugin, "test");
            unity(plugin, "test", "Hello from Unity");
            // Passing the activity picks the overload whose first parameter takes it, and its
            // result is printed.
            System.out.println(plugin + ".test(context) = \"" + unity(plugin, "test", (Context) activity) + "\"");
        }
        ShadowLog.stream = null;
        System.out.println("getData: " + unity("geolocation.Geolocation", "getData", activity));
        System.out.println("developer options: " + unity("geolocation.Geolocation", "getDevelopmentSettingsEnabled", activity));
        File picture = new File(activity.getCacheDir(), "screenshot.png");
        // Writes a small file into the cache so the share call has a real file path to pass.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        unity("share.Share", "share", activity, "I found 120 coins!", "file://" + picture.getPath());
        // The started intent carries the send intent under EXTRA_INTENT, and the test reads the
        // stream and text from that inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        System.out.println("share: " + send.getExtras().get(Intent.EXTRA_STREAM) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        System.out.println("crash report: " + h_2.a("{\"events\":[{\"frames\":[{\"symbol\":\"onCreate\",\"line\":42}]}]}"));

        signIn("Alice");
        // Shows the feed for the timeline target, then posts two entries through its buttons and
        // prints the rows.
        ActivitiesFeedViewBuilder.create(timeline(), ActivitiesQuery.inTarget(timeline())).show(activity);
        for (String text : new String[] {"First coin found! #coins", "Level 2 done, thanks @bob"}) {
            click("New post");
            type(text);
            click("Post");
        }
        System.out.println("feed: " + rows());
        // Clicks row 0 of the list that find returns, then types and posts a comment and prints
        // the rows again.
        find(ListView.class, null).performItemClick(null, 0, 0);
        type("Well done!");
        click("Post");
        System.out.println("activity: " + rows());

        InvitesView.show(activity, Arrays.asList(new InviteChannel("email", "Email", null), new InviteChannel("sms", "SMS", null)),
                channel -> { });
        System.out.println("invites: " + rows());

        // Adds an unread notification with one button whose action id is "consume" before the
        // notifications screen opens.
        Notifications.SENT.add(new Notification("n1", "alice", "Gift", "Bob sent you 10 coins", Notification.UNREAD,
                Collections.singletonList(new NotificationButton("Accept", "consume"))));
        NotificationsScreen.show(activity);
        // show has already called onAttached, which starts the first load, and idle runs before
        // the rows are read.
        idle();
        System.out.println("notifications: " + rows());
    }
}
