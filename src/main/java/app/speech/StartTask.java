/*
 * Runnable posted to the UI thread that reports a started utterance id to the manager's
 * audioCallback, which is not null-checked when it runs.
 */
package app.speech;

public class StartTask implements Runnable {
    public final String text;
    public final SpeechManager.UtteranceListener owner;

    public StartTask(SpeechManager.UtteranceListener utteranceListener, String str) {
        this.owner = utteranceListener;
        this.text = str;
    }

    public void run() {
        this.owner.manager.audioCallback.playbackStarted(this.text);
    }
}
