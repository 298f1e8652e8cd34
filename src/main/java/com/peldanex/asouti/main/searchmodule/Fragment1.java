/*
 * Drives the question-search tab. Text typed in the box, a tapped hot word, or text recognized
 * from a photo all end in search(), which opens SearchResultActivity with the text. Hot words come
 * from the "hot" SharedPreferences list when it is present; otherwise they come from
 * RequestCenter.hotReq, and the result is cached there. The camera button sends the photo to
 * FileUtil's save file through a FileProvider uri and starts the capture from the host activity.
 * The recognized text then returns as an EventBus event with CODE_9004. The fragment stays
 * registered on the bus from onCreate to onDestroy, not only while its view exists.
 */
package com.peldanex.asouti.main.searchmodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.peldanex.asouti.R;
import com.peldanex.asouti.SearchResultActivity;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.HotBean;
import com.peldanex.asouti.constant.SpConfig;
import com.peldanex.asouti.util.FileUtil;
import com.telvanex.bean.CommonEventbusBean;
import com.telvanex.utils.SpUtil;
import com.telvanex.widght.ItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜题页：搜索框、拍照搜题和热门搜索；拍照结果由 HomeActivity 识别后以 CODE_9004 发来
 */
public class Fragment1 extends Fragment {
    // 请求码，HomeActivity.onActivityResult 按它处理
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;

    private View view;
    EditText etSearch;
    TextView tvSearch;
    RecyclerView rvHot;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means events arrive for as long as the fragment exists, including
        // before onCreateView has set etSearch, which is why the handler checks etSearch for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the default bus would keep a
        // reference to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        etSearch = view.findViewById(R.id.etSearch);
        tvSearch = view.findViewById(R.id.tvSearch);
        rvHot = view.findViewById(R.id.rvHot);
        rvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key triggers a search; returning false for any other
                // action lets the EditText handle it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // Runs on every view creation, so a recreated view rebuilds the list from the cache or a
        // new request.
        loadHot();
        return view;
    }

    private void search(String text) {
        // Null or empty text shows a toast and stops, but whitespace-only text is not empty and is
        // still searched.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * 热词先读缓存（返回键时 HomeActivity 会清掉），没有再请求并缓存
     */
    private void loadHot() {
        // Null means either no cached list or one that could not be deserialized. A cached empty
        // list is not null, so it is shown as is and no request is made.
        List<String> hot = SpUtil.getList(getActivity(), "hot");
        if (hot != null) {
            showHot(hot);
            return;
        }
        RequestCenter.hotReq(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                List<String> list = ((HotBean) responseObj).getData().getList();
                // The reply may arrive after the fragment is detached, when getActivity() is null;
                // then nothing is cached or shown. A null list is ignored the same way, so the
                // next view creation requests again.
                if (list != null && getActivity() != null) {
                    SpUtil.putList(getActivity(), "hot", new ArrayList<>(list));
                    showHot(list);
                }
            }

            // Failures are ignored, so the list stays empty; with nothing cached, the next view
            // creation sends the request again.
            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }

    private void showHot(List<String> hot) {
        // The words are copied into a String array for the adapter, so later changes to the list
        // do not show.
        ItemAdapter adapter = new ItemAdapter(getActivity(), hot.toArray(new String[0]));
        adapter.setOnClickItemListener(new ItemAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(String title) {
                // Tapping a hot word searches for it directly, without putting it into the search
                // box.
                search(title);
            }
        });
        rvHot.setAdapter(adapter);
    }

    private void takePhoto() {
        // The authority is the package name plus ".fileprovider" and must match the FileProvider
        // declared for the app. Each capture targets the same internal file, so a new photo
        // replaces the last one.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider",
                FileUtil.getSaveFile(getActivity().getApplicationContext()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The write grant lets the camera app write into the app-private file behind the uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the activity rather than the fragment, so the result reaches the activity's
        // onActivityResult with the request code unchanged.
        getActivity().startActivityForResult(intent, REQUEST_CODE_ACCURATE_BASIC);
    }

    // 识别出的文字：填入搜索框并搜索
    @Subscribe
    public void onEventMainThread(CommonEventbusBean event) {
        // Ignores other codes, and also ignores events that arrive before the view exists. The
        // recognized text both fills the box and runs the search; empty text ends in the toast.
        if (event.getCode() == SpConfig.CODE_9004 && etSearch != null) {
            etSearch.setText(event.getText());
            search(event.getText());
        }
    }
}
