/*
 * Maps an invite channel id to an icon asset name. Only "email" has an entry, so any other id
 * gives null.
 */
package im.getsocial.sdk.ui.internal.theme.config;

import java.util.*;

public final class IconMapping {

    private final Map<String, String> icons = Collections.singletonMap("email", "getsocial_invite_email.png");

    public String getIcon(final String channelId) { return icons.get(channelId); }
}
