package com.telvanex.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 功能描述：进行 跳转
 */

public class JumpManager extends Intent {
    /**
     * Each getInstance() starts a fresh Intent, so extras and flags of earlier jumps don't carry
     * into later ones.
     */
    private static  JumpManager intent;

    public static JumpManager getInstance() {
        intent = new JumpManager();
        return intent;
    }

    /**
     * 跳转至指定的类
     *
     * @param context
     * @param targetClass
     */
    public void jumpFromTo(Context context, Class<?> targetClass) {
        intent.setClass(context, targetClass);
        // NEW_TASK lets a non-Activity context such as the application start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转,传递数据
     *
     * @param context
     * @param targetClass
     * @param bundle
     */
    public void jumpFromTo(Context context, Class<?> targetClass, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jumpFromTo(context, targetClass);
    }

    /**
     * @param activity    需要跳转的acvtivity
     * @param targetClass 跳转至指定的类
     * @param bundle      传递数据
     * @param requestCode 回传值
     */
    public void jumpFromResult(Activity activity, Class<?> targetClass, Bundle bundle, int requestCode) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jumpFromResult(activity, targetClass, requestCode);
    }

    /**
     * @param activity    需要跳转的acvtivity
     * @param targetClass 跳转至指定的类
     * @param requestCode 回传值
     */
    public void jumpFromResult(Activity activity, Class<?> targetClass, int requestCode) {
        // Unlike jumpFromTo, no NEW_TASK flag is set here, so the result comes back.
        intent.setClass(activity, targetClass);
        activity.startActivityForResult(intent, requestCode);
    }

}
