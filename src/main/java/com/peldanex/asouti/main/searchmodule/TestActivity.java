/*
 * Subclasses the Baidu ActivityMiniRecog without adding any members, so it behaves exactly like
 * that activity.
 */
package com.peldanex.asouti.main.searchmodule;

import com.baidu.aip.asrwakeup3.core.mini.ActivityMiniRecog;

public class TestActivity extends ActivityMiniRecog {
}
