/*
 * Declares what a feed screen must do for its presenter: composer control, loading and empty
 * states, placeholders, messages, confirm and report dialogs, per-activity menus and permission
 * updates. The nested callbacks carry the user's answer from those dialogs back.
 * ActivityItemListener receives taps and menu choices on individual activities.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.communities.activities.permissions.*;

public interface FeedContract {

    interface FeedView {
        void openPostEditor();

        void setComposerText(String text);

        void clearComposer();

        void hideKeyboard();

        void showPostButton();

        void showLoading();

        void showProgress();

        void hideLoading();

        void showList();

        void scrollToTop();

        void updateActivity(GetSocialActivity activity);

        void showEmptyState();

        void hideEmptyState();

        /**
         * imagePath names a drawable shown together with the title and message.
         */
        void showPlaceholder(String title, String message, String imagePath);

        void showMessage(String message);

        void showConfirmation(String message, ConfirmCallback callback);

        void showReportDialog(ReportCallback callback);

        void showActivityMenu(GetSocialActivity activity);

        /**
         * The implementation combines interactive with the listener's answers to decide which
         * actions it offers.
         */
        void applyPermissions(ActivityListener listener, CommunitiesEntityType entityType, boolean interactive);

        boolean isCommentsEnabled();

        /**
         * Invoked from the positive button of the confirmation dialog.
         */
        interface ConfirmCallback {
            void onConfirmed();
        }

        /**
         * Receives the reason the user picked from the report dialog.
         */
        interface ReportCallback {
            void onReasonSelected(ReportingReason reason);
        }

        /**
         * One handler per gesture or menu choice on an item, each given the activity, user,
         * mention or tag involved.
         */
        abstract class ActivityItemListener {
            public abstract void onActivityTap(GetSocialActivity activity);

            public abstract void onActivityMenu(GetSocialActivity activity);

            public abstract void onActivityDetails(GetSocialActivity activity);

            public abstract void onActivityEdit(GetSocialActivity activity);

            public abstract void onCommentsClick(GetSocialActivity activity);

            public abstract void onCommentsRequested(GetSocialActivity activity);

            public abstract void onLikeRequested(GetSocialActivity activity);

            public abstract void onUserClick(User user);

            public abstract void onMentionClick(Mention mention);

            public abstract void onHashtagClick(String tag);
        }
    }
}
