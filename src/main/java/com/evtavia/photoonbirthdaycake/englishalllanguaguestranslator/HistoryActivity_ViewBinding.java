package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a_2;

import butterknife.Unbinder;

import com.evtavia.photoonbirthdaycake.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Fills the three view fields HistoryActivity uses from the views with these ids in the
     * inflated layout.
     */
    public HistoryActivity_ViewBinding(HistoryActivity activity, View view) {
        activity.mToolBar = a_2.a(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        activity.mData_rv = a_2.a(view, R.id.rv_data, "field 'mData_rv'", RecyclerView.class);
        activity.mPressMic_tv = a_2.a(view, R.id.press_mic_tv, "field 'mPressMic_tv'", TextView.class);
    }
}
