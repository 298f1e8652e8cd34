/*
 * Lists the search history stored in SharedPreferences under "searchHistory", with each row
 * showing an entry's title and its formatted time. Tapping an entry opens the question detail
 * screen for it, and a missing list shows the no-data placeholder instead.
 */
package com.peldanex.asouti.main.personmodule;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.bean.SearchHisBean;
import com.telvanex.utils.SpUtil;
import com.peldanex.asouti.BaseActivity;
import com.peldanex.asouti.QuestionDetailActivity;
import com.peldanex.asouti.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SearchHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rvHis)
    ListView rvHis;
    @BindView(R.id.frag1_loan_nodata_image)
    ImageView frag1LoanNodataImage;
    @BindView(R.id.frag1_loan_nodata_tv)
    TextView frag1LoanNodataTv;
    @BindView(R.id.browse_records_nodata)
    LinearLayout frag1LoanNodataParent;

    @Override
    protected int getLayoutId() {
        return R.layout.searchhis;
    }

    @Override
    public void iniView() {
        ButterKnife.bind(this);
        tvTitle.setText("搜索记录");
        // Entries are read as Serializable and cast to SearchHisBean in getView and on click, so
        // every stored entry must be a SearchHisBean.
        List<Serializable> list = SpUtil.getList(this, "searchHistory");
        if (list != null) {
            rvHis.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on every call, and convertView is not reused.
                    View view = View.inflate(SearchHistoryActivity.this, R.layout.listitem, null);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvContent = view.findViewById(R.id.tvContent);
                    SearchHisBean bean = (SearchHisBean) list.get(position);
                    // The title is parsed as HTML, so any markup stored in it is rendered rather
                    // than shown as text.
                    tvTitle.setText(Html.fromHtml(bean.getTitle()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss E", Locale.getDefault());
                    // getTime() is read as epoch milliseconds and formatted in the default locale
                    // with a labelled year-month-day pattern, 24-hour time and the weekday.
                    String date = sdf.format(Long.valueOf(bean.getTime()));
                    tvContent.setText(date);
                    return view;
                }
            });
            rvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchHistoryActivity.this, QuestionDetailActivity.class);
                    // Here positions map directly to list indices, with no offset.
                    intent.putExtra("id", ((SearchHisBean) list.get(position)).getId());
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }
            });

        } else {
            // Without a stored list no adapter is set, and the no-data placeholder is shown.
            frag1LoanNodataParent.setVisibility(View.VISIBLE);
            frag1LoanNodataImage.setImageResource(R.mipmap.icon_nodata_image);
            frag1LoanNodataTv.setText("暂无搜索结果哦!");

        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
