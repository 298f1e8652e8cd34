/*
 * Builds the personal page. It shows a cached or fetched app title and a contact value, plus the
 * version name, and has three rows that open the about screen, the search history and the privacy
 * screen. onStart runs on every start, so each time the views are looked up again, both loads are
 * attempted and the click listeners are set again. Each load reads SharedPreferences first and
 * asks the server only when the stored value is empty, then caches the reply.
 */
package com.peldanex.asouti.main.personmodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.utils.LogUtils;
import com.telvanex.utils.SpUtil;
import com.telvanex.utils.StatusBarUtil;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.R;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.KefuBean;
import com.peldanex.asouti.bean.TitleBean;
import com.peldanex.asouti.util.Utils;

public class Fragment3 extends Fragment {


    private View view;
    TextView tvLogo;
    TextView tvKefu;
    TextView tvVersion;
    RelativeLayout rl_his;
    RelativeLayout rl_yinsi;
    RelativeLayout rl_us;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_person, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);
        // Views are found through the host activity's hierarchy, not the fragment's own view; by
        // onStart the fragment's layout is attached, so the ids inside it are found there.
        tvVersion = getActivity().findViewById(R.id.tvVersion);
        tvLogo = getActivity().findViewById(R.id.tvLogo);
        tvKefu = getActivity().findViewById(R.id.tvKefu);
        rl_his = getActivity().findViewById(R.id.rl_his);
        rl_us = getActivity().findViewById(R.id.rl_us);
        rl_yinsi = getActivity().findViewById(R.id.rl_yinsi);
        // Both loads start before the listeners are set. Their replies arrive later through the
        // callbacks and write into tvLogo and tvKefu.
        loadTitle();
        loadKefu();
        rl_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("点击");
                startActivity(new Intent(getActivity(), AboutusActivity.class));
            }
        });
        rl_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
            }
        });
        rl_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), YinsiActivity.class));
            }
        });
        tvVersion.setText(Utils.getVersionName());
    }

    private void loadKefu() {
        // An empty or absent "kefu" entry triggers a request. A stored value is shown as it is and
        // never refreshed from the server.
        String kefu = SpUtil.getString(getActivity(),"kefu");
        if(TextUtils.isEmpty(kefu)){
            RequestCenter.kefuReq(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    KefuBean bean = (KefuBean) responseObj;
                    tvKefu.setText(bean.getData().getQQOrLinkUrl());
                    // The view's context stays when the reply arrives after the fragment has
                    // detached, where getActivity() is null.
                    SpUtil.putString(tvKefu.getContext(),"kefu",bean.getData().getQQOrLinkUrl());
                }

                @Override
                public void onFailure(Object reasonObj) {
                    // A failed request clears the text and caches nothing, so the next start asks
                    // the server again.
                    tvKefu.setText("");
                }
            });
        }else{
            tvKefu.setText(SpUtil.getString(getActivity(),"kefu"));
        }
    }

    private void loadTitle() {
        // Shares the "title" key with AboutusActivity, so a successful fetch on either screen
        // fills the cache for both.
        String title = SpUtil.getString(getActivity(),"title");
        if(TextUtils.isEmpty(title)){
            RequestCenter.titleReq(new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    TitleBean bean = (TitleBean) responseObj;
                    tvLogo.setText(bean.getData().getTitle());
                    SpUtil.putString(tvLogo.getContext(),"title",bean.getData().getTitle());
                }

                @Override
                public void onFailure(Object reasonObj) {
                    tvLogo.setText("");
                }
            });
        }else{
            tvLogo.setText(SpUtil.getString(getActivity(),"title"));
        }
    }
}
