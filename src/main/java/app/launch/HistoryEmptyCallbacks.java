/*
 * Audio callback for the history screen whose three playback hooks do nothing, and whose
 * constructor drops the activity it is given, so playback events go unhandled.
 */
package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

import app.speech.SpeechManager;

/**
 * An audio callback that ignores all playback events.
 *
 */
public class HistoryEmptyCallbacks implements SpeechManager.AudioCallback {
    public HistoryEmptyCallbacks(HistoryActivity historyActivity) {
    }

    @Override
    public void playbackStarted(String id) {

    }

    @Override
    public void playbackDone(String id) {

    }

    @Override
    public void playbackFailed(String id) {

    }
}
