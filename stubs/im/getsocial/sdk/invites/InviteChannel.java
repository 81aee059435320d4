// Stand-in for GetSocial's invite channel.
package im.getsocial.sdk.invites;

public final class InviteChannel {
    private final String channelId;
    private final String channelName;
    private final String iconImageUrl;

    public InviteChannel(final String channelId, final String channelName, final String iconImageUrl) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.iconImageUrl = iconImageUrl;
    }

    public String getChannelId() { return channelId; }
    public String getChannelName() { return channelName; }
    public String getIconImageUrl() { return iconImageUrl; }
}
