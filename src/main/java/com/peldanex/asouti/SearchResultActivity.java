/*
 * Runs a paged text search and shows the results in a pull-to-refresh list. A query comes from the
 * "text" extra at start, and later from the keyboard search action or the search button. Each new
 * query resets to page 1, sets isRefresh and calls setData, which sends content and page; the
 * response either replaces listData or appends to it. The same listData backs an adapter that is
 * built on the first refresh response and only notified after that. totalData from the server
 * decides whether more pages can be pulled, and tapping a row records it in the saved search
 * history before opening its detail screen.
 */
package com.peldanex.asouti;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.bean.SearchHisBean;
import com.telvanex.utils.AppUtils;
import com.telvanex.utils.LogUtils;
import com.telvanex.utils.SpUtil;
import com.telvanex.utils.StatusBarUtil;
import com.telvanex.widght.CommonListViewAdapter;
import com.telvanex.widght.CommonListViewHolder;
import com.telvanex.widght.XListView;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.SearchResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Backs the list adapter: a refresh clears and refills it, and a load-more appends to it.
     */
    private List<SearchResultBean.DataBean.ListBean> listData = new ArrayList<>();
    private CommonListViewAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Total result count taken from each response's total_size; compared with listData.size() to
     * decide when paging ends.
     */
    private int totalData = 0;
    @BindView(R.id.listview)
    XListView xListView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.frag1_loan_nodata_image)
    ImageView frag1LoanNodataImage;
    @BindView(R.id.frag1_loan_nodata_tv)
    TextView frag1LoanNodataTv;
    @BindView(R.id.browse_records_nodata)
    LinearLayout frag1LoanNodataParent;
    @BindView(R.id.browse_records_loading)
    RelativeLayout browseRecordsLoading;

    /**
     * True for a new search or refresh and false for a load-more. The callback reads it when the
     * response arrives, not when the request is sent, so it must be set before setData is called.
     */
    private boolean isRefresh = true;
    private ArrayList dataList;
    private ArrayList dataList1;
    /**
     * Stays null until the first refresh response builds it; after that, responses only call
     * notifyDataSetChanged on it.
     */
    private BaseAdapter mAdapter = null;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchresult;
    }

    @Override
    public void iniView() {
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);
        content = getIntent().getStringExtra("text");

        etSearch.setText(content);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //在这里写搜索的操作,一般都是网络请求数据
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        Toast.makeText(SearchResultActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The decor view supplies the window token that is needed to hide the soft
                        // keyboard before the new results load.
                        View view = getWindow().peekDecorView();
                        InputMethodManager inputMethodManager = (InputMethodManager) SearchResultActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        page = 1;
                        isRefresh = true;
                        content = etSearch.getText().toString();
                        setData();
                    }
                    return true;
                }
                return false;
            }
        });

        initView();
    }


    private void initView() {

        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SearchResultActivity.this, QuestionDetailActivity.class);



                List<Serializable> searchHistory = SpUtil.getList(SearchResultActivity.this, "searchHistory");
                // A null result is replaced by an empty list so that the first entry can be added;
                // the whole list is then written back under the same key.
                if (searchHistory == null) {
                    searchHistory = new ArrayList<>();
                }
                // List positions are offset by one from listData, so position 1 reads
                // listData.get(0). Each tap appends a new history entry with the row's id, its
                // title and the current time, even if that id is already stored.
                SearchHisBean searchHisBean = new SearchHisBean(listData.get(position - 1).getId(), listData.get(position - 1).getTitle(), System.currentTimeMillis());
                searchHistory.add(searchHisBean);
                SpUtil.putList(SearchResultActivity.this, "searchHistory", searchHistory);



                LogUtils.d("搜索集合", searchHistory.toString());


                intent.putExtra("id", listData.get(position - 1).getId());
                // A value of 1 makes QuestionDetailActivity show its answer area.
                intent.putExtra("from", 1);
                startActivity(intent);

                Log.d("TAG", (position) + "--" + listData.get(position - 1).getId());
            }
        });


        // With no network connection, no request is sent at start; instead the empty panel shows
        // the no-network image and the netError string.
        if (AppUtils.isNetworkConnected(SearchResultActivity.this)) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            setData();
        } else {
            frag1LoanNodataParent.setVisibility(View.VISIBLE);
            frag1LoanNodataImage.setImageResource(R.mipmap.icon_nonet_image);
            frag1LoanNodataTv.setText(getString(R.string.netError));
        }
    }

    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                //在这里写搜索的操作,一般都是网络请求数据
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    Toast.makeText(SearchResultActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // This is the same reset as the keyboard action: page 1 with isRefresh set, so
                    // the new query's results replace the old list.
                    page = 1;
                    isRefresh = true;
                    content = etSearch.getText().toString();
                    setData();
                }
                break;
        }
    }

    private void setData() {

        DisposeDataListener listener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                if (browseRecordsLoading != null) {
                    browseRecordsLoading.setVisibility(View.GONE);
                }

                SearchResultBean bean = (SearchResultBean) responseObj;
                totalData = bean.getData().getTotal_size();
                List<SearchResultBean.DataBean.ListBean> list = bean.getData().getList();
                if (isRefresh) {
                    listData.clear();

                    // A null list on refresh shows the no-results panel, and listData stays
                    // cleared.
                    if (list == null) {
                        frag1LoanNodataParent.setVisibility(View.VISIBLE);
                        frag1LoanNodataImage.setImageResource(R.mipmap.icon_nodata_image);
                        frag1LoanNodataTv.setText("暂无搜索结果哦!");
                    } else {
                        listData.addAll(list);
                    }
                    xListView.stopRefresh();


                    // The adapter is built once, on the first refresh response; later refreshes
                    // only notify it, because listData was refilled in place.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();


                    } else {
                        mAdapter = new CommonListViewAdapter<SearchResultBean.DataBean.ListBean>(SearchResultActivity.this, listData, R.layout.listitem) {
                            @Override
                            public void convert(final CommonListViewHolder helper, final SearchResultBean.DataBean.ListBean item, int position) {

                                // Title and content go to setText as the Spanned returned by
                                // fromHtml, so their HTML styling is kept in the row.
                                helper.setText(R.id.tvTitle, Html.fromHtml(item.getTitle()));


                                // Both branches set the content view's visibility, so each row's
                                // visibility follows its own item and never its earlier state.
                                if (TextUtils.isEmpty(item.getContent())) {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.GONE);

                                } else {
                                    helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                                    helper.getTextView(R.id.tvContent).setVisibility(View.VISIBLE);
                                }
                            }
                        };
                        xListView.setAdapter(mAdapter);
                    }
                } else {
                    // A null page during load-more leaves the list unchanged and ends the load.
                    if (list != null) {
                        listData.addAll(list);
                        // With 25 results in pages of 10, load-more page 2 brings listData to 20
                        // and passes true; page 3 brings it to 25, equal to totalData, and passes
                        // false.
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

                // Pulling for more stays enabled only while fewer items are held than the total;
                // in the 25-result example it turns off at 25, and it is also off when total_size
                // is 0.
                if (listData.size() < totalData) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }

                // This is checked after both branches, so an empty result from either shows the
                // panel, and any non-empty result hides a panel left by an earlier search or by
                // the no-network state.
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
                // Only the gesture that started the request is stopped; listData and the rows
                // already shown stay as they were.
                if (isRefresh) {
                    xListView.stopRefresh();
                } else {
                    // The failed page is asked for again on the next load-more.
                    page--;
                    xListView.stopLoadMore(true);
                }
            }
        };
        // Sends the text of the last search, not the box as it is being edited, so later pages
        // belong to the same query.
        RequestCenter.searchReq(listener, content, page);
    }


    @Override
    public void onRefresh() {
        // When offline, the pull ends at once, and the list and page stay unchanged.
        if (AppUtils.isNetworkConnected(SearchResultActivity.this)) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            page = 1;
            isRefresh = true;
            setData();
        } else {
            xListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (AppUtils.isNetworkConnected(SearchResultActivity.this)) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // page goes up before the request and goes back down if it fails.
            page++;
            isRefresh = false;
            setData();
        } else {
            // When offline, the load ends without changing page, so the next attempt asks for the
            // same page.
            xListView.stopLoadMore(true);
        }
    }
}
