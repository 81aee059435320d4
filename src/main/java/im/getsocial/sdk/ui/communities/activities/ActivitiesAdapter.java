/*
 * Backs a ListView with an in-memory list of activities, where replace, remove and findById match
 * items by id. Every change calls notifyDataSetChanged, so attached lists and observers refresh.
 * Rows are plain TextViews showing the author, text and counts.
 */
package im.getsocial.sdk.ui.communities.activities;

import android.view.*;
import android.widget.*;

import im.getsocial.sdk.communities.*;

import java.util.*;

public class ActivitiesAdapter extends BaseAdapter {

    private final List<GetSocialActivity> items = new ArrayList<>();

    public final void prepend(final List<GetSocialActivity> activities) {
        // Inserts the whole batch at the front, keeping the batch's given order.
        items.addAll(0, activities);
        notifyDataSetChanged();
    }

    public final void append(final List<GetSocialActivity> activities) {
        items.addAll(activities);
        notifyDataSetChanged();
    }

    public final void replace(final GetSocialActivity activity) {
        // Swaps in the new object for every item whose id matches. Nothing is added when no id
        // matches.
        items.replaceAll(item -> item.getId().equals(activity.getId()) ? activity : item);
        notifyDataSetChanged();
    }

    public final void remove(final GetSocialActivity activity) {
        items.removeIf(item -> item.getId().equals(activity.getId()));
        notifyDataSetChanged();
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns a read-only view that still reflects later changes to the list.
     */
    public final List<GetSocialActivity> getItems() { return Collections.unmodifiableList(items); }

    public final GetSocialActivity findById(final String id) {
        for (GetSocialActivity item : items) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        // Returns null when no item has this id.
        return null;
    }

    @Override
    public int getCount() { return items.size(); }

    @Override
    public GetSocialActivity getItem(final int position) { return items.get(position); }

    /**
     * The position doubles as the id, so ids shift after prepend or remove.
     */
    @Override
    public long getItemId(final int position) { return position; }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; otherwise a new row is created.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        GetSocialActivity activity = getItem(position);
        row.setText(describe(activity));
        return row;
    }

    /**
     * For example, this produces "Ann: hi" on the first line and "3 likes, 1 comments" on the
     * second.
     */
    static String describe(final GetSocialActivity activity) {
        return activity.getAuthor().getDisplayName() + ": " + activity.getText() + "\n"
               + activity.getReactionsCount() + " likes, " + activity.getCommentsCount() + " comments";
    }
}
