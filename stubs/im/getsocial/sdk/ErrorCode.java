// Stand-in for GetSocial's error codes.
package im.getsocial.sdk;

public final class ErrorCode {
    public static final int ILLEGAL_ARGUMENT = 204;
    public static final int NOT_FOUND = 404;
    public static final int ACTIVITY_NOT_FOUND = 1404;
}
