/*
 * Sets the target fragment's tvSelview to the XListView under tv_selview in the given view, and
 * clears that field on unbind.
 */
package com.example.achcoasystemad.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.achcoasystemad.R;
import com.example.achcoasystemad.View.XListView;

public class Fragment_Zhanban_ViewBinding implements Unbinder {
  private Fragment_Zhanban target;

  public Fragment_Zhanban_ViewBinding(Fragment_Zhanban target, View source) {
    this.target = target;

    target.tvSelview = Utils.findRequiredViewAsType(source, R.id.tv_selview, "field 'tvSelview'", XListView.class);
  }

  @Override
  public void unbind() {
    Fragment_Zhanban target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelview = null;
  }
}
