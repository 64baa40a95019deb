/*
 * A titleless pass-through screen that opens Launch_Activity only when
 * ActivityTracker.isAlarmScreen reports so, and finishes itself at once in every case.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.speech.ActivityTracker;

public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (ActivityTracker.isAlarmScreen(this)) {
            startActivity(new Intent(this, Launch_Activity.class));
        }
        finish();
    }
}
