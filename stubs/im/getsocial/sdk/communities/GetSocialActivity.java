// Stand-in for GetSocial's activity.
package im.getsocial.sdk.communities;

import java.util.*;

public final class GetSocialActivity {
    private final String id;
    private final User author;
    private final String text;
    private final List<String> myReactions;
    private final int reactionsCount;
    private final int commentsCount;

    public GetSocialActivity(final String id, final User author, final String text, final List<String> myReactions,
            final int reactionsCount, final int commentsCount) {
        this.id = id;
        this.author = author;
        this.text = text;
        this.myReactions = myReactions;
        this.reactionsCount = reactionsCount;
        this.commentsCount = commentsCount;
    }

    public String getId() { return id; }
    public User getAuthor() { return author; }
    public String getText() { return text; }
    public List<String> getMyReactions() { return myReactions; }
    public int getReactionsCount() { return reactionsCount; }
    public int getCommentsCount() { return commentsCount; }
}
