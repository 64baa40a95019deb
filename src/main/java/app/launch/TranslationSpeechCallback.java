package app.launch;

import com.evtavia.photoonbirthdaycake.R;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import app.speech.SpeechManager;
import translate.model.Translation;

/**
 * TTS callback that handles the translation result once the engine is ready
 * and shows an error toast on failure.
 *
 */
public class TranslationSpeechCallback implements SpeechManager.TtsCallback {
    public final MainActivity activity;
    public final Translation item;

    public TranslationSpeechCallback(MainActivity activity, Translation item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onReady() {
        // A null item means nothing is handled when the engine becomes ready.
        if (item != null) {
            try {
                // Exceptions from this call are logged and not thrown back into the speech
                // callback.
                activity.translateEntry(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure() {
        // Failure only shows a toast; nothing is retried.
        Utils.showToast(activity, activity.getString(R.string.tts_error));
    }
}
