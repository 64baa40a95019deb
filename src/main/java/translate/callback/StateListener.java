/*
 * Callback with argument-free notifications for an open and a close state.
 */
package translate.callback;

public interface StateListener {
    void onOpen();
    void onClose();
}
