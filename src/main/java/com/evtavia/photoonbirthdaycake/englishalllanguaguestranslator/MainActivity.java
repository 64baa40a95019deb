/*
 * The main translator screen takes speech (or text handed to it by listener classes), sends it to
 * a TranslateTask, and shows each source/result pair as an expandable group in a RecyclerView. The
 * flow is: a mic listener sets the direction flag and calls startSpeechRecognition,
 * onActivityResult stores the first recognized phrase, showTranslationProgress runs the
 * TranslateTask, and onResult appends the pair and refreshes the list. All translations live in
 * one flat list of alternating source and result entries. That list is saved as JSON in Settings
 * and reloaded in initData. Language choices, settings clearing and speech playback go through
 * request codes 1221, 1220 and 1222 and the SpeechManager singleton.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import expandable.model.ExpandableGroup;

import app.AppConfig;
import app.translator.core.adapter.TranslationAdapter;
import translate.callback.OnSpeechListener;
import translate.callback.StateListener;
import app.launch.BaseActivity;
import app.launch.EmptyMainCallbacks;
import app.launch.LayoutReadyListener;
import app.launch.ToMicClickListener;
import app.launch.ToMicLongClickListener;
import app.launch.MainAdListener;
import app.launch.FromMicClickListener;
import app.launch.FromMicLongClickListener;
import app.launch.MainSelectionListener;
import app.launch.ScrollToLastRunnable;
import app.launch.SearchEditorActionListener;
import app.launch.SpeechErrorActions;
import app.launch.TranslationSpeechCallback;
import app.launch.Utils;
import translate.model.Language;
import translate.model.LanguageList;
import translate.model.Translation;
import translate.model.TranslationList;
import translate.model.TranslationPair;
import translate.prefs.Settings;
import app.speech.AlertDialogHelper;
import app.speech.DialogAltPositiveListener;
import app.speech.DialogCancelListener;
import app.speech.DividerItemDecoration;
import app.speech.SpeechManager;
import app.speech.TranslateTask;
import translate.view.LanguagePairViewHolder;
import translate.view.TranslationViewHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.evtavia.photoonbirthdaycake.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, TranslateTask.ResultListener, StateListener,
        OnSpeechListener, TranslationViewHolder.ActionCallback, LanguagePairViewHolder.PairCallback {
    
    // Toolbar, drawer and navigation view are used by initData to build the drawer toggle;
    // initData expects them to be bound before it runs.
    public Toolbar mToolBar;
    public DrawerLayout mDrawer;
    public NavigationView mNavigationView;
    
    // List that shows one expandable group per translation pair; it is hidden while no
    // translations exist.
    public RecyclerView mData_rv;
    
    // Empty-state hint, shown instead of mData_rv when there are no translations.
    public TextView mPressMic_tv;
    public TextView mTransTo_tv;
    public RelativeLayout mToLanguage_rl;
    public TextView mTransFrom_tv;
    public EditText mSearch_edtxtv;
    public ImageView mToFlag;
    public ImageView mFromFlag;
    public RelativeLayout mTransFromMic_rl;
    public RelativeLayout mTransToMic_rl;
    // Created lazily by refreshTranslationList on its first call and reused after that, so code
    // that runs earlier must check it for null.
    public TranslationAdapter translationAdapter;
    
    public AdView mAdView;
    // Group the adapter currently has toggled. Deleting a pair or clearing history toggles it
    // again before the items change, then drops the reference.
    public ExpandableGroup selectedGroup;
    
    // Handed to the SpeechManager singleton in onResume, so the shared manager reports to the
    // activity that is currently visible.
    public SpeechManager.AudioCallback speechManagerListener = new EmptyMainCallbacks(this);
    // Both language objects are created empty in initViews and filled in place by
    // loadLanguagePreferences, so other code can keep references to them.
    public Language fromLanguage;
    public Language toLanguage;
    public ProgressDialog progressDialog;
    // Display list with one TranslationPair for each source/result couple; pair at position p
    // matches mTranslations entries 2p and 2p+1.
    public ArrayList<TranslationPair> mDataItemList = new ArrayList<>();
    // Flat list in which even indices hold source entries and the following odd index holds their
    // translations. onResult always appends two entries at a time to keep this pairing.
    public ArrayList<Translation> mTranslations = new ArrayList<>();
    // Direction flag. When true, speech is in the target language and is translated back into the
    // source language. It is set by the mic starters and read by recognition, the task setup and
    // onResult.
    public boolean isToLanguageSpeech = false;
    public boolean isFromSpeechSupported = true;
    public boolean isToSpeechSupported = true;
    // Set true by the first successful result in this activity. On first adapter creation, the
    // newest group is expanded only when this is true.
    public boolean hasTranslated = false;
    // Wrapper that is serialized to and from preferences; after a load or save its items field is
    // the same list object as mTranslations.
    public TranslationList translationHistory = new TranslationList();
    public TextView to_language_txtv1;
    public TextView from_title_txtv1;
    public TextView to_title_txtv1;
    public TextView from_language_txtv1;
    // Last phrase returned by the speech recognizer. It is the text that is translated and the
    // title shown above the list.
    public String recognizedText = "";
    
    
    // Rebuilds or extends mDataItemList from mTranslations, binds the adapter, then expands the
    // newest group. An empty display list means a full rebuild from history. Otherwise only the
    // last two translations are added as one new pair.
    public final void refreshTranslationList() {
        from_title_txtv1.setText(recognizedText);
        int dataSize = mDataItemList.size();
        try {
    
            // Full rebuild walks the flat list two entries at a time. For example, [s0, d0, s1,
            // d1] yields pairs with group ids 1 and 3, each holding its translation as the single
            // child.
            if (dataSize <= 0) {
                // Build list from translation history
                for (int i = 0; i < mTranslations.size(); i += 2) {
                    Translation entry = mTranslations.get(i);
                    Translation translation = mTranslations.get(i + 1);
                    // Add to primary group
                    int groupId = i + 1;
                    ArrayList<Translation> typeGroup = new ArrayList<>();
                    typeGroup.add(translation);
                    TranslationPair translationPair = new TranslationPair(groupId, entry.language.name, entry, translation, typeGroup);
                    mDataItemList.add(translationPair);
                }
        
            } else {
                // Update list
                Translation entry = mTranslations.get(mTranslations.size() - 2);
                // Incremental path takes the last source/result couple just added by onResult. For
                // a size of 6 it reads entries 4 and 5 and uses group id 5, matching the odd ids
                // of a full rebuild.
                Translation translation = mTranslations.get(mTranslations.size() - 1);
        
                // Add to primary group
                int groupId = mTranslations.size() - 1;
                ArrayList<Translation> typeGroup = new ArrayList<>();
                typeGroup.add(translation);
                // Pairs added here get an empty title, while rebuilt pairs are titled with the
                // source language name.
                TranslationPair translationPair = new TranslationPair(groupId, "", entry, translation, typeGroup);
                mDataItemList.add(translationPair);
            }
    
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            // The first call wires this activity as action and pair callback and installs
            // MainSelectionListener for expansion events. On a startup rebuild with nothing
            // translated yet, it returns early so no restored group is auto-expanded.
            if (translationAdapter == null) {
                translationAdapter = new TranslationAdapter(this, mDataItemList);
                translationAdapter.actionCallback = this;
                translationAdapter.pairCallback = this;
                mData_rv.setAdapter(translationAdapter);
        
                translationAdapter.expandListener = new MainSelectionListener(this);
        
                if (!hasTranslated || mDataItemList.size() <= 0) {
                    return;
                }
            } else {
                translationAdapter.updateItems(mDataItemList);
                // An empty list has no last group to expand, so it returns before toggleGroup
                // would get index -1.
                if (mDataItemList.size() <= 0) {
                    return;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Expand the newest pair
        int lastIndex = mDataItemList.size() - 1;
        translationAdapter.expandController.toggleGroup(lastIndex);
    }
    
    // Posts ScrollToLastRunnable 300 ms later on a Handler for the calling thread's looper, so the
    // scroll happens after pending adapter changes have been laid out.
    public final void scrollToLastItem() {
        // Delay scrolling to end of view until after
        // updates are complete
        Handler handler = new Handler();
        Runnable scrollRunnable = new ScrollToLastRunnable(this);
        handler.postDelayed(scrollRunnable, 300);
    }
    
    public void openMoreApps() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(Utils.moreAppsUrl));
        startActivity(marketIntent);
    }
    
    // Opens the system chooser for a plain-text send intent; an empty subject is passed for single
    // translations.
    public void shareText(final String subjectTitle, final String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjectTitle);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    
    
    // Copies the stored source and target language into the existing Language objects and rebuilds
    // their locales. It then shows the shortened names and seeds the recent-language lists the
    // first time. It needs initViews to have created both objects, and the stored ids must parse
    // as integers.
    public final void loadLanguagePreferences() {
        // From Language
        HashMap<String, String> fromLang = Settings.getInstance(MainActivity.this).getFromLanguage();
        fromLanguage.langId = Integer.parseInt(fromLang.get("from_lang_id"));
        fromLanguage.languageCode = fromLang.get("from_lang_code");
        fromLanguage.countryCode = fromLang.get("from_country_code");
        fromLanguage.flag = fromLang.get("from_flag");
        String fromText = fromLang.get("from_language");
        fromLanguage.name = fromText;
        fromLanguage.buildLocale();
        
        
        // To Language
        HashMap<String, String> toLang = Settings.getInstance(MainActivity.this).getToLanguage();
        toLanguage.langId = Integer.parseInt(toLang.get("to_lang_id"));
        toLanguage.languageCode = toLang.get("to_lang_code");
        toLanguage.countryCode = toLang.get("to_country_code");
        toLanguage.flag = toLang.get("to_flag");
        String toText = toLang.get("to_language");
        toLanguage.name = toText;
        toLanguage.buildLocale();
        
        
        // Check if text has location
        if (fromText.contains("(")) {
            try {
                fromText = fromText.split(" ")[0];
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        
        // Check if text has location
        if (toText.contains("(")) {
            try {
                toText = toText.split(" ")[0];
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        
        // Set display text
        mTransFrom_tv.setText(fromText);
        mTransTo_tv.setText(toText);
        
        // Set indicator text
        from_language_txtv1.setText(fromText);
        to_language_txtv1.setText(toText);
        
        // Load recent language options
        String cachedFromData = Settings.getInstance(this).prefs.getString("from_recent_data", "");
        String cachedToData = Settings.getInstance(this).prefs.getString("to_recent_data", "");
        
        // Only when no recent list is stored yet is a one-element LanguageList holding the current
        // language saved as JSON; existing lists are left unchanged.
        if (TextUtils.isEmpty(cachedFromData)) {
            // Seed recent list with the current source language
            try {
                final ArrayList<Language> dataItems = new ArrayList<Language>();
                dataItems.add(fromLanguage);
                LanguageList languageList = new LanguageList();
                languageList.languages = dataItems;
                String fromJSONData = Utils.toJson(languageList);
                Settings.getInstance(this).saveString("from_recent_data", fromJSONData);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        
        if (TextUtils.isEmpty(cachedToData)) {
            // Seed recent list with the current target language
            try {
                final ArrayList<Language> dataItems = new ArrayList<Language>();
                dataItems.add(toLanguage);
                LanguageList languageList = new LanguageList();
                languageList.languages = dataItems;
                String toJSONData = Utils.toJson(languageList);
                Settings.getInstance(this).saveString("to_recent_data", toJSONData);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    
    // Setup run with the layout views already bound: toolbar, one-time alarm, drawer, list, mic
    // and search listeners, banner ad, saved history, language labels and speech engine. History
    // must be loaded before the layout listener fires, because the list is built from
    // mTranslations.
    @Override
    public void initData(Bundle savedInstanceState) {
        // Toolbar title
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }
        
        // The alarm is scheduled only once per install. The flag is committed synchronously so the
        // next launch sees it even if the process ends soon after.
        boolean isAlarmsSet = Settings.getInstance(this).prefs.getBoolean("is_alarms_set", false);
        
        if (!isAlarmsSet) {
            // Schedule alarm
            Utils.scheduleDailyAlarm(this);
            // Inhibit future alarms
            Settings settings = Settings.getInstance(this);
            settings.editor.putBoolean("is_alarms_set", true);
            settings.editor.commit();
        }
        
        // Set up drawer
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawer,
                mToolBar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        
        mDrawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        //set listeners to items
        mNavigationView.setNavigationItemSelectedListener(this);
        mData_rv.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so updating a group does not cross-fade its row.
        RecyclerView.ItemAnimator itemAnimator = mData_rv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            try {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mData_rv.addItemDecoration(new DividerItemDecoration(MainActivity.this, R.drawable.divider));
        
        // Short and long presses on each mic are handled by separate listener classes; the from
        // and to mics start recognition in opposite directions.
        mTransFromMic_rl.setOnClickListener(new FromMicClickListener(this));
        mTransFromMic_rl.setOnLongClickListener(new FromMicLongClickListener(this));
        mTransToMic_rl.setOnClickListener(new ToMicClickListener(this));
        mTransToMic_rl.setOnLongClickListener(new ToMicLongClickListener(this));
        
        mSearch_edtxtv.setOnEditorActionListener(new SearchEditorActionListener(this));
        
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    
        mAdView.setAdListener(new MainAdListener(this));
        
        
        // Load previous translations
        mTranslations.clear();
        // When saved JSON exists, mTranslations is replaced by the deserialized list itself
        // instead of copied. From then on, history and display share one list object.
        String cachedJSONData = Settings.getInstance(this).prefs.getString("saved_translation_data", "");
        if (!TextUtils.isEmpty(cachedJSONData)) {
            translationHistory = Utils.fromJson(cachedJSONData, TranslationList.class);
            mTranslations = translationHistory.items;
        }
        
        // Wait for the list layout
        (mData_rv.getViewTreeObserver()).addOnGlobalLayoutListener(new LayoutReadyListener(MainActivity.this));
        
        // Initialise language selections
        loadLanguagePreferences();
        
        // Initialise speech engine
        if (!SpeechManager.getInstance().ready) {
            SpeechManager.getInstance().start(MainActivity.this, new TranslationSpeechCallback(this, null));
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens language selection with request code 1221; the chosen languages are reloaded
            // in onActivityResult.
            case R.id.langua:
                launchActivity(1221, LanguageSelectionActivity.class);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    
    @Override
    public int getLayoutId() {
        return R.layout.activity_translate;
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    // Handles row actions from the adapter: 1 speaks, 2 deletes the pair, 3 copies, 4 shares.
    // Other codes are ignored.
    @Override
    public void onAction(int action, int position, Translation translationSub) {
        switch (action) {
    
            case 1:
                // Speak translation
                translateEntry(translationSub);
                break;
    
            case 3:
                // Copy
                Utils.copyToClipboard(this,
                        translationSub.language.languageCode,
                        translationSub.text);
                break;
    
            case 4:
                // Share
                shareText("", translationSub.text);
                break;
    
            case 2:
                // Delete pair - [SRC, DST] SRC is at 2 * index and dst at (2 * index) + 1
                if (position < mDataItemList.size()) {
                    int srcIndex = 2 * position;
                    int dstIndex = 2 * position + 1;
                    if (dstIndex < mTranslations.size()) {
                        // Toggle the tracked group
                        translationAdapter.toggleGroup(selectedGroup);
                        // Remove entries
                        mDataItemList.remove(position);
                        // The result at 2p+1 is removed before the source at 2p, so the source
                        // index is still valid; removing 2p first would shift the result down to
                        // 2p.
                        mTranslations.remove(dstIndex);
                        mTranslations.remove(srcIndex);
                        int size = mTranslations.size();
                        // When the last pair is gone, the list is swapped for the empty-state
                        // hint.
                        if (size <= 0) {
                            mPressMic_tv.setVisibility (View.VISIBLE);
                            mData_rv.setVisibility (View.GONE);
                        }
                        // Reset references
                        translationAdapter.updateItems(mDataItemList);
                        selectedGroup = null;
                        // Persist
                        saveTranslationHistory();
                    }
                }
                break;
        }
    }
    
    @Override
    public void onResult(String rawResponse) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
    
            if (TextUtils.isEmpty(rawResponse)) {
                // Show toast
                Utils.showToast(this, "No translation found!");
                return;
            }
    
            Translation translationSrc;
            Translation translationDst;
            // Builds the pair according to the direction flag. In reverse mode the spoken text is
            // tagged with the target language and the result with the source language.
            if (isToLanguageSpeech) {
                // Translate from destination language to source
                translationSrc = new Translation(recognizedText, toLanguage);
                translationDst = new Translation(rawResponse, fromLanguage);
            } else {
                translationSrc = new Translation(recognizedText, fromLanguage);
                translationDst = new Translation(rawResponse, toLanguage);
            }
    
            // Clear text from EditText
            mSearch_edtxtv.setText("");
            // Hide keyboard
            Utils.hideKeyboard(this, mSearch_edtxtv);
    
            hasTranslated = true;
    
            // Add to primary group
            mTranslations.add(translationSrc);
            mTranslations.add(translationDst);
    
            // Refresh display list
            refreshTranslationList();
    
            mData_rv.scrollToPosition(mTranslations.size() - 1);
            mPressMic_tv.setVisibility (View.GONE);
            mData_rv.setVisibility (View.VISIBLE);
    
            // Persist
            saveTranslationHistory();
    
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    
    // Writes the flat translation list to preferences as JSON unless the keep-history setting is
    // off; if it has never been set, history is kept. initData reads the same key on the next
    // launch.
    public final void saveTranslationHistory() {
        // Persists translations
        boolean isSave = Settings.getInstance(this).prefs.getBoolean("is_keep_history", true);
        if (isSave) {
            try {
                // Save to shared prefs
                translationHistory.items = mTranslations;
                String jsonData = Utils.toJson(translationHistory);
                Settings.getInstance(this).saveString("saved_translation_data", jsonData);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onPairSelected(int position, Translation translationSub) {
        // Copies a tapped entry's text into the search field; a null entry leaves the field
        // unchanged.
        if (translationSub != null) {
            // Put the text into the search field
            mSearch_edtxtv.setText("");
            mSearch_edtxtv.setText(translationSub.text);
        }
    }
    
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId ();
        if (id == R.id.nav_share) {
            shareText(Utils.appTitle, Utils.shareMessage);
        } else if (id == R.id.nav_rate) {
            // rate me option implementation
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(AppConfig.rateUrl));
                startActivity(intent);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_privacy) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.privacyPolicyUrl));
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            launchActivity(1222, SettingsActivity.class);
        } else if (id == R.id.history) {
            Intent intent1 = new Intent(this, HistoryActivity.class);
            startActivity(intent1);
            Launch_Activity.showInterstitial();
        }
        
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }
    
    // Shows a two-button dialog when no speech recognizer is available. Both buttons pass the same
    // SpeechErrorActions to their listener wrappers.
    public final void showSpeechErrorDialog() {
        AlertDialogHelper mAlertDialog = new AlertDialogHelper(this);
        SpeechErrorActions actionListener = new SpeechErrorActions(this);
        mAlertDialog.builder.setPositiveButton("Enable", new DialogAltPositiveListener(mAlertDialog, actionListener));
        mAlertDialog.builder.setNegativeButton("Cancel", new DialogCancelListener(mAlertDialog, actionListener));
        mAlertDialog.builder.setTitle("Speech Input Error");
        mAlertDialog.builder.setMessage("Please install/update and enable Speech to Text service.");
        mAlertDialog.dialog = mAlertDialog.builder.create();
        mAlertDialog.dialog.show();
    }
    
    // Starts the platform speech recognizer for the language on the side selected by
    // isToLanguageSpeech. Without a network connection it shows a toast and stops.
    public final void startSpeechRecognition() {
        try {
            // Check internet connection
            boolean isConnected = Utils.isNetworkAvailable(this);
            if (!isConnected) {
                // Show toast
                String message = getString(R.string.internet_required);
                Utils.showToast(this, message);
                return;
            }
    
            Language language = (isToLanguageSpeech) ? toLanguage : fromLanguage;
            Locale locale = language.locale;
    
            String model = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;
            Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, model);
            // The locale is passed in its string form, for example "en_US", as the recognition
            // language.
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
            String prompt = getString(R.string.speech_prompt);
            speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
            try {
                // Request code 1220 routes the spoken result to onActivityResult. If no recognizer
                // activity exists, the help dialog is shown instead and the method still returns.
                startActivityForResult(speechIntent, 1220);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                showSpeechErrorDialog();
            }
            return;
    
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recognition could not be started
        String message = getString(R.string.speech_not_supported_simple);
        Utils.showToast(this, message);
    }
    
    // Static entry point for helper classes. An empty recognized text only adds a toast; the
    // translation is started either way.
    public static void translateRecognizedText(MainActivity activity, String errorMessage) {
        if (TextUtils.isEmpty(activity.recognizedText)) {
            Utils.showToast(activity, errorMessage);
        }
        activity.showTranslationProgress();
    }
    
    // Sets the direction to source-to-target before starting recognition, because recognition, the
    // task codes and onResult all read the flag later. An unsupported source language only gets a
    // toast naming it.
    public static void startFromLanguageSpeech(MainActivity activity) {
        if (activity.isFromSpeechSupported) {
            activity.isToLanguageSpeech = false;
            activity.startSpeechRecognition();
        } else {
            Utils.showToast(activity, activity.getString(R.string.speech_not_supported, activity.fromLanguage.name));
        }
    }
    
    // Same as startFromLanguageSpeech, but for the target language and the reverse direction.
    public static void startToLanguageSpeech(MainActivity activity) {
        if (activity.isToSpeechSupported) {
            activity.isToLanguageSpeech = true;
            activity.startSpeechRecognition();
        } else {
            Utils.showToast(activity, activity.getString(R.string.speech_not_supported, activity.toLanguage.name));
        }
    }
    
    // Speaks a translation in its own language. Any ongoing speech is stopped first. If the engine
    // is not ready, it is started with a callback that carries this entry.
    public final void translateEntry(Translation translationSub) {
        // Stop current if busy
        SpeechManager.getInstance().stopSpeaking();
    
        if (SpeechManager.getInstance().ready) {
            // Prepare speaker
            SpeechManager.getInstance().applyLanguage(translationSub.language.locale, true, false);
            // Speak text
            SpeechManager.getInstance().speak(translationSub.text);
        } else {
            SpeechManager.getInstance().start(this, new TranslationSpeechCallback(this, translationSub));
        }
    }
    
    // Closes the activity on the open state callback; the close callback does nothing.
    @Override
    public void onOpen() {
        finish();
    }
    
    @Override
    public void onClose() {
    
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Load settings menu
        getMenuInflater().inflate(R.menu.languageselect, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    // Speech is stopped when the screen leaves the foreground, so audio does not continue behind
    // other activities.
    @Override
    public void onPause() {
        super.onPause();
    
        // Stop speaker
        SpeechManager.getInstance().stopSpeaking();
    
    }
    
    @Override
    public void onDestroy() {
        // Cleanup speech manager
        SpeechManager.getInstance().shutdown();
    
        super.onDestroy();
    }
    
    @Override
    public void initViews(Bundle state) {
        new AlertDialogHelper(this, null, false);
        
        fromLanguage = new Language();
        toLanguage = new Language();
    }
    
    // Saves which groups are expanded under the adapter's state key; nothing is saved before the
    // adapter exists.
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    
        // Persist expansion state
        try {
            if (translationAdapter != null) {
                savedInstanceState.putBooleanArray("expandable_recyclerview_adapter_expand_state_map",
                        translationAdapter.expandableList.expanded);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    
        // Handle results of started activities
        switch (requestCode) {
    
            case 1221: {
                // Returned from LanguageSelectionActivity
                if (resultCode == RESULT_OK && null != data) {
                    // Update UI
                    loadLanguagePreferences();
    
                } else {
                    String message = getString(R.string.general_error);
                    Utils.showToast(this, message);
                }
                break;
            }
    
            case 1220: {
                String message = getString(R.string.speech_error);
                if (resultCode == RESULT_OK && null != data) {
                    // Get the data
                    ArrayList<String> items = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    recognizedText = items.get(0);
    
                    String errorText = getString(R.string.speech_error);
                    if (TextUtils.isEmpty(recognizedText)) {
                        Utils.showToast(this, errorText);
                    }
    
                    showTranslationProgress();
    
                } else {
                    Utils.showToast(this, message);
                }
    
                break;
            }
    
            case 1222: {
                // Settings reports cleared history through the IS_CLEARED extra. The tracked group
                // is toggled first, then both lists are emptied in place, so the shared history
                // wrapper sees the same empty list.
                if (resultCode == RESULT_OK && data.getBooleanExtra("IS_CLEARED", false)) {
                    // Refresh data
                    if (translationAdapter != null) {
                        // Toggle the tracked group
                        if (selectedGroup != null) {
                            translationAdapter.toggleGroup(selectedGroup);
                        }
                        // Clear arrays
                        mTranslations.clear();
                        mDataItemList.clear();
                        // Refresh UI
                        translationAdapter.updateItems(mDataItemList);
                    }
                    mPressMic_tv.setVisibility (View.VISIBLE);
                    mData_rv.setVisibility (View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
    
    // Shows the progress dialog and starts a TranslateTask for recognizedText. Failures are only
    // logged, so on an error the dialog can stay open with no task running.
    public final void showTranslationProgress() {
        try {
            // The dialog is built once and reused. It cannot be cancelled, so it stays until
            // onResult dismisses it. Its message is black and 1.2 times the normal text size.
            if (progressDialog == null) {
                try {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    SpannableString ss2 = new SpannableString("Translation. Please Wait...");
                    ss2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss2.length(), 0);
                    ss2.setSpan(new RelativeSizeSpan(1.2f), 0, ss2.length(), 0);
                    progressDialog.setMessage(ss2);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
    
            progressDialog.show();
    
            // Source and target codes are swapped by the direction flag. For example, reverse mode
            // with English source and French target sends French as the source code and English as
            // the target.
            String query = (isToLanguageSpeech) ? toLanguage.languageCode : fromLanguage.languageCode;
    
            String target = (isToLanguageSpeech) ? fromLanguage.languageCode : toLanguage.languageCode;
    
            TranslateTask translateTask = new TranslateTask(MainActivity.this, this);
            translateTask.sourceText = recognizedText;
            translateTask.query = query;
            translateTask.targetCode = target;
            // Fields must be set before execute. The string argument is a placeholder, since the
            // task reads its input from these fields.
            translateTask.execute("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    
        try {
            if (translationAdapter != null) {
                translationAdapter.onRestoreInstanceState(savedInstanceState);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    
        SpeechManager instance = SpeechManager.getInstance();
        instance.audioCallback = this.speechManagerListener;
        instance.hostActivity = this;
    }
}
