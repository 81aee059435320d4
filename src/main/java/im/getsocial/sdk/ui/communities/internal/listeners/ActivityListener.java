/*
 * Callbacks for a report or remove action taken on a single activity.
 */
package im.getsocial.sdk.ui.communities.internal.listeners;

import im.getsocial.sdk.communities.*;

public interface ActivityListener {
    void onReportActivity(GetSocialActivity activity);

    void onRemoveActivity(GetSocialActivity activity);
}
