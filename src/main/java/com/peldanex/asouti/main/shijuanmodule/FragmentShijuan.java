/*
 * Shows a paged list returned by RequestCenter.shijuanReq for the search-box text, with
 * pull-to-refresh and load-more, and opens ShijuanDetailActivity for a tapped row. Searching from
 * the keyboard or the search label opens SearchResultActivity instead. onRefresh and onLoadMore
 * set the shared page and isRefresh fields and then call setData. The one response callback in
 * setData reads isRefresh to decide whether to replace listData or append to it. totalData decides
 * whether more pages can be pulled. Views are looked up in onStart, so each start reloads the
 * first page.
 */
package com.peldanex.asouti.main.shijuanmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanex.utils.AppUtils;
import com.telvanex.utils.StatusBarUtil;
import com.telvanex.widght.CommonListViewAdapter;
import com.telvanex.widght.CommonListViewHolder;
import com.telvanex.widght.XListView;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.R;
import com.peldanex.asouti.SearchResultActivity;
import com.peldanex.asouti.ShijuanDetailActivity;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentShijuan extends Fragment implements XListView.IXListViewListener {

    /**
     * Root view inflated in onCreateView; onStart finds every child view through it, so it must be
     * set before onStart runs.
     */
    private View view;

    XListView xListView;
    ImageView frag1LoanNodataImage;
    TextView frag1LoanNodataTv;
    TextView tvSearch;
    EditText etSearch;
    LinearLayout frag1LoanNodataParent;
    RelativeLayout browseRecordsLoading;

    /**
     * Query sent with every request; it is read from the search box only in initView, so later
     * refreshes and load-more pages reuse that captured text even if the box has changed.
     */
    private String content;

    /**
     * The adapter shares this instance, so a refresh clears and refills it in place and a
     * load-more appends to it.
     */
    private List<SearchResultBean.DataBean.ListBean> listData = new ArrayList<SearchResultBean.DataBean.ListBean>();
    /**
     * page is the 1-based page number sent with the request; totalData is total_size from the
     * latest response and limits how far load-more can go.
     */
    private int page = 1, pageSize = 10, totalData = 0;
    /**
     * Read by the shared response callback when the response arrives: true replaces the list,
     * false appends a page.
     */
    private boolean isRefresh = true;
    /**
     * Created on the first refresh response and only notified on later ones.
     */
    private BaseAdapter mAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        view=inflater.inflate(R.layout.activity_pages,container,false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);

        // These lookups, and the initView call at the end, run on every start, so returning to the
        // fragment rebinds the listeners and reloads page 1.
        xListView = view.findViewById(R.id.xlistview);
        frag1LoanNodataImage = view.findViewById(R.id.frag1_loan_nodata_image);
        frag1LoanNodataTv = view.findViewById(R.id.frag1_loan_nodata_tv);

        tvSearch = view.findViewById(R.id.tvSearch);
        etSearch = view.findViewById(R.id.etSearch);

        frag1LoanNodataParent = view.findViewById(R.id.browse_records_nodata);
        browseRecordsLoading = view.findViewById(R.id.browse_records_loading);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it always hides the keyboard.
                // It returns true even when the box is empty, in which case it shows a toast and
                // does not navigate.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    View v1 = getActivity().getWindow().peekDecorView();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        intent.putExtra("text", etSearch.getText().toString());
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
         initView();
    }

    private void initView() {
        // Routes the list's pull-to-refresh and load-more gestures to onRefresh and onLoadMore
        // below.
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShijuanDetailActivity.class);
                // Position is one past the data index, so tapping position 1 opens
                // listData.get(0).
                intent.putExtra("id", listData.get(position-1).getId());
                intent.putExtra("from",2);
                startActivity(intent);
                Log.d("TAG", position + "--" + listData.get(position-1).getId());
            }
        });

        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // Every start reloads the first page for the text in the box.
            page = 1;
            isRefresh = true;
            content = etSearch.getText().toString();
            setData();
        } else {
            // Offline start sends no request; it only shows the no-network placeholder, and the
            // list keeps whatever it held.
            frag1LoanNodataParent.setVisibility(View.VISIBLE);
            frag1LoanNodataImage.setImageResource(R.mipmap.icon_nonet_image);
            frag1LoanNodataTv.setText(getString(R.string.netError));
        }
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the keyboard search action, but without hiding the keyboard.
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    intent.putExtra("text", etSearch.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setData() {
        // Sends the current content and page values, which onRefresh, onLoadMore or initView set
        // just before calling.
        RequestCenter.shijuanReq(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SearchResultBean searchResultBean = (SearchResultBean) responseObj;
                if (browseRecordsLoading != null) {
                    browseRecordsLoading.setVisibility(View.GONE);
                }
                // totalData is refreshed from every response, so the load-more checks below use
                // the server's latest count.
                totalData = searchResultBean.getData().getTotal_size();
                List<SearchResultBean.DataBean.ListBean> list = searchResultBean.getData().getList();
                if (isRefresh) {
                    listData.clear();
                    // A null list on refresh leaves listData empty; the size check further down
                    // shows the same placeholder again.
                    if (list == null) {
                        frag1LoanNodataParent.setVisibility(View.VISIBLE);
                        frag1LoanNodataImage.setImageResource(R.mipmap.icon_nodata_image);
                        frag1LoanNodataTv.setText("暂无搜索结果哦!");
                    } else {
                        listData.addAll(list);
                    }
                    xListView.stopRefresh();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Rows hide the content line when an item has no content, and show and
                        // fill it otherwise.
                        mAdapter = new CommonListViewAdapter<SearchResultBean.DataBean.ListBean>(getActivity(), listData, R.layout.listitem) {
                            @Override
                            public void convert(CommonListViewHolder helper, SearchResultBean.DataBean.ListBean item, int position) {
                                helper.setText(R.id.tvTitle, item.getTitle());
                                if (TextUtils.isEmpty(item.getContent())) {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.GONE);
                                } else {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tvContent, item.getContent());
                                }
                            }
                        };
                        xListView.setAdapter(mAdapter);
                    }
                } else {
                    // A null page during load-more ends the load.
                    if (list != null) {
                        listData.addAll(list);
                        // Example with totalData 23 and pages of 10: after page 2 the size is 20,
                        // so true is passed; after page 3 the size is 23, so false is passed.
                        if (listData.size() == totalData) {
                            xListView.stopLoadMore(false);
                        } else {
                            xListView.stopLoadMore(true);
                        }
                        // This relies on an earlier refresh response having created mAdapter,
                        // since only that branch creates it.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        xListView.stopLoadMore(false);
                    }
                }
                // Pull-to-load stays enabled only while fewer items are held than the server
                // total, so 20 of 23 enables it and 23 of 23 disables it.
                if (listData.size() < totalData) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                // Runs after both the refresh and load-more branches, so the placeholder always
                // matches the final list size.
                if (listData.size() == 0) {
                    frag1LoanNodataParent.setVisibility(View.VISIBLE);
                    frag1LoanNodataImage.setImageResource(R.mipmap.icon_nodata_image);
                    frag1LoanNodataTv.setText("暂无搜索结果哦!");
                } else {
                    frag1LoanNodataParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure leaves listData and the adapter untouched; only the indicators are
                // stopped.
                if (browseRecordsLoading != null) {
                    browseRecordsLoading.setVisibility(View.GONE);
                }
                if (isRefresh) {
                    xListView.stopRefresh();
                } else {
                    // The failed page is asked for again on the next load-more.
                    page--;
                    xListView.stopLoadMore(true);
                }
            }
        },content,page);
    }

    @Override
    public void onRefresh() {
        // Without a network the pull only stops the refresh indicator.
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // The page is reset to 1, but content keeps the text captured in initView.
            page = 1;
            isRefresh = true;
            setData();
        } else {
            xListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // The page counter advances before the request and goes back if it fails.
            page++;
            isRefresh = false;
            setData();
        } else {
            // Offline load-more leaves page unchanged and only stops the indicator.
            xListView.stopLoadMore(true);
        }
    }
}
