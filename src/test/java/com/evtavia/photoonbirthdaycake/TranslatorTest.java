package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import translate.prefs.Settings;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.startServer();
    }

    @Test
    public void typedTextIsTranslatedShownAndSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> !main.progressDialog.isShowing());
        main.mSearch_edtxtv.setText("good morning");
        main.mSearch_edtxtv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> main.mTranslations.size() == 2);
        assertEquals("good morning", main.from_title_txtv1.getText().toString());
        assertEquals("bon matin", main.to_title_txtv1.getText().toString());
        assertEquals("French", main.to_language_txtv1.getText().toString());
        String saved = Settings.getInstance(main).prefs.getString("saved_translation_data", "");
        assertTrue(saved, saved.contains("bon matin") && saved.contains("good morning"));
    }
}
