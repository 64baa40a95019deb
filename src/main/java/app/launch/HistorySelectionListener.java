package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

import translate.model.Translation;
import translate.model.TranslationPair;
import app.speech.SpeechManager;

/**
 * Group callback for the history list. Tracks the selected translation pair,
 * scrolls to the bottom for the last one and speaks its translation when pending.
 *
 */
public class HistorySelectionListener implements c.e.a.a.b_2 {

    public final HistoryActivity activity;

    public HistorySelectionListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(c.e.a.b.b_2 group) {
        // The previous group is passed to the adapter's b only when it differs from the new one
        // and a returns true for it.
        if (activity.selectedGroup != null && activity.selectedGroup != group) {
            if (HistoryActivity.getHistoryAdapter(activity).a(activity.selectedGroup)) {
                HistoryActivity.getHistoryAdapter(activity).b(activity.selectedGroup);
            }
        }
        activity.selectedGroup = group;

        TranslationPair pair = (TranslationPair) group;

        //scroll to bottom
        if (pair.position >= HistoryActivity.getTranslations(activity).size() - 1) {
            // Reached when the pair is at the last position or beyond.
            HistoryActivity.scrollToBottomStatic(activity);
        }

        if (HistoryActivity.isPendingRefresh(activity)) {
            // Cleared before speaking, so only the first selection after the flag is set speaks.
            HistoryActivity.setPendingRefresh(activity,false);
            Translation to = pair.to;

            if (to != null) {
                HistoryActivity.speakEntryStatic(activity, to);

            }
        }
    }

    @Override
    public void a(c.e.a.b.b_2 group) {
        // Any speech in progress is stopped, whatever group is passed.
        SpeechManager.getInstance().stopSpeaking();

    }
}
