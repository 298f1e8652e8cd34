/*
 * Callback the progress dialogs invoke when the user cancels a load.
 */
package com.telvanex.httpprogress;

/**
 * Function: 定义一个监听
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
