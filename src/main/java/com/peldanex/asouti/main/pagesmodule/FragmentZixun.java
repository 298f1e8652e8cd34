/*
 * Shows a pull-to-refresh, paged list of articles fetched for the text in the search box, and
 * sends a search from that box to a result screen. onStart looks up the views and wires listeners,
 * then initView loads page 1. onRefresh and onLoadMore set page and isRefresh before calling
 * setData, whose callback either replaces listData or appends to it; listData is the list the
 * adapter is built on. The server's total count decides whether pull-to-load stays enabled, and an
 * empty result or a missing network replaces the list with a placeholder image and message.
 */
package com.peldanex.asouti.main.pagesmodule;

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
import com.peldanex.asouti.ZixunDetailActivity;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentZixun extends Fragment implements XListView.IXListViewListener {


    private View view;
    /**
     * The query sent with every request. It is taken from the search box only in initView, so
     * onRefresh and onLoadMore reuse the text from the last start even if the box has changed
     * since.
     */
    private String content;
    ImageView frag1LoanNodataImage;
    TextView frag1LoanNodataTv;
    LinearLayout frag1LoanNodataParent;
    RelativeLayout browseRecordsLoading;
    /**
     * The backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged is enough to show new rows.
     */
    private List<SearchResultBean.DataBean.ListBean> listData = new ArrayList<>();
    /**
     * One-based page number of the last request: 1 on refresh, raised by one for each load-more.
     */
    private int page = 1;
    TextView tvSearch;
    private int pageSize = 10;
    /**
     * Total item count reported by the last successful response. It is compared with
     * listData.size() to decide whether more pages exist.
     */
    private int totalData = 0;
    /**
     * Read when a response arrives: true replaces listData with the page, and false appends the
     * page to it.
     */
    private boolean isRefresh = true;
    XListView xListView;
    LinearLayout llTitle;
    EditText etSearch;
    /**
     * Built once on the first successful refresh; later responses only notify it.
     */
    private BaseAdapter mAdapter = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_pages, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);
        // Uses the view kept by onCreateView, which runs before onStart; the lookups and listeners
        // are redone on every start.
        xListView = view.findViewById(R.id.xlistview);
        frag1LoanNodataImage = view.findViewById(R.id.frag1_loan_nodata_image);
        frag1LoanNodataTv = view.findViewById(R.id.frag1_loan_nodata_tv);
        tvSearch = view.findViewById(R.id.tvSearch);
        etSearch = view.findViewById(R.id.etSearch);
        llTitle = view.findViewById(R.id.llTitle);
        frag1LoanNodataParent = view.findViewById(R.id.browse_records_nodata);
        browseRecordsLoading = view.findViewById(R.id.browse_records_loading);
        llTitle.setVisibility(View.GONE);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here. Returning false for any
                // other action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The soft keyboard is hidden before leaving the screen, using the window's
                    // decor view for the token.
                    View view = getActivity().getWindow().peekDecorView();
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    // An empty box opens nothing and shows a short toast instead. The tvSearch
                    // button repeats the same check.
                    if(!TextUtils.isEmpty(etSearch.getText().toString())){
                        intent.putExtra("text",etSearch.getText().toString());
                        startActivity(intent);

                    }else{
                        Toast.makeText(getActivity(),"请输入搜索内容",Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        initView();

    }


    // 设置监听并加载数据
    private void initView() {
        // This fragment receives the list's pull-to-refresh and load-more callbacks, onRefresh and
        // onLoadMore.
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                Intent intent = new Intent(getActivity(), ZixunDetailActivity.class);
                // Positions are shifted by one: a click at position 1 opens listData index 0, so
                // the row at position 0 is not one of listData's items.
                intent.putExtra("id",listData.get(position-1).getId());
                intent.putExtra("from",2);
                startActivity(intent);

                Log.d("TAG", position+"--"+listData.get(position-1).getId());
            }
        });
        // Without a network no request is made, the placeholder shows the no-network image and
        // message, and the list stays as it was.
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // Every start reloads the first page for the text in the box.
            page = 1;
            isRefresh = true;
            content = etSearch.getText().toString();
            setData();
        } else {
            frag1LoanNodataParent.setVisibility(View.VISIBLE);
            frag1LoanNodataImage.setImageResource(R.mipmap.icon_nonet_image);
            frag1LoanNodataTv.setText(getString(R.string.netError));
        }
       tvSearch.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(getActivity(), SearchResultActivity.class);
               if(!TextUtils.isEmpty(etSearch.getText().toString())){
                   intent.putExtra("text",etSearch.getText().toString());
                   startActivity(intent);

               }else{
                   Toast.makeText(getActivity(),"请输入搜索内容",Toast.LENGTH_SHORT).show();
               }
           }
       });
    }


    private void setData() {
        RequestCenter.zixunReq(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                SearchResultBean bean = (SearchResultBean) responseObj;

                if (browseRecordsLoading != null) {
                    browseRecordsLoading.setVisibility(View.GONE);
                }

                totalData = bean.getData().getTotal_size();
                List<SearchResultBean.DataBean.ListBean> list = bean.getData().getList();
                // Refresh branch: the old items are dropped before the new page goes in, so a
                // refresh never duplicates rows.
                if (isRefresh) {
                    listData.clear();
                    // A null page leaves listData empty, and the empty check at the end shows the
                    // same placeholder again.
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
                        // Each row shows the title and hides the content or time view when that
                        // value is empty.
                        mAdapter = new CommonListViewAdapter<SearchResultBean.DataBean.ListBean>(getActivity(), listData, R.layout.listitem) {
                            @Override
                            public void convert(CommonListViewHolder helper, SearchResultBean.DataBean.ListBean item, int position) {
                                helper.setText(R.id.tvTitle, item.getTitle());
                                // Visibility is set in both branches, so a row view reused for
                                // another item does not keep an earlier hidden state.
                                if (TextUtils.isEmpty(item.getContent())) {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.GONE);
                                } else {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tvContent, item.getContent());
                                }
                                if (TextUtils.isEmpty(item.getAddtime())) {
                                    helper.getTextView(R.id.tvTime).setVisibility(View.GONE);
                                } else {
                                    helper.getTextView(R.id.tvTime).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tvTime, item.getAddtime());
                                }
                            }
                        };
                        xListView.setAdapter(mAdapter);
                    }
                } else {
                    // Load-more branch: a null page adds nothing and stops loading with more-data
                    // off.
                    if (list != null) {
                        listData.addAll(list);
                        // stopLoadMore gets false once the count reaches totalData and true
                        // otherwise. For example, with totalData 25 and pages of 10, pages 1 to 3
                        // leave 10, 20, then 25 items, so only the third stops with false.
                        if (listData.size() == totalData) {
                            xListView.stopLoadMore(false);
                        } else {
                            xListView.stopLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        xListView.stopLoadMore(false);
                    }
                }

                // Pull-to-load stays enabled only while fewer items are held than the server
                // total: with 20 of 25 it stays on, and with 25 of 25 it turns off. A total of 0
                // always disables it.
                if (listData.size() < totalData) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                // Runs after both branches, so the placeholder shows whenever nothing is held and
                // hides as soon as any item arrives.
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
        }, content, page);
    }


    @Override
    public void onRefresh() {
        Log.d("shijuan", "onRefresh: ");
        // With no network only the refresh indicator is stopped.
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // Refresh resets to page 1 but keeps content, and the callback replaces listData
            // because isRefresh is true.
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
            // Incremented before the request and rolled back on failure.
            page += 1;
            isRefresh = false;
            setData();
        } else {
            // Offline, loading stops with more-data still on so the user can pull again, and page
            // is left unchanged.
            xListView.stopLoadMore(true);
        }
    }
}
