// Stand-in for GetSocial's user.
package im.getsocial.sdk.communities;

public final class User {
    private final String id;
    private final String displayName;

    public User(final String id, final String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
}
