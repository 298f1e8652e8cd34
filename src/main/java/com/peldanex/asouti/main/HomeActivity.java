/*
 * Hosts the four main tabs in a ViewPager linked to a bottom bar, shows the privacy-policy dialog
 * until the user agrees, and handles photo text recognition. iniView wires things in order: status
 * bar, EventBus registration, building the fragment list, then the adapter and listeners, then the
 * first-run check. The bottom bar's listener and an EventBus handler share currentItem, so that a
 * return event on the fourth tab sends the user back to the first. A photo result with request
 * code 107 goes to RecognizeService; its first recognized line is posted as a CODE_9004 event, and
 * a recognition record is reported to the server.
 */
package com.peldanex.asouti.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvanex.bean.CommonEventbusBean;
import com.telvanex.dialog.CustomDialogBuilder;
import com.telvanex.utils.LogUtils;
import com.telvanex.utils.SpUtil;
import com.telvanex.utils.StatusBarUtil;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;
import com.imooc.lib_update.app.UpdateHelper;
import com.peldanex.asouti.BaseActivity;
import com.peldanex.asouti.MyApplication;
import com.peldanex.asouti.R;
import com.peldanex.asouti.RecognizeService;
import com.peldanex.asouti.api.RequestCenter;
import com.peldanex.asouti.bean.YinsiBean;
import com.peldanex.asouti.constant.SpConfig;
import com.peldanex.asouti.main.pagesmodule.FragmentZixun;
import com.peldanex.asouti.main.personmodule.Fragment3;
import com.peldanex.asouti.main.searchmodule.Fragment1;
import com.peldanex.asouti.main.shijuanmodule.FragmentShijuan;
import com.peldanex.asouti.util.AESEncrypt;
import com.peldanex.asouti.util.DeviceHelper;
import com.peldanex.asouti.util.FileUtil;
import com.peldanex.asouti.util.Utils;
import com.peldanex.asouti.widght.BottomBarItem;
import com.peldanex.asouti.widght.BottomBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity implements DisposeDataListener {

    private static final String TAG = "HomeActivity";
    /**
     * The order fixes the tab indexes: 0 Fragment1, 1 FragmentShijuan, 2 FragmentZixun, 3
     * Fragment3. Index 3 is the one onEventMainThread checks.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;
    /**
     * Mirrors the selected bottom-bar position; only the item listener and the event handler
     * change it.
     */
    private int currentItem = 0;
    @BindView(R.id.home_main_tab_tv1)
    TextView homeMainTabTv1;
    @BindView(R.id.home_main_tab_tv2)
    TextView homeMainTabTv2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void iniView() {
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);

        //加密
        String key = "AES_KEY_16_CHARS";
        String s = "要加密的内容";
        String encrypted = AESEncrypt.en(key, s);
        String decrypted = AESEncrypt.de(key, encrypted);
        Log.d(TAG, "iniView: " + decrypted + getExternalCacheDir());

        // Registered before any event can reach this screen and paired with the unregister in
        // onDestroy; without that pair, EventBus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        // Must run before initListener: the adapter's getCount reads mFragmentList, so a list that
        // is still empty when setAdapter runs would show no pages.
        initview();
        initListener();

        // The first flag stays false until the user taps agree, so the policy is fetched and shown
        // on every launch until then.
        boolean first = SpUtil.getBoolean(this, "first", false);
        SpUtil.getBoolean(this, "open", false);
        if (!first) {
            showYinsi();
        }
    }

    //初始化ui
    private void initview() {
        //app版本更新
        checkUpdate();
        Utils.getVersionCode(this);
        DeviceHelper.setContext(this);
        String versionName = Utils.getVersionName(this);
        Utils.setVersionName(versionName);


        Fragment1 fragment1 = new Fragment1();
        FragmentShijuan fragmentShijuan = new FragmentShijuan();
        FragmentZixun fragmentZixun = new FragmentZixun();
        Fragment3 fragment3 = new Fragment3();
        mFragmentList.add(fragment1);
        mFragmentList.add(fragmentShijuan);
        mFragmentList.add(fragmentZixun);
        mFragmentList.add(fragment3);
    }

    /**
     * 隐私政策
     */
    private void showYinsi() {
        // On success the response is cast to YinsiBean, and its banner HTML becomes the dialog
        // text.
        RequestCenter.yinsiReq(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(HomeActivity.this).builder();
                customDialogBuilder.setTitle("隐私政策");
                YinsiBean bean = (YinsiBean) responseObj;
                customDialogBuilder.setMessage(Html.fromHtml(bean.getData().getBanner()));
                // The confirm slot carries the disagree label and ends the process with
                // System.exit(0); the agree choice sits in the cancel slot below.
                customDialogBuilder.setConfirmButton("不同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.exit(0);
                    }
                });
                customDialogBuilder.setCancelButton("同意并继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Persisting true here is what stops showYinsi on later starts.
                        SpUtil.putBoolean(HomeActivity.this, "first", true);
                        customDialogBuilder.dismiss();
                    }
                });
                // Outside taps do not close the dialog; without an agree tap, the first flag is
                // never stored.
                customDialogBuilder.isCancelableOnTouchOutside(false);
                customDialogBuilder.show();
            }

            // On failure nothing is shown and first stays false, so the request is made again at
            // the next launch.
            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }


    private void initListener() {

        mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every page attached once it is created: from page 0,
        // pages 1 to 3 are all within 3 positions, so switching tabs does not rebuild fragments.
        mVpContent.setOffscreenPageLimit(3);

        //与ViewPager联动
        mBottomBarLayout.setViewPager(mVpContent);

        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int position) {
                currentItem = position;
                LogUtils.d(position + "的点点滴滴");

                // Clears the unread badge on all four items on every selection, not just on the
                // selected one.
                mBottomBarLayout.setUnread(0, 0);
                mBottomBarLayout.setUnread(1, 0);
                mBottomBarLayout.setUnread(2, 0);
                mBottomBarLayout.setUnread(3, 0);
            }
        });
    }

    @Override
    public void onSuccess(Object responseObj) {
        Log.d(TAG, "onSuccess: " + responseObj.toString());
    }

    @Override
    public void onFailure(Object reasonObj) {
        Log.d(TAG, "onFailure: ");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 在第四页收到返回事件时切回第一页
    @Subscribe
    public void onEventMainThread(CommonEventbusBean event) {
        int code = event.getCode();
        // Example: on tab 3, a CODE_9010 event selects tab 0; the same code on tabs 0 to 2, or any
        // other code, changes nothing. currentItem is zeroed here directly as well as through the
        // bar.
        if (currentItem == 3 && code == SpConfig.CODE_9010) {
            currentItem = 0;
            mBottomBarLayout.setCurrentItem(0);
        }
    }


    /**
     * getItem returns the prebuilt instances from mFragmentList rather than creating new
     * fragments.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    // 监听返回按键，退出app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown. Each press goes to dblclickExit and clears the
        // cached hot list and the kefu, yinsi, about and title strings, whether or not the app
        // then exits; other keys get the default handling.
        boolean keyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.getApplication().dblclickExit();
            SpUtil.putList(this, "hot", null);
            SpUtil.putString(this, "kefu", "");
            SpUtil.putString(this, "yinsi", "");
            SpUtil.putString(this, "about", "");
            SpUtil.putString(this, "title", "");

        } else {
            keyDown = super.onKeyDown(keyCode, event);
        }
        return keyDown;
    }

    /**
     * Reads until EOF in 1 KB chunks and closes the stream, also when read throws.
     */
    public byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        //创建一个缓冲区
        byte[] buffer = new byte[1024];
        //每次读取的长度，如果为-1，代表全部读取完毕
        int len = 0;
        try {
            //从输入流读取数据到buffer
            while ((len = inStream.read(buffer)) != -1) {
                //把buffer中读到的数据写入输出流，len代表读取的长度
                outStream.write(buffer, 0, len);
            }
        } finally {
            //关闭输入流
            inStream.close();
        }
        //返回outStream里的数据
        return outStream.toByteArray();
    }

    /**
     * A blocking network read, so it must run off the main thread. Any failure, such as an HTTP
     * 404 making getInputStream throw, yields an empty string instead of an exception.
     */
    public String getHtml(String path) {
        String html = "";
        try {
            //把路径组装成URL
            URL url = new URL(path);
            //打开连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置请求方式为get方式
            conn.setRequestMethod("GET");
            //设置请求的超时时间
            conn.setConnectTimeout(5 * 1000);

            //使用输入流接收从服务器返回的数据
            InputStream inStream = conn.getInputStream();
            //把数据从输入流中读成字节数据
            byte[] data = readInputStream(inStream);
            //把字节数据按utf-8转化为字符串
            html = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;

    }


    // 请求码
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;

    /**
     * 处理拍照返回结果，调用文字识别
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("通用文字识别---", requestCode + "");
        // Only a successful result for request 107 is recognized; a cancelled capture or another
        // request code is ignored here after super handles it.
        if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
            // 调用通用文字识别服务
            RecognizeService.recAccurateBasic(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    // Reads words_result inside the try, so a photo without text (an empty array)
                    // or an error reply posts nothing and the record is still sent.
                    try {
                        // Example: words_result [{"words":"abc"},{"words":"def"}] posts only abc
                        // with CODE_9004.
                        JSONArray array = (JSONArray) JSONObject.parseObject(result).get("words_result");
                        JSONObject object = (JSONObject) array.get(0);
                        String words = (String) object.get("words");
                        EventBus.getDefault().post(new CommonEventbusBean(SpConfig.CODE_9004, words));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent once per recognition callback, after the event, whether or not any text
                    // was found.
                    ImgGraphAddRecog();
                    Log.d("通用文字识别---", result);
                }
            });
        }
    }


    // 发送识图记录
    private void ImgGraphAddRecog() {
        // Both callbacks are empty, so nothing is done with the outcome of the record upload.
        RequestCenter.ImgGraphAddRecogReq(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, this);
    }


    /**
     * Collects only the permissions not yet granted and asks for them in one call with request
     * code 123; when all are already granted, no request is made.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };

        ArrayList<String> toApplyList = new ArrayList();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        // Sized to the list, so toArray fills this array instead of allocating another.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            requestPermissions(toApplyList.toArray(tmpList), 123);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 此处为android 6.0以上动态授权的回调
    }


    /**
     * 描述:检查更新
     */

    private void checkUpdate() {
        // 初始化
        UpdateHelper.init(this);
        // 检查更新
        UpdateHelper.checkUpdate(this);
    }
}
