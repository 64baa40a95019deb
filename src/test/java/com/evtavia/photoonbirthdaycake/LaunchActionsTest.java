/*
 * Robolectric tests for the launch screen's rate, share and more-apps actions, its rating dialog
 * on Back, and the ad banner. Each test starts a fresh Launch_Activity. Helpers read the next
 * started intent, or press a dialog button after Back and idle the main looper so that finishing
 * and preference writes happen before the checks.
 */
package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppConfig;
import app.launch.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class LaunchActionsTest {
    private Launch_Activity launch;
    private Uri storePage;

    @Before
    public void setUp() {
        launch = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        // The expected store page carries the app's own package name.
        storePage = Uri.parse("market://details?id=" + launch.getPackageName());
    }

    private void menu(int id) {
        ((Toolbar) launch.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private Intent next() {
        // Returns null when nothing was started, which the no-store test relies on.
        return shadowOf(launch).getNextStartedActivity();
    }

    private void assertOpens(Uri page) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getData());
    }

    private void assertSharesStoreLink() {
        Intent intent = next();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The text must end with the store link and have something before it.
        assertTrue(text, text.endsWith(storePage.toString()) && text.length() > storePage.toString().length());
    }

    /** Presses Back and returns the rating dialog it shows. */
    private AlertDialog back() {
        launch.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void press(int button) {
        back().getButton(button).performClick();
        // Idles the main looper so work queued by the button runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean neverRemind() {
        // Only the "no thanks" button is expected to set this flag; remind-later leaves it false.
        return launch.getSharedPreferences("erd_rating", 0).getBoolean("KEY_NEVER_REMINDER", false);
    }

    @Test
    public void rateEntryAndMenuOpenStorePage() {
        launch.mRateLayout.performClick();
        assertOpens(storePage);
        menu(R.id.rate_us);
        assertOpens(storePage);
    }

    @Test
    public void shareEntryAndMenuSendShareTextWithStoreLink() {
        launch.mShareLayout.performClick();
        assertSharesStoreLink();
        menu(R.id.share_app);
        assertSharesStoreLink();
    }

    @Test
    public void moreAppsOpensMakersPage() {
        menu(R.id.moreapp);
        assertOpens(Uri.parse(AppConfig.moreAppsUrl));
    }

    @Test
    public void noThanksStoresNeverRemindAndCloses() {
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(neverRemind());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void remindLaterCloses() {
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(neverRemind());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void rateNowOpensStorePageAndCloses() {
        press(DialogInterface.BUTTON_POSITIVE);
        assertOpens(storePage);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void cancelCloses() {
        back().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void secondBackDoesNotStackDialogAndNothingFinishesUntilChosen() {
        AlertDialog first = back();
        // A second Back returns the dialog already showing, and no second dialog appears.
        assertSame(first, back());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Nothing finishes until a dialog choice is made.
        assertFalse(launch.isFinishing());
    }

    @Test
    public void withoutStoreAppLinksToastInsteadOfCrashing() {
        // checkActivities makes starting an intent that no activity matches throw
        // ActivityNotFoundException, as on a device without a store app.
        shadowOf(launch.getApplication()).checkActivities(true);
        launch.mRateLayout.performClick();
        menu(R.id.rate_us);
        menu(R.id.moreapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Three toasts, because the rate entry, the rate menu and more apps each fail to find an
        // activity.
        assertEquals(3, ShadowToast.shownToastCount());
        press(DialogInterface.BUTTON_POSITIVE);
        // Rate now adds a fourth toast and still finishes the activity.
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(launch.isFinishing());
        assertNull(next());
    }

    @Test
    public void bannerStaysHiddenWithoutFillAndShowsWhenLoaded() {
        shadowOf(Looper.getMainLooper()).idle();
        // Without an ad fill the banner stays hidden.
        assertEquals(View.GONE, launch.mAdView.getVisibility());
        // A load reported through AdLoadListener makes the banner visible.
        new AdLoadListener(launch).onAdLoaded();
        assertEquals(View.VISIBLE, launch.mAdView.getVisibility());
    }
}
