/*
 * Wires the toolbar, plate-entry and keyboard views in BDCarNoActivity's layout into its fields,
 * and unbind releases them. The character cells that BDCarNoActivity builds in code are not bound
 * here; only their parent llPlateContainer is. Every lookup is required, so a layout missing one
 * of these ids makes binding throw instead of leaving a null field.
 */
package com.example.achcoasystemad.Activity.Zhanban;

import android.inputmethodservice.KeyboardView;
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

public class BDCarNoActivity_ViewBinding implements Unbinder {
  private BDCarNoActivity target;

  /**
   * Searches the window's decor view, which holds the layout only after setContentView.
   * BDCarNoActivity calls ButterKnife.bind right after that.
   */
  public BDCarNoActivity_ViewBinding(BDCarNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BDCarNoActivity_ViewBinding(BDCarNoActivity target, View source) {
    this.target = target;

    target.ib = Utils.findRequiredViewAsType(source, R.id.ib, "field 'ib'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightFrame = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame, "field 'toolbarRightFrame'", FrameLayout.class);
    target.toolbarRightFrame0 = Utils.findRequiredViewAsType(source, R.id.toolbarRightFrame0, "field 'toolbarRightFrame0'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPlateNumber = Utils.findRequiredViewAsType(source, R.id.etPlateNumber, "field 'etPlateNumber'", EditText.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    // The class argument is checked, so the element at keyboard_view must be a KeyboardView or a
    // subclass of it.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.llPlateContainer = Utils.findRequiredViewAsType(source, R.id.llPlateContainer, "field 'llPlateContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BDCarNoActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled. The views, and any listeners BDCarNoActivity set on them, are
    // left as they are.
    target.ib = null;
    target.tvBack = null;
    target.btBack = null;
    target.toolbarTitle = null;
    target.toolbarRightFrame = null;
    target.toolbarRightFrame0 = null;
    target.toolbar = null;
    target.etPlateNumber = null;
    target.imgIcon = null;
    target.btnSubmit = null;
    target.keyboardView = null;
    target.llPlateContainer = null;
  }
}
