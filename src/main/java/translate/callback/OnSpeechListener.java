package translate.callback;

/**
 * Marks a screen that takes spoken input.
 */
public interface OnSpeechListener {
}
