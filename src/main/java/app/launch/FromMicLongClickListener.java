/*
 * Forwards a long press on the source-side mic to MainActivity.startFromLanguageSpeech, for the
 * activity given at construction, as FromMicClickListener does for a tap.
 */
package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Long-click listener that triggers a "from" speech retry.
 *
 */
public class FromMicLongClickListener implements View.OnLongClickListener {
    /**
     * Held only to pass on to the static starter.
     */
    public final MainActivity mainActivity;

    public FromMicLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        MainActivity.startFromLanguageSpeech(mainActivity);
        // Returning true consumes the long press, so no regular click is delivered after it.
        return true;
    }
}
