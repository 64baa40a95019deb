package app.launch;

import expandable.listener.GroupExpandListener;
import expandable.model.ExpandableGroup;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;

import translate.model.Translation;
import translate.model.TranslationPair;
import app.speech.SpeechManager;

/**
 * Group callback for the history list. Tracks the selected translation pair,
 * scrolls to the bottom for the last one and speaks its translation when pending.
 *
 */
public class HistorySelectionListener implements GroupExpandListener {

    public final HistoryActivity activity;

    public HistorySelectionListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpanded(ExpandableGroup group) {
        // The previous group is collapsed through the adapter only when it differs from the new
        // one and is still expanded.
        if (activity.selectedGroup != null && activity.selectedGroup != group) {
            if (activity.historyAdapter.isGroupExpanded(activity.selectedGroup)) {
                activity.historyAdapter.toggleGroup(activity.selectedGroup);
            }
        }
        activity.selectedGroup = group;

        TranslationPair pair = (TranslationPair) group;

        //scroll to bottom
        if (pair.position >= activity.translations.size() - 1) {
            // Reached when the pair is at the last position or beyond.
            activity.scrollToBottom();
        }

        if (activity.pendingRefresh) {
            // Cleared before speaking, so only the first selection after the flag is set speaks.
            activity.pendingRefresh = false;
            Translation to = pair.to;

            if (to != null) {
                activity.speakEntry(to);

            }
        }
    }

    @Override
    public void onGroupCollapsed(ExpandableGroup group) {
        // Any speech in progress is stopped, whatever group is passed.
        SpeechManager.getInstance().stopSpeaking();

    }
}
