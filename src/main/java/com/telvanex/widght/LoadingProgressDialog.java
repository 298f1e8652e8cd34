/*
 * A dialog with a loading style and layout. The constructor flag only decides whether an outside
 * touch closes it; cancelling with back stays enabled.
 */
package com.telvanex.widght;

import android.app.Dialog;
import android.content.Context;

import com.telvanex.R;

public class LoadingProgressDialog extends Dialog {

    private String title;
    private boolean isCancel;

    public LoadingProgressDialog(Context context, String title, boolean isCancel) {
        super(context, R.style.LoadingProgreessDialog);
        this.title = title;
        this.isCancel = isCancel;

        init();
    }

    private void init() {

        setCancelable(true);
        setCanceledOnTouchOutside(isCancel);
        setContentView(R.layout.activity_loading_dialog);
    }
}
