/*
 * Permission check for each community action, with constants that allow every action, or every
 * action except POST.
 */
package im.getsocial.sdk.ui.communities.activities.permissions;

import im.getsocial.sdk.communities.*;

public interface ActivityListener {

    ActivityListener ALLOW_ALL = action -> true;

    ActivityListener ALLOW_INTERACT = action -> action != CommunitiesAction.POST;

    boolean hasPermission(CommunitiesAction action);
}
