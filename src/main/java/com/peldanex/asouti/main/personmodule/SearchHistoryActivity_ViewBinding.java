/*
 * Connects SearchHistoryActivity's annotated fields to their views and its back-button handler to
 * the iv_left view, then undoes all of it on unbind. The constructor must run before the activity
 * uses those fields, and unbind may run only once.
 */
package com.peldanex.asouti.main.personmodule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldanex.asouti.BaseActivity_ViewBinding;
import com.peldanex.asouti.R;

public class SearchHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchHistoryActivity target;

    /**
     * Holds the iv_left view so that unbind can remove its click listener.
     */
    private View view2131296419;

    @UiThread
    public SearchHistoryActivity_ViewBinding(SearchHistoryActivity target) {
        // With no view given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout that lacks any of these views fails here rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvHis = Utils.findRequiredViewAsType(source, R.id.rvHis, "field 'rvHis'", ListView.class);
        target.frag1LoanNodataImage = Utils.findRequiredViewAsType(source, R.id.frag1_loan_nodata_image, "field 'frag1LoanNodataImage'", ImageView.class);
        target.frag1LoanNodataTv = Utils.findRequiredViewAsType(source, R.id.frag1_loan_nodata_tv, "field 'frag1LoanNodataTv'", TextView.class);
        target.frag1LoanNodataParent = Utils.findRequiredViewAsType(source, R.id.browse_records_nodata, "field 'frag1LoanNodataParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296419 = view;
        // The debouncing listener lets a burst of rapid taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchHistoryActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvHis = null;
        target.frag1LoanNodataImage = null;
        target.frag1LoanNodataTv = null;
        target.frag1LoanNodataParent = null;

        view2131296419.setOnClickListener(null);
        view2131296419 = null;

        // The subclass clears its own fields first, then lets the parent release its bindings.
        super.unbind();
    }
}
