// Stand-in for GetSocial's topic.
package im.getsocial.sdk.communities;

public final class Topic {
    private final CommunitiesSettings settings;

    public Topic(final String id, final CommunitiesSettings settings) {
        this.settings = settings;
    }

    public CommunitiesSettings getSettings() { return settings; }
}
