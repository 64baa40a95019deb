package app.launch;

import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

/**
 * Performs a back press on the history screen when clicked.
 *
 */
public class BackClickListener implements View.OnClickListener {

    public final HistoryActivity activity;

    public BackClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to onBackPressed, so the activity's own back handling applies as for the
        // system button.
        activity.onBackPressed();
    }
}
