// Stand-in for GetSocial's sign-in.
package im.getsocial.sdk;

import im.getsocial.sdk.communities.*;
import im.getsocial.sdk.internal.injection.*;
import im.getsocial.sdk.notifications.internal.registry.*;

public final class GetSocial {
    private static User currentUser;

    public static User getCurrentUser() { return currentUser; }

    public static void setCurrentUser(final User user) {
        boolean changed = user != currentUser;
        currentUser = user;
        if (changed) {
            ComponentResolver.get(NotificationsListenerRegistry.class).onNotificationsReset();
        }
    }
}
