/*
 * Connects the four @BindView fields of HomeActivity to views found under the given root, and
 * clears them again in unbind. The base-class binding is set up first and released last.
 */
package com.peldanex.asouti.main;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peldanex.asouti.BaseActivity_ViewBinding;
import com.peldanex.asouti.R;
import com.peldanex.asouti.widght.BottomBarLayout;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
    target.homeMainTabTv1 = Utils.findRequiredViewAsType(source, R.id.home_main_tab_tv1, "field 'homeMainTabTv1'", TextView.class);
    target.homeMainTabTv2 = Utils.findRequiredViewAsType(source, R.id.home_main_tab_tv2, "field 'homeMainTabTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBottomBarLayout = null;
    target.homeMainTabTv1 = null;
    target.homeMainTabTv2 = null;

    super.unbind();
  }
}
