/*
 * Application subclass that exposes itself through a static getter and initialises UIUtils and
 * DeviceHelper at start. It also implements the press-twice-to-exit check.
 */
package com.peldanex.asouti;

import android.app.Application;
import android.widget.Toast;

import com.peldanex.asouti.util.DeviceHelper;
import com.telvanex.manager.ActivityStackManager;
import com.telvanex.utils.UIUtils;

public class MyApplication extends Application {
    private static MyApplication application;
    private long lastBackTime;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        UIUtils.init(this);
        DeviceHelper.setContext(this);
    }

    public static MyApplication getApplication() {
        return application;
    }

    /**
     * 两秒内连按两次返回退出：第一次提示，第二次关闭所有 Activity
     */
    public void dblclickExit() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms with lastBackTime 0 shows the toast and stores 10000. A
        // press at 11500 ms is 1500 ms later, so it finishes all activities. A gap of exactly 2000
        // ms also counts as a second press.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            // Resetting to 0 makes the next press start a new round.
            lastBackTime = 0;
            ActivityStackManager.getInstance().finishAll();
        }
    }
}
