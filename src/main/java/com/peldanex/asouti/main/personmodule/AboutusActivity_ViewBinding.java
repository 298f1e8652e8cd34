/*
 * ButterKnife view binding for AboutusActivity. It binds the tv_title TextView to tvTitle and
 * sends clicks on iv_left to the no-argument onViewClicked(). unbind clears both and then the base
 * binding.
 */
package com.peldanex.asouti.main.personmodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldanex.asouti.BaseActivity_ViewBinding;
import com.peldanex.asouti.R;

public class AboutusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutusActivity target;

  private View viewIvLeft;

  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // Without an explicit source, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not forwarded, because the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutusActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;

    super.unbind();
  }
}
