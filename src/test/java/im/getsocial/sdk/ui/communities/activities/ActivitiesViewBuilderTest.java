/*
 * Drives the single-activity screen that ActivitiesViewBuilder builds for a topic: its comment
 * list, posting a comment, liking with rollback, the menu, and an activity that does not exist.
 * The test itself is the ActivityListener, appending each menu choice to chosen. One
 * ActivityDataSource keyed by activity id is handed to every screen it opens.
 */
package im.getsocial.sdk.ui.communities.activities;

import static im.getsocial.sdk.communities.PostActivityTarget.*;
import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.*;
import im.getsocial.sdk.ui.communities.internal.data.*;
import im.getsocial.sdk.ui.communities.internal.listeners.*;

import org.junit.*;

import java.util.*;

public class ActivitiesViewBuilderTest extends ScreenTest implements ActivityListener {

    private final ActivityDataSource<String, GetSocialActivity> dataSource = new ActivityDataSource<>(GetSocialActivity::getId);
    /**
     * Collects listener calls and observed values as text, so one assertEquals can check both
     * content and order.
     */
    private String chosen = "";

    @Override
    public void onReportActivity(GetSocialActivity reported) {
        chosen += "report " + reported.getText() + ", ";
    }

    @Override
    public void onRemoveActivity(GetSocialActivity removed) {
        chosen += "remove " + removed.getText() + ", ";
    }

    private GetSocialActivity open(GetSocialActivity shown, boolean enabled) {
        // The final flag is true in most tests; the menu test passes false and then expects only
        // Report in the menu.
        ActivitiesViewBuilder.create(topic("chests"), shown, dataSource, this, CommunitiesEntityType.TOPIC, enabled)
                .withExtra("Chest hunt").show(activity);
        idle();
        return shown;
    }

    @Test
    public void opensTheActivityWithItsNewestCommentsAndPostsOne() {
        signIn("Ann");
        GetSocialActivity chest = post(topic("chests"), "Chest");
        // Sixteen comments are posted, while the screen is expected to list fifteen, newest first.
        for (int i = 1; i <= 16; i++) {
            post(comment(chest.getId()), "comment " + i);
        }
        open(chest, true);
        assertNotNull(find(TextView.class, "Chest hunt"));
        assertNotNull(find(TextView.class, "Ann: Chest\n0 likes, 16 comments"));
        assertEquals(15, rows().size());
        assertEquals("Ann: comment 16 / 0 likes, 0 comments", rows().get(0));
        assertEquals(View.GONE, find(ProgressBar.class, null).getVisibility());

        type("Nice!");
        click("Post");
        assertEquals("Ann: Nice! / 0 likes, 0 comments", rows().get(0));
        assertNotNull(find(TextView.class, "Ann: Chest\n0 likes, 17 comments"));
        // A second Post is expected to fail with the empty-text error, so the field must be
        // cleared after a successful post. The list stays at fifteen rows plus the new one.
        click("Post");
        assertNotNull(find(TextView.class, "Activity text is empty"));
        assertEquals(16, rows().size());
    }

    @Test
    public void likesAtOnceAndRollsBackWhenTheServerRefuses() {
        signIn("Bo");
        GetSocialActivity gold = open(post(topic("chests"), "Gold"), true);
        // There is no idle() after this click, yet the count already reads 1, so the like must be
        // shown before the server answers.
        find(TextView.class, "Like").performClick();
        assertNotNull(find(TextView.class, "Bo: Gold\n1 likes, 0 comments"));
        idle();
        click("Unlike");
        // The removal is queued before the like request, so it runs first when click idles. The
        // like then fails with not found, and the count is expected back at 0.
        Communities.removeActivities(Collections.singletonList(gold.getId()), () -> { }, null);
        click("Like");
        assertNotNull(find(TextView.class, "Bo: Gold\n0 likes, 0 comments"));
        assertNotNull(find(TextView.class, "Activity " + gold.getId() + " not found"));
    }

    @Test
    public void menuHandsTheChoiceToTheListener() {
        signIn("Cy");
        GetSocialActivity map = open(post(topic("chests"), "Map"), true);
        click("Menu");
        choose("Remove");
        click("Menu");
        choose("Report");
        assertEquals("remove Map, report Map, ", chosen);
        open(map, false);
        click("Menu");
        assertEquals(Collections.singletonList("Report"), menu());
    }

    @Test
    public void anActivityNotFoundShowsTheErrorAndIsInvalidated() {
        // This activity was never posted, so the server has no entry under its id.
        GetSocialActivity ghost = new GetSocialActivity("ghost", signIn("Di"), "Gone", new ArrayList<>(), 0, 0);
        // The observer appends every value it receives. "null" is expected among them, meaning the
        // screen pushed a null value for this id.
        dataSource.observe(ghost, (id, value) -> chosen += value);
        open(ghost, true);
        assertNotNull(find(TextView.class, "Activity ghost not found"));
        assertTrue(chosen.contains("null"));
    }
}
