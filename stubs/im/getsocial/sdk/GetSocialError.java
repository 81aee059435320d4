// Stand-in for GetSocial's error.
package im.getsocial.sdk;

public class GetSocialError extends Exception {
    private final int code;

    public GetSocialError(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
