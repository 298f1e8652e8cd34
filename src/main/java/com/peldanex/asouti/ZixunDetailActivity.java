/*
 * Shows one news item by its id using the question-detail layout: ZixunDetailRequest fills the
 * title and body, and BestAnswerRequest with the same id fills the answer views. The header text
 * is fixed, and the answer area and divider are hidden whatever the "from" extra holds; that extra
 * is only logged. Both requests are sent together once the views are bound. Their listeners write
 * to separate views and may finish in either order, and a failure leaves the views as laid out.
 */
package com.peldanex.asouti;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.utils.LogUtils;
import com.telvanex.utils.StatusBarUtil;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.BestAnswerRequestBean;
import com.peldanex.asouti.bean.QueDetailBean;
import com.peldanex.asouti.constant.SpConfig;
import com.peldanex.asouti.util.AESEncrypt;

public class ZixunDetailActivity extends BaseActivity {


    private String id;

    private int from;
    @BindView(R.id.tv_title)
    TextView tvTitle1;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvShow)
    TextView tvShow;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llAnswer)
    LinearLayout llAnswer;
    @BindView(R.id.tvBestAnswer)
    TextView tvBestAnswer;
    @BindView(R.id.view)
    View view;

    boolean isShowAnswer = false;

    @Override
    protected int getLayoutId() {
        // The layout is shared with QuestionDetailActivity, so the same view ids are bound here.
        return R.layout.activity_questiondetail;
    }

    @Override
    public void iniView() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);
        // Must be set before initView runs, since both requests send this id.
        id = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 1);

        LogUtils.d("跳转" + from);

        tvTitle1.setText("资讯详情");
        // The answer area and divider are hidden for every value of from.
        llAnswer.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        initView();
    }

    private void initView() {

        setQueData();
        setAnswerData();
    }


    private void setQueData() {

        DisposeDataListener listener = new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                QueDetailBean bean = (QueDetailBean) responseObj;

                tvTitle.setText(bean.getData().getWentiInfo().getTitle());
                // fromHtml followed by toString keeps only the text, so the body's HTML tags and
                // styling do not show.
                String content = Html.fromHtml(bean.getData().getWentiInfo().getContext()).toString();
                tvContent.setText(content);

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        };
        RequestCenter.ZixunDetailRequest(listener, id);
    }

    private void setAnswerData() {

        DisposeDataListener listener = new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                BestAnswerRequestBean bean = (BestAnswerRequestBean) responseObj;
                if (bean.getData().getAnswerList().isEmpty()) {
                    return;
                }

                // Takes the first answer only; an empty answer list leaves the answer views empty.
                String answer = Html.fromHtml(bean.getData().getAnswerList().get(0).getAnalysis()).toString();
                // The answer string passes through AESEncrypt.de with SpConfig.AESKey before
                // display; the analysis only has its HTML stripped.
                tvBestAnswer.setText(AESEncrypt.de(SpConfig.AESKey, bean.getData().getAnswerList().get(0).getAnswer()));
                tvAnswer.setText(answer);
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        };
        RequestCenter.BestAnswerRequest(listener, id);
    }


    @OnClick({R.id.iv_left, R.id.tvShow, R.id.tvOther})
    public void onViewClicked(View view) {
        // The back arrow and tvOther both finish the screen; tvShow only flips isShowAnswer.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tvOther:
                finish();
                break;
            case R.id.tvShow:
                isShowAnswer = !isShowAnswer;
                break;
        }
    }
}
