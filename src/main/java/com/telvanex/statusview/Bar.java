/*
 * Fluent setup for the status and navigation bars. Every method returns a Bar so calls chain,
 * covering background drawable or value, alpha, light or dark status font, drawing under either
 * bar, and views fitted to system windows.
 */
package com.telvanex.statusview;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 状态栏处理的主要类
 */

public interface Bar {

    Bar statusBarBackground(Drawable drawable);

    Bar statusBarBackground(int statusBar);

    Bar statusBarBackgroundAlpha(int alpha);

    Bar statusBarLightFont();

    Bar statusBarDarkFont();

    Bar fitsSystemWindowView(View view);

    Bar fitsSystemWindowView(int viewId);

    Bar invasionStatusBar();

    Bar invasionNavigationBar();

    Bar navigationBarBackground(Drawable drawable);

    Bar navigationBarBackground(int navigationBar);

    Bar navigationBarBackgroundAlpha(int alpha);

}
