/*
 * Audio callback for the main screen whose three playback hooks do nothing, and whose constructor
 * keeps no reference to the activity, so playback events have no effect.
 */
package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import app.speech.SpeechManager;

/**
 * An audio callback that ignores all playback events.
 *
 */
public class EmptyMainCallbacks implements SpeechManager.AudioCallback {
    public EmptyMainCallbacks(MainActivity mainActivity) {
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
