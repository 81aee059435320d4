// Stand-in for GetSocial's Notifications API: an in-memory inbox.
package im.getsocial.sdk;

import android.os.*;

import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.notifications.*;

import java.util.*;

public final class Notifications {
    public static final List<Notification> SENT = new ArrayList<>();

    private static void later(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static int indexOf(final String id) {
        for (int index = 0; index < SENT.size(); index++) {
            if (SENT.get(index).getId().equals(id)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The failure argument is ignored here, so this stub never reports an error from get, unlike
     * GetSocial, which reports failed requests through the failure callback.
     */
    public static void get(final String olderThanId, final String newerThanId, final int limit,
            final Callback<List<Notification>> callback, final FailureCallback failure) {
        later(() -> {
            User user = GetSocial.getCurrentUser();
            int oldest = newerThanId == null ? 0 : indexOf(newerThanId) + 1;
            int newest = olderThanId == null ? SENT.size() - 1 : indexOf(olderThanId) - 1;
            List<Notification> found = new ArrayList<>();
            for (int index = newest; index >= oldest && found.size() < limit; index--) {
                Notification notification = SENT.get(index);
                if (user != null && notification.getRecipientId().equals(user.getId())
                        && !Notification.DELETED.equals(notification.getStatus())) {
                    found.add(notification);
                }
            }
            callback.onSuccess(found);
        });
    }

    private static void notFound(final FailureCallback failure, final Object ids) {
        failure.onFailure(new GetSocialError(ErrorCode.NOT_FOUND, "Notification " + ids + " not found"));
    }

    public static void getById(final String id, final Callback<Notification> callback, final FailureCallback failure) {
        later(() -> {
            if (indexOf(id) < 0) {
                notFound(failure, id);
            } else {
                callback.onSuccess(SENT.get(indexOf(id)));
            }
        });
    }

    public static void setStatus(final String status, final List<String> ids,
            final CompletionCallback callback, final FailureCallback failure) {
        later(() -> {
            if (ids.stream().allMatch(id -> indexOf(id) >= 0)) {
                SENT.replaceAll(n -> ids.contains(n.getId())
                        ? new Notification(n.getId(), n.getRecipientId(), n.getTitle(), n.getText(), status, n.getButtons()) : n);
                callback.onSuccess();
            } else {
                notFound(failure, ids);
            }
        });
    }
}
