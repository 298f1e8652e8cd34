/*
 * Keeps a shared registry of open activities in a stack reached through one instance, made on the
 * first getInstance call. addActivity creates the stack lazily and pushes onto it. The remove
 * methods only untrack, while the kill and finish methods also call finish. Class lookups walk
 * from the bottom, so they meet the oldest entry first. Methods without a null check on the stack
 * require addActivity to have run first.
 */
package com.telvanex.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 功能描述：Activity 管理类
 */

public class ActivityStackManager {
    private static ActivityStackManager     activityStackManager;
    /**
     * Index 0 holds the oldest entry and the top holds the newest.
     */
    private        Stack<Activity>          listActivity;

    public static ActivityStackManager getInstance() {
        if (activityStackManager == null) {
            activityStackManager = new ActivityStackManager();
        }
        return activityStackManager;
    }

    /**
     * 添加一个AppActivity至集合里
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (listActivity == null)
            listActivity = new Stack<>();
        listActivity.add(activity);
    }

    /**
     * 获得当前的activity
     *
     * @return Activity
     */
    public Activity currentActivity() {
        // Returns the most recently added activity; on an empty stack lastElement throws
        // NoSuchElementException.
        return listActivity.lastElement();
    }

    /**
     * 关闭所有activity
     */
    public void finishAll() {
        // Pops from the top, so activities finish newest first and the stack ends empty; null
        // entries are skipped.
        while (!listActivity.empty()) {
            Activity activity = listActivity.pop();
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * 判断activity 做是否还存在
     */
    public boolean isHasActivityList() {
        // True only when two or more activities are tracked, e.g. size 1 gives false.
        if (getListSize() == 1 || getListSize() == 0)
            return false;
        else
            return true;
    }

    public int getListSize() {
        return listActivity == null ? 0 : listActivity.size();
    }

    /**
     * 这个移除对象
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (listActivity != null)
            listActivity.remove(activity);
    }

    /**
     * 判断 集合中是否存在对应的对象
     *
     * @param activity
     * @return
     */
    public boolean isHasActivity(Activity activity) {
        return listActivity != null ? listActivity.contains(activity) : false;
    }

    /**
     * 检查Activity 的类对象是否存在
     *
     * @param cls
     * @return
     */
    public boolean isHasActivity(Class<?> cls) {
        boolean contains = false;
        for (int i = 0; i < listActivity.size(); i++) {
            Activity activity = listActivity.get(i);
            // Exact class match, so subclasses of cls do not count.
            if (activity.getClass().equals(cls)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 关闭 类名为cls 的activity
     *
     * @param cls
     */
    public void killActivity(Class<?> cls) {
        for (int i = 0; i < listActivity.size(); i++) {
            Activity activity = listActivity.get(i);
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
                // 元素已移除，下标回退以免跳过下一个
                i--;
            }
        }
    }

    /**
     * 根据类名获取相应的activity
     * @param cls
     * @return
     */
    public Activity getActivity(Class<?> cls){
        for (int i = 0; i < listActivity.size(); i++) {
            Activity activity = listActivity.get(i);
            if (activity.getClass().equals(cls)) {
                // The scan starts at the bottom, so with several instances the oldest is returned;
                // null when none matches.
                return activity;
            }
        }
        return null;
    }

    /**
     * 销毁给定名类的所有
     *
     * @param activity
     */
    public void finishActivityByName(Activity activity) {
        String className = activity.getClass().getName();
        List<Activity> removeAcList = new ArrayList<Activity>();
        if (listActivity != null) {
            for (Activity ac : listActivity) {
                // Matches by class name, not instance, so every tracked instance of that class is
                // finished, including the one passed in.
                if (className.equals(ac.getClass().getName())) {
                    ac.finish();
                    removeAcList.add(ac);
                }
            }
            // Removal waits until after the loop because removing inside the for-each would throw
            // ConcurrentModificationException.
            listActivity.removeAll(removeAcList);
        }
    }

    /**
     * 移除给定的activity对象并调用finish
     *
     * @param activity
     */
    public void killActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first equal entry, so an activity added twice stays
            // tracked once.
            listActivity.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除给定的activity对象
     *
     * @param activity
     */
    public void removeListActivity(Activity activity) {
        if (activity != null) {
            // Unlike killActivity, this only untracks the activity and does not finish it.
            listActivity.remove(activity);
        }
    }
}
