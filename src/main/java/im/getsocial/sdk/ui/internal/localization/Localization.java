/*
 * Holds fixed English UI strings. Each Localization owns one Strings object, and callers read
 * fields such as loadErrorTitle through strings().
 */
package im.getsocial.sdk.ui.internal.localization;

public final class Localization {

    private final Strings strings = new Strings();

    public Strings strings() { return strings; }

    public static final class Strings {
        public final String activitiesTitle = "Activities";
        public final String loadErrorTitle = "Load failed";
        public final String loadErrorMessage = "Try again later.";
        public final String confirmMessage = "Remove this activity?";
        public final String notificationsTitle = "Notifications";
    }
}
