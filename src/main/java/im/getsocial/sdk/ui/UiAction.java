/*
 * UI actions that a listener can gate. Pending resumes the gated action.
 */
package im.getsocial.sdk.ui;

public enum UiAction {
    POST_ACTIVITY, OPEN_COMMENTS, LIKE_ACTIVITY;

    public interface Pending {
        void proceed();
    }
}
