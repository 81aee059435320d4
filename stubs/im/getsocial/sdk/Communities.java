// Stand-in for GetSocial's Communities API: an in-memory community server.
package im.getsocial.sdk;

import android.os.*;

import im.getsocial.sdk.common.*;
import im.getsocial.sdk.communities.*;

import java.util.*;
import java.util.function.*;

public final class Communities {
    public static final Map<String, Topic> TOPICS = new HashMap<>();
    public static final Map<String, Group> GROUPS = new HashMap<>();
    public static final Map<PostActivityTarget, List<GetSocialActivity>> ANNOUNCEMENTS = new HashMap<>();

    private static final Map<String, Post> POSTS = new LinkedHashMap<>();
    private static int lastId;

    private static final class Post {
        String id = "activity-" + ++lastId;
        User author = GetSocial.getCurrentUser();
        final PostActivityTarget target;
        String text;
        int commentsCount;
        Map<String, Set<String>> reactionsByUser = new HashMap<>();
        Set<String> reportedBy = new HashSet<>();

        Post(final PostActivityTarget target, final String text) {
            this.target = target;
            this.text = text;
        }

        GetSocialActivity read() {
            return new GetSocialActivity(id, author, text, new ArrayList<>(reactionsByUser.getOrDefault(me(), new HashSet<>())),
                    reactionsByUser.values().stream().mapToInt(Set::size).sum(), commentsCount);
        }
    }

    private static String me() {
        User user = GetSocial.getCurrentUser();
        return user == null ? "" : user.getId();
    }

    private static void later(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static void fail(final FailureCallback failure, final int code, final String message) {
        failure.onFailure(new GetSocialError(code, message));
    }

    // Runs the work with the activity of that id, or with null when there is no id.
    private static void withPost(final String id, final FailureCallback failure, final Consumer<Post> work) {
        later(() -> {
            if (id == null || POSTS.containsKey(id)) {
                work.accept(id == null ? null : POSTS.get(id));
            } else {
                fail(failure, ErrorCode.ACTIVITY_NOT_FOUND, "Activity " + id + " not found");
            }
        });
    }

    private static String parentId(final PostActivityTarget target) {
        return target.type() == CommunitiesEntityType.ACTIVITY ? target.id() : null;
    }

    public static void getActivity(final String id, final Callback<GetSocialActivity> callback, final FailureCallback failure) {
        withPost(id, failure, post -> callback.onSuccess(post.read()));
    }

    public static void getActivities(final PagingQuery<ActivitiesQuery> query,
            final Callback<PagingResult<GetSocialActivity>> callback,
            final FailureCallback failure) {
        PostActivityTarget target = query.getQuery().getTarget();
        String tag = query.getQuery().getTag();
        withPost(parentId(target), failure, parent -> {
            List<GetSocialActivity> found = new ArrayList<>();
            for (Post post : POSTS.values()) {
                boolean matches = tag == null ? post.target.equals(target) : post.text.contains("#" + tag);
                if (matches && !post.reportedBy.contains(me())) {
                    found.add(0, post.read());
                }
            }
            // The query's next cursor is never read, so every call returns the first page; the
            // real SDK continues from the cursor it is given.
            List<GetSocialActivity> page = new ArrayList<>(found.subList(0, Math.min(query.getLimit(), found.size())));
            callback.onSuccess(new PagingResult<>(page, page.size() < found.size() ? page.get(page.size() - 1).getId() : ""));
        });
    }

    public static void getAnnouncements(final AnnouncementsQuery query,
            final Callback<List<GetSocialActivity>> callback,
            final FailureCallback failure) {
        // The failure callback is never called here; the real SDK reports request errors through
        // it.
        later(() -> callback.onSuccess(new ArrayList<>(ANNOUNCEMENTS.getOrDefault(query.getTarget(), new ArrayList<>()))));
    }

    public static void postActivity(final ActivityContent content, final PostActivityTarget target,
            final Callback<GetSocialActivity> callback, final FailureCallback failure) {
        withPost(parentId(target), failure, parent -> {
            if (content.getText() == null || content.getText().trim().isEmpty()) {
                fail(failure, ErrorCode.ILLEGAL_ARGUMENT, "Activity text is empty");
                return;
            }
            Post posted = new Post(target, content.getText());
            POSTS.put(posted.id, posted);
            if (parent != null) {
                parent.commentsCount++;
            }
            callback.onSuccess(posted.read());
        });
    }

    public static void updateActivity(final String id, final ActivityContent content,
            final Callback<GetSocialActivity> callback, final FailureCallback failure) {
        withPost(id, failure, post -> {
            post.text = content.getText();
            callback.onSuccess(post.read());
        });
    }

    public static void removeActivities(final List<String> ids, final CompletionCallback callback, final FailureCallback failure) {
        later(() -> {
            if (POSTS.keySet().containsAll(ids)) {
                POSTS.keySet().removeAll(ids);
                callback.onSuccess();
            } else {
                fail(failure, ErrorCode.ACTIVITY_NOT_FOUND, "Activities " + ids + " not found");
            }
        });
    }

    public static void reportActivity(final String id, final ReportingReason reason,
            final CompletionCallback callback, final FailureCallback failure) {
        // The reporting reason is ignored here; the real SDK sends it with the report.
        withPost(id, failure, post -> {
            post.reportedBy.add(me());
            callback.onSuccess();
        });
    }

    public static void setReaction(final String reaction, final String activityId,
            final CompletionCallback callback, final FailureCallback failure) {
        withPost(activityId, failure, post -> {
            post.reactionsByUser.computeIfAbsent(me(), user -> new HashSet<>()).add(reaction);
            callback.onSuccess();
        });
    }

    public static void removeReaction(final String reaction, final String activityId,
            final CompletionCallback callback, final FailureCallback failure) {
        withPost(activityId, failure, post -> {
            post.reactionsByUser.getOrDefault(me(), new HashSet<>()).remove(reaction);
            callback.onSuccess();
        });
    }

    public static void getTopic(final String id, final Callback<Topic> callback, final FailureCallback failure) {
        getEntity(TOPICS, id, callback, failure);
    }

    public static void getGroup(final String id, final Callback<Group> callback, final FailureCallback failure) {
        getEntity(GROUPS, id, callback, failure);
    }

    private static <T> void getEntity(final Map<String, T> entities, final String id,
            final Callback<T> callback, final FailureCallback failure) {
        later(() -> {
            if (entities.containsKey(id)) {
                callback.onSuccess(entities.get(id));
            } else {
                fail(failure, ErrorCode.NOT_FOUND, id + " not found");
            }
        });
    }
}
