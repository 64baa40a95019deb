/*
 * Chooses which of two language lists is visible: lvRecords when a non-empty query has results,
 * mData_rv otherwise. It reads the adapter's languages when it runs, so it reflects the adapter
 * state at that moment, not at construction.
 */
package app.launch;

import android.text.TextUtils;
import android.view.View;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;

import java.util.ArrayList;

import translate.model.Language;

/**
 * Shows either the search results list or the full language list,
 * depending on the query and the number of results.
 *
 */
public class LanguageEmptyStateRunnable implements Runnable {

    public final LanguageSelectionActivity activity;
    public final String query;

    public LanguageEmptyStateRunnable(LanguageSelectionActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        // Does nothing while mSkipQuery is set.
        if (!activity.mSkipQuery) {
            if (!TextUtils.isEmpty(query)) {
                ArrayList<Language> languageArrayList =
                        activity.mListAdapter.languages;
                // A null list counts as zero results, so a query with no matches falls back to
                // showing mData_rv.
                if ((languageArrayList == null ? 0 : languageArrayList.size()) > 0) {
                    activity.lvRecords.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike GONE, keeps mData_rv's space in the layout while the
                    // results list is shown.
                    activity.mData_rv.setVisibility(View.INVISIBLE);
                } else {
                    activity.lvRecords.setVisibility(View.GONE);
                    activity.mData_rv.setVisibility(View.VISIBLE);
                }
            } else {
                // A null or empty query always shows the full list, whatever the adapter holds.
                activity.lvRecords.setVisibility(View.GONE);
                activity.mData_rv.setVisibility(View.VISIBLE);
            }
        }
    }
}
