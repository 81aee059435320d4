// Stand-in for GetSocial's completion callback.
package im.getsocial.sdk;

public interface CompletionCallback {
    void onSuccess();
}
