// Stand-in for GetSocial's group.
package im.getsocial.sdk.communities;

public final class Group {
    private final CommunitiesSettings settings;
    private final Membership membership;

    public Group(final String id, final CommunitiesSettings settings, final Membership membership) {
        this.settings = settings;
        this.membership = membership;
    }

    public CommunitiesSettings getSettings() { return settings; }
    public Membership getMembership() { return membership; }
}
