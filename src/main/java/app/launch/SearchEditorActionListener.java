/*
 * Handles the keyboard search action on the main screen's input: it trims the typed text, stores
 * it as the activity's recognizedText, clears isToLanguageSpeech, and hands off to
 * MainActivity.translateRecognizedText along with a prompt message.
 */
package app.launch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

/**
 * Triggers translation of the typed text when the user presses search on the keyboard.
 *
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity mainActivity;

    public SearchEditorActionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other action ids return false, so the default editor handling still runs for them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //translate text
            mainActivity.isToLanguageSpeech = false;
            // Trimming turns whitespace-only input into an empty string.
            String text = v.getText().toString().trim();
            mainActivity.recognizedText = text;
            MainActivity.translateRecognizedText(mainActivity,"Please write word/sentence to translate!");
            handled = true;
        }
        return handled;
    }
}
