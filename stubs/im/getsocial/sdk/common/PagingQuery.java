// Stand-in for GetSocial's paging query.
package im.getsocial.sdk.common;

public final class PagingQuery<Q> {
    private final Q query;
    private int limit = 20;

    public PagingQuery(final Q query) {
        this.query = query;
    }

    public PagingQuery<Q> withLimit(final int limit) {
        this.limit = limit;
        return this;
    }

    public Q getQuery() { return query; }
    public int getLimit() { return limit; }
}
