/*
 * Defines the single-activity screen's view and the abstract presenter that drives it. The
 * presenter owns the comment list adapter and a paging cursor, and subclasses supply loading,
 * posting, liking, the menu and error handling.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.*;
import im.getsocial.sdk.common.*;
import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.communities.internal.listeners.*;

import java.util.*;

final class ActivitiesContract {

    interface View {
        void showActivity(GetSocialActivity activity);

        void showMenu(ActivityListener listener, CommunitiesEntityType entityType, boolean enabled);

        void onCommentPosted();

        void showPostError(GetSocialError e);

        void showLoadingError(GetSocialError e);

        void showError(GetSocialError e);

        void hideLoading();

        void close();
    }

    abstract static class Presenter {
        protected final PostActivityTarget target;
        /**
         * Paging cursor for the next page, which only subclasses update.
         */
        protected String nextCursor;
        private final ActivitiesAdapter adapter = new ActivitiesAdapter();
        /**
         * null until attach runs.
         */
        private View view;

        Presenter(final PostActivityTarget target) {
            this.target = target;
        }

        final View getView() { return view; }
        final ActivitiesAdapter getAdapter() { return adapter; }

        /**
         * The view is stored before the activity is shown and comments are loaded, so anything
         * loadActivities triggers can already reach getView.
         */
        final void attach(final View view) {
            this.view = view;
            view.showActivity(getActivity());
            loadActivities();
        }

        protected final boolean handleCommonError(final GetSocialError e) { return handleError(e); }

        public void onCommentAdded(final GetSocialActivity comment) {
            // New comments go to the top of the list.
            adapter.prepend(Collections.singletonList(comment));
        }

        public abstract void onNewComment(GetSocialActivity newComment);

        public abstract void onMenuClicked();

        public abstract void loadActivities();

        public abstract GetSocialActivity getActivity();

        protected abstract PagingQuery<ActivitiesQuery> createQuery();

        public abstract void toggleLike();

        protected abstract boolean handleError(GetSocialError e);

        public abstract void postComment(ActivityContent activityContent);
    }
}
