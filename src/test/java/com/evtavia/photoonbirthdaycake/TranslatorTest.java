package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.SettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.AppConfig;
import app.launch.Utils;
import app.speech.SpeechManager;
import app.speech.TranslateTask;
import translate.model.Language;
import translate.model.Translation;
import translate.model.TranslationList;
import translate.prefs.Settings;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.startServer();
    }

    private static MainActivity open() throws Exception {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The speech engine reports it is ready, as the device's engine does once bound. */
    private static void engineReady() {
        // Takes the init listener that SpeechManager registered on its TextToSpeech and reports
        // SUCCESS to it.
        shadowOf(SpeechManager.getInstance().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static void type(MainActivity main, String text) throws Exception {
        // Sets the text and fires the search action, the same path the keyboard's search key
        // takes.
        main.mSearch_edtxtv.setText(text);
        main.mSearch_edtxtv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void typedTextIsTranslatedShownAndSaved() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // progressDialog stays null until the first request starts.
        assertNull("no request before any input", main.progressDialog);
        type(main, "good morning");
        TestSupport.idleUntil(() -> main.mTranslations.size() == 2);
        assertEquals("good morning", main.from_title_txtv1.getText().toString());
        assertEquals("bon matin", main.to_title_txtv1.getText().toString());
        // With no language chosen, the target side is French, so this pair runs from English to
        // French.
        assertEquals("French", main.to_language_txtv1.getText().toString());
        assertEquals(View.VISIBLE, main.mData_rv.getVisibility());
        // Both sides of the pair must end up in the saved JSON text.
        String saved = Settings.getInstance(main).prefs.getString("saved_translation_data", "");
        assertTrue(saved, saved.contains("bon matin") && saved.contains("good morning"));
        // Pausing and resuming must not send the text again: the dialog from the first request
        // stays hidden and no toast appears.
        controller.pause().resume();
        assertFalse("no request on resume", main.progressDialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void emptyTextWarnsAndFindsNoTranslation() throws Exception {
        MainActivity main = open();
        // Blank text gets a warning at once, yet a request still goes out, and its empty reply
        // gives a second toast.
        type(main, "   ");
        assertEquals("Please write word/sentence to translate!", ShadowToast.getTextOfLatestToast());
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No translation found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.mTranslations.size());
    }

    @Test
    public void speechOnTheTargetSideIsTranslatedBackAsAReversedPair() throws Exception {
        MainActivity main = open();
        // The target-side mic asks the recognizer for fr_FR, using request code 1220.
        main.mTransToMic_rl.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1220, request.requestCode);
        assertEquals("fr_FR", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bon matin")));
        // Delivers the recognizer's result as if the speech activity had returned it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestSupport.idleUntil(() -> main.mTranslations.size() == 2);
        // The pair is stored reversed: the French source comes first and the English translation
        // second.
        assertEquals("fr", main.mTranslations.get(0).language.languageCode);
        assertEquals("en", main.mTranslations.get(1).language.languageCode);
        assertEquals("bon matin", main.from_title_txtv1.getText().toString());
        assertEquals("good morning", main.to_title_txtv1.getText().toString());
    }

    @Test
    public void speechInputNeedsANetworkAndARecognizer() throws Exception {
        MainActivity main = open();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the click only shows a toast and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.mTransFromMic_rl.performClick();
        assertEquals(main.getString(R.string.internet_required), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // checkActivities(true) makes an activity start with no handler throw, so the recognizer
        // intent cannot be started on this bare device.
        shadowOf(main.getApplication()).checkActivities(true);
        main.mTransFromMic_rl.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Speech Input Error", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets callbacks posted by the dialog run before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.speech_not_supported_simple), ShadowToast.getTextOfLatestToast());

        // Checks are turned off again, so the store intent started by the positive button is
        // recorded instead of throwing.
        shadowOf(main.getApplication()).checkActivities(false);
        main.mTransFromMic_rl.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void translationIsSpokenWhereTheLanguageIsAvailable() throws Exception {
        // Making fr_FR available lets the engine speak the translation instead of streaming audio.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("fr", "FR"));
        MainActivity main = open();
        engineReady();
        type(main, "good morning");
        TestSupport.idleUntil(() -> main.mTranslations.size() == 2);
        assertEquals("bon matin", shadowOf(SpeechManager.getInstance().tts).getLastSpokenText());
    }

    @Test
    public void aNewEngineGetsTheLanguageAgainAndARejectedUtteranceFreesTheSpeaker() throws Exception {
        // Applies the language, restarts the manager and applies it again; the new engine must end
        // up with the language set.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        SpeechManager speech = SpeechManager.getInstance();
        speech.start(RuntimeEnvironment.getApplication(), null);
        speech.applyLanguage(Locale.FRANCE, true, false);
        speech.shutdown();
        speech.start(RuntimeEnvironment.getApplication(), null);
        speech.applyLanguage(Locale.FRANCE, true, false);
        assertEquals(Locale.FRANCE, shadowOf(speech.tts).getCurrentLanguage());
        // The engine is shut down behind the manager's back, so this speak call cannot be spoken,
        // yet busy must still end up false.
        speech.tts.shutdown();
        speech.speak("bon matin");
        assertFalse(speech.busy);
    }

    @Test
    public void otherwiseTheServiceAudioIsStreamed() throws Exception {
        String url = "http://127.0.0.1:8765/tts?tl=fr&q=bon+matin";
        // Registers media info for that data source so ShadowMediaPlayer can prepare it: 500 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = open();
        engineReady();
        type(main, "good morning");
        // Waits until the player exists and has reached STARTED.
        TestSupport.idleUntil(() -> SpeechManager.getInstance().player != null
                && shadowOf(SpeechManager.getInstance().player).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(url), shadowOf(SpeechManager.getInstance().player).getDataSource());
    }

    @Test
    public void drawerItemsStartWhatTheyName() throws Exception {
        MainActivity main = open();
        select(main, R.id.nav_share);
        // Share goes through a chooser, so the actual share intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Utils.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));
        select(main, R.id.nav_rate);
        assertEquals(AppConfig.rateUrl, shadowOf(main).getNextStartedActivity().getDataString());
        select(main, R.id.nav_more);
        assertEquals(AppConfig.moreAppsUrl, shadowOf(main).getNextStartedActivity().getDataString());
        select(main, R.id.nav_privacy);
        assertEquals(Utils.privacyPolicyUrl, shadowOf(main).getNextStartedActivity().getDataString());
        select(main, R.id.nav_settings);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // Settings is the only item started for a result, with request code 1222.
        assertEquals(1222, settings.requestCode);
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        select(main, R.id.history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void select(MainActivity main, int id) {
        // Calls the drawer handler directly with the menu item, without opening the drawer.
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(id));
    }

    @Test
    public void savedEntriesArePairedIntoRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Language en = new Language();
        en.name = "English (US)";
        TranslationList saved = new TranslationList();
        // The four saved entries are paired in order, (a,b) and (c,d), so two rows appear.
        saved.items = new ArrayList<>(Arrays.asList(new Translation("a", en), new Translation("b", en),
                new Translation("c", en), new Translation("d", en)));
        // Written as JSON before the screen opens, so MainActivity restores the entries on
        // startup.
        Settings.getInstance(context).saveString("saved_translation_data", Utils.toJson(saved));
        MainActivity main = open();
        TestSupport.idleUntil(() -> main.mDataItemList.size() == 2);
        assertEquals("c", main.mDataItemList.get(1).from.text);
        assertEquals("d", main.mDataItemList.get(1).to.text);
        assertEquals(2, main.translationAdapter.getItemCount());
        assertEquals(View.VISIBLE, main.mData_rv.getVisibility());
    }

    @Test
    public void taskSendsCodesAndTextThenJoinsTheKeptPieces() throws Exception {
        // Binds port 0, so the server takes any free port. It records the raw query and replies
        // with a nested array of [translated, original] pieces. The [null, "x"] piece has no
        // translation and is dropped, so "Bonjour" and "le monde" are joined with a space.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] query = new String[1];
        fake.createContext("/", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            byte[] body = "[[[\"Bonjour\",\"Hello\"],[null,\"x\"],[\"le monde\",\"world\"]]]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fake.start();
        String template = Utils.translateUrlTemplate;
        // ## is filled with the source code and ** with the target code, and the encoded text is
        // appended after q=.
        Utils.translateUrlTemplate = "http://127.0.0.1:" + fake.getAddress().getPort() + "/?sl=##&tl=**&q=";
        try {
            String[] result = new String[1];
            TranslateTask task = new TranslateTask(RuntimeEnvironment.getApplication(), reply -> result[0] = reply);
            // query fills the ## slot and targetCode fills the ** slot, as the expected
            // sl=en&tl=fr shows.
            task.query = "en";
            task.targetCode = "fr";
            // The text is form-encoded: spaces become + and & becomes %26.
            task.sourceText = "Hello world & co";
            task.execute("");
            TestSupport.idleUntil(() -> result[0] != null);
            assertEquals("sl=en&tl=fr&q=Hello+world+%26+co", query[0]);
            assertEquals("Bonjour le monde", result[0]);

            // With the server stopped the connection fails, and the task must report an empty
            // string, not null.
            fake.stop(0);
            result[0] = null;
            new TranslateTask(RuntimeEnvironment.getApplication(), reply -> result[0] = reply).execute("");
            TestSupport.idleUntil(() -> result[0] != null);
            assertEquals("", result[0]);
        } finally {
            Utils.translateUrlTemplate = template;
            fake.stop(0);
        }
    }
}
