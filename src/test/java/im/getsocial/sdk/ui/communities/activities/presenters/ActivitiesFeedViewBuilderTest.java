/*
 * Drives the feed screen from ActivitiesFeedViewBuilder against the in-memory Communities server.
 * It covers empty and failed loads, announcements ahead of activities, which actions each target
 * allows, posting, liking with rollback, removing, reporting, editing, and opening authors,
 * mentions and tags. Each show() puts a new feed on top, and the ScreenTest helpers always act on
 * the latest screen. The last test covers ResultBarrier alone.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import static im.getsocial.sdk.communities.PostActivityTarget.*;
import static org.junit.Assert.*;

import android.app.*;
import android.view.*;
import android.widget.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.*;

import org.junit.*;
import org.robolectric.shadows.*;

import java.util.*;

public class ActivitiesFeedViewBuilderTest extends ScreenTest {

    /**
     * Settings that allow every CommunitiesAction, for groups and topics that should restrict
     * nothing.
     */
    private static final CommunitiesSettings ALL = new CommunitiesSettings(EnumSet.allOf(CommunitiesAction.class));

    private void show(PostActivityTarget target) {
        ActivitiesFeedViewBuilder.create(target, ActivitiesQuery.inTarget(target)).show(activity);
        idle();
    }

    @Test
    public void opensWithAnnouncementsThenTheNewestActivities() {
        show(group("opening"));
        // The placeholder shows because nothing has been posted to this group yet.
        assertEquals(View.VISIBLE, find(TextView.class, "No activities yet").getVisibility());

        GetSocialActivity news = new GetSocialActivity("news", signIn("Eve"), "Event", new ArrayList<>(), 0, 0);
        // Announcements are looked up by target, so this key must equal the target the feed asks
        // for.
        Communities.ANNOUNCEMENTS.put(group("opening"), Collections.singletonList(news));
        for (int i = 1; i <= 26; i++) {
            post(group("opening"), "find " + i);
        }
        click("Refresh");
        // Twenty-six rows are expected, with the announcement first and "find 26" second. So a
        // page holds the newest 25 of the 26 posts, plus the announcement.
        assertEquals(26, rows().size());
        assertEquals("[Eve: Event / 0 likes, 0 comments, Eve: find 26 / 0 likes, 0 comments]", rows().subList(0, 2).toString());

        // A comment target makes the server look up the parent activity "missing" first, and that
        // lookup fails. The toast shows its message, and the placeholder switches to the error
        // text with a drawable above it.
        show(comment("missing"));
        assertEquals("Activity missing not found", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(TextView.class, "Load failed\nTry again later.").getCompoundDrawables()[1]);
    }

    @Test
    public void permissionsFollowTheTarget() {
        signIn("Fay");
        // A topic that allows only REACT: posting there is expected to be hidden, while Like is
        // still offered.
        Communities.TOPICS.put("react", new Topic("react", new CommunitiesSettings(EnumSet.of(CommunitiesAction.REACT))));
        post(topic("react"), "Shiny");
        String posting = "";
        // Expected answers, in order: own user feed yes, another user's feed no, timeline yes, the
        // react-only topic no.
        for (PostActivityTarget target : new PostActivityTarget[] {user("fay"), user("gus"), timeline(), topic("react")}) {
            show(target);
            posting += find(TextView.class, "New post").getVisibility() == View.VISIBLE ? "yes " : "no ";
        }
        assertEquals("yes no yes no ", posting);
        // Long-presses the first row of the feed shown last, the react-only topic.
        longPress(0);
        assertEquals("Like", menu().get(0));

        post(group("guild"), "Members only");
        // find searches only the top screen, so Refresh is found only when no comments screen has
        // opened over the feed. That is expected only without membership.
        for (Membership membership : new Membership[] {null, new Membership()}) {
            Communities.GROUPS.put("guild", new Group("guild", ALL, membership));
            show(group("guild"));
            longPress(0);
            choose("Comments");
            assertEquals(membership == null, find(TextView.class, "Refresh") != null);
        }
        // This topic was never put in TOPICS, so getTopic fails with its id followed by " not
        // found".
        show(topic("unknown"));
        assertEquals("unknown not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postsToTheTopOfTheTimeline() {
        signIn("Hal");
        show(timeline());
        click("New post");
        type("Hello");
        click("Post");
        // The second Post is expected to fail with the empty-text toast, so the composer must
        // clear after a successful post.
        click("Post");
        assertEquals("Activity text is empty", ShadowToast.getTextOfLatestToast());
        // A new feed reloads from the server, where the new post is now the newest.
        show(timeline());
        assertEquals("Hal: Hello / 0 likes, 0 comments", rows().get(0));
    }

    @Test
    public void likesThroughTheItemListenerAndRollsBack() {
        signIn("Ivy");
        GetSocialActivity gem = post(timeline(), "Gem");
        show(timeline());
        longPress(0);
        choose("Like");
        assertEquals("Ivy: Gem / 1 likes, 0 comments", rows().get(0));

        // The activity is removed on the server while it is still listed. Unlike then fails, the
        // count is expected to stay at 1, and the error is toasted.
        Communities.removeActivities(Collections.singletonList(gem.getId()), () -> { }, null);
        longPress(0);
        choose("Unlike");
        assertEquals("Ivy: Gem / 1 likes, 0 comments", rows().get(0));
        assertEquals("Activity " + gem.getId() + " not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removesOwnAndReportsOthersActivities() {
        signIn("Jo");
        post(topic("trades"), "Theirs");
        signIn("Kim");
        post(topic("trades"), "Mine");
        show(topic("trades"));
        longPress(0);
        choose("Remove");
        // Remove asks for confirmation first; the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The viewer's own post is gone, and the other author's post remains.
        assertEquals("[Jo: Theirs / 0 likes, 0 comments]", rows().toString());
        longPress(0);
        choose("Report");
        // Report opens a list of reasons. The server then hides activities the current user
        // reported, so no rows are expected.
        choose("SPAM");
        assertEquals(0, rows().size());
    }

    @Test
    public void removesOwnActivityFromItsScreen() {
        signIn("Lu");
        GetSocialActivity pin = post(timeline(), "Pin");
        show(timeline());
        // Tapping a row opens that activity's own screen, whose Menu offers Remove.
        find(ListView.class, null).performItemClick(null, 0, 0);
        click("Menu");
        choose("Remove");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<Integer> codes = new ArrayList<>();
        // Asks the server directly. Success would record 0 and fail the assertion; failure records
        // the error code.
        Communities.getActivity(pin.getId(), found -> codes.add(0), e -> codes.add(e.getCode()));
        idle();
        assertEquals(Collections.singletonList(ErrorCode.ACTIVITY_NOT_FOUND), codes);
    }

    @Test
    public void opensTheActivityItsAuthorMentionsAndTagsAndEditsIt() {
        signIn("Bob");
        post(user("bob"), "Bob's feed");
        signIn("Max");
        post(user("max"), "Max's feed");
        Communities.TOPICS.put("quests", new Topic("quests", ALL));
        post(topic("quests"), "Meet @bob at #gold");
        show(topic("quests"));
        find(ListView.class, null).performItemClick(null, 0, 0);
        assertNotNull(find(TextView.class, "Menu"));
        click("Close");
        // Each pair is a menu label and a text expected in the first row of the feed that label
        // opens: the author's feed, the mentioned user's feed, and the tag's feed. Close returns
        // to the topic each time.
        for (String[] feed : new String[][] {{"Max", "Max's feed"}, {"@bob", "Bob's feed"}, {"#gold", "Meet @bob at #gold"}}) {
            longPress(0);
            choose(feed[0]);
            assertTrue(rows().get(0).contains(feed[1]));
            click("Close");
        }
        longPress(0);
        // Edit opens the composer. After Post, the single row is expected to show the new text.
        choose("Edit");
        type("Meet @bob at #silver");
        click("Post");
        assertEquals("[Max: Meet @bob at #silver / 0 likes, 0 comments]", rows().toString());
    }

    @Test
    public void resultBarrierRunsSubmittedWorkInSlotOrderOnceAllAnswered() {
        List<Integer> ran = new ArrayList<>();
        // Three answers are needed; in this test each submit and each countDown counts as one.
        // After two answers nothing has run. The third answer runs slot 0's work before slot 2's.
        ResultBarrier barrier = new ResultBarrier(3);
        barrier.submit(2, () -> ran.add(2));
        barrier.countDown();
        assertEquals(0, ran.size());
        barrier.submit(0, () -> ran.add(0));
        assertEquals(Arrays.asList(0, 2), ran);
    }
}
