/*
 * Holds the ActivitiesQuery a presenter was built with and hands it back through getQuery.
 */
package im.getsocial.sdk.ui.communities.activities.presenters;

import im.getsocial.sdk.communities.*;

public final class ActivitiesRepository {

    private final ActivitiesQuery query;

    public ActivitiesRepository(final ActivitiesQuery query) {
        this.query = query;
    }

    public ActivitiesQuery getQuery() { return query; }
}
