/*
 * Returns changed copies of an activity after a local comment or like and leaves the given
 * activity as it was.
 */
package im.getsocial.sdk.ui.communities.internal.utils;

import im.getsocial.sdk.communities.*;

import java.util.*;

public final class ActivityUtils {

    public static GetSocialActivity withNewComment(final GetSocialActivity activity) {
        return new GetSocialActivity(activity.getId(), activity.getAuthor(), activity.getText(), activity.getMyReactions(),
                activity.getReactionsCount(), activity.getCommentsCount() + 1);
    }

    public static GetSocialActivity withToggledLike(final GetSocialActivity activity) {
        // This works on a copy of my reactions. Whether remove finds "like" tells if it was set: a
        // liked activity with 5 reactions becomes unliked with 4, and an unliked one becomes liked
        // with 6.
        List<String> reactions = new ArrayList<>(activity.getMyReactions());
        boolean liked = reactions.remove("like");
        if (!liked) {
            reactions.add("like");
        }
        return new GetSocialActivity(activity.getId(), activity.getAuthor(), activity.getText(), reactions,
                activity.getReactionsCount() + (liked ? -1 : 1), activity.getCommentsCount());
    }
}
