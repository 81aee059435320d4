// Stand-in for GetSocial's activity content.
package im.getsocial.sdk.communities;

public final class ActivityContent {
    private final String text;

    public ActivityContent(final String text) {
        this.text = text;
    }

    public String getText() { return text; }
}
