// Stand-in for GetSocial's query converter.
package im.getsocial.sdk.communities;

public final class QueryConverter {
    private QueryConverter() {
    }

    public static PostActivityTarget fromActivitiesQuery(final ActivitiesQuery query) { return query.getTarget(); }

    public static AnnouncementsQuery toAnnouncementsQuery(final PostActivityTarget target) {
        return new AnnouncementsQuery(target);
    }
}
