/*
 * Robolectric tests for the language picker. Each test opens LanguageSelectionActivity, waits for
 * its adapters and lays the list out so that row views exist. It then taps rows, the from/to radio
 * buttons or the search box. The checks cover saved preferences, highlight colours, the order of
 * mDisplayList, and whether the sectioned list or the search list is visible. One test routes the
 * picker's result back into MainActivity and translates with it.
 */
package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.LanguageSelectionActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.launch.LanguageSectionAdapter;
import app.speech.SectionHeaderDecoration;
import translate.model.Language;
import translate.prefs.Settings;

@RunWith(RobolectricTestRunner.class)
public class LanguagePickerTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    private static LanguageSelectionActivity open(Intent intent) throws Exception {
        LanguageSelectionActivity picker = Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
        // The adapters and the search view are not there right after setup, so the helper waits
        // until both are set.
        TestSupport.idleUntil(() -> picker.mListAdapter != null && picker.mSearchView != null);
        return picker;
    }

    private static View laidOut(View v) {
        ShadowLooper.idleMainLooper();
        // An exact 480 by 9000 pixel size is tall enough for every language row to be laid out and
        // given a view holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 9000);
        return v;
    }

    private static View row(LanguageSelectionActivity picker, String name) {
        // Searches from the end because a language in the recent section also appears in the full
        // list below, so this finds the full-list row. The name must be present, or the index runs
        // below zero.
        int i = picker.mDisplayList.size() - 1;
        while (!picker.mDisplayList.get(i).name.equals(name)) i--;
        laidOut(picker.mData_rv);
        return picker.mData_rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean highlighted(View row) {
        // The cast holds because bindRow always sets the background through setBackgroundColor,
        // which leaves a ColorDrawable.
        return ((ColorDrawable) row.getBackground()).getColor() == ContextCompat.getColor(row.getContext(), R.color.selected_row);
    }

    /** Types the query and waits for the filter's results and the list switch that follows them. */
    private static void search(LanguageSelectionActivity picker, String q, int results) throws Exception {
        // Passing false types the query without submitting it; the extra 100 ms lets the delayed
        // switch between the two lists happen.
        picker.mSearchView.setQuery(q, false);
        TestSupport.idleUntil(() -> picker.mListAdapter.languages.size() == results);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static ArrayList<String> names(ArrayList<Language> languages) {
        ArrayList<String> names = new ArrayList<>();
        for (Language l : languages) names.add(l.name);
        return names;
    }

    @Test
    public void pickOnToSideIsSavedHighlightedAndHeadsThatSide() throws Exception {
        // A null intent opens the picker on the from side, where English (US) starts out selected.
        LanguageSelectionActivity picker = open(null);
        assertTrue(highlighted(row(picker, "English (US)")));
        picker.findViewById(R.id.radio_to).performClick();
        row(picker, "German").performClick();
        Settings settings = Settings.getInstance(picker);
        assertEquals("de", settings.prefs.getString("to_lang_code", ""));
        assertEquals("German", settings.prefs.getString("to_language", ""));
        // A pick on the to side leaves the from-side keys untouched.
        assertEquals("", settings.prefs.getString("from_lang_id", ""));
        // A pick becomes that side's newest recent, so it heads that side's list.
        assertEquals("German", picker.mDisplayList.get(0).name);
        assertTrue(highlighted(row(picker, "German")));
        assertFalse(highlighted(row(picker, "French")));
        picker.findViewById(R.id.radio_from).performClick();
        // The from side has no picks yet, so its list starts with the full list's first entry.
        assertEquals("Arabic", picker.mDisplayList.get(0).name);
        assertTrue(highlighted(row(picker, "English (US)")));
    }

    @Test
    public void searchListsMatchesAndPickingOneSelectsItAndRestoresSections() throws Exception {
        LanguageSelectionActivity picker = open(null);
        search(picker, "spa", 1);
        // A single match shows the search ListView in place of the sectioned list.
        assertEquals(View.VISIBLE, picker.lvRecords.getVisibility());
        assertEquals("Spanish", ((Language) picker.lvRecords.getItemAtPosition(0)).name);
        ((ViewGroup) laidOut(picker.lvRecords)).getChildAt(0).performClick();
        assertEquals("es", Settings.getInstance(picker).prefs.getString("from_lang_code", ""));
        assertEquals(View.GONE, picker.lvRecords.getVisibility());
        assertEquals(View.VISIBLE, picker.mData_rv.getVisibility());
        // Picking from the search list closes it, and the sectioned list highlights the pick.
        assertTrue(highlighted(row(picker, "Spanish")));
        search(picker, "spa", 1);
        // The search list's row is highlighted too, so its selectedId follows the pick.
        assertTrue(highlighted(((ViewGroup) laidOut(picker.lvRecords)).getChildAt(0)));
        // An empty query matches all 37 names and switches back to the sectioned list.
        search(picker, "", 37);
        assertEquals(View.GONE, picker.lvRecords.getVisibility());
        assertEquals(View.VISIBLE, picker.mData_rv.getVisibility());
    }

    @Test
    public void germanPickedOnToSideReachesTranslatorAndItsNextRequest() throws Exception {
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.langua);
        // The menu item starts the picker for a result. Its intent is fed into the picker, and the
        // picker's result is handed back with receiveResult.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        LanguageSelectionActivity picker = open(request);
        picker.findViewById(R.id.radio_to).performClick();
        row(picker, "German").performClick();
        picker.onBackPressed();
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("German", main.mTransTo_tv.getText().toString());
        assertEquals("German", main.to_language_txtv1.getText().toString());
        main.mSearch_edtxtv.setText("good morning");
        main.mSearch_edtxtv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> main.mTranslations.size() == 2);
        // The first translation after the pick goes into German.
        assertEquals("gut Morgen", main.to_title_txtv1.getText().toString());
    }

    @Test
    public void recentsKeepFiveNewestAsOwnSectionAndOutliveTheScreen() throws Exception {
        LanguageSelectionActivity picker = open(null);
        // Seven from-side picks of six languages. Czech comes again and moves to the front, and
        // only the five newest stay, so Arabic drops off.
        for (String name : new String[]{"Arabic", "Bengali", "Czech", "Danish", "Dutch", "Greek", "Czech"}) {
            row(picker, name).performClick();
        }
        picker.findViewById(R.id.radio_to).performClick();
        // A repeated pick is not listed twice.
        for (String name : new String[]{"German", "Italian", "German"}) {
            row(picker, name).performClick();
        }
        assertEquals("[German, Italian]", names(picker.mToRecentList).toString());
        picker.onBackPressed();
        // A new picker instance still shows the earlier picks, so the recents outlive the screen.
        picker = open(null);
        assertEquals("[Czech, Greek, Dutch, Danish, Bengali]", names(picker.mFromRecentList).toString());
        // The second item decoration is the section-header one, and its callback is the section
        // adapter.
        LanguageSectionAdapter sections = (LanguageSectionAdapter) ((SectionHeaderDecoration) picker.mData_rv.getItemDecorationAt(1)).callback;
        for (int i = 0; i < picker.mDisplayList.size(); i++) {
            // Five recent rows make rows 0 and 5 the section starts, titled Recent for rows 0 to 4
            // and All after that.
            assertEquals("row " + i, i == 0 || i == 5, sections.isSectionStart(i));
            assertEquals("row " + i, i < 5 ? "Recent" : "All", sections.getSectionTitle(i));
        }
    }

    @Test
    public void searchIgnoresCaseMatchesInsideNamesAndKeepsSectionsWhenNothingMatches() throws Exception {
        LanguageSelectionActivity picker = open(null);
        // "ISH" is lowercased, so it matches inside names such as Danish and English (UK), in list
        // order.
        search(picker, "ISH", 8);
        assertEquals("[Danish, English (UK), English (US), Finnish, Polish, Spanish, Swedish, Turkish]", names(picker.mListAdapter.languages).toString());
        assertEquals(View.VISIBLE, picker.lvRecords.getVisibility());
        // No matches hide the search list and leave the sectioned list showing.
        search(picker, "xyz", 0);
        assertEquals(View.GONE, picker.lvRecords.getVisibility());
        assertEquals(View.VISIBLE, picker.mData_rv.getVisibility());
    }
}
