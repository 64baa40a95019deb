/*
 * Shows the is_daily and is_keep_history toggles and a banner ad, and reports to its caller
 * whether history was cleared. initData reads both toggles from Settings, puts them on the
 * switches and registers the history listener. That listener and onClickClear write through
 * Settings.editor and commit each change at once. isCleared connects onClickClear to
 * onBackPressed, which turns it into the activity result.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import app.launch.BaseActivity;
import app.launch.SettingsAdListener;
import app.launch.Utils;
import translate.prefs.Settings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.evtavia.photoonbirthdaycake.R;

import java.util.HashMap;

public class SettingsActivity extends BaseActivity {

    public Toolbar toolbar;
    public SwitchButton switchWordNotif, switchHistory;

    public boolean isDaily, isKeepHistory, isCleared = false;

    public AdView adView;

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar and both switches are read here, so SettingsActivity_ViewBinding must have
        // set them first, or these calls throw NullPointerException.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener());

        Settings settings = Settings.getInstance(context);
        HashMap<String, Boolean> map = settings.getToggles();
        // Both keys must be in the map: a missing key returns null, and unboxing null into the
        // boolean field throws NullPointerException.
        isDaily = map.get("is_daily");
        isKeepHistory = map.get("is_keep_history");

        switchWordNotif.setChecked(isDaily);
        switchHistory.setChecked(isKeepHistory);
        // Only the history switch gets a listener, so flipping the word switch is not written to
        // Settings by this class.
        switchHistory.setOnCheckedChangeListener(new CheckedChangeListener());

        adView = findViewById(R.id.ad_view);
        AdRequest ar = new AdRequest.Builder().build();
        adView.loadAd(ar);
        adView.setAdListener(new SettingsAdListener(SettingsActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }


    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Each flip is written and committed immediately, so the stored value follows the
            // switch even if the screen is left without pressing back.
            isKeepHistory = isChecked;

            Settings settings = Settings.getInstance(context);
            settings.editor.putBoolean("is_keep_history", isKeepHistory);
            settings.editor.commit();
        }
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // For example, if Clear was tapped during this visit, back returns RESULT_OK with
        // IS_CLEARED true; otherwise it returns RESULT_CANCELED with an empty intent.
        int result = RESULT_CANCELED;
        if (isCleared) {
            result = RESULT_OK;
            resultIntent.putExtra("IS_CLEARED", true);
        }
        setResult(result, resultIntent);
        finish();
    }

    public void onClickClear(View view) {
        // The flag is set before the write and only ever turns true, so repeated taps just store
        // the empty string again.
        isCleared = true;
        Settings settings = Settings.getInstance(context);
        settings.editor.putString("saved_translation_data", "");
        settings.editor.commit();
        Utils.showToast(context, "History Cleared Successfully!");
    }
}
