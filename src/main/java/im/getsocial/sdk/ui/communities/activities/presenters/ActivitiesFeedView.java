/*
 * Drives the activities feed screen. The presenter calls back into it with loaded items and
 * errors, and it turns those calls into controller() updates: loading indicators, empty states,
 * placeholders and confirmation dialogs. Gestures on feed items arrive through the inner
 * ActivityActions listener. That listener either forwards them to base-class handlers or asks the
 * uiActionListener to approve the action before it runs. setup records the permission listener,
 * entity type and interactivity flag and passes them on to the controller. refresh and release
 * restart loading through the presenter.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.UiAction;
import im.getsocial.sdk.ui.communities.activities.FeedContract;
import im.getsocial.sdk.ui.communities.activities.permissions.ActivityListener;
import im.getsocial.sdk.ui.internal.config.UiConfiguration;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ActivitiesFeedView extends ActivitiesContract.BaseActivitiesView {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Set together with entityType and listener by setup; until the presenter calls setup they
     * keep their defaults of false and null.
     */
    boolean interactive;
    CommunitiesEntityType entityType;
    ActivityListener listener;

    public ActivitiesFeedView(ActivitiesContract.ActivitiesView view, ActivitiesContract.BaseActivitiesPresenter presenter) {
        super(view, presenter);
    }

    @Override
    public final String getFeedName() {
        return "activities";
    }

    @Override
    public final String getFeedId() {
        return localization.strings().activitiesTitle;
    }

    @Override
    public final void showCreatePost() {
        controller().openPostEditor();
    }

    /**
     * The loader is hidden first in both branches; an empty list then switches to the empty state,
     * and any other list hides it and shows the list.
     */
    @Override
    public final void showActivities(List<GetSocialActivity> activities) {
        controller().hideLoading();

        ((ActivitiesContract.ActivitiesView) controller()).setActivities(activities);
        if (activities.isEmpty()) {
            controller().showEmptyState();
        } else {
            controller().hideEmptyState();
            controller().showList();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    protected final void onAttached() {
    }

    @Override
    protected final void onDetached() {
    }

    /**
     * The presenter calls reset after a post succeeds, so the composer is cleared and the keyboard
     * dropped, and scrolling to the top brings the newly prepended activity into view.
     */
    @Override
    public final void reset() {
        controller().clearComposer();
        controller().hideKeyboard();
        controller().scrollToTop();
    }

    @Override
    public final void onLoadError(GetSocialError error) {
        showError(error);
        // The placeholder only replaces an empty list; if items are already shown, a failed load
        // keeps them on screen and only the error is reported.
        if (((ActivitiesContract.BaseActivitiesPresenter) presenter()).view().getItems().isEmpty()) {
            controller().showPlaceholder(localization.strings().loadErrorTitle,
                                         localization.strings().loadErrorMessage,
                                         UiConfiguration.getInstance()
                                                        .getDesign()
                                                        .getAssets()
                                                        .getErrorImage()
                                                        .getPath());
        }
    }

    @Override
    public final void refresh() {
        presenter().reload();
    }

    /**
     * Clearing comes before loading because loadFeed prepends announcements and appends a page
     * into the presenter's list; without clear() old and new items would be shown together.
     */
    @Override
    public final void release() {
        controller().showLoading();
        presenter().clear();
        presenter().loadFeed();
    }

    /**
     * Nothing is removed unless the dialog calls onConfirmed, and the progress indicator starts
     * only after the removal request is sent.
     */
    @Override
    protected final void onRemoveActivity(final GetSocialActivity activity) {
        controller().showConfirmation(localization.strings().confirmMessage, new FeedContract.FeedView.ConfirmCallback() {
            @Override
            public final void onConfirmed() {
                ((ActivitiesContract.BaseActivitiesPresenter) presenter()).removeActivity(activity);
                controller().showProgress();
            }
        });
    }

    @Override
    protected final void onReportActivity(final GetSocialActivity activity) {
        // The report request is sent only once a reason is picked in the dialog, with the loader
        // shown while it runs.
        controller().showReportDialog(new FeedContract.FeedView.ReportCallback() {
            @Override
            public final void onReasonSelected(final ReportingReason reason) {
                controller().showLoading();
                ((ActivitiesContract.BaseActivitiesPresenter) presenter()).reportActivity(activity, reason);
            }
        });
    }

    /**
     * Posting is not done here: the pending action is handed to the uiActionListener, which
     * decides whether and when to proceed.
     */
    @Override
    protected final void onPostActivity(UiAction.Pending action) {
        uiActionListener.onUiAction(UiAction.POST_ACTIVITY, action);
    }

    @Override
    public final void setup(final ActivityListener listener, final CommunitiesEntityType entityType, final boolean interactive) {
        // Posting is turned on only when the listener grants POST; this method has no path that
        // turns it off again.
        if (listener.hasPermission(CommunitiesAction.POST)) {
            enablePosting();
        }
        this.interactive = interactive;
        this.entityType = entityType;
        this.listener = listener;

        controller().applyPermissions(listener, entityType, interactive);
    }

    @Override
    protected final FeedContract.FeedView.ActivityItemListener createActivityActions() {
        return new ActivityActions();
    }

    /**
     * Per-item gesture handler created by createActivityActions. For comments and likes it wraps
     * the work in a UiAction.Pending so the uiActionListener can approve it first; the other
     * callbacks delegate directly to ActivitiesFeedView or the controller.
     */
    private final class ActivityActions extends FeedContract.FeedView.ActivityItemListener {
        @Override
        public final void onCommentsRequested(GetSocialActivity activity) {
            // When comments are disabled the request is dropped without feedback; otherwise
            // showComments runs only if the listener calls proceed.
            if (controller().isCommentsEnabled()) {
                uiActionListener.onUiAction(UiAction.OPEN_COMMENTS, new UiAction.Pending() {
                    @Override
                    public void proceed() {
                        showComments(activity);
                    }
                });
            }
        }

        @Override
        public final void onActivityDetails(GetSocialActivity activity) {
            ActivitiesFeedView.this.handleActivityDetails(activity);
        }

        @Override
        public final void onActivityMenu(GetSocialActivity activity) {
            controller().showActivityMenu(activity);
        }

        @Override
        public final void onActivityTap(GetSocialActivity activity) {
            ActivitiesFeedView.this.handleActivityTap(activity);
        }

        @Override
        public final void onActivityEdit(GetSocialActivity activity) {
            ActivitiesFeedView.this.handleActivityEdit(activity);
        }

        @Override
        public final void onCommentsClick(GetSocialActivity activity) {
            // Same gating as onCommentsRequested: comments must be enabled and OPEN_COMMENTS
            // approved.
            if (controller().isCommentsEnabled()) {
                uiActionListener.onUiAction(UiAction.OPEN_COMMENTS, new UiAction.Pending() {
                    @Override
                    public void proceed() {
                        showComments(activity);
                    }
                });
            }
        }

        @Override
        public final void onLikeRequested(GetSocialActivity activity) {
            uiActionListener.onUiAction(UiAction.LIKE_ACTIVITY, () -> onLikeConfirmed(activity));
        }

        /**
         * Runs only after LIKE_ACTIVITY is approved. The row is redrawn from the presenter's list,
         * found by id, so the controller gets the list's own copy of the activity rather than the
         * passed-in object.
         */
        private void onLikeConfirmed(final GetSocialActivity activity) {
            presenter().likeActivity(activity);
            controller().updateActivity(((ActivitiesContract.BaseActivitiesPresenter) presenter()).view()
                                                                                               .findById(activity.getId()));
        }

        @Override
        public final void onUserClick(final User user) {
            ActivitiesFeedView.this.handleUserClick(user);
        }

        @Override
        public final void onMentionClick(final Mention mention) {
            ActivitiesFeedView.this.handleMentionClick(mention);
        }

        @Override
        public final void onHashtagClick(final String tag) {
            ActivitiesFeedView.this.handleHashtagClick(tag);
        }
    }
}
