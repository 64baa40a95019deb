/*
 * Receives the asynchronous TextToSpeech init result requested by SpeechManager.start. It records
 * the result in the manager's ready flag and reports it to the optional TtsCallback.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import app.launch.Utils;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final SpeechManager.TtsCallback callback;
    public final SpeechManager manager;

    public TtsInitListener(SpeechManager speechManager, SpeechManager.TtsCallback ttsCallback) {
        this.manager = speechManager;
        this.callback = ttsCallback;
    }

    @Override
    public void onInit(int status) {
        // The utterance listener is attached only on success, so TTS callbacks clear busy only then.
        if (status == TextToSpeech.SUCCESS) {
            this.manager.ready = true;
            this.manager.tts.setOnUtteranceProgressListener(this.manager.new UtteranceListener(this.manager));
            // Success reports onReady only when a callback exists. Failure shows an error toast
            // and calls onFailure, again only when there is a callback, so a null callback gets no
            // signal either way.
            if (this.callback != null) {
                this.callback.onReady();
                return;
            }
            return;
        }
        this.manager.ready = false;
        if (this.callback != null) {
            Utils.showToast(this.manager.appContext, "Error occurred in Text To Speech!");
            this.callback.onFailure();
        }
    }
}
