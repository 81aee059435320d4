/*
 * Answers each permission check from a CommunitiesSettings object, so the allowed actions follow
 * whatever those settings report.
 */
package im.getsocial.sdk.ui.communities.activities.permissions;

import im.getsocial.sdk.communities.*;

public final class SettingsPermissions implements ActivityListener {

    private final CommunitiesSettings settings;

    public SettingsPermissions(final CommunitiesSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean hasPermission(final CommunitiesAction action) { return settings.isActionAllowed(action); }
}
