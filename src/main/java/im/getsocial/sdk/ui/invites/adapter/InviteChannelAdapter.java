/*
 * Feeds a list of invite channels into an Android list view, one row per channel, and reports row
 * taps to a listener. getView inflates or reuses a row and keeps its child views in a ViewHolder
 * stored as the row's tag. It then applies the theme text style, an alternating background, the
 * channel name and an icon. The holder's click handler is set once when the row is created and
 * reads the position last bound to it, so a recycled row reports the channel it currently shows.
 */
package im.getsocial.sdk.ui.invites.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.getsocial.sdk.internal.image.ImageLoader;
import im.getsocial.sdk.internal.image.android.AndroidImageProvider;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.internal.styling.TextStyler;
import im.getsocial.sdk.ui.internal.theme.ThemeManager;
import im.getsocial.sdk.ui.internal.theme.config.IconMapping;

import java.util.List;

public class InviteChannelAdapter extends BaseAdapter {

    /**
     * Held as passed in, not copied; count, items, ids and clicks all index into this list.
     */
    private final List<InviteChannel> channels;

    private final OnChannelClickListener listener;

    public interface OnChannelClickListener {
        void onChannelClick(InviteChannel channel);
    }

    InviteChannelAdapter(final List<InviteChannel> channels, final OnChannelClickListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(final int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the channel's hash code, so it depends on InviteChannel's hashCode rather than
        // on the row position.
        return channels.get(position).hashCode();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final ThemeManager theme = ThemeManager.getInstance();
        final ViewHolder holder;

        View view = convertView;
        // With no view to recycle, a row is inflated and a holder is created, which also attaches
        // the click listener; otherwise the holder saved in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TextStyler.with(parent.getContext()).apply(holder.nameView, theme.getConfig().getStyles().getListItemText()
                                                                          .getTextStyle());
        // rows alternate between the even and the odd background colour
        view.setBackgroundColor((position % 2 == 0 ? theme.getConfig()
                                                          .getStyles()
                                                          .getListItemBackground()
                                                          .getEvenColor()
                : theme.getConfig().getStyles().getListItemBackground().getOddColor()).toInt());


        final InviteChannel channel = getChannel(position);

        // Must be set on every bind, because a recycled row's holder still carries the position it
        // showed before.
        holder.position = position;
        holder.nameView.setText(channel.getChannelName());

        final IconMapping iconMapping = theme.getConfig().getStyles().getInviteIcons();
        // A theme icon mapped to the channel id takes priority; only when the theme has no
        // mapping, or no entry for this id, is the icon loaded from the channel's image URL.
        if (iconMapping != null && null != iconMapping.getIcon(channel.getChannelId())) {
            holder.iconView.setImageDrawable(theme.loadDrawable(parent.getContext(),
                                                                iconMapping.getIcon(channel.getChannelId())));
        } else {
            ImageLoader.load(channel.getIconImageUrl())
                   .withProvider(new AndroidImageProvider(parent.getContext()))
                   .into(holder.iconView);
        }

        return view;
    }

    /**
     * A plain list lookup, so a position outside 0..size-1 throws from List.get.
     */
    public final InviteChannel getChannel(final int position) {
        return channels.get(position);
    }

    private class ViewHolder {
        int position;

        ImageView iconView;

        TextView nameView;

        ViewHolder(final View view) {
            this.iconView = view.findViewById(R.id.imageViewInviteIcon);
            this.nameView = view.findViewById(R.id.textViewInviteName);

            view.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(final View v) {
            // The channel is resolved at click time from the holder's current position, not at the
            // time the listener was attached.
            listener.onChannelClick(getChannel(position));
        }
    }
}
