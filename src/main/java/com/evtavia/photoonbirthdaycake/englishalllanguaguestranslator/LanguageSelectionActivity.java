/*
 * Shows a language picker that works in a 'from' or 'to' mode, chosen by a radio group. It lists
 * that mode's recently used languages above all languages in a RecyclerView, plus a ListView fed
 * by the search filter, which selection and refresh hide again. A background task loads all
 * languages from SecureStore and both recent lists from Settings, then builds the search adapter
 * and calls refreshList. Picking a language writes its fields to Settings under from_ or to_ keys
 * and moves it to the head of that mode's recent list, trimmed so a five-entry list stays at five.
 * Leaving by back, the toolbar arrow or the done item saves both recent lists as JSON and returns
 * RESULT_OK.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LanguageAdapter;
import app.adapter.LanguageListAdapter;
import app.launch.BaseActivity;
import app.launch.LanguageAdCloseListener;
import app.launch.LanguageAdListener;
import app.launch.LanguageEmptyStateRunnable;
import app.launch.LanguageSectionAdapter;
import app.launch.Utils;
import translate.model.Language;
import translate.model.LanguageList;
import translate.prefs.Settings;
import secure.SecureStore;
import app.speech.DividerItemDecoration;
import app.speech.SectionHeaderDecoration;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evtavia.photoonbirthdaycake.R;

import java.util.ArrayList;

/**
 * This class will display all languages for user selection. Languages can be searched using the search option.
 * User's selected languages are shown at top i.e. most recently used. All languages on separate section.
 */
@SuppressLint("ResourceType") public class LanguageSelectionActivity extends BaseActivity
        implements SearchView.OnQueryTextListener, LanguageListAdapter.OnItemClickListener {

    public Toolbar         mToolbar;
    public RecyclerView    mData_rv;
    public RadioGroup rgrpLangSelection;
    public ListView lvRecords;
    public RelativeLayout mProgress_rl;

    /**
     * Set true for the whole of refreshList so the onQueryTextChange fired by its setQuery("") is
     * ignored rather than filtering the search list.
     */
    public boolean mIsUpdating = false;

    public ArrayList<Language> mDisplayList = new ArrayList<>(); // master list for all languages to show on screen, used by adapter
    public ArrayList<Language> mFromRecentList = new ArrayList<>(); // recently used from languages
    public ArrayList<Language> mToRecentList = new ArrayList<>(); // recently used to languages
    public ArrayList<Language> mAllDataList = new ArrayList<>(); // all languages
    /**
     * Set by onItemClick just before it clears the query; onQueryTextChange drops that one event
     * and resets the flag.
     */
    public boolean mSkipQuery = false;
    /**
     * True shows and edits the 'from' recent list and from_ settings keys; false uses the 'to'
     * ones. Only the radio group listener changes it.
     */
    public boolean mIsFromMode = true;
    public SearchView mSearchView = null;
    public AdView mAdView;
    public InterstitialAd mInterstitialAd;

    /**
     * Rebind languages against adapter.
     * Caters both for 'from' and 'to' mode.
     */
    public static void refreshList(LanguageSelectionActivity p) {

        // Does nothing until both adapters exist; the list adapter is created only in
        // LoadLanguagesTask.onPostExecute, so radio changes before loading finishes have no
        // effect.
        if(p.mAdapter == null || p.mListAdapter == null) {
            return;
        }
        p.mIsUpdating = true;
        int selectedId;
        if(p.mIsFromMode) {  // show prev from language at top
            // The stored id marks the current language in both adapters; the string default
            // applies when no from_lang_id has been saved, and a non-numeric stored value would
            // throw NumberFormatException.
            selectedId = Integer.parseInt(Settings.getInstance(p).prefs.getString("from_lang_id", "21"));
            // Removal is announced with the old size before the list is cleared; the list is
            // refilled in place, not reassigned.
            p.mAdapter.notifyItemRangeRemoved(0, p.mDisplayList.size());
            p.mDisplayList.clear();
            p.mDisplayList.addAll(p.mFromRecentList);
        } else { // show prev to language at top
            selectedId = Integer.parseInt(Settings.getInstance(p).prefs.getString("to_lang_id", "26"));
            p.mAdapter.notifyItemRangeRemoved(0, p.mDisplayList.size());
            p.mDisplayList.clear();
            p.mDisplayList.addAll(p.mToRecentList);
        }
        // Recent entries come first, then every language, so row 0 is the language picked most
        // recently in this mode.
        p.mDisplayList.addAll(p.mAllDataList);

        p.mAdapter.setData(p.mDisplayList, selectedId);
        p.mListAdapter.selectedId = selectedId;
        p.mListAdapter.notifyDataSetChanged();
        p.mData_rv.scrollToPosition(0);
        // mSearchView stays null until the options menu is created, so a refresh before then skips
        // clearing the query.
        if(p.mSearchView != null) {
            p.mSearchView.setQuery("", false);
            p.mSearchView.clearFocus();
        }
        // A mode switch always ends on the RecyclerView, hiding any search results that were
        // showing.
        if(p.lvRecords.getVisibility()==View.VISIBLE)
        {
            p.lvRecords.setVisibility(View.GONE);
            p.mData_rv.setVisibility(View.VISIBLE);
        }

        p.mIsUpdating = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_selection;
    }

    @Override
    public void initData(Bundle b) {

        if (null != mToolbar) {
            // Setting toolbar as the ActionBar
            setSupportActionBar(mToolbar);
            // Hide the default action bar title
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.select_language);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new BackClickListener());
        }


        // default is 'from' mode
        rgrpLangSelection.setOnCheckedChangeListener(new CheckedChangeListener(this));


        DividerItemDecoration   itemDecoration = new DividerItemDecoration(this, R.drawable.divider);
        mData_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mData_rv.addItemDecoration(itemDecoration);

        // add headers
        int headerHeight = getResources().getDimensionPixelSize(R.dimen._50sdp);
        // The header decoration reads mDisplayList through LanguageSectionAdapter, which is why
        // the code only ever clears and refills that list object.
        final SectionHeaderDecoration headerDecoration = new SectionHeaderDecoration(headerHeight, true, new LanguageSectionAdapter(this, mDisplayList));
        mData_rv.addItemDecoration(headerDecoration);

        // The RecyclerView adapter must exist before loadLanguages, because the task's
        // onPostExecute calls mAdapter.setData.
        mAdapter = new LanguageAdapter(this, mItemClickListener);
        mData_rv.setAdapter(mAdapter);

        loadLanguages();
        //ads initialization
        mAdView=findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new LanguageAdListener(this));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new LanguageAdCloseListener(this));
        // Requests an ad only when none is loading or loaded; it is shown later from the done menu
        // item.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    public void initViews(Bundle b) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);


        MenuItem menuItem = menu.findItem(R.id.action_search);
        // onPrepareOptionsMenu fetches this search view again and reapplies icons, colours and the
        // listener each time the menu is prepared.
        this.mSearchView = (SearchView) menuItem.getActionView();
        this.mSearchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchItem.getActionView();
        // These ids name views inside the appcompat SearchView layout; each variable's type must
        // match that view's type.
        ImageView searchButton = mSearchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search);
        ImageView closeButton = mSearchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_nav);

        AutoCompleteTextView searchTextView = mSearchView.findViewById(R.id.search_src_text);
        searchTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        searchTextView.setHintTextColor(ContextCompat.getColor(this, R.color.off_white));
        searchTextView.setHint(getString(R.string.action_search));

        mSearchView.setOnQueryTextListener(this);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {

            // Whether or not the ad is shown, onBackPressed runs straight after, saving the recent
            // lists and finishing the activity.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else {
                proceedAfterAd();
            }
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Update recently used language lists
        LanguageList languageList = new LanguageList();
        languageList.languages = mFromRecentList;
        Settings settings = Settings.getInstance(this);
        settings.editor.putString("from_recent_data", Utils.toJson(languageList));
        settings.editor.commit();

        languageList = new LanguageList();
        languageList.languages = mToRecentList;
        settings = Settings.getInstance(this);
        settings.editor.putString("to_recent_data", Utils.toJson(languageList));
        settings.editor.commit();

        // The result carries an empty Intent; the choices travel through Settings, not extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override public boolean onQueryTextSubmit(String q) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String q) {
        // Either flag marks a change made by code; the event is dropped and mSkipQuery is reset so
        // the next typed change is handled.
        if (mIsUpdating || mSkipQuery) {
            mSkipQuery = false;
            return false;
        }

        if (null != mListAdapter) {
            mSkipQuery = false;
            // Filter.filter runs asynchronously, so the follow-up runnable is posted 100 ms later
            // rather than run at once.
            mListAdapter.getFilter().filter(q);
            searchDelayed(q);
        }
        return true;
    }

    public void searchDelayed(final String q) {
        // Handler() binds to the calling thread's Looper, here the main thread, so the runnable
        // runs there after the delay.
        new Handler().postDelayed(new LanguageEmptyStateRunnable(this, q), 100);
    }



    public void loadLanguages() {
        LoadLanguagesTask loadLanguagesTask = new LoadLanguagesTask();
        // The empty string argument is not used by the task.
        loadLanguagesTask.execute("");
    }

    @Override
    public void onItemClick(int languageId, Language language) {
        // Handles taps in the search results list: the query is cleared with mSkipQuery set so the
        // clearing does not re-filter, and the full list comes back before the pick is applied.
        mSkipQuery = true;
        mSearchView.setQuery("", false);
        mSearchView.clearFocus();
        lvRecords.setVisibility(View.GONE);
        mData_rv.setVisibility(View.VISIBLE);

        selectLanguage(languageId, language);
        mSearchView.clearFocus();

    }

    public LanguageListAdapter     mListAdapter;
    public LanguageAdapter mAdapter;

    public LanguageAdapter.OnItemClickListener mItemClickListener = new ItemClickListener();


    /**
     * Taps on the main RecyclerView rows go straight to selectLanguage, leaving the search state
     * alone.
     */
    public class ItemClickListener implements LanguageAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int languageId, Language language) {
            selectLanguage(languageId, language);
        }

    }


    /**
     * Loads language data in background.
     */
    private class LoadLanguagesTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background load, covering the screen with the
            // progress layout.
            mProgress_rl.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(Object... params) {

            // loadData runs off the main thread; any exception is printed and swallowed, so
            // onPostExecute still runs with whatever lists were set by then.
            try {
                loadData();
            } catch(Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        public void onPostExecute(Object o) {
            // Back on the main thread, setData first gets -1 as the selected id, and refreshList
            // then applies the stored one. The search adapter must be built before refreshList,
            // which returns early without it.
            mAdapter.setData(mDisplayList, -1);
            mListAdapter = new LanguageListAdapter(context, mAllDataList, LanguageSelectionActivity.this);
            lvRecords.setAdapter(mListAdapter);


            refreshList(LanguageSelectionActivity.this);

            mProgress_rl.setVisibility(View.GONE);
        }
    }

    public final void selectLanguage(int languageId, Language language) {
        // A fresh copy with selected set true goes into the recent list, so it is never the same
        // object as the matching entry in mAllDataList.
        final Language selectedLang = new Language();
        selectedLang.langId = language.langId;
        selectedLang.languageCode = language.languageCode;
        selectedLang.countryCode = language.countryCode;
        selectedLang.flag = language.flag;
        selectedLang.name = language.name;
        selectedLang.locale = language.locale;
        selectedLang.selected = true;

        if (mIsFromMode) {

            Settings settings = Settings.getInstance(LanguageSelectionActivity.this);
            settings.editor.putString("from_lang_id", String.valueOf(selectedLang.langId));
            settings.editor.putString("from_lang_code", selectedLang.languageCode);
            settings.editor.putString("from_country_code", selectedLang.countryCode);
            settings.editor.putString("from_flag", selectedLang.flag);
            settings.editor.putString("from_language", selectedLang.name);
            // commit writes synchronously, so a later refreshList reading from_lang_id sees this
            // id.
            settings.editor.commit();

            // Removing while iterating works only because break leaves the loop at once; another
            // step of the for-each would throw ConcurrentModificationException.
            for (Language lg : mFromRecentList) { // check if already in list
                if (lg.langId == selectedLang.langId) {
                    // Moved to the top below rather than listed twice.
                    mFromRecentList.remove(lg);
                    break;
                }
            }
            // Example: with recents [A,B,C,D,E], picking F drops E and puts F first, giving
            // [F,A,B,C,D]. Picking C instead removes it above, leaving four entries, so nothing is
            // trimmed and the result is [C,A,B,D,E].
            if (mFromRecentList.size() > 4) {
                mFromRecentList.remove(4);
            }
            mFromRecentList.add(0, selectedLang);

            // update the recycler view
            mAdapter.notifyItemRangeRemoved(0, mDisplayList.size());
            mDisplayList.clear();
            mDisplayList.addAll(mFromRecentList);
            mDisplayList.addAll(mAllDataList);
            mAdapter.setData(mDisplayList, selectedLang.langId);
            mAdapter.setSelectedId(selectedLang.langId);
            // The search list adapter gets the new id, but it is not notified here.
            mListAdapter.selectedId = selectedLang.langId;
            return;
        }

        // 'To' mode mirrors the branch above, using to_ keys and mToRecentList.
        Settings settings = Settings.getInstance(LanguageSelectionActivity.this);
        settings.editor.putString("to_lang_id", String.valueOf(selectedLang.langId));
        settings.editor.putString("to_lang_code", selectedLang.languageCode);
        settings.editor.putString("to_country_code", selectedLang.countryCode);
        settings.editor.putString("to_flag", selectedLang.flag);
        settings.editor.putString("to_language", selectedLang.name);
        settings.editor.commit();

        for (Language lg : mToRecentList) { // check if already in list
            if (lg.langId == selectedLang.langId) {
                mToRecentList.remove(lg);
                break;
            }
        }
        if (mToRecentList.size() > 4) {
            mToRecentList.remove(4);
        }
        mToRecentList.add(0, selectedLang);


        // update the recycler view
        mAdapter.notifyItemRangeRemoved(0, mDisplayList.size());
        mDisplayList.clear();
        mDisplayList.addAll(mToRecentList);
        mDisplayList.addAll(mAllDataList);
        mAdapter.setData(mDisplayList, selectedLang.langId);
        mAdapter.setSelectedId(selectedLang.langId);
        mListAdapter.selectedId = selectedLang.langId;
    }

    public final void proceedAfterAd() {
    }

    /**
     * Loads all languages and the recently used 'from' and 'to' languages.
     * Recently used languages are marked as selected.
     */
    public final void loadData() {
        String data = SecureStore.getSecureValue(this, "data", Utils.keyText2+getResources().getString(R.string.share));
        LanguageList languageList = Utils.fromJson(data, LanguageList.class);
        // The full list replaces mAllDataList as a new object and is read on the background
        // thread.
        mAllDataList = languageList.languages;

        data = Settings.getInstance(this).prefs.getString("from_recent_data", "");
        // Recent lists are replaced only when saved JSON exists, so a first run keeps the empty
        // lists; every loaded entry is marked selected.
        if (!TextUtils.isEmpty(data)) {
            languageList = Utils.fromJson(data, LanguageList.class);
            mFromRecentList = languageList.languages;
            for (Language language : mFromRecentList) {
                language.selected = true;
            }
        }
        data = Settings.getInstance(this).prefs.getString("to_recent_data", "");
        if (!TextUtils.isEmpty(data)) {
            languageList = Utils.fromJson(data, LanguageList.class);
            mToRecentList = languageList.languages;
            for (Language language : mToRecentList) {
                language.selected = true;
            }
        }
    }

    static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        public final LanguageSelectionActivity activity;

        public CheckedChangeListener(LanguageSelectionActivity activity) {
            this.activity = activity;
        }

        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            LanguageSelectionActivity target;
            boolean fromMode;
            // radio_from selects 'from' mode and radio_to selects 'to' mode; the display list is
            // then rebuilt from that mode's recent list.
            if (checkedId == R.id.radio_from) {
                target = activity;
                fromMode = true;
            }
            else {
                target = checkedId == R.id.radio_to ? activity : null;
                fromMode = false;
                refreshList(activity);
            }
            target.mIsFromMode = fromMode;
            refreshList(activity);
        }
    }

    class BackClickListener implements View.OnClickListener {

        public BackClickListener() {
        }

        @Override public void onClick(View view)
        {
            // Routes the toolbar arrow through onBackPressed, so the recent lists are saved just
            // as on a system back.
            onBackPressed();
        }
    }
}
