/*
 * Forwards a tap on the target-side mic to the static MainActivity.startToLanguageSpeech, for the
 * activity given at construction.
 */
package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Click listener that triggers a "to" speech retry.
 *
 */
public class ToMicClickListener implements View.OnClickListener {
    /**
     * The screen the static starter acts on.
     */
    public final MainActivity mainActivity;

    public ToMicClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // A tap retries speech for the target side; ToMicLongClickListener does the same on
        // long press.
        MainActivity.startToLanguageSpeech(mainActivity);

    }
}
