/*
 * Base for feed presenters. reload always clears existing state before loading the feed again, so
 * a reload starts empty.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.communities.*;

public abstract class FeedPresenter {

    public abstract void loadFeed();

    public abstract void clear();

    public abstract void likeActivity(GetSocialActivity activity);

    public final void reload() {
        clear();
        loadFeed();
    }
}
