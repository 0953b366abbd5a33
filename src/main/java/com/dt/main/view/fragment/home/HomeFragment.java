/*
 * Runs the home screen: a rotating two-image banner, a non-scrolling three-column grid of nine
 * entries, and a scan button. A tap on the scan button checks the camera permission and either
 * starts CaptureActivity with request code 111 or asks for the permission with request code 0. A
 * grant arriving in onRequestPermissionsResult starts the same scan; a denial shows a toast
 * instead. The scanned text comes back in onActivityResult and is passed under the key "result" to
 * ScanResultsActivity. Of the presenter callbacks, only a failure does anything: it hides the
 * loading dialog.
 */
package com.dt.main.view.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseFragment;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.bean.ProvinceBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.GlideImageLoader;
import com.dt.main.utils.ToastUtils;
import com.dt.main.view.activity.GenerateActivity;
import com.dt.main.view.activity.MembershipActivity;
import com.dt.main.view.activity.ScanResultsActivity;
import com.dt.main.view.adapter.ProvinceAdapters;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView {
    @BindView(R.id.homeScroll)
    ScrollView homeScroll;
    @BindView(R.id.saomiao)
    ImageView saomiao;
    @BindView(R.id.home_GridView)
    RecyclerView gridView;
    @BindView(R.id.banner)
    Banner banner;

    private ProvinceAdapters mProvinceAdapter;
    private boolean haveFile;
    private List<Integer> bannerList;

    @Override
    protected void initView() {
        super.initView();
        saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs on every tap, because the user can revoke the camera permission
                // while this fragment is alive.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) { //判断权限
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    // Request code 111 has to match the check in onActivityResult, or the scan
                    // result is ignored.
                    startActivityForResult(intent, 111); //跳转扫描界面进行扫描
                } else {
                    // onRequestPermissionsResult tests for request code 0, and it starts the scan
                    // once the permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0); //请求权限
                }
            }
        });
        setBannerData();
        setGridViewData();
    }

    @Override
    protected void initData() {
        super.initData();
    }


    private void setGridViewData() {
        // Returning false from canScrollVertically stops the grid from scrolling by itself, so it
        // does not take vertical drags.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridView.setLayoutManager(gridLayoutManager);
        mProvinceAdapter = new ProvinceAdapters(getActivity());
        gridView.setAdapter(mProvinceAdapter);
        // Nine entries in three columns fill three rows of three, in the order they are added
        // here.
        List<ProvinceBean> mData = new ArrayList<>();
        mData.add(new ProvinceBean("文本", R.drawable.textimg));
        mData.add(new ProvinceBean("网址", R.drawable.websiteimg));
        mData.add(new ProvinceBean("公众号", R.drawable.officialimg));
        mData.add(new ProvinceBean("名片", R.drawable.businessimg));
        mData.add(new ProvinceBean("WIFI", R.drawable.wifiimg));
        mData.add(new ProvinceBean("视频", R.drawable.vidioimg));
        mData.add(new ProvinceBean("音频", R.drawable.musicimg));
        mData.add(new ProvinceBean("文件", R.drawable.fileimg));
        mData.add(new ProvinceBean("图片", R.drawable.imgimg));
        mProvinceAdapter.setProvinceData(mData);
        // Tells the RecyclerView to redraw every item from the list it was just given.
        mProvinceAdapter.notifyDataSetChanged();
    }

    private void setBannerData() {
        // The banner's images are drawable resource IDs, not URLs, and GlideImageLoader loads
        // them.
        bannerList = new ArrayList<>();
        bannerList.add(R.drawable.banner);
        bannerList.add(R.drawable.banner1);

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置指示器样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置轮播时间
        banner.setDelayTime(3000);
        //开始轮播
        banner.start();
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerList, so 0 is the first image and opens
                // GenerateActivity, and 1 is the second and opens MembershipActivity. Any other
                // position does nothing, so a new image needs its own case here.
                switch (position) {
                    case 0:
                        BaseUtils.start(getActivity(), GenerateActivity.class);
                        break;
                    case 1:
                        BaseUtils.start(getActivity(), MembershipActivity.class);
                        break;
                }
            }
        });

    }

    //接收扫描界面返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from request 111 that come back as RESULT_OK are handled, so a cancelled
        // scan is ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is read from the "codedContent" extra, and this is null if the
                // extra is missing.
                String result = data.getStringExtra("codedContent");
                // Both branches send the value to ScanResultsActivity under the key "result".
                if (result != null && result.length() != 0) {
                    Log.e("this", result);
                    Map<String, String> body = new HashMap<>();
                    body.put("result", result);
                    BaseUtils.startString(getActivity(), ScanResultsActivity.class, body);
                } else {
                    Map<String, String> body = new HashMap<>();
                    body.put("result", result);
                    BaseUtils.startString(getActivity(), ScanResultsActivity.class, body);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the request made by the scan button's click listener.
        if (requestCode == 0) {
            // An empty grantResults array, which happens when the request is interrupted, counts
            // as a denial and shows the toast.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, 111); //跳转扫描界面进行扫描
            } else {
                ToastUtils.showToast(getActivity(), "请打开相机权限，否则无法使用识别二维码功能");
            }
        }
    }


    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected int provideLayoutId() {
        // This layout must contain the homeScroll, saomiao, home_GridView and banner IDs, because
        // the binding requires each of them.
        return R.layout.home_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHomeSuccess(Object data) {

    }

    @Override
    public void onHomeFailure(Throwable e) {
        // The dialog is hidden only when a non-null throwable is passed.
        if (e != null) {
            hideLoadDialog();
        }
    }
}
