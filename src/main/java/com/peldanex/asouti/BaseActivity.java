/*
 * Base activity that registers itself with ActivityStackManager for its lifetime and runs a fixed
 * setup order: first the layout, then view binding, then the subclass's iniView.
 */
package com.peldanex.asouti;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.telvanex.manager.ActivityStackManager;

/**
 * 设置布局、绑定控件后调用 iniView；存活期间登记在 ActivityStackManager 中
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    public abstract void iniView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // bind must follow setContentView because it looks up views in the inflated layout.
        // iniView runs after bind so the bound fields are already set.
        ButterKnife.bind(this);
        iniView();
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
