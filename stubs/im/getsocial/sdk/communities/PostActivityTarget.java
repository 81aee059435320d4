// Stand-in for GetSocial's feed target.
package im.getsocial.sdk.communities;

import java.util.*;

public final class PostActivityTarget {
    private final CommunitiesEntityType type;
    private final String id;

    private PostActivityTarget(final CommunitiesEntityType type, final String id) {
        this.type = type;
        this.id = id;
    }

    public static PostActivityTarget timeline() {
        return new PostActivityTarget(CommunitiesEntityType.APP, "");
    }

    public static PostActivityTarget comment(final String activityId) {
        return new PostActivityTarget(CommunitiesEntityType.ACTIVITY, activityId);
    }

    public static PostActivityTarget topic(final String topicId) {
        return new PostActivityTarget(CommunitiesEntityType.TOPIC, topicId);
    }

    public static PostActivityTarget group(final String groupId) {
        return new PostActivityTarget(CommunitiesEntityType.GROUP, groupId);
    }

    public static PostActivityTarget user(final String userId) {
        return new PostActivityTarget(CommunitiesEntityType.USER, userId);
    }

    public CommunitiesEntityType type() { return type; }
    public String id() { return id; }

    @Override
    public boolean equals(final Object other) {
        return other instanceof PostActivityTarget && ((PostActivityTarget) other).type == type
                && ((PostActivityTarget) other).id.equals(id);
    }

    @Override
    public int hashCode() { return Objects.hash(type, id); }
}
