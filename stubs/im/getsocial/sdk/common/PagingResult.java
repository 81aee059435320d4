// Stand-in for GetSocial's paging result.
package im.getsocial.sdk.common;

import java.util.*;

public final class PagingResult<T> {
    private final List<T> entries;
    private final String nextCursor;

    public PagingResult(final List<T> entries, final String nextCursor) {
        this.entries = entries;
        this.nextCursor = nextCursor;
    }

    public List<T> getEntries() { return entries; }
    public String nextCursor() { return nextCursor; }
}
