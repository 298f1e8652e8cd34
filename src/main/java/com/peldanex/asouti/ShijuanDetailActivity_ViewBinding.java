/*
 * ButterKnife view binding for ShijuanDetailActivity. It assigns eight view fields from the layout
 * and wires the iv_left, tvShow and tvOther views to onViewClicked(View). unbind releases all of
 * them before the base unbind.
 */
package com.peldanex.asouti;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldanex.asouti.BaseActivity_ViewBinding;
import com.peldanex.asouti.R;

public class ShijuanDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShijuanDetailActivity target;

  /**
   * Held only so unbind can set this view's listener back to null.
   */
  private View viewIvLeft;

  private View viewTvShow;

  private View viewTvOther;

  @UiThread
  public ShijuanDetailActivity_ViewBinding(ShijuanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShijuanDetailActivity_ViewBinding(final ShijuanDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The tv_title id fills tvTitle1, while tvTitle comes from the tvTitle id.
    // findRequiredViewAsType throws on a missing id or a wrong view class.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle1'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.llAnswer, "field 'llAnswer'", LinearLayout.class);
    target.tvBestAnswer = Utils.findRequiredViewAsType(source, R.id.tvBestAnswer, "field 'tvBestAnswer'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    // All three click targets share one onViewClicked, which receives the clicked view to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the same tvShow view already stored in the field, so it is a field and a click
    // target at once.
    view = Utils.findRequiredView(source, R.id.tvShow, "method 'onViewClicked'");
    viewTvShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "method 'onViewClicked'");
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShijuanDetailActivity target = this.target;
    // Nulling target up front turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvAnswer = null;
    target.tvShow = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llAnswer = null;
    target.tvBestAnswer = null;
    target.view = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvShow.setOnClickListener(null);
    viewTvShow = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;

    // The base class clears its own target only after this class has released its views.
    super.unbind();
  }
}
