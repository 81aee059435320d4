/*
 * Loads and posts activities for one PostActivityTarget and reports results to its ui().
 * updatePermissions decides what the feed UI may do, either straight from the target type or after
 * fetching the topic or group settings. loadFeed fires the announcements and activities requests
 * together and routes both results through a ResultBarrier sized for two, announcements in slot 0
 * and activities in slot 1. The activities page also stores the next cursor. postActivity sends
 * new content and, on success, prepends it locally and resets the screen.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.QueryConverter;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.communities.activities.permissions.ActivityListener;
import im.getsocial.sdk.ui.communities.activities.permissions.SettingsPermissions;

import java.util.Collections;
import java.util.List;

public class ActivitiesPresenter extends ActivitiesContract.BaseActivitiesPresenter {
    private final ActivitiesRepository repository;

    public ActivitiesPresenter(final PostActivityTarget target, final ActivitiesRepository repository) {
        super(target);
        this.repository = repository;
    }

    /**
     * APP gets ALLOW_ALL. A USER feed gets ALLOW_ALL for its owner and ALLOW_INTERACT otherwise.
     * TOPIC and GROUP with a non-empty id are decided asynchronously from their settings. Anything
     * else, including a TOPIC or GROUP with an empty id, gets ALLOW_INTERACT. interactive is true
     * on every path except a group the user has no membership in.
     */
    @Override
    public final void updatePermissions() {
        final CommunitiesEntityType type = target.type();
        if (type == CommunitiesEntityType.USER) {
            String id = target.id();
            User me = GetSocial.getCurrentUser();
            // Only the owner of a user feed gets full permissions on it.
            if (me == null || !me.getId().equals(id)) {
                ui().setup(ActivityListener.ALLOW_INTERACT, type, true);
            } else {
                ui().setup(ActivityListener.ALLOW_ALL, type, true);
            }
        } else if (type == CommunitiesEntityType.APP) {
            ui().setup(ActivityListener.ALLOW_ALL, type, true);
        } else if (type == CommunitiesEntityType.TOPIC && !target.id().isEmpty()) {
            Communities.getTopic(target.id(), topic -> onTopicLoaded(type, topic), error -> onTopicLoadFailed(error));
        } else if (type == CommunitiesEntityType.GROUP && !target.id().isEmpty()) {
            Communities.getGroup(target.id(), group -> onGroupLoaded(type, group), error -> onGroupLoadFailed(error));
        } else {
            ui().setup(ActivityListener.ALLOW_INTERACT, type, true);
        }
    }

    private void onTopicLoaded(final CommunitiesEntityType type, final Topic topic) {
        ui().setup(new SettingsPermissions(topic.getSettings()), type, true);
    }

    /**
     * A failed lookup only shows the error; setup is not called, so no permissions are applied on
     * this path.
     */
    private void onTopicLoadFailed(final GetSocialError error) {
        ui().showError(error);
    }

    private void onGroupLoaded(final CommunitiesEntityType type, final Group group) {
        // interactive follows membership: a group whose getMembership() is null is set up
        // non-interactive, whatever its settings allow.
        ui().setup(new SettingsPermissions(group.getSettings()), type, group.getMembership() != null);
    }

    private void onGroupLoadFailed(final GetSocialError error) {
        ui().showError(error);
    }

    @Override
    protected final PagingQuery<ActivitiesQuery> buildQuery() {
        // Each page asks for at most 25 activities, built from the repository's current query.
        return new PagingQuery<>(repository.getQuery()).withLimit(25);
    }

    @Override
    public void loadFeed() {
        // Sized two: one result from the announcements request and one from the activities request
        // below.
        final ResultBarrier barrier = new ResultBarrier(2);
        Communities.getAnnouncements(QueryConverter.toAnnouncementsQuery(QueryConverter.fromActivitiesQuery(repository.getQuery())),
                                     (announcements) -> onAnnouncementsLoaded(barrier, announcements),
                                     (e) -> onAnnouncementsFailed(barrier, e));

        Communities.getActivities(buildQuery(),
                                  pagingResult -> onActivitiesLoaded(barrier, pagingResult),
                                  (e) -> onActivitiesFailed(barrier, e));
    }

    private void onAnnouncementsFailed(ResultBarrier barrier, GetSocialError e) {
        // countDown instead of submit: the announcement slot is still counted as arrived, so the
        // barrier is not left waiting, but nothing is prepended; the error is shown right away.
        barrier.countDown();
        ui().showError(e);
    }

    private void onAnnouncementsLoaded(final ResultBarrier barrier, final List<GetSocialActivity> announcements) {
        barrier.submit(0, () -> showAnnouncements(announcements));
    }

    private void showAnnouncements(final List<GetSocialActivity> announcements) {
        view().prepend(announcements);
    }

    private void onActivitiesFailed(ResultBarrier barrier, GetSocialError e) {
        // A failed page still fills slot 1, with onFeedFailed, which stops loading and lets the
        // view show a placeholder if the list is empty.
        barrier.submit(1, () -> onFeedFailed(e));
    }

    private void onFeedFailed(final GetSocialError e) {
        ui().stopLoading();
        ui().onLoadError(e);
    }

    private void onActivitiesLoaded(ResultBarrier barrier, PagingResult<GetSocialActivity> pagingResult) {
        barrier.submit(1, () -> onActivitiesPage(pagingResult));
    }

    private void onActivitiesPage(final PagingResult<GetSocialActivity> pagingResult) {
        cursor = pagingResult.nextCursor();
        // Append here and prepend for announcements keep announcements ahead of the page's
        // entries, whichever of the two is applied first.
        view().append(pagingResult.getEntries());
        ui().stopLoading();
    }

    @Override
    public final void postActivity(final ActivityContent content) {
        // APP-targeted posts go to PostActivityTarget.timeline(); every other target is posted to
        // as is. For example, an APP feed posts to the timeline and a GROUP feed to that group.
        PostActivityTarget postTarget = target.type() == CommunitiesEntityType.APP ? PostActivityTarget.timeline() : target;
        Communities.postActivity(content,
                                 postTarget,
                                 (a) -> onActivityPosted(a),
                                 (error) -> onPostFailed(error));
    }

    @Override
    protected final boolean handlePostError(GetSocialError error) {
        return false;
    }

    private void onPostFailed(final GetSocialError error) {
        // Post failures go to showPostError rather than the general showError used for load
        // failures.
        ui().showPostError(error);
    }

    private void onActivityPosted(final GetSocialActivity activity) {
        // The new activity is inserted at the top locally, with no reload of the feed, before
        // reset clears the composer and scrolls up.
        view().prepend(Collections.singletonList(activity));
        ui().reset();
    }
}
