/*
 * Singleton text-to-speech front end. start binds the Google TTS engine, whose asynchronous init
 * through TtsInitListener attaches the utterance listener, and applyLanguage records the locale
 * and whether that engine supports it. speak either hands text to the engine or, for an
 * unsupported locale with a network, prepares a MediaPlayer stream behind a progress dialog and a
 * 5-second timeout. Engine events reach the optional AudioCallback by being posted to
 * hostActivity's UI thread, while stream events call it directly from the player listeners. start
 * must run before speak, and the streaming path reads the locale that applyLanguage stored and
 * builds its dialog on hostActivity.
 */
package app.speech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.util.Log;

import app.launch.Utils;
import secure.SecureStore;

import com.evtavia.photoonbirthdaycake.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Process-wide speaker: uses the TTS engine when the locale is supported, otherwise streams audio
 * from urlTemplate through MediaPlayer. busy blocks overlapping speak calls until a callback, a
 * rejected utterance or releasePlayer clears it.
 */
public class SpeechManager {
    /**
     * Created lazily by getInstance and then returned by every later call.
     */
    public static SpeechManager instance;
    /**
     * Optional receiver for playback events; the stream path passes an empty string and the engine
     * path passes the utterance id.
     */
    public AudioCallback audioCallback;
    /**
     * Context for the stream path's ProgressDialog and the thread target for engine callbacks;
     * engine callbacks are dropped while it is null.
     */
    public Activity hostActivity;
    public TextToSpeech tts;
    /**
     * Stream URL pattern filled in by speak, which replaces "**" with the locale's language code
     * and "##" with the URL-encoded text. For example, French and "hi there" insert "fr" and
     * "hi+there".
     */
    public String urlTemplate;
    public Context appContext;
    /**
     * Last locale applied to the engine; it stays null until applyLanguage runs with an engine
     * present and is cleared again by shutdown.
     */
    public Locale locale;
    public MediaPlayer player;
    public ProgressDialog progressDialog;
    public Voice maleVoice, femaleVoice;


    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the first
     * getInstance call must happen on a thread with a Looper, such as the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Set true by TtsInitListener on a successful init and false on a failed one; shutdown also
     * clears it.
     */
    public boolean ready = false;
    /**
     * Chooses speak's path: true uses the engine, false streams from urlTemplate.
     */
    public boolean languageSupported = false;
    /**
     * Set when speak accepts text so that overlapping calls are ignored; stopSpeaking also does
     * nothing while it is set.
     */
    public boolean busy = false;
    /**
     * A single shared instance, so removeCallbacks can cancel the pending timeout by identity.
     */
    public Runnable timeoutTask = new TimeoutTask(this);
    /**
     * Builds the fixed US male and female voices that applyLanguage selects between. Below API 21
     * both stay null, because the Voice class does not exist there.
     */
    public final void configureVoices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Set<String> maleFeatures = new HashSet<>();
            maleFeatures.add("male");
            this.maleVoice = new Voice("en-us-x-sfg#male_1-local", Locale.US, 400, 200, true, maleFeatures);
            Set<String> femaleFeatures = new HashSet<>();
            femaleFeatures.add("female");
            this.femaleVoice = new Voice("en-us-x-sfg#female_2-local", Locale.US, 400, 200, true, femaleFeatures);
        }
    }

    /**
     * release decides whether the player is released. The second block always runs and cancels the
     * timeout and clears busy before touching progressDialog, so state resets even when no dialog
     * was created.
     */
    public final void releasePlayer(boolean release) {
        try {
            if (release) {
                if (this.player != null) {
                    this.player.release();
                    this.player = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.handler.removeCallbacks(this.timeoutTask);
            this.busy = false;
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    /**
     * Re-applied only when the locale changes. Results LANG_MISSING_DATA and LANG_NOT_SUPPORTED
     * mark it unsupported, which sends speak() to streaming.
     */
    public void applyLanguage(Locale newLocale, boolean pickVoice, boolean male) {
        // Without an engine nothing is recorded, and locale and languageSupported keep their
        // previous values.
        if (this.tts != null && (this.locale == null || !this.locale.equals(newLocale))) {
            this.locale = newLocale;
            this.tts.setLanguage(this.locale);
            // The result of the second setLanguage call decides support. Any result other than the
            // two rejecting codes counts as supported, including country-level matches.
            int isLanguageAvailable = this.tts.setLanguage(newLocale);
            if (isLanguageAvailable != TextToSpeech.LANG_MISSING_DATA && isLanguageAvailable != TextToSpeech.LANG_NOT_SUPPORTED) {
                this.languageSupported = true;
            } else {
                Log.e("TTS", "This Language is not supported");
                this.languageSupported = false;
            }
        }
        // pickVoice enables voice choice and male picks male over female; applies only to Locale.US on API
        // 21+ with an engine present.
        if (pickVoice && newLocale.equals(Locale.US)) {
            if (male) {
                if (this.tts != null) {
                    if (this.locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.locale.equals(Locale.US)) {
                        this.tts.setVoice(this.maleVoice);
                    }
                }
            } else if (this.tts != null) {
                if (this.locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.locale.equals(Locale.US)) {
                    this.tts.setVoice(this.femaleVoice);
                }
            }
        }
    }

    /**
     * Ignored while busy. busy stays set until an utterance starts, fails, ends or is rejected, or
     * the stream path calls releasePlayer.
     */
    public void speak(String text) {
        boolean noCallback;

        if (!this.busy) {
            this.busy = true;
            if (!this.languageSupported) {
                // Streaming needs a network; without one the request fails at once with a toast
                // and playbackFailed("").
                if (Utils.isNetworkAvailable(this.appContext)) {
                    // This relies on a locale already stored by applyLanguage; for example,
                    // Locale.FRANCE yields "fr".
                    String language = this.locale.getLanguage();
                    try {
                        // The dialog is not cancelable, so it stays up until releasePlayer
                        // dismisses it after preparation, an error, the timeout or a thrown
                        // exception.
                        this.progressDialog = new ProgressDialog(this.hostActivity);
                        this.progressDialog.setMessage("Checking Audio. Please Wait...");
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.show();
                        this.player = new MediaPlayer();
                        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.player.setDataSource(this.urlTemplate.replace("**", language).replace("##", URLEncoder.encode(text, "UTF-8")));
                        // Preparation runs in the background. busy stays set until
                        // PreparedListener, ErrorListener or TimeoutTask calls releasePlayer.
                        this.player.prepareAsync();
                        this.handler.removeCallbacks(this.timeoutTask);
                        // Removing any earlier post first keeps at most one timeout pending; it
                        // fires after 5000 ms unless releasePlayer cancels it.
                        this.handler.postDelayed(this.timeoutTask, 5000);
                        this.player.setOnPreparedListener(new PreparedListener(this));
                        this.player.setOnErrorListener(new ErrorListener(this));
                        this.player.setOnCompletionListener(new CompletionListener(this));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // releasePlayer frees the partly set-up player, clears busy and dismisses
                        // the dialog shown above.
                        releasePlayer(true);
                        Utils.showToast(this.appContext, "Audio Coming Soon!");
                        noCallback = this.audioCallback == null;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        releasePlayer(true);
                        Utils.showToast(this.appContext, "Audio Coming Soon!");
                        noCallback = this.audioCallback == null;
                    }
                    // noCallback is true when no AudioCallback is registered.
                    if (!noCallback) {
                        this.audioCallback.playbackFailed("");
                    }
                } else {
                    // This call created no player, but releasePlayer still clears busy so the next
                    // speak is accepted.
                    releasePlayer(true);
                    Utils.showToast(this.appContext, "Internet Connection Required");
                    if (this.audioCallback != null) {
                        this.audioCallback.playbackFailed("");
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (this.tts != null) {
                    // QUEUE_FLUSH drops anything still queued; the utterance id is
                    // this instance's hashCode. A rejected utterance gets no progress callback, so
                    // busy is cleared here.
                    if (this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(hashCode())) == TextToSpeech.ERROR) {
                        this.busy = false;
                    }
                }
            } else {
                if (this.tts != null) {
                    HashMap<String, String> params = new HashMap<>();
                    // Before API 21 the utterance id travels in the params map, so every utterance
                    // on this path carries the same id.
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                    if (this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.ERROR) {
                        this.busy = false;
                    }
                }
            }
        }
    }

    /**
     * Stops TTS and the stream; exceptions are only logged, so callers get no failure signal.
     * ready is cleared, so the next speaker starts a new engine, and locale, so applyLanguage sets
     * the language on that engine.
     */
    public void shutdown() {
        try {
            if (this.tts != null) {
                this.tts.shutdown();
                this.ready = false;
                this.locale = null;
            }
            if (this.player != null) {
                // pause is only valid once the stream is prepared; releasePlayer frees the player in
                // any state and also drops the stream's timeout and dialog.
                if (this.player.isPlaying()) {
                    this.player.pause();
                }
                releasePlayer(true);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Call before speak. It keeps the application context, builds the voices, reads urlTemplate
     * from SecureStore under "oprovider" with a default built from Utils.urlPrefix plus a string
     * resource, and requests the Google TTS engine. Readiness arrives later through
     * TtsInitListener.
     */
    public void start(Context context, TtsCallback ttsCallback) {
        try {
            this.appContext = context.getApplicationContext();
            configureVoices();
            this.urlTemplate = SecureStore.getSecureValue(this.appContext, "oprovider", Utils.urlPrefix + this.appContext.getResources().getString(R.string.about));
            this.tts = new TextToSpeech(this.appContext, new TtsInitListener(this, ttsCallback), "com.google.android.tts");
        } catch (Exception e) {
            e.printStackTrace();
            // Only an exception during setup reaches this branch; the toast and onFailure are both
            // skipped when no callback was given.
            if (ttsCallback != null) {
                Utils.showToast(this.appContext, "Error occurred in Text To Speech!");
                ttsCallback.onFailure();
            }
        }
    }

    public void stopSpeaking() {
        // This acts only when busy is clear, which happens once playback has started or ended. A
        // request that is still loading or preparing is not stopped here.
        if (!this.busy) {
            try {
                if (this.tts != null && this.tts.isSpeaking()) {
                    this.tts.stop();
                }
                if (this.player != null) {
                    this.player.pause();
                    this.player.release();
                    this.player = null;
                }
                if (this.audioCallback != null) {
                    // playbackDone("") is sent even when nothing was playing.
                    this.audioCallback.playbackDone("");
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Runs when the stream ends: it reports done first, then releasePlayer frees the player,
     * clears busy and drops any dialog.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        public final SpeechManager manager;

        public CompletionListener(SpeechManager speechManager) {
            this.manager = speechManager;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (this.manager.audioCallback != null) {
                this.manager.audioCallback.playbackDone("");
            }
            this.manager.releasePlayer(true);
        }
    }

    /**
     * Engine progress events arrive off the main thread. Each handler clears busy there and posts
     * the AudioCallback call to hostActivity's UI thread.
     */
    class UtteranceListener extends UtteranceProgressListener {
        public final SpeechManager manager;

        public UtteranceListener(SpeechManager speechManager) {
            this.manager = speechManager;
        }

        @Override // android.speech.tts.UtteranceProgressListener
        public void onStart(String utteranceId) {
            // Clearing busy at start lets the next speak go ahead while audio is still playing,
            // and that call's QUEUE_FLUSH cuts this utterance off.
            this.manager.busy = false;
            if (this.manager.audioCallback != null && this.manager.hostActivity != null) {
                this.manager.hostActivity.runOnUiThread(new StartTask(this, utteranceId));
            }
        }

        @Override // android.speech.tts.UtteranceProgressListener
        public void onDone(String utteranceId) {
            this.manager.busy = false;
            if (this.manager.audioCallback != null && this.manager.hostActivity != null) {
                this.manager.hostActivity.runOnUiThread(new DoneTask(this, utteranceId));
            }
        }

        @Override // android.speech.tts.UtteranceProgressListener
        public void onError(String utteranceId) {
            this.manager.busy = false;
            // The toast is shown even when no callback is registered.
            Utils.showToast(this.manager.appContext, "Error occurred in Text To Speech!");
            if (this.manager.audioCallback != null && this.manager.hostActivity != null) {
                this.manager.hostActivity.runOnUiThread(new ErrorTask(this, utteranceId));
            }
        }
    }

    /**
     * On a prepared stream, releasePlayer(false) keeps the player but cancels the timeout, clears
     * busy and dismisses the dialog. playbackStarted is then reported just before start is called.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        public final SpeechManager manager;

        public PreparedListener(SpeechManager speechManager) {
            this.manager = speechManager;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            this.manager.releasePlayer(false);
            try {
                if (this.manager.audioCallback != null) {
                    this.manager.audioCallback.playbackStarted("");
                }
                this.manager.player.start();
            } catch (IllegalStateException e) {
                // If start fails, the player is released and no playbackFailed is sent.
                this.manager.releasePlayer(true);
                e.printStackTrace();
            } catch (Exception e2) {
                this.manager.releasePlayer(true);
                e2.printStackTrace();
            }
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener and no playbackDone follows the failure.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {
        public final SpeechManager manager;

        public ErrorListener(SpeechManager speechManager) {
            this.manager = speechManager;
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            this.manager.releasePlayer(true);
            Utils.showToast(this.manager.appContext, "Audio Coming Soon!");
            if (this.manager.audioCallback != null) {
                this.manager.audioCallback.playbackFailed("");
            }
            return true;
        }
    }

    /**
     * Fires 5000 ms after prepareAsync unless preparation or an error cancelled it first. It frees
     * the player and shows a toast but sends no AudioCallback event.
     */
    class TimeoutTask implements Runnable {
        public final SpeechManager manager;

        public TimeoutTask(SpeechManager speechManager) {
            this.manager = speechManager;
        }

        public void run() {
            this.manager.handler.removeCallbacks(this.manager.timeoutTask);
            try {
                this.manager.releasePlayer(true);
                Utils.showToast(this.manager.appContext, "Slow Internet Connection!");
                if (this.manager.player != null && !this.manager.player.isPlaying()) {
                    this.manager.player.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stream events pass an empty string. Engine events pass the utterance id, which is the
     * instance hashCode on API 21 and above or "MessageId" below that.
     */
    public interface AudioCallback {
        void playbackDone(String str);

        void playbackFailed(String str);

        void playbackStarted(String str);
    }

    /**
     * Reports the outcome of start, delivered either by TtsInitListener or by start's own catch
     * block.
     */
    public interface TtsCallback {
        void onFailure();

        void onReady();
    }
}
