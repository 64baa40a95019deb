/*
 * Forwards a long press on the target-side mic to MainActivity.startToLanguageSpeech, for the
 * activity given at construction, as ToMicClickListener does for a tap.
 */
package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Long-click listener that triggers a "to" speech retry.
 *
 */
public class ToMicLongClickListener implements View.OnLongClickListener {
    /**
     * Held only to pass on to the static starter.
     */
    public final MainActivity mainActivity;

    public ToMicLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        MainActivity.startToLanguageSpeech(mainActivity);
        // True marks the long press as consumed, so the view does not also fire its click
        // listener.
        return true;
    }
}
