// Stand-in for GetSocial's topic and group settings.
package im.getsocial.sdk.communities;

import java.util.*;

public final class CommunitiesSettings {
    private final Set<CommunitiesAction> allowed;

    public CommunitiesSettings(final Set<CommunitiesAction> allowed) {
        this.allowed = allowed;
    }

    public boolean isActionAllowed(final CommunitiesAction action) { return allowed.contains(action); }
}
