/*
 * ButterKnife view binding for YinsiActivity that binds no fields and only routes clicks on
 * imgBack to onViewClicked(). unbind removes that listener before the base unbind.
 */
package com.peldanex.asouti.main.personmodule;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldanex.asouti.BaseActivity_ViewBinding;
import com.peldanex.asouti.R;

public class YinsiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YinsiActivity target;

  private View viewImgBack;

  @UiThread
  public YinsiActivity_ViewBinding(YinsiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinsiActivity_ViewBinding(final YinsiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Binding throws if the layout lacks imgBack, so that id must stay in the activity's layout.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YinsiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the activity held through the final target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    super.unbind();
  }
}
