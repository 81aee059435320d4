// Stand-in for GetSocial's announcements query.
package im.getsocial.sdk.communities;

public final class AnnouncementsQuery {
    private final PostActivityTarget target;

    public AnnouncementsQuery(final PostActivityTarget target) {
        this.target = target;
    }

    public PostActivityTarget getTarget() { return target; }
}
