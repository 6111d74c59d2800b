/*
 * Wires the views in KaoqinActivity's layout into that activity's fields, and later releases them.
 * The two-argument constructor looks up each view by resource id under a root view and assigns it
 * to the matching field. unbind nulls every one of those fields and clears target, so one binder
 * serves exactly one bind/unbind cycle.
 */
package com.example.achcoasystemad.Activity.Common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.achcoasystemad.R;

public class KaoqinActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound. Null after unbind, which marks the binding as released.
   */
  private KaoqinActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public KaoqinActivity_ViewBinding(KaoqinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaoqinActivity_ViewBinding(KaoqinActivity target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws when the id is absent or the view is
    // not of the given class, and the quoted text names the field in that error.
    target.ib = Utils.findRequiredViewAsType(source, R.id.ib, "field 'ib'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightFrame = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame, "field 'toolbarRightFrame'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvEmpno = Utils.findRequiredViewAsType(source, R.id.tv_empno, "field 'tvEmpno'", TextView.class);
    target.rbKaoqinydcx = Utils.findRequiredViewAsType(source, R.id.rb_kaoqinydcx, "field 'rbKaoqinydcx'", RadioButton.class);
    target.rbKaoqinndcx = Utils.findRequiredViewAsType(source, R.id.rb_kaoqinndcx, "field 'rbKaoqinndcx'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.btQuery = Utils.findRequiredViewAsType(source, R.id.bt_query, "field 'btQuery'", Button.class);
    target.etYearmonth = Utils.findRequiredViewAsType(source, R.id.et_yearmonth, "field 'etYearmonth'", EditText.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expandableListView'", ExpandableListView.class);
    target.llBonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
    target.expandBonus = Utils.findRequiredViewAsType(source, R.id.expand_bonus, "field 'expandBonus'", ExpandableListView.class);
    target.rbDakacx = Utils.findRequiredViewAsType(source, R.id.rb_dakacx, "field 'rbDakacx'", RadioButton.class);
    target.llYearmonth = Utils.findRequiredViewAsType(source, R.id.ll_yearmonth, "field 'llYearmonth'", LinearLayout.class);
    // The divider is bound as a plain View, so only its presence is checked, not its type.
    target.dividerBeforeYearmonth = Utils.findRequiredView(source, R.id.divider_before_yearmonth, "field 'dividerBeforeYearmonth'");
  }

  @Override
  public void unbind() {
    KaoqinActivity target = this.target;
    // A second unbind throws here instead of quietly doing nothing, since the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.ib = null;
    target.tvBack = null;
    target.btBack = null;
    target.toolbarTitle = null;
    target.toolbarRightFrame = null;
    target.toolbar = null;
    target.tvEmpno = null;
    target.rbKaoqinydcx = null;
    target.rbKaoqinndcx = null;
    target.radioGroupGender = null;
    target.btQuery = null;
    target.etYearmonth = null;
    target.expandableListView = null;
    target.llBonus = null;
    target.expandBonus = null;
    target.rbDakacx = null;
    target.llYearmonth = null;
    target.dividerBeforeYearmonth = null;
  }
}
