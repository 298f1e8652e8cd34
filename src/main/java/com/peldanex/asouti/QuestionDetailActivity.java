/*
 * Shows one question by its id: the title and body come from one request, and the best answer and
 * its analysis come from a second. Both requests start together once the views are bound. The
 * "from" extra sets the header text and decides whether the answer area is shown; 1, which is also
 * the default when the extra is absent, shows it. The two listeners write to separate views, so
 * they may finish in either order, and a failed request leaves its views as the layout drew them.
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

public class QuestionDetailActivity extends BaseActivity {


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

    /**
     * The same layout resource is used by ShijuanDetailActivity and ZixunDetailActivity, so all
     * three bind the same view ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_questiondetail;
    }

    @Override
    public void iniView() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);
        id = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 1);

        LogUtils.d("跳转" + from);

        // Any other value, such as 2, hides llAnswer and the divider view, but setAnswerData still
        // fills the views inside llAnswer.
        if (from == 1) {
            tvTitle1.setText("问答详情");
            llAnswer.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            tvTitle1.setText("资讯详情");
            llAnswer.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        // Runs after id is read from the intent, since both requests send it.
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
                // Calling toString on the fromHtml result keeps only the text, so tags and their
                // styling, such as bold or links, show as plain characters.
                String content = Html.fromHtml(bean.getData().getWentiInfo().getContext()).toString();
                tvContent.setText(content);

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        };
        RequestCenter.QueDetailRequest(listener, id);
    }

    private void setAnswerData() {

        DisposeDataListener listener = new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                // Only the first entry of the answer list is used; an empty list leaves the answer
                // views empty.
                BestAnswerRequestBean bean = (BestAnswerRequestBean) responseObj;
                if (bean.getData().getAnswerList().isEmpty()) {
                    return;
                }

                String answer = Html.fromHtml(bean.getData().getAnswerList().get(0).getAnalysis()).toString();
                // The answer string passes through AESEncrypt.de with SpConfig.AESKey before
                // display, while the analysis only has its HTML stripped; tvBestAnswer gets the
                // first and tvAnswer the second.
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
        // The back arrow and tvOther both close the screen; tvShow only flips isShowAnswer.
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
