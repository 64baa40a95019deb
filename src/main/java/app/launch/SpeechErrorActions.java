package app.launch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evtavia.photoonbirthdaycake.R;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import translate.callback.StateListener;

/**
 * {@link StateListener} used when speech recognition is not available: shows a toast
 * on open and opens the Play Store page of the Google app on close.
 *
 */
public class SpeechErrorActions implements StateListener {

    public final MainActivity mainActivity;

    public SpeechErrorActions(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onOpen() {
        // showToast skips empty text, so an empty string resource shows nothing.
        Utils.showToast(mainActivity,mainActivity.getString(R.string.speech_not_supported_simple));

    }

    @Override
    public void onClose() {

        // The market scheme is handled by an installed store app; if none handles it, the user
        // gets a toast instead of a crash.
        String GMS_packageName = "com.google.android.googlequicksearchbox";
        final Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(
                        "market://details?id="
                                + GMS_packageName));
        try {
            mainActivity.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mainActivity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
