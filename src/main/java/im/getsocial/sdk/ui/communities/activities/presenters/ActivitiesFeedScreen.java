/*
 * Draws a feed in code. It has a header with the feed id and Refresh, New post and Close buttons,
 * a hidden composer, a progress bar, the activity list, and empty and placeholder texts. Header
 * buttons and list gestures go to the BaseActivitiesView passed to create and to its
 * ActivityItemListener, while the FeedView methods toggle these parts. applyPermissions decides
 * whether the long-press menu offers Like and what isCommentsEnabled reports. create must run
 * first, because every other method uses the context and widgets it assigns.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.communities.activities.*;
import im.getsocial.sdk.ui.communities.activities.permissions.*;
import im.getsocial.sdk.ui.internal.theme.*;

import java.util.*;
import java.util.regex.*;

public final class ActivitiesFeedScreen implements ActivitiesContract.ActivitiesView {

    private static final Pattern MENTION_OR_TAG = Pattern.compile("([@#])(\\w+)");

    /**
     * This screen's own adapter, filled only through setActivities and updateActivity and kept
     * separate from the presenter's adapter.
     */
    private final ActivitiesAdapter rows = new ActivitiesAdapter();
    private Context context;
    private ActivitiesContract.BaseActivitiesView feed;
    private FeedContract.FeedView.ActivityItemListener actions;
    private Button newPostButton;
    private LinearLayout composer;
    private EditText composerText;
    private ProgressBar progress;
    private ListView list;
    private TextView emptyView;
    private TextView placeholder;
    /**
     * Both flags stay false until applyPermissions runs, so Like is hidden and comments report
     * disabled until then.
     */
    private boolean commentsEnabled;
    private boolean reactionsEnabled;

    @Override
    public View create(final Activity activity, final ActivitiesContract.BaseActivitiesView feed) {
        context = activity;
        this.feed = feed;
        // The item actions are fetched once here and reused for every tap and menu.
        actions = feed.createActivityActions();
        LinearLayout header = new LinearLayout(context);
        header.addView(text(feed.getFeedId()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(button("Refresh", v -> feed.refresh()));
        newPostButton = button("New post", v -> feed.showCreatePost());
        header.addView(newPostButton);
        header.addView(button("Close", v -> feed.close()));
        composer = new LinearLayout(context);
        composerText = new EditText(context);
        composer.addView(composerText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        composer.addView(button("Post", v -> feed.post(composerText.getText().toString())));
        progress = new ProgressBar(context);
        list = new ListView(context);
        list.setAdapter(rows);
        // A tap sends the activity in the tapped row to onActivityTap.
        list.setOnItemClickListener((parent, view, position, id) -> actions.onActivityTap(rows.getItem(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            actions.onActivityMenu(rows.getItem(position));
            // Returning true consumes the long press, so it does not also count as a click.
            return true;
        });
        emptyView = text("No activities yet");
        placeholder = text("");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        for (View view : new View[] {header, composer, progress, list, emptyView, placeholder}) {
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, view == list ? 1 : 0));
        }
        // The New post button, the composer and both state texts start hidden. showPostButton,
        // openPostEditor and the state methods reveal them.
        for (View view : new View[] {newPostButton, composer, emptyView, placeholder}) {
            view.setVisibility(View.GONE);
        }
        return root;
    }

    private TextView text(final String text) {
        TextView view = new TextView(context);
        view.setTextSize(18);
        view.setText(text);
        return view;
    }

    private Button button(final String label, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void setActivities(final List<GetSocialActivity> activities) {
        // Replaces the whole contents. The list is notified twice, once by clear and once by
        // append.
        rows.clear();
        rows.append(activities);
    }

    @Override
    public void updateActivity(final GetSocialActivity activity) {
        rows.replace(activity);
    }

    @Override
    public void openPostEditor() {
        composer.setVisibility(View.VISIBLE);
        composerText.requestFocus();
    }

    @Override
    public void setComposerText(final String text) {
        composerText.setText(text);
    }

    @Override
    public void clearComposer() {
        composerText.setText("");
        // Clearing also hides the composer until openPostEditor shows it again.
        composer.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(composerText.getWindowToken(), 0);
    }

    @Override
    public void showPostButton() {
        newPostButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        // Hides the placeholder but leaves the empty text as it is.
        placeholder.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollToTop() {
        list.setSelection(0);
    }

    @Override
    public void showEmptyState() {
        placeholder.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showPlaceholder(final String title, final String message, final String imagePath) {
        emptyView.setVisibility(View.GONE);
        // The image is loaded by path through ThemeManager and drawn above the text.
        placeholder.setCompoundDrawablesWithIntrinsicBounds(null, ThemeManager.getInstance().loadDrawable(context, imagePath),
                null, null);
        placeholder.setText(title + "\n" + message);
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(final String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConfirmation(final String message, final ConfirmCallback callback) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> callback.onConfirmed())
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void showReportDialog(final ReportCallback callback) {
        ReportingReason[] reasons = ReportingReason.values();
        // Lists every ReportingReason by its enum name. The tapped index maps straight back into
        // the same array.
        new AlertDialog.Builder(context).setItems(Arrays.stream(reasons).map(Enum::name).toArray(String[]::new),
                (dialog, which) -> callback.onReasonSelected(reasons[which]))
                .show();
    }

    @Override
    public void showActivityMenu(final GetSocialActivity activity) {
        Map<String, Runnable> items = new LinkedHashMap<>();
        // Like or Unlike appears only when reactions are allowed. The label depends on whether
        // "like" is already among the current reactions.
        if (reactionsEnabled) {
            items.put(activity.getMyReactions().contains("like") ? "Unlike" : "Like", () -> actions.onLikeRequested(activity));
        }
        items.put("Comments", () -> actions.onCommentsClick(activity));
        items.put("Reply", () -> actions.onCommentsRequested(activity));
        items.put("Details", () -> actions.onActivityDetails(activity));
        User author = activity.getAuthor();
        // The author entry is labelled with the display name and opens that user.
        items.put(author.getDisplayName(), () -> actions.onUserClick(author));
        Matcher words = MENTION_OR_TAG.matcher(activity.getText());
        // Each @word or #word becomes an entry keyed by its full text. A repeated word keeps a
        // single entry in its first position.
        while (words.find()) {
            String word = words.group(2);
            items.put(words.group(), "@".equals(words.group(1)) ? () -> actions.onMentionClick(new Mention(word))
                    : () -> actions.onHashtagClick(word));
        }
        User me = GetSocial.getCurrentUser();
        // Your own activities offer Edit and Remove, and anyone else's offer Report. With no
        // current user, Report is shown.
        if (me != null && me.getId().equals(author.getId())) {
            items.put("Edit", () -> actions.onActivityEdit(activity));
            items.put("Remove", () -> feed.onRemoveActivity(activity));
        } else {
            items.put("Report", () -> feed.onReportActivity(activity));
        }
        // Labels follow insertion order, and the tapped label looks up its Runnable.
        String[] labels = items.keySet().toArray(new String[0]);
        new AlertDialog.Builder(context).setItems(labels, (dialog, which) -> items.get(labels[which]).run()).show();
    }

    @Override
    public void applyPermissions(final ActivityListener listener, final CommunitiesEntityType entityType,
            final boolean interactive) {
        // Comments need both an interactive screen and COMMENT permission. Reactions depend on
        // REACT alone.
        commentsEnabled = interactive && listener.hasPermission(CommunitiesAction.COMMENT);
        reactionsEnabled = listener.hasPermission(CommunitiesAction.REACT);
    }

    @Override
    public boolean isCommentsEnabled() { return commentsEnabled; }
}
