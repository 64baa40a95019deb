/*
 * Fills SettingsActivity's toolbar and both switches from source by resource id with ButterKnife's
 * findRequiredViewAsType, which throws if an id is missing or the view has another type.
 * SettingsActivity.initData reads these fields, so they must be set before it runs. unbind clears
 * nothing.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.evtavia.photoonbirthdaycake.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchHistory = Utils.findRequiredViewAsType(source, R.id.switch_k_history, "field 'switchHistory'", SwitchButton.class);
    target.switchWordNotif = Utils.findRequiredViewAsType(source, R.id.switch_w_day, "field 'switchWordNotif'", SwitchButton.class);
  }

  public void unbind() {
  }
}
