/*
 * Wires the feed screen together. BaseActivitiesPresenter owns the adapter of loaded activities
 * and calls Communities for likes, removals, reports and edits. BaseActivitiesView sits between
 * the host Activity, the presenter and a concrete ActivitiesView controller that draws. On attach,
 * the controller builds the layout, the view starts observing the presenter's adapter and pushes a
 * copy of its items to showActivities on every change, and then the presenter loads. Subclasses
 * fill in query building, posting, permissions, and the view's lifecycle and navigation hooks.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import android.app.*;
import android.database.*;
import android.view.*;

import im.getsocial.sdk.*;
import im.getsocial.sdk.common.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.*;
import im.getsocial.sdk.ui.communities.activities.*;
import im.getsocial.sdk.ui.communities.internal.data.*;
import im.getsocial.sdk.ui.communities.internal.listeners.*;
import im.getsocial.sdk.ui.communities.internal.utils.*;
import im.getsocial.sdk.ui.internal.localization.*;
import im.getsocial.sdk.ui.internal.views.*;

import java.util.*;

public final class ActivitiesContract {

    /**
     * Drawing side of a feed. It receives the activity list and builds its layout, given the
     * BaseActivitiesView it reports user actions to.
     */
    public interface ActivitiesView extends FeedContract.FeedView {
        void setActivities(List<GetSocialActivity> activities);

        View create(Activity activity, BaseActivitiesView feed);
    }

    public abstract static class BaseActivitiesPresenter extends FeedPresenter {
        protected final PostActivityTarget target;
        /**
         * Paging cursor. null means the next load starts from the first page, which is the state
         * clear restores.
         */
        protected String cursor;
        private final ActivitiesAdapter activities = new ActivitiesAdapter();
        /**
         * null until attach runs. The callbacks below use it to report errors and stop loading.
         */
        private BaseActivitiesView ui;

        protected BaseActivitiesPresenter(final PostActivityTarget target) {
            this.target = target;
        }

        public final BaseActivitiesView ui() { return ui; }
        public final ActivitiesAdapter view() { return activities; }

        public final void attach(final BaseActivitiesView ui) {
            this.ui = ui;
            // Permissions are updated before the first load starts.
            updatePermissions();
            loadFeed();
        }

        @Override
        public void clear() {
            // Resetting the cursor together with the list makes the next loadFeed begin again;
            // reload depends on this.
            cursor = null;
            activities.clear();
        }

        @Override
        public void likeActivity(final GetSocialActivity activity) {
            // Optimistic update: the toggled copy shows at once. If the server call fails,
            // rollback puts the original activity back by id and shows the error.
            activities.replace(ActivityUtils.withToggledLike(activity));
            FailureCallback rollback = e -> {
                activities.replace(activity);
                ui.showError(e);
            };
            // The branch tests the original activity. If it already had "like", the reaction is
            // removed; otherwise one is set. The success callback does nothing, because the list
            // already shows the new state.
            if (activity.getMyReactions().contains("like")) {
                Communities.removeReaction("like", activity.getId(), () -> { }, rollback);
            } else {
                Communities.setReaction("like", activity.getId(), () -> { }, rollback);
            }
        }

        public void removeActivity(final GetSocialActivity activity) {
            // The activity leaves the list only after the server confirms removal. Failures show
            // as a message.
            Communities.removeActivities(Collections.singletonList(activity.getId()),
                    () -> onActivityGone(activity), ui::showError);
        }

        public void reportActivity(final GetSocialActivity activity, final ReportingReason reason) {
            // A reported activity is also dropped from the list once the report succeeds.
            Communities.reportActivity(activity.getId(), reason, () -> onActivityGone(activity), ui::showError);
        }

        private void onActivityGone(final GetSocialActivity activity) {
            activities.remove(activity);
            // Also hides the loading indicator.
            ui.stopLoading();
        }

        public void updateActivity(final GetSocialActivity activity, final ActivityContent content) {
            Communities.updateActivity(activity.getId(), content, updated -> {
                // The server's returned copy replaces the item with the same id before the view is
                // reset.
                activities.replace(updated);
                ui.reset();
            }, e -> {
                // The subclass gets first chance at the error. The generic message shows only when
                // handlePostError returns false.
                if (!handlePostError(e)) {
                    ui.showPostError(e);
                }
            });
        }

        public abstract void updatePermissions();

        protected abstract PagingQuery<ActivitiesQuery> buildQuery();

        public abstract void postActivity(ActivityContent content);

        protected abstract boolean handlePostError(GetSocialError error);
    }

    public abstract static class BaseActivitiesView implements ViewContract.ActivitiesView {
        protected final Localization localization = new Localization();
        /**
         * The default listener lets every gated UI action proceed immediately.
         */
        protected final UiActionListener uiActionListener = (action, pending) -> pending.proceed();
        /**
         * The drawing side this view controls. It is also passed to create so the controller can
         * call back here.
         */
        private final ActivitiesView controller;
        private final BaseActivitiesPresenter presenter;
        private Activity host;
        private View root;
        /**
         * Activity being edited; null means the composer posts a new activity.
         */
        private GetSocialActivity edited;

        protected BaseActivitiesView(final ActivitiesView controller, final BaseActivitiesPresenter presenter) {
            this.controller = controller;
            this.presenter = presenter;
        }

        public final FeedContract.FeedView controller() { return controller; }
        public final FeedPresenter presenter() { return presenter; }

        @Override
        public final View attach(final Activity activity) {
            // host is kept so that comments and other feeds can be opened from it later.
            host = activity;
            root = controller.create(activity, this);
            controller.showLoading();
            // The observer is registered before presenter.attach, so changes from the first load
            // already reach showActivities.
            presenter.view().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Copies the items so implementations get a snapshot unaffected by later
                    // adapter changes.
                    showActivities(new ArrayList<>(presenter.view().getItems()));
                }
            });
            presenter.attach(this);
            onAttached();
            return root;
        }

        public final void close() {
            ((ViewGroup) root.getParent()).removeView(root);
            // The layout is removed from its parent before the subclass cleanup hook runs.
            onDetached();
        }

        public final void showError(final GetSocialError e) {
            controller.showMessage(e.getMessage());
        }

        public final void showPostError(final GetSocialError e) {
            controller.showMessage(e.getMessage());
        }

        public final void stopLoading() {
            controller.hideLoading();
        }

        public final void enablePosting() {
            controller.showPostButton();
        }

        public final void post(final String text) {
            // Posting goes through onPostActivity so a subclass can gate it. edited is read only
            // when the action proceeds.
            onPostActivity(() -> {
                GetSocialActivity activity = edited;
                // edited is cleared before the call, so a failed update still leaves the next post
                // as a new activity.
                edited = null;
                if (activity == null) {
                    presenter.postActivity(new ActivityContent(text));
                } else {
                    presenter.updateActivity(activity, new ActivityContent(text));
                }
            });
        }

        protected final void showComments(final GetSocialActivity activity) {
            // Activities are keyed by id. Values reported for the observed activity replace it in
            // this feed's list, and null values are ignored.
            ActivityDataSource<String, GetSocialActivity> dataSource = new ActivityDataSource<>(GetSocialActivity::getId);
            dataSource.observe(activity, (id, value) -> {
                if (value != null) {
                    presenter.view().replace((GetSocialActivity) value);
                }
            });
            // Opens the single-activity screen. Its report and remove choices are forwarded to
            // this view's hooks, and commenting follows the controller's setting.
            ActivitiesViewBuilder.create(presenter.target, activity, dataSource, new ActivityListener() {
                @Override
                public void onReportActivity(final GetSocialActivity reported) {
                    BaseActivitiesView.this.onReportActivity(reported);
                }

                @Override
                public void onRemoveActivity(final GetSocialActivity removed) {
                    BaseActivitiesView.this.onRemoveActivity(removed);
                }
            }, presenter.target.type(), controller.isCommentsEnabled()).show(host);
        }

        protected final void handleActivityTap(final GetSocialActivity activity) {
            showComments(activity);
        }

        protected final void handleActivityDetails(final GetSocialActivity activity) {
            showComments(activity);
        }

        protected final void handleUserClick(final User user) {
            // Opens a new feed screen for that user's target, with no tag filter.
            showFeed(PostActivityTarget.user(user.getId()), null);
        }

        protected final void handleMentionClick(final Mention mention) {
            showFeed(PostActivityTarget.user(mention.getUserId()), null);
        }

        protected final void handleHashtagClick(final String tag) {
            // Hashtag taps open the timeline filtered by the tag. A null tag in showFeed means the
            // query is left unfiltered.
            showFeed(PostActivityTarget.timeline(), tag);
        }

        private void showFeed(final PostActivityTarget target, final String tag) {
            ActivitiesQuery query = ActivitiesQuery.inTarget(target);
            ActivitiesFeedViewBuilder.create(target, tag == null ? query : query.withTag(tag)).show(host);
        }

        protected final void handleActivityEdit(final GetSocialActivity activity) {
            // Remembered so that the next post updates this activity instead of creating a new
            // one.
            edited = activity;
            controller.setComposerText(activity.getText());
            showCreatePost();
        }

        public abstract String getFeedName();

        public abstract String getFeedId();

        public abstract void showCreatePost();

        public abstract void showActivities(List<GetSocialActivity> activities);

        public abstract void onShow();

        public abstract void onHide();

        protected abstract void onAttached();

        protected abstract void onDetached();

        public abstract void reset();

        public abstract void onLoadError(GetSocialError error);

        public abstract void refresh();

        public abstract void release();

        protected abstract void onRemoveActivity(GetSocialActivity activity);

        protected abstract void onReportActivity(GetSocialActivity activity);

        protected abstract void onPostActivity(UiAction.Pending action);

        public abstract void setup(im.getsocial.sdk.ui.communities.activities.permissions.ActivityListener listener,
                CommunitiesEntityType entityType, boolean interactive);

        protected abstract FeedContract.FeedView.ActivityItemListener createActivityActions();
    }
}
