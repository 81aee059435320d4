/*
 * Base class for screen tests. Each test instance gets a Robolectric Activity that has been
 * created, started and resumed, and helpers drive the UI through it. Helpers that start
 * asynchronous work (signing in, posting, clicking, choosing a dialog item) drain the main looper
 * with idle() before returning. That way, answers posted to the looper have already run before the
 * next assertion. Views are found by a depth-first search that starts at the last child added to
 * the activity's content frame, which holds the topmost screen.
 */
package im.getsocial.sdk.ui;

import static org.robolectric.Shadows.*;

import android.app.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.communities.*;

import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

// Uses the screens as a user does, on a host Activity.
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    protected static void idle() {
        // Runs every task queued on the main looper, including answers the in-memory Communities
        // server posts there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static User signIn(String name) {
        // The id is the lowercased name, so signIn("Ann") gives the id "ann". Tests rely on this
        // when they build user(...) targets.
        User user = new User(name.toLowerCase(), name);
        GetSocial.setCurrentUser(user);
        idle();
        return user;
    }

    protected static GetSocialActivity post(PostActivityTarget target, String text) {
        List<GetSocialActivity> posted = new ArrayList<>();
        Communities.postActivity(new ActivityContent(text), target, posted::add, null);
        idle();
        // The callback adds to the list only when idle() drains the looper, so the list must not
        // be read before that call.
        return posted.get(0);
    }

    protected <T extends View> T find(Class<T> type, String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content frame is the screen shown most recently.
        return find(content.getChildAt(content.getChildCount() - 1), type, text);
    }

    protected static <T extends View> T find(View view, Class<T> type, String text) {
        // A non-null text is read through a TextView cast, so it only suits TextView types. A null
        // text matches by type alone.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        T found = null;
        // The loop stops at the first match, so the first view found in depth-first order wins. A
        // view that is not a group has no children to visit.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type, text);
        }
        return found;
    }

    protected void click(String label) {
        find(TextView.class, label).performClick();
        idle();
    }

    protected void type(String text) {
        find(EditText.class, null).setText(text);
    }

    protected void longPress(int row) {
        ListView list = find(ListView.class, null);
        // Calls the long-click listener directly with a null view, passing the row as both
        // position and id, so no touch handling is involved.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
    }

    protected static List<CharSequence> menu() {
        // Items of the most recently shown AlertDialog, whichever screen opened it.
        return Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    protected static void choose(String item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menu().indexOf(item));
        idle();
    }

    // The rows of the top screen's list: the texts of each, joined by " | ", lines by " / ".
    protected List<String> rows() {
        ListView list = find(ListView.class, null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // substring(3) drops the leading " | " before the first text. A row with no TextView
            // gives an empty string, and substring would throw on it.
            rows.add(texts(list.getAdapter().getView(i, null, list)).substring(3).replace("\n", " / "));
        }
        return rows;
    }

    private static String texts(View view) {
        // Pre-order: a view's own text comes before the texts of its children.
        String texts = view instanceof TextView ? " | " + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
