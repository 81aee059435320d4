/*
 * Serves one shared configuration whose design, asset and image getters build new objects on every
 * call. The error image path is always the same asset name.
 */
package im.getsocial.sdk.ui.internal.config;

public final class UiConfiguration {

    private static final UiConfiguration INSTANCE = new UiConfiguration();

    public static UiConfiguration getInstance() { return INSTANCE; }
    public Design getDesign() { return new Design(); }

    public static final class Design {
        public Assets getAssets() { return new Assets(); }
    }

    public static final class Assets {
        public Image getErrorImage() { return new Image(); }
    }

    public static final class Image {
        public String getPath() { return "getsocial_error.png"; }
    }
}
