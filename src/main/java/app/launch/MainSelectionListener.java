package app.launch;

import expandable.listener.GroupExpandListener;
import expandable.model.ExpandableGroup;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import app.speech.SpeechManager;
import translate.model.Translation;
import translate.model.TranslationPair;

/**
 * Group callback for the main translation list. Tracks the selected pair, scrolls to the
 * end for the last one and, when a translation is pending, updates the result text and flags.
 *
 */
public class MainSelectionListener implements GroupExpandListener {
    public final MainActivity mainActivity;

    public MainSelectionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onGroupExpanded(ExpandableGroup group) {
        // Before tracking the new group, the previous one is collapsed through the adapter, but
        // only when it differs from the new group and is still expanded.
        if (mainActivity.selectedGroup != null && mainActivity.selectedGroup != group && mainActivity.translationAdapter.isGroupExpanded(mainActivity.selectedGroup)) {
            mainActivity.translationAdapter.toggleGroup(mainActivity.selectedGroup);
        }
        mainActivity.selectedGroup = group;
        TranslationPair translationPair = (TranslationPair) group;
        // At or past size - 1 means the last pair; with an empty list the bound is -1, so any pair
        // scrolls.
        if (translationPair.position >= mainActivity.mTranslations.size() - 1) mainActivity.scrollToLastItem();
        // The flag is cleared before the UI updates, so a failure below still consumes it and
        // later selections skip this block.
        if (mainActivity.hasTranslated) {
            mainActivity.hasTranslated = false;
            Translation from = translationPair.from;
            Translation to = translationPair.to;
            // A null target leaves the to panel, result text and target flag unchanged; the
            // source flag below is still set.
            if (to != null) {
                try {
                    mainActivity.mToLanguage_rl.setVisibility(View.VISIBLE);
                    mainActivity.translateEntry(to);
                    mainActivity.to_title_txtv1.setText(to.text);
                    String toresID = to.language.flag;
                    // getIdentifier returns 0 when no drawable matches the name, so the image is
                    // set only for a positive id.
                    int to_res = mainActivity.getResources().getIdentifier("drawable/" + toresID, null, mainActivity.getPackageName());
                    if (to_res > 0)
                        mainActivity.mToFlag.setImageResource(to_res);


                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError eo) {
                    eo.printStackTrace();
                } catch (IllegalArgumentException el) {
                    el.printStackTrace();
                }
            }
            // Runs whether or not to is null; from is used without a check.
            String from_lang = from.language.flag;
            int resId = mainActivity.getResources().getIdentifier("drawable/" + from_lang, null, mainActivity.getPackageName());
            if (resId > 0) {

                try {
                    mainActivity.mFromFlag.setImageResource(resId);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

    }

    @Override
    public void onGroupCollapsed(ExpandableGroup group) {
        // Any speech in progress is stopped, whatever group is passed.
        SpeechManager.getInstance().stopSpeaking();
    }
}
