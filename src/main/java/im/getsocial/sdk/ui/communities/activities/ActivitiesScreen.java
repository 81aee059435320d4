/*
 * Builds the single-activity screen in code. It contains a title, the activity summary, Like, Menu
 * and Close buttons, a progress bar, an error line, the comments list fed by the presenter's
 * adapter, and a comment composer. Buttons forward to the presenter, and the presenter calls back
 * through the View methods to redraw the activity, show errors or hide loading. create must run
 * before any of those callbacks, because it assigns the widgets they touch.
 */
package im.getsocial.sdk.ui.communities.activities;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.view.*;
import android.widget.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.communities.internal.listeners.*;

final class ActivitiesScreen implements ActivitiesContract.View {

    private LinearLayout root;
    private TextView activityView;
    private Button likeButton;
    private ProgressBar progress;
    private TextView errorLine;
    private EditText commentBox;
    private GetSocialActivity activity;

    View create(final Activity context, final ActivitiesContract.Presenter presenter, final String extra) {
        TextView title = new TextView(context);
        title.setTextSize(20);
        title.setText(extra);
        activityView = new TextView(context);
        LinearLayout actions = new LinearLayout(context);
        // likeButton is kept as a field so that showActivity can relabel it later.
        likeButton = button(context, "Like", v -> presenter.toggleLike());
        actions.addView(likeButton);
        actions.addView(button(context, "Menu", v -> presenter.onMenuClicked()));
        actions.addView(button(context, "Close", v -> close()));
        progress = new ProgressBar(context);
        errorLine = new TextView(context);
        errorLine.setTextColor(Color.RED);
        ListView comments = new ListView(context);
        comments.setAdapter(presenter.getAdapter());
        LinearLayout composer = new LinearLayout(context);
        commentBox = new EditText(context);
        // Zero width with weight 1 lets the text box take whatever row width the Post button
        // leaves.
        composer.addView(commentBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        composer.addView(button(context, "Post",
                v -> presenter.postComment(new ActivityContent(commentBox.getText().toString()))));

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root consumes touches, so they do not reach the views underneath this
        // overlay.
        root.setClickable(true);
        for (View view : new View[] {title, activityView, actions, progress, errorLine, comments, composer}) {
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, view == comments ? 1 : 0));
        }
        // Stays hidden until showError makes it visible.
        errorLine.setVisibility(View.GONE);
        return root;
    }

    private static Button button(final Context context, final String label, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void showActivity(final GetSocialActivity activity) {
        this.activity = activity;
        // Reuses the adapter's row text, so the header reads like a list row.
        activityView.setText(ActivitiesAdapter.describe(activity));
        // The label shows whether the current reactions already include "like".
        likeButton.setText(activity.getMyReactions().contains("like") ? "Unlike" : "Like");
    }

    @Override
    public void showMenu(final ActivityListener listener, final CommunitiesEntityType entityType, final boolean enabled) {
        // Captures the activity shown now, so a later showActivity does not change which activity
        // the open dialog acts on.
        GetSocialActivity shown = activity;
        // Index 0 is always Report. Remove appears, as index 1, only when enabled is true.
        String[] items = enabled ? new String[] {"Report", "Remove"} : new String[] {"Report"};
        new AlertDialog.Builder(root.getContext()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                listener.onReportActivity(shown);
            } else {
                listener.onRemoveActivity(shown);
            }
        }).show();
    }

    @Override
    public void onCommentPosted() {
        // A successful post empties the box and clears any earlier error.
        commentBox.setText("");
        errorLine.setVisibility(View.GONE);
    }

    @Override
    public void showPostError(final GetSocialError e) {
        // Post and loading errors share the same red error line.
        showError(e);
    }

    @Override
    public void showLoadingError(final GetSocialError e) {
        showError(e);
    }

    @Override
    public void showError(final GetSocialError e) {
        errorLine.setText(e.getMessage());
        errorLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Once hidden, the progress bar is never shown again on this screen.
        progress.setVisibility(View.GONE);
    }

    @Override
    public void close() {
        ((ViewGroup) root.getParent()).removeView(root);
    }
}
