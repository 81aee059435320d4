/*
 * Shows invite channels as a full-screen list over the activity's content and sends clicks on a
 * channel to the given listener.
 */
package im.getsocial.sdk.ui.invites.adapter;

import android.app.*;
import android.view.*;
import android.widget.*;

import im.getsocial.sdk.invites.*;

import java.util.*;

public final class InvitesView {

    public static ListView show(final Activity activity, final List<InviteChannel> channels,
            final InviteChannelAdapter.OnChannelClickListener listener) {
        ListView list = new ListView(activity);
        list.setAdapter(new InviteChannelAdapter(channels, listener));
        // addContentView layers the list over the existing content instead of replacing it, and
        // the list is returned to the caller.
        activity.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }
}
