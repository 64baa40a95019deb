/*
 * Binds HistoryActivity's toolbar, RecyclerView and press-mic prompt from the given root view by
 * id and expected type. Each lookup is required, so a missing view throws with the field name in
 * its message. Unbinding does nothing, so the fields keep their views.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.evtavia.photoonbirthdaycake.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    public HistoryActivity_ViewBinding(HistoryActivity activity, View view) {
        activity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        activity.mData_rv = Utils.findRequiredViewAsType(view, R.id.rv_data, "field 'mData_rv'", RecyclerView.class);
        activity.mPressMic_tv = Utils.findRequiredViewAsType(view, R.id.press_mic_tv, "field 'mPressMic_tv'", TextView.class);
    }

  public void unbind() {
  }
}
