// Stand-in for GetSocial's result callback.
package im.getsocial.sdk;

public interface Callback<T> {
    void onSuccess(T result);
}
