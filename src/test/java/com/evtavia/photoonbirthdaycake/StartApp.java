package com.evtavia.photoonbirthdaycake;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.TranslateServer;

/**
 * README's start command: starts the service stand-in, opens the launch screen under Robolectric
 * and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TranslateServer.start(TranslateServer.DEFAULT_PORT);
        Launch_Activity launch = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        System.out.println("Title: " + ((TextView) launch.findViewById(R.id.toolbar_title)).getText());
        // Each id must name a ViewGroup whose first child is a TextView; any other layout makes
        // the cast throw ClassCastException.
        for (int id : new int[]{R.id.translate, R.id.history, R.id.rateapp, R.id.shareapp}) {
            System.out.println("Entry: " + ((TextView) ((ViewGroup) launch.findViewById(id)).getChildAt(0)).getText());
        }
        // The toolbar's menu is printed only as far as it holds items at this point, after setup.
        Menu menu = ((Toolbar) launch.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        System.out.println("Ad banner shown: " + (launch.mAdView.getVisibility() == View.VISIBLE));
    }
}
