/*
 * Binds MainActivity's view fields. The constructor finds each view by its resource id under
 * source, casts it to the field's type and assigns it directly into the target's field.
 * ButterKnife's Utils.findRequiredViewAsType throws when an id is absent or the view has another
 * type. Its error message names the quoted field, so a layout missing any of these ids fails here
 * rather than later on a null field. Each assignment is independent of the others, so their order
 * carries no meaning.
 */
package com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.evtavia.photoonbirthdaycake.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * target must be the activity whose layout holds source. All seventeen fields are written before
   * the constructor returns, so code that reads them afterward finds none left null.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mTransFromMic_rl = Utils.findRequiredViewAsType(source, R.id.rl_trans_from, "field 'mTransFromMic_rl'", RelativeLayout.class);
    target.mTransToMic_rl = Utils.findRequiredViewAsType(source, R.id.rl_trans_to, "field 'mTransToMic_rl'", RelativeLayout.class);
    target.mTransFrom_tv = Utils.findRequiredViewAsType(source, R.id.trans_from_txtv, "field 'mTransFrom_tv'", TextView.class);
    target.mTransTo_tv = Utils.findRequiredViewAsType(source, R.id.trans_to_txtv, "field 'mTransTo_tv'", TextView.class);
    target.mPressMic_tv = Utils.findRequiredViewAsType(source, R.id.press_mic_tv, "field 'mPressMic_tv'", TextView.class);
    target.mSearch_edtxtv = Utils.findRequiredViewAsType(source, R.id.edtxtv_search, "field 'mSearch_edtxtv'", EditText.class);
    target.mData_rv = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mData_rv'", RecyclerView.class);
    target.mToLanguage_rl = Utils.findRequiredViewAsType(source, R.id.to_language_ll1, "field 'mToLanguage_rl'", RelativeLayout.class);

    // The from and to groups each bind a flag image and two text views. The to_language_ll1 id
    // above is bound as a RelativeLayout, so the layout's view with that id must be one.
    target.mFromFlag = Utils.findRequiredViewAsType(source, R.id.from_flag_imgv1, "field 'mFromFlag'", ImageView.class);
    target.from_language_txtv1 = Utils.findRequiredViewAsType(source, R.id.from_language_txtv1, "field 'from_language_txtv1'", TextView.class);
    target.from_title_txtv1 = Utils.findRequiredViewAsType(source, R.id.from_title_txtv1, "field 'from_title_txtv1'", TextView.class);

    target.mToFlag = Utils.findRequiredViewAsType(source, R.id.to_flag_imgv1, "field 'mToFlag'", ImageView.class);
    target.to_language_txtv1 = Utils.findRequiredViewAsType(source, R.id.to_language_txtv1, "field 'to_language_txtv1'", TextView.class);
    target.to_title_txtv1 = Utils.findRequiredViewAsType(source, R.id.to_title_txtv1, "field 'to_title_txtv1'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the target's fields keep their views after this call.
   */
  public void unbind() {
  }
}
