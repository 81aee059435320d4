// Stand-in for GetSocial's failure callback.
package im.getsocial.sdk;

public interface FailureCallback {
    void onFailure(GetSocialError error);
}
