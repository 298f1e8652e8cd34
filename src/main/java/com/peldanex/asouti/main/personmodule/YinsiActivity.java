/*
 * Shows the privacy agreement as HTML text. The text comes from a string cached in SpUtil under
 * "yinsi"; when that is empty it is fetched with RequestCenter.yinsiReq, cached, and then shown.
 * Tapping the back image finishes the activity.
 */
package com.peldanex.asouti.main.personmodule;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.utils.SpUtil;
import com.telvanex.utils.StatusBarUtil;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.BaseActivity;
import com.peldanex.asouti.R;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.YinsiBean;

public class YinsiActivity extends BaseActivity{
    TextView tvTitle;

    TextView tvYinsi;

    @Override
    protected int getLayoutId() {
        return R.layout.yinsi_sactivity;
    }

    @Override
    public void iniView() {
        StatusBarUtil.setStatusBarColor(this,R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding here is what wires the @OnClick back handler below, while the two text views are
        // looked up separately with findViewById.
        ButterKnife.bind(this);
        tvTitle=findViewById(R.id.tv_title);
        tvYinsi=findViewById(R.id.tvYinsi);
        tvTitle.setText("隐私协议");

        showYinsi();
    }

    private void showYinsi() {

        String yinsi= SpUtil.getString(this,"yinsi");
        // A missing or empty cache entry triggers the network request, and any non-empty cached
        // value is shown without contacting the server.
        if(TextUtils.isEmpty(yinsi)){
            RequestCenter.yinsiReq(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    YinsiBean yinsiBean= (YinsiBean) responseObj;
                    SpUtil.putString(YinsiActivity.this,"yinsi",yinsiBean.getData().getBanner());
                    tvYinsi.setText(Html.fromHtml("\n"+yinsiBean.getData().getBanner()));
                }

                // On failure the text view keeps its layout content and nothing is cached, so the
                // next opening tries the request again.
                @Override
                public void onFailure(Object reasonObj) {

                }
            });
        }else{
            tvYinsi.setText(Html.fromHtml("\n"+SpUtil.getString(this,"yinsi")));

        }

    }

    @OnClick({R.id.imgBack})
    public void onViewClicked() {
        finish();
    }
}
