/*
 * Builds the single-activity screen. A static factory captures the target, initial activity,
 * shared data source, listener, entity type and enabled flag. createView joins a new
 * ActivitiesScreen and a new ActivitiesPresenter into an ActivitiesComponent, along with the
 * optional extra string. Because the presenter is created inside createView, each call makes a
 * presenter that subscribes to the data source and fetches the activity again.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.AbstractActivitiesViewBuilder;
import im.getsocial.sdk.ui.communities.internal.data.ActivityDataSource;
import im.getsocial.sdk.ui.communities.internal.listeners.ActivityListener;
import im.getsocial.sdk.ui.internal.views.ViewContract;

public final class ActivitiesViewBuilder extends AbstractActivitiesViewBuilder<ActivitiesViewBuilder> {

    /**
     * The only non-final field; it is set by withExtra and stays null if that is never called.
     */
    private String extra;
    private final PostActivityTarget target;
    private final GetSocialActivity initialActivity;
    private final ActivityDataSource<String, GetSocialActivity> dataSource;
    private final boolean enabled;
    private final CommunitiesEntityType entityType;
    private final ActivityListener listener;

    private ActivitiesViewBuilder(PostActivityTarget target,
                                  GetSocialActivity initialActivity,
                                  ActivityDataSource<String, GetSocialActivity> dataSource,
                                  ActivityListener listener,
                                  CommunitiesEntityType entityType,
                                  boolean enabled) {
        this.target = target;
        this.initialActivity = initialActivity;
        this.dataSource = dataSource;
        this.enabled = enabled;
        this.entityType = entityType;
        this.listener = listener;
    }

    /**
     * With the constructor private, this factory is the only way to get a builder. It returns the
     * builder so withExtra can be chained.
     */
    public static ActivitiesViewBuilder create(PostActivityTarget target,
                                               GetSocialActivity initialActivity,
                                               ActivityDataSource<String, GetSocialActivity> dataSource,
                                               ActivityListener listener,
                                               CommunitiesEntityType entityType,
                                               boolean enabled) {
        return new ActivitiesViewBuilder(target, initialActivity, dataSource, listener, entityType, enabled);
    }

    @Override
    protected final ViewContract.ActivitiesView createView() {
        final ActivitiesScreen view = new ActivitiesScreen();
        // Constructing the presenter subscribes it to the data source and starts loading the
        // activity, so creating the view starts a network request.
        final ActivitiesPresenter presenter = new ActivitiesPresenter(target, initialActivity, dataSource, listener, entityType, enabled);
        return new ActivitiesComponent(view, presenter, extra);
    }

    /**
     * Returns this for chaining. It affects only views created after the call, since createView
     * reads the field when it runs.
     */
    public final ActivitiesViewBuilder withExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
