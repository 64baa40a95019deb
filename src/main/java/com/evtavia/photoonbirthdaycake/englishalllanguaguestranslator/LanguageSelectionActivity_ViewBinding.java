/*
 * Sets the activity's five view fields by finding each id in the given root view.
 * findRequiredViewAsType throws, naming the field, if a view is absent or has another type. unbind
 * clears nothing, so the fields keep their views.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavia.photoonbirthdaycake.R;

public class LanguageSelectionActivity_ViewBinding implements Unbinder {
	public LanguageSelectionActivity_ViewBinding(LanguageSelectionActivity activity, View view) {
		activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		activity.mData_rv = Utils.findRequiredViewAsType(view, R.id.rv_data, "field 'mData_rv'", RecyclerView.class);
		activity.rgrpLangSelection = Utils.findRequiredViewAsType(view, R.id.rgrp_lang_selection, "field \'rgrpLangSelection\'", RadioGroup.class);
		activity.lvRecords = Utils.findRequiredViewAsType(view, R.id.lv_records, "field 'lvRecords'", ListView.class);
		activity.mProgress_rl = Utils.findRequiredViewAsType(view, R.id.layout_progress, "field 'mProgress_rl'", RelativeLayout.class);
	}

	public void unbind() {
	}
}
