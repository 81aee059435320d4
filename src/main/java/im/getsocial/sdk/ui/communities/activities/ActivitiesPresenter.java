/*
 * Presents one activity and its comment thread. It observes that activity in a shared data source
 * and refreshes it from Communities when constructed and after each posted comment. It also pages
 * comments into the adapter. Every change to the observed activity comes back through onChanged,
 * which redraws the view or closes it. Likes are applied to the data source at once and restored
 * if the server call reports an error. An ACTIVITY_NOT_FOUND error from any call invalidates the
 * activity and shows the error.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.internal.data.ActivityDataSource;
import im.getsocial.sdk.ui.communities.internal.listeners.ActivityListener;
import im.getsocial.sdk.ui.communities.internal.utils.ActivityUtils;

import java.util.Collections;

class ActivitiesPresenter extends ActivitiesContract.Presenter implements ActivityDataSource.Observer {

    private final ActivityDataSource<String, GetSocialActivity> dataSource;
    private final ActivityListener listener;
    private CommunitiesEntityType entityType;
    private boolean enabled;
    private GetSocialActivity activity;
    /**
     * Set by onNewComment; only after that does a null notification from the data source close the
     * view.
     */
    private boolean activityPosted;

    ActivitiesPresenter(PostActivityTarget target,
                        GetSocialActivity activity,
                        ActivityDataSource<String, GetSocialActivity> dataSource,
                        ActivityListener listener,
                        CommunitiesEntityType entityType,
                        boolean enabled) {
        super(target);
        this.listener = listener;
        this.entityType = entityType;
        this.enabled = enabled;
        this.activity = activity;
        this.dataSource = dataSource;
        // Observation is registered before loadActivity, so the fetched activity that
        // dataSource.update receives reaches onChanged and the view.
        dataSource.observe(activity, this);
        loadActivity();
    }

    private void loadActivity() {
        // A successful fetch goes straight into the data source, which notifies this presenter
        // through onChanged. An error goes to handleNotFound, and its boolean result is ignored
        // here.
        Communities.getActivity(activity.getId(), dataSource::update, this::handleNotFound);
    }

    private void onActivityError(GetSocialError e) {
        getView().showPostError(e);
    }

    private void onActivityPosted(GetSocialActivity activity) {
        // The parent is reloaded so its own data reflects the new comment, while the comment
        // itself is prepended to the list without waiting.
        loadActivity();
        getAdapter().prepend(Collections.singletonList(activity));
        getView().onCommentPosted();
    }

    @Override
    public final void onNewComment(GetSocialActivity newComment) {
        super.onCommentAdded(newComment);
        activityPosted = true;
        dataSource.invalidate(newComment);
    }

    @Override
    public final void onCommentAdded(GetSocialActivity comment) {
        // The observed activity gets ActivityUtils.withNewComment before the base class handles
        // the comment, so the header and the list change together.
        dataSource.update(ActivityUtils.withNewComment(activity));
        super.onCommentAdded(comment);
    }

    @Override
    public final void onMenuClicked() {
        getView().showMenu(listener, entityType, enabled);
    }

    @Override
    public final void onChanged(Object id, Object activity) {
        final GetSocialActivity ga = (GetSocialActivity) activity;

        if (ga == null) {
            // the observed activity is gone from the data source
            if (activityPosted) {
                getView().close();
            }
        } else {
            this.activity = ga;
            getView().showActivity(this.activity);
        }
    }

    @Override
    public final void loadActivities() {
        Communities.getActivities(createQuery(), this::onActivitiesLoaded, this::onActivitiesError);
    }

    @Override
    public final GetSocialActivity getActivity() {
        return activity;
    }

    @Override
    protected final PagingQuery<ActivitiesQuery> createQuery() {
        // Requests comments to this activity, 15 per page; later pages use the nextCursor stored
        // by onActivitiesLoaded.
        return new PagingQuery<>(ActivitiesQuery.commentsToActivity(activity.getId())).withLimit(15);
    }

    @Override
    public final void toggleLike() {

        // The pre-toggle activity is kept for restoring on error. The toggled copy goes to the
        // data source at once, so the like shows before the server answers.
        final GetSocialActivity initialActivity = activity;
        final GetSocialActivity likedActivity = ActivityUtils.withToggledLike(initialActivity);
        dataSource.update(likedActivity);

        // The branch depends on the state before the toggle. For example, if my reactions contain
        // "like", the toggled copy shows it removed and removeReaction is sent.
        if (initialActivity.getMyReactions().contains("like")) {
            Communities.removeReaction("like",
                    initialActivity.getId(),
                    ActivitiesPresenter::onReactionRemoved,
                    cb -> onLikeRemoved(likedActivity, initialActivity, cb));
        } else {
            Communities.setReaction("like",
                    initialActivity.getId(),
                    ActivitiesPresenter::doNothing,
                    cb -> onLikeSet(likedActivity, initialActivity, cb));
        }
    }

    private void onActivitiesError(GetSocialError e) {
        // A not-found error was already shown by handleNotFound, so the loading error is shown
        // only for other codes.
        if (!handleNotFound(e)) {
            getView().hideLoading();
            getView().showLoadingError(e);
        }
    }

    private static void onReactionRemoved() {
        // do nothing
    }

    private static void doNothing() {
        // do nothing
    }

    private void onLikeRemoved(GetSocialActivity likedActivity, GetSocialActivity initialActivity, GetSocialError e) {

        // Identity check: initialActivity is restored only if no later update replaced the
        // optimistic copy, so newer state is not overwritten.
        if (likedActivity == activity) {
            dataSource.update(initialActivity);
        }
        // The error is tried as not-found first, then by handleCommonError, and is shown directly
        // only if neither handles it.
        if (!handleNotFound(e) && !handleCommonError(e)) {
            getView().showError(e);
        }
    }

    private boolean handleNotFound(GetSocialError e) {
        // Returns true only for ACTIVITY_NOT_FOUND, after invalidating the activity and showing
        // the error; callers then skip their own error display.
        if (e.getCode() == ErrorCode.ACTIVITY_NOT_FOUND) {
            dataSource.invalidate(activity);
            getView().showError(e);
            return true;
        }
        return false;
    }

    private void onActivitiesLoaded(final PagingResult<GetSocialActivity> topCommentsActivities) {
        // Kept for the next page request; the entries are appended after earlier pages.
        nextCursor = topCommentsActivities.nextCursor();
        getAdapter().append(topCommentsActivities.getEntries());
        getView().hideLoading();
    }

    @Override
    protected final boolean handleError(GetSocialError e) {
        // Errors handled by the base class pass through not-found handling; any other code returns
        // false.
        return handleNotFound(e);
    }

    @Override
    public final void postComment(final ActivityContent activityContent) {
        Communities.postActivity(activityContent,
                PostActivityTarget.comment(activity.getId()),
                this::onActivityPosted, this::onActivityError);
    }

    private void onLikeSet(GetSocialActivity likedActivity, GetSocialActivity initialActivity, GetSocialError e) {
        // Same identity check as in onLikeRemoved: restore only while the optimistic copy is still
        // current.
        if (likedActivity == activity) {
            dataSource.update(initialActivity);
        }
        if (!handleNotFound(e) && !handleCommonError(e)) {
            getView().showError(e);
        }
    }

}
