/*
 * Stand-in for the speech recognition SDK's sample screen (microphone and cloud service), which
 * is not rebuilt here: a plain screen saying that voice recognition is not available.
 */
package com.baidu.aip.asrwakeup3.core.mini;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ActivityMiniRecog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("语音识别在此环境不可用");
        setContentView(text);
    }
}
