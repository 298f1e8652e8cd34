/*
 * ButterKnife view binding for SearchResultActivity. It fills six view fields from the layout and
 * sends clicks on the ivBack and tvSearch views to onViewClicked(View). unbind undoes both before
 * the base unbind.
 */
package com.peldanex.asouti;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldanex.asouti.BaseActivity_ViewBinding;
import com.peldanex.asouti.R;
import com.telvanex.widght.XListView;

public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchResultActivity target;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View viewIvBack;

  private View viewTvSearch;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The listview id maps to xListView, and browse_records_nodata maps to frag1LoanNodataParent.
    // Field names and ids differ, so match them by id when editing the layout.
    target.xListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'xListView'", XListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.frag1LoanNodataImage = Utils.findRequiredViewAsType(source, R.id.frag1_loan_nodata_image, "field 'frag1LoanNodataImage'", ImageView.class);
    target.frag1LoanNodataTv = Utils.findRequiredViewAsType(source, R.id.frag1_loan_nodata_tv, "field 'frag1LoanNodataTv'", TextView.class);
    target.frag1LoanNodataParent = Utils.findRequiredViewAsType(source, R.id.browse_records_nodata, "field 'frag1LoanNodataParent'", LinearLayout.class);
    target.browseRecordsLoading = Utils.findRequiredViewAsType(source, R.id.browse_records_loading, "field 'browseRecordsLoading'", RelativeLayout.class);
    // findRequiredView throws when ivBack is absent, so setup stops at bind time instead of
    // failing later on a click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    // Clicks are debounced: after one click goes through, further clicks on debounced views are
    // dropped until a runnable it posted has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Because target is cleared before the fields, a second unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.etSearch = null;
    target.frag1LoanNodataImage = null;
    target.frag1LoanNodataTv = null;
    target.frag1LoanNodataParent = null;
    target.browseRecordsLoading = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    // The base unbind comes last, after this class's own references are gone.
    super.unbind();
  }
}
