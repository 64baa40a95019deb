package app.launch;

import com.evtavia.photoonbirthdaycake.R;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

import app.speech.SpeechManager;
import translate.model.Translation;

/**
 * TTS callback that speaks the selected history item when the engine is ready
 * and shows an error toast on failure.
 *
 */
public class HistorySpeechCallback implements SpeechManager.TtsCallback {
    public final HistoryActivity activity;
    public final Translation item;

    public HistorySpeechCallback(HistoryActivity activity, Translation item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onReady() {
        // Nothing is spoken for a null item; exceptions from speakEntry propagate to the
        // caller.
        if (item != null) {
            activity.speakEntry(item);
        }
    }

    @Override
    public void onFailure() {
        // Failure only shows a toast; nothing is retried.
        Utils.showToast(activity, activity.getString(R.string.tts_error));
    }
}
