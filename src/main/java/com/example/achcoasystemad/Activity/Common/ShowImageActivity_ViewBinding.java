/*
 * Binds ShowImageActivity's imageview field and routes clicks on that view to onViewClicked.
 * unbind undoes both.
 */
package com.example.achcoasystemad.Activity.Common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.achcoasystemad.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  private View imageviewClickView;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClicked'");
    target.imageview = Utils.castView(view, R.id.imageview, "field 'imageview'", ImageView.class);
    // The view is kept in its own field so unbind can still detach the listener after the
    // activity's field has been nulled.
    imageviewClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;

    imageviewClickView.setOnClickListener(null);
    imageviewClickView = null;
  }
}
