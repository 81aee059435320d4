/*
 * Callback that receives each UI action along with a Pending it calls to let the action continue.
 */
package im.getsocial.sdk.ui;

public interface UiActionListener {
    void onUiAction(UiAction action, UiAction.Pending pending);
}
