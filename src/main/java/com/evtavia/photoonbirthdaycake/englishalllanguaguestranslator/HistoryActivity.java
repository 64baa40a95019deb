/*
 * Shows saved translations as an expandable list of source and target pairs, with banner and
 * interstitial ads, speech playback, copy, share and delete. The saved data is one flat list in
 * Settings under "saved_translation_data", where each pair takes two consecutive entries, source
 * then target. populateHistory turns that flat list into TranslationPair groups for the
 * TranslationAdapter, and onAction maps a group position p back to entries 2p and 2p+1.
 * SpeechManager is a shared singleton: onResume points its callback and host at this activity,
 * onPause stops speech and onDestroy shuts it down.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import expandable.model.ExpandableGroup;
import app.translator.core.adapter.TranslationAdapter;
import translate.view.LanguagePairViewHolder;
import translate.view.TranslationViewHolder;
import translate.model.Translation;
import translate.model.TranslationList;
import translate.model.TranslationPair;
import translate.prefs.Settings;
import app.launch.BackClickListener;
import app.launch.BaseActivity;
import app.launch.HistoryAdCloseListener;
import app.launch.HistoryAdListener;
import app.launch.HistoryEmptyCallbacks;
import app.launch.HistoryLayoutListener;
import app.launch.HistoryScrollRunnable;
import app.launch.HistorySelectionListener;
import app.launch.HistorySpeechCallback;
import app.launch.Utils;
import app.speech.AlertDialogHelper;
import app.speech.DividerItemDecoration;
import app.speech.SpeechManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evtavia.photoonbirthdaycake.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class HistoryActivity extends BaseActivity implements TranslationViewHolder.ActionCallback, LanguagePairViewHolder.PairCallback {

    // Handed to the shared SpeechManager in onResume, so speech events reach this screen while it
    // is in front.
    public SpeechManager.AudioCallback callback = new HistoryEmptyCallbacks(this);

    // Created on the first populateHistory call and reused after that, so later calls only push
    // the updated group list.
    public TranslationAdapter historyAdapter;

    public TextView mPressMic_tv;

    public Toolbar mToolBar;
    public RecyclerView mData_rv;

    // One group per saved pair; group i matches entries 2i and 2i+1 of translations.
    public ArrayList<TranslationPair> mDataItemList = new ArrayList<>();
    // Flat saved list with source and target alternating. When saved data exists, initData makes
    // this the same list object as history.items, so removals here change history too.
    public ArrayList<Translation> translations = new ArrayList<>();

    public AdView adView;

    public InterstitialAd interstitialAd;

    // When true, the first adapter build also toggles the newest group.
    public boolean pendingRefresh = false;
    // Wrapper serialised to JSON on save; initData replaces it with the parsed copy when saved
    // data exists.
    public TranslationList history = new TranslationList();

    /**
     * Builds the list rows from the saved translations (two entries per pair) and
     * creates or refreshes the adapter.
     */
    public static void populateHistory(HistoryActivity activity) {
        // An empty group list means a first build, which walks the flat list two entries at a
        // time; for example, 6 entries give groups from (0,1), (2,3) and (4,5), recorded with
        // target indices 1, 3 and 5. Otherwise only the last two entries become one new group,
        // with an empty title, appended at the end.
        if (activity.mDataItemList.size() <= 0) {
            for (int i = 0; i < activity.translations.size(); i += 2) {
                Translation source = activity.translations.get(i);
                int targetIndex = i + 1;
                Translation target = activity.translations.get(targetIndex);
                ArrayList<Translation> children = new ArrayList<>();
                children.add(target);
                // The group records the target's flat index and takes the source language name as
                // its title.
                activity.mDataItemList.add(new TranslationPair(targetIndex, source.language.name, source, target, children));
            }
        } else {
            Translation source = activity.translations.get(activity.translations.size() - 2);
            Translation target = activity.translations.get(activity.translations.size() - 1);
            ArrayList<Translation> children = new ArrayList<>();
            children.add(target);
            activity.mDataItemList.add(new TranslationPair(activity.translations.size() - 1, "", source, target, children));
        }
        if (activity.historyAdapter == null) {
            activity.historyAdapter = new TranslationAdapter(activity, activity.mDataItemList);
            activity.historyAdapter.setCallbacks(activity, activity);
            activity.mData_rv.setAdapter(activity.historyAdapter);
            activity.historyAdapter.setExpandListener(new HistorySelectionListener(activity));
            // On a first build, the newest group is toggled only when pendingRefresh is set and at
            // least one group exists.
            if (!activity.pendingRefresh || activity.mDataItemList.size() <= 0) {
                return;
            }
        } else {
            // An existing adapter is given the updated list, and the newest group is toggled when
            // any groups exist.
            activity.historyAdapter.updateItems(activity.mDataItemList);
            if (activity.mDataItemList.size() <= 0) {
                return;
            }
        }
        // Flat position size-1 is the last group only while every earlier group is collapsed,
        // because each expanded group adds its child rows to the flat count. For example, with 3
        // collapsed groups, position 2 is group 2; with group 0 open and holding one child,
        // position 2 is group 1.
        activity.historyAdapter.toggleGroup(activity.mDataItemList.size() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.translate_history_activity;
    }

    @Override
    public void initViews(Bundle bundle) {
        new AlertDialogHelper(this, null, false);
        this.adView = findViewById(R.id.ad_view);
        AdRequest request = new AdRequest.Builder().build();
        this.adView.loadAd(request);
        this.adView.setAdListener(new HistoryAdListener(this));
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new HistoryAdCloseListener(this));
        // A new interstitial load starts only if one is not already loading or loaded.
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (this.mToolBar != null) {
            setSupportActionBar(this.mToolBar);
            getSupportActionBar().setTitle(null);
            this.mToolBar.setTitle(R.string.app_name);
        }
        this.mToolBar.setNavigationIcon(R.drawable.ic_back);
        this.mToolBar.setNavigationOnClickListener(new BackClickListener(this));
        // The daily alarm is scheduled only while the is_alarms_set flag is absent or false; the
        // flag is committed after scheduling so later launches skip this step.
        if (!Settings.getInstance(this).prefs.getBoolean("is_alarms_set", false)) {
            Utils.scheduleDailyAlarm(this);
            Settings instance = Settings.getInstance(this);
            instance.editor.putBoolean("is_alarms_set", true);
            instance.editor.commit();
        }
        this.mData_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = this.mData_rv.getItemAnimator();
        // Change animations are turned off so a group row refreshed by notifyItemChanged on expand
        // or collapse updates in place without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        this.mData_rv.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider));
        this.translations.clear();
        String string = Settings.getInstance(this).prefs.getString("saved_translation_data", "");
        // Missing or empty saved data leaves translations empty and history as the new empty list.
        if (!TextUtils.isEmpty(string)) {
            this.history = Utils.fromJson(string, TranslationList.class);
            this.translations = this.history.items;
        }
        // HistoryLayoutListener is registered on the RecyclerView's global layout, so its work
        // runs once layout has happened.
        this.mData_rv.getViewTreeObserver().addOnGlobalLayoutListener(new HistoryLayoutListener(this));
        if (!SpeechManager.getInstance().ready) {
            // Starts the engine only if the shared instance is not ready, passing no entry, unlike
            // speakEntry.
            SpeechManager.getInstance().start(this, new HistorySpeechCallback(this, null));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (this.historyAdapter != null) {
                // Saves the per-group expanded flags under the key that the adapter's
                // onRestoreInstanceState reads back.
                outState.putBooleanArray("expandable_recyclerview_adapter_expand_state_map", this.historyAdapter.expandableList.expanded);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onAction(int action, int position, Translation translation) {
        if (action != 1) {
            if (action == 2) {
                if (position < this.mDataItemList.size()) {
                    // Group position p maps to source index 2p and target index 2p+1; for example,
                    // position 1 removes entries 3 and then 2.
                    int i = position + position;
                    if (i + 1 < this.translations.size()) {
                        // The selected group is toggled while the adapter's rows still match the
                        // lists, before either list shrinks.
                        this.historyAdapter.toggleGroup(this.selectedGroup);
                        this.mDataItemList.remove(position);
                        // The higher index is removed first so that the lower index still points
                        // at the source entry.
                        this.translations.remove(i + 1);
                        this.translations.remove(i);
                        // With no entries left, the press-mic prompt replaces the list.
                        if (this.translations.size() <= 0) {
                            this.mPressMic_tv.setVisibility(View.VISIBLE);
                            mData_rv.setVisibility(View.GONE);
                        }
                        this.historyAdapter.updateItems(this.mDataItemList);
                        this.selectedGroup = null;
                        // The shortened list is written back only when is_keep_history is on,
                        // which defaults to true.
                        if (Settings.getInstance(this).prefs.getBoolean("is_keep_history", true)) {
                            this.history.setItems(this.translations);
                            Settings instance = Settings.getInstance(this);
                            String json = Utils.toJson(this.history);
                            instance.editor.putString("saved_translation_data", json);
                            instance.editor.commit();
                        }
                    }
                }
            } else if (action != 3) {
                if (action == 4) {
                    shareText("", translation.text);
                }
            } else {
                // The language code of the translation is passed along with its text.
                Utils.copyToClipboard(this, translation.language.languageCode, translation.text);
            }
        } else {
            speakEntry(translation);
        }
    }

    public ExpandableGroup selectedGroup;

    @Override
    public void onPairSelected(int pairDataIndex, Translation translation) {
    }

    // Stops any current speech, then speaks at once if the engine is ready. Otherwise it starts
    // the engine and hands the entry to HistorySpeechCallback.
    public final void speakEntry(Translation entry) {
        SpeechManager.getInstance().stopSpeaking();
        if (SpeechManager.getInstance().ready) {
            SpeechManager.getInstance().applyLanguage(entry.language.locale, true, false);
            SpeechManager.getInstance().speak(entry.text);
            return;
        }
        SpeechManager.getInstance().start(this, new HistorySpeechCallback(this, entry));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void shareText(String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public final void scrollToBottom() {
        // HistoryScrollRunnable runs 300 ms later on the looper of the calling thread.
        new Handler().postDelayed(new HistoryScrollRunnable(this), 300L);
    }

    @Override
    public void onDestroy() {
        // Shuts down the shared speech instance; initData and speakEntry start it again when it is
        // not ready.
        SpeechManager.getInstance().shutdown();
        super.onDestroy();
    }

    public final void onAdsReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        SpeechManager instance = SpeechManager.getInstance();
        // The singleton keeps only one callback and one host, so they are rebound each time this
        // activity comes to the front.
        instance.audioCallback = callback;
        instance.hostActivity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback so speech does not continue while the screen is hidden.
        SpeechManager.getInstance().stopSpeaking();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Saved expanded flags are applied only when the adapter already exists at this point.
            if (this.historyAdapter != null) {
                this.historyAdapter.onRestoreInstanceState(savedInstanceState);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
