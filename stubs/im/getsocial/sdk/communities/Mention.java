// Stand-in for GetSocial's mention of a user in an activity.
package im.getsocial.sdk.communities;

public final class Mention {
    private final String userId;

    public Mention(final String userId) {
        this.userId = userId;
    }

    public String getUserId() { return userId; }
}
