package app.launch;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;

/**
 * Ad callbacks for the language selection screen that let the activity proceed.
 *
 */
public class LanguageAdCloseListener extends c.b.b.a.a.b_2 {
    public final LanguageSelectionActivity activity;

    public LanguageAdCloseListener(LanguageSelectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
        // Only a() is overridden; it lets the activity continue through proceedStatic.
        LanguageSelectionActivity.proceedStatic(activity);
    }


}
