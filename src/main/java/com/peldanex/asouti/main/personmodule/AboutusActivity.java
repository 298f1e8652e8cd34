/*
 * Shows an about screen with the app version, a description, a contact email and a title. Each
 * text comes from SharedPreferences when it is cached; otherwise it is fetched from the server and
 * cached. iniView binds the views and fills them, and the back button finishes the screen.
 */
package com.peldanex.asouti.main.personmodule;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.utils.SpUtil;
import com.telvanex.utils.StatusBarUtil;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.BaseActivity;
import com.peldanex.asouti.R;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.AbountBean;
import com.peldanex.asouti.bean.TitleBean;
import com.peldanex.asouti.util.Utils;

public class AboutusActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Unlike tvTitle, these views are not bound by ButterKnife; iniView looks them up by id.
     */
    TextView tvVersion;
    TextView tvName;
    TextView tvDes1;
    TextView tvEmail;


    @Override
    protected int getLayoutId() {
        return R.layout.aboutu_sactivity;
    }

    @Override
    public void iniView() {
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);
        // bind must run before loadAbount, which writes into tvTitle.
        ButterKnife.bind(this);
        tvVersion = findViewById(R.id.tvVersion);
        tvName = findViewById(R.id.tvName);
        tvDes1 = findViewById(R.id.tvDes1);
        tvEmail = findViewById(R.id.tvEmail);
        tvVersion.setText("版本号:" + Utils.getVersionCode(this));
        loadAbount();
    }

    private void loadAbount() {

        // The "about" entry alone decides between cache and network. The email under "about2" is
        // written and read alongside it.
        String about = SpUtil.getString(this,"about");
        if(TextUtils.isEmpty(about)){

            RequestCenter.aboutReq(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    AbountBean bean = (AbountBean) responseObj;
                    SpUtil.putString(AboutusActivity.this,"about",bean.getData().getContext());
                    SpUtil.putString(AboutusActivity.this,"about2",bean.getData().getEmail());
                    tvDes1.setText(bean.getData().getContext());
                    tvEmail.setText(bean.getData().getEmail());
                }

                @Override
                public void onFailure(Object reasonObj) {
                    // On failure the description is cleared and nothing is cached, so the next
                    // visit asks the server again.
                    tvDes1.setText("");
                }
            });
        }else{
            tvDes1.setText(SpUtil.getString(this,"about"));
            tvEmail.setText(SpUtil.getString(this,"about2"));
        }

        // Fragment3 reads and writes the same "title" key, so a title fetched on either screen is
        // reused by the other.
        String title = SpUtil.getString(this,"title");
        if(TextUtils.isEmpty(title)){

            RequestCenter.titleReq(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    TitleBean bean = (TitleBean) responseObj;
                    SpUtil.putString(AboutusActivity.this,"title",bean.getData().getTitle());
                    // The screen title puts a fixed label in front of the name, while tvName shows
                    // the bare name.
                    tvTitle.setText("关于" + bean.getData().getTitle());
                    tvName.setText(bean.getData().getTitle());
                }

                @Override
                public void onFailure(Object reasonObj) {
                    tvTitle.setText("");
                }
            });
        }else{
            tvTitle.setText("关于" + SpUtil.getString(this,"title"));
            tvName.setText(SpUtil.getString(this,"title"));
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
