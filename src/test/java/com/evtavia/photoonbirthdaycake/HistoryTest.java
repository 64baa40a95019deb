/*
 * Robolectric tests for the history screen and the expandable list beneath it. Helpers seed saved
 * pairs straight into Settings, open the screen, scroll a row into view and tap it. They then
 * flush the main looper so the screen's queued work runs before each assertion. Flat row positions
 * count every pair's header plus the button row of an open pair, and the tests check the saved
 * JSON, the clipboard, toasts, the speech engine and started intents. The last two tests drive
 * ExpandableList, ExpandCollapseController and ExpandableGroup directly.
 */
package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.launch.Utils;
import expandable.ExpandCollapseController;
import expandable.model.ExpandableGroup;
import expandable.model.ExpandableList;
import expandable.model.ExpandableListPosition;
import translate.model.Language;
import translate.model.Translation;
import translate.model.TranslationList;
import translate.prefs.Settings;

/**
 * The history field is set by open(), so every helper that reads it needs open() called first.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HistoryActivity history;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, since the tests seed and read history through the Settings
        // singleton.
        TestSupport.resetSingletons();
    }

    /** Saves pairs as the translator does: source (en) at 2k, translation (fr) at 2k+1. */
    private void seed(String... texts) {
        // Items alternate by index, so "hello", "bonjour" gives item 0 in en-US and item 1 in
        // fr-FR, which the screen shows as one pair.
        TranslationList list = new TranslationList();
        list.items = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            Language lang = new Language();
            lang.languageCode = i % 2 == 0 ? "en" : "fr";
            lang.countryCode = i % 2 == 0 ? "US" : "FR";
            lang.buildLocale();
            list.items.add(new Translation(texts[i], lang));
        }
        // Written as JSON under the same key that saved() reads back.
        Settings.getInstance(app).saveString("saved_translation_data", Utils.toJson(list));
    }

    /**
     * Joins every saved text with a trailing ';', so the pair "hello", "bonjour" reads back as
     * "hello;bonjour;" and an empty item list as "".
     */
    private String saved() {
        String json = Settings.getInstance(app).prefs.getString("saved_translation_data", "");
        StringBuilder texts = new StringBuilder();
        for (Translation t : Utils.fromJson(json, TranslationList.class).items) texts.append(t.text).append(';');
        return texts.toString();
    }

    private String clip() {
        // Reads the first item of the primary clip, where the copy button's text ends up.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, and the flush then runs
        // delayed UI tasks so the list is filled.
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** Scrolls the row at flatPos into view, as a user would. */
    private RecyclerView.ViewHolder row(int flatPos) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the looper flushed first.
        history.mData_rv.scrollToPosition(flatPos);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return history.mData_rv.findViewHolderForAdapterPosition(flatPos);
    }

    /** Taps the header at flatPos; returns the button row opened below it. */
    private View expand(int flatPos) {
        RecyclerView.ViewHolder header = row(flatPos);
        press(header.itemView);
        // The header's position is read again after the click, because opening a pair closes the
        // open one above it and shifts it. For example, with pair 0 open, pair 2's header at row 3
        // moves to row 2, and its buttons land at row 3.
        return row(header.getAdapterPosition() + 1).itemView;
    }

    private static void press(View view) {
        view.performClick();
        // Flushes queued work so the click's effects, such as rows appearing or going, are visible
        // to the next assertion.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private String text(int flatPos, int id) {
        return ((TextView) row(flatPos).itemView.findViewById(id)).getText().toString();
    }

    private int rows() {
        // Counts flat rows, which include the button row of an open pair.
        return history.historyAdapter.getItemCount();
    }

    private boolean hintShown() {
        // An empty history must both show the hint and hide the list.
        return history.mPressMic_tv.getVisibility() == View.VISIBLE && history.mData_rv.getVisibility() == View.GONE;
    }

    @Test
    public void translatedPairsAreListedCopiedAndDeleted() throws Exception {
        // Two phrases are translated on the main screen against the test server. Each translation
        // adds two entries, source and result, which is why the wait is for the size to grow by 2.
        TestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String typed : new String[]{"good morning", "good night"}) {
            int before = main.mTranslations.size();
            main.mSearch_edtxtv.setText(typed);
            main.mSearch_edtxtv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            TestSupport.idleUntil(() -> main.mTranslations.size() == before + 2);
        }
        open();
        assertFalse(hintShown());
        // Two translations give two collapsed pair rows, the first translation at row 0.
        assertEquals(2, rows());
        assertEquals("good morning", text(0, R.id.from_title_txtv));
        assertEquals("French", text(0, R.id.to_language_txtv));
        // A non-null drawable shows that the flag name resolved to a drawable.
        assertNotNull(((ImageView) row(0).itemView.findViewById(R.id.to_flag_imgv)).getDrawable());
        assertEquals("bon nuit", text(1, R.id.to_title_txtv));

        // Row 1 is the second pair's header while every pair is collapsed.
        View buttons = expand(1);
        press(buttons.findViewById(R.id.imgbtn_copy));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("bon nuit", clip());
        press(buttons.findViewById(R.id.imgbtn_delete));
        // The pair's header and its open button row both go, leaving one row.
        assertEquals(1, rows());
        // Only the first pair remains in storage, as source then translation.
        assertEquals("good morning;bon matin;", saved());
    }

    @Test
    public void emptyHistoryShowsTheHintAlsoAfterTheLastDelete() {
        seed("hello", "bonjour");
        open();
        press(expand(0).findViewById(R.id.imgbtn_delete));
        assertTrue(hintShown());
        assertEquals("", saved());
        open();
        assertTrue(hintShown());
    }

    /** Reports the newest engine as started, as the device's engine would. */
    private static TextToSpeech engineStarts() {
        // Picks the most recently created engine, so it must be called right after the activity
        // that creates one.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void speakSaysTheTranslationAlsoOnALaterVisit() {
        // French is marked as available before any engine starts.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        seed("hello", "bonjour");
        // The earlier visit starts and destroys its own engine. The speak button on the second
        // visit must use the new engine, whose last spoken text is checked.
        var earlier = Robolectric.buildActivity(HistoryActivity.class).setup();
        engineStarts();
        earlier.pause().stop().destroy();
        open();
        TextToSpeech tts = engineStarts();
        press(expand(0).findViewById(R.id.imgbtn_speaker));
        assertEquals("bonjour", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void shareOffersTheTranslationInAChooser() {
        seed("hello", "bonjour");
        open();
        press(expand(0).findViewById(R.id.imgbtn_share));
        // Sharing goes through a chooser that wraps the send intent, and only the translated text
        // is offered, not the source.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("bonjour", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backArrowReturns() {
        open();
        // The toolbar's navigation arrow is one of its ImageButton children, so every such child
        // is pressed.
        for (int i = 0; i < history.mToolBar.getChildCount(); i++) {
            if (history.mToolBar.getChildAt(i) instanceof ImageButton) press(history.mToolBar.getChildAt(i));
        }
        assertTrue(history.isFinishing());
    }

    @Test
    public void onlyOnePairIsOpenAndItsHeaderClosesIt() {
        seed("hello", "bonjour", "yes", "oui", "no", "non");
        open();
        expand(0);
        // Pair 0 is open, so pair 2's header is at row 3; opening it closes pair 0.
        press(expand(3).findViewById(R.id.imgbtn_copy));
        assertEquals("non", clip());
        // Only pair 2 stays open once opening it has closed pair 0.
        assertArrayEquals(new boolean[]{false, false, true}, history.historyAdapter.expandableList.expanded);
        // With pair 0 closed, pair 2's header sits at row 2; tapping it closes the pair, leaving
        // three header rows.
        press(row(2).itemView);
        assertEquals(3, rows());
    }

    @Test
    public void deletingPairRemovesItsTwoEntriesAndSavesOnlyWithKeepHistory() {
        seed("hello", "bonjour", "yes", "oui", "no", "non");
        open();
        // Row 1 is the "yes"/"oui" header. Deleting it drops both its entries from storage and
        // moves "no" up to row 1.
        press(expand(1).findViewById(R.id.imgbtn_delete));
        assertEquals("hello;bonjour;no;non;", saved());
        assertEquals("no", text(1, R.id.from_title_txtv));
        // commit writes synchronously, so the next delete already sees keep-history turned off.
        Settings.getInstance(app).editor.putBoolean("is_keep_history", false).commit();
        press(expand(1).findViewById(R.id.imgbtn_delete));
        // With keep-history off the row still goes, but storage keeps the two pairs from before.
        assertEquals(1, rows());
        assertEquals("hello;bonjour;no;non;", saved());
    }

    /** "group.child" of a flat row; child -1 is the group's header. */
    private static String at(ExpandableList list, int flatPos) {
        // Maps a flat row back to its group and child; for example, row 2 with group 0 open gives
        // "0.1".
        ExpandableListPosition pos = list.getExpandablePosition(flatPos);
        return pos.groupPos + "." + pos.childPos;
    }

    @Test
    public void flatPositionsAndTogglesCountOnlyOpenGroups() {
        var groups = new ArrayList<ExpandableGroup<Translation>>();
        // Groups of 2, 3 and 1 null items; only the counts matter for positions.
        for (int size : new int[]{2, 3, 1}) groups.add(new ExpandableGroup<>("g", Collections.nCopies(size, (Translation) null)));
        ExpandableList list = new ExpandableList(groups);
        // No adapter is attached, so only the list's own state changes.
        ExpandCollapseController controller = new ExpandCollapseController(list, null);
        // toggleGroup returns false when it opens a group and true when it closes one.
        assertFalse(controller.toggleGroup(0));
        // Group 0 open: row 0 its header, 1-2 its children, 3 group 1, 4 group 2.
        assertFalse(controller.toggleGroup(4));
        // Group 0 is still open after group 2 opens, so the controller alone allows several open
        // groups; the one-open rule tested above comes from the screen.
        assertEquals("0.1", at(list, 2));
        assertEquals("2.-1", at(list, 4));
        // Going from flat to expandable position and back lands on the same row.
        assertEquals(4, list.getFlatPosition(list.getExpandablePosition(4)));
        assertEquals("2.0", at(list, 5));
        // Row 1, a child of group 0, closes group 0; group 2 moves up to row 2.
        assertTrue(controller.toggleGroup(1));
        assertEquals("2.-1", at(list, 2));
        assertArrayEquals(new boolean[]{false, false, true}, list.expanded);
    }

    @Test
    public void aGroupWithNoItemsParcelsAndReadsBackEmpty() {
        Parcel parcel = Parcel.obtain();
        new ExpandableGroup<Translation>("header", new ArrayList<>()).writeToParcel(parcel, 0);
        // Rewinds the parcel, since reading starts where writing stopped.
        parcel.setDataPosition(0);
        ExpandableGroup read = ExpandableGroup.CREATOR.createFromParcel(parcel);
        assertEquals("header", read.title);
        assertEquals(0, read.getItemCount());
    }
}
