/*
 * Builds the activities feed screen for one post target and one query. The constructor is private,
 * so create is the only way in. When the base builder asks for its view, createView puts an
 * ActivitiesPresenter, backed by an ActivitiesRepository that holds the query, inside an
 * ActivitiesFeedView.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.ui.communities.*;
import im.getsocial.sdk.ui.internal.views.*;

public final class ActivitiesFeedViewBuilder extends AbstractActivitiesViewBuilder<ActivitiesFeedViewBuilder> {

    private final PostActivityTarget target;
    private final ActivitiesQuery query;

    private ActivitiesFeedViewBuilder(final PostActivityTarget target, final ActivitiesQuery query) {
        this.target = target;
        this.query = query;
    }

    public static ActivitiesFeedViewBuilder create(final PostActivityTarget target, final ActivitiesQuery query) {
        return new ActivitiesFeedViewBuilder(target, query);
    }

    @Override
    protected ViewContract.ActivitiesView createView() {
        // Each call makes a new screen, presenter and repository, so no state carries over from
        // one view to the next.
        return new ActivitiesFeedView(new ActivitiesFeedScreen(),
                new ActivitiesPresenter(target, new ActivitiesRepository(query)));
    }
}
