/*
 * Describes theme styles: list item text size and colour, alternating row background colours, and
 * invite channel icons. Only the icon mapping is kept per Styles object; the other getters build
 * new objects on each call.
 */
package im.getsocial.sdk.ui.internal.theme.config;

public final class Config {

    private final Styles styles = new Styles();

    public Styles getStyles() { return styles; }

    public static final class Styles {
        private final IconMapping inviteIcons = new IconMapping();

        public ListItemText getListItemText() { return new ListItemText(); }
        public ListItemBackground getListItemBackground() { return new ListItemBackground(); }
        public IconMapping getInviteIcons() { return inviteIcons; }
    }

    public static final class ListItemText {
        public TextStyle getTextStyle() { return new TextStyle(); }
    }

    public static final class TextStyle {
        public float getSize() { return 16; }
        /**
         * Colours are packed ARGB ints, the form Android's setTextColor and setBackgroundColor
         * take.
         */
        public Color getColor() { return new Color(0xFF212121); }
    }

    public static final class ListItemBackground {
        public Color getEvenColor() { return new Color(0xFFFFFFFF); }
        public Color getOddColor() { return new Color(0xFFE8EAF6); }
    }

    public static final class Color {
        private final int argb;

        /**
         * The constructor is package-private, so colours can only be made inside this package.
         */
        Color(final int argb) {
            this.argb = argb;
        }

        public int toInt() { return argb; }
    }
}
