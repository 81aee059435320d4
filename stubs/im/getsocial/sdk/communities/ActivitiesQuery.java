// Stand-in for GetSocial's activities query.
package im.getsocial.sdk.communities;

public final class ActivitiesQuery {
    private final PostActivityTarget target;
    private final String tag;

    private ActivitiesQuery(final PostActivityTarget target, final String tag) {
        this.target = target;
        this.tag = tag;
    }

    public static ActivitiesQuery commentsToActivity(final String activityId) {
        return inTarget(PostActivityTarget.comment(activityId));
    }

    public static ActivitiesQuery inTarget(final PostActivityTarget target) { return new ActivitiesQuery(target, null); }
    public ActivitiesQuery withTag(final String tag) { return new ActivitiesQuery(target, tag); }

    public PostActivityTarget getTarget() { return target; }
    public String getTag() { return tag; }
}
