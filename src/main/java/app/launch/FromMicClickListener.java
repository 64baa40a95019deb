/*
 * Forwards a tap on the source-side mic to the static MainActivity.startFromLanguageSpeech, for
 * the activity given at construction.
 */
package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Click listener that triggers a "from" speech retry.
 *
 */
public class FromMicClickListener implements View.OnClickListener {
    /**
     * The screen handed to the static speech starter on every tap.
     */
    public final MainActivity mainActivity;

    public FromMicClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // A plain tap retries speech input for the source side, the same as a long press.
        MainActivity.startFromLanguageSpeech(mainActivity);

    }
}
