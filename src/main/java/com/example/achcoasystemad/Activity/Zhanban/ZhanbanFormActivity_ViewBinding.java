/*
 * Fills the form activity's annotated fields with the views of its layout and clears them again on
 * unbind. It covers the toolbar views, two right-hand frames, text and image views, four edit
 * fields, two buttons and one untyped view. Lookups run in order from one root view. unbind drops
 * the target first and then nulls every field, so one binding object serves exactly one bind and
 * unbind cycle.
 */
package com.example.achcoasystemad.Activity.Zhanban;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.achcoasystemad.R;

public class ZhanbanFormActivity_ViewBinding implements Unbinder {
  private ZhanbanFormActivity target;

  public ZhanbanFormActivity_ViewBinding(ZhanbanFormActivity target) {
    // Searching from the decor view reaches every view in the activity's window, including the
    // toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public ZhanbanFormActivity_ViewBinding(ZhanbanFormActivity target, View source) {
    this.target = target;

    // The first id that is missing or of the wrong class throws. Fields bound before it stay set
    // and those after it stay untouched, and the quoted field name appears in the error.
    target.ib = Utils.findRequiredViewAsType(source, R.id.ib, "field 'ib'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightFrame = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame, "field 'toolbarRightFrame'", FrameLayout.class);
    // Bound separately from toolbarRightFrame, so both ids must exist in the layout or
    // construction fails.
    target.toolbarRightFrame0 = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame0, "field 'toolbarRightFrame0'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvZhanbanGuige = Utils.findRequiredViewAsType(source, R.id.tv_zhanbanGuige, "field 'tvZhanbanGuige'", TextView.class);
    target.tvLuruDate = Utils.findRequiredViewAsType(source, R.id.tv_luruDate, "field 'tvLuruDate'", TextView.class);
    target.tvLuruPerson = Utils.findRequiredViewAsType(source, R.id.tv_luruPerson, "field 'tvLuruPerson'", TextView.class);
    target.tvKehuCode = Utils.findRequiredViewAsType(source, R.id.tv_kehuCode, "field 'tvKehuCode'", TextView.class);
    target.ivKehuCode = Utils.findRequiredViewAsType(source, R.id.iv_kehuCode, "field 'ivKehuCode'", ImageView.class);
    target.tvKehuName = Utils.findRequiredViewAsType(source, R.id.tv_kehuName, "field 'tvKehuName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'tvCarNumber'", TextView.class);
    target.ivCarNumber = Utils.findRequiredViewAsType(source, R.id.iv_carNumber, "field 'ivCarNumber'", ImageView.class);
    // These four fields are looked up as EditText, so a layout that uses a plain TextView for any
    // of these ids fails here.
    target.etShiyongCount = Utils.findRequiredViewAsType(source, R.id.et_shiyongCount, "field 'etShiyongCount'", EditText.class);
    target.etHegeCount = Utils.findRequiredViewAsType(source, R.id.et_hegeCount, "field 'etHegeCount'", EditText.class);
    target.etPosunCount = Utils.findRequiredViewAsType(source, R.id.et_posunCount, "field 'etPosunCount'", EditText.class);
    target.etJushouCount = Utils.findRequiredViewAsType(source, R.id.et_jushouCount, "field 'etJushouCount'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ivTake = Utils.findRequiredViewAsType(source, R.id.iv_take, "field 'ivTake'", ImageView.class);
    target.btApply = Utils.findRequiredViewAsType(source, R.id.bt_apply, "field 'btApply'", Button.class);
    // Uses findRequiredView rather than the typed variant, so only presence is checked and any
    // view class under di_sign is accepted.
    target.diSign = Utils.findRequiredView(source, R.id.di_sign, "field 'diSign'");
    target.btUpload = Utils.findRequiredViewAsType(source, R.id.bt_upload, "field 'btUpload'", Button.class);
    target.tvTableCompany = Utils.findRequiredViewAsType(source, R.id.tv_tableCompany, "field 'tvTableCompany'", TextView.class);
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_tableName, "field 'tvTableName'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhanbanFormActivity target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated unbind throw at once
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any use of these fields
    // after unbind sees null.
    target.ib = null;
    target.tvBack = null;
    target.btBack = null;
    target.toolbarTitle = null;
    target.toolbarRightFrame = null;
    target.toolbarRightFrame0 = null;
    target.toolbar = null;
    target.tvZhanbanGuige = null;
    target.tvLuruDate = null;
    target.tvLuruPerson = null;
    target.tvKehuCode = null;
    target.ivKehuCode = null;
    target.tvKehuName = null;
    target.tvCarNumber = null;
    target.ivCarNumber = null;
    target.etShiyongCount = null;
    target.etHegeCount = null;
    target.etPosunCount = null;
    target.etJushouCount = null;
    target.image = null;
    target.ivTake = null;
    target.btApply = null;
    target.diSign = null;
    target.btUpload = null;
    target.tvTableCompany = null;
    target.tvTableName = null;
  }
}
