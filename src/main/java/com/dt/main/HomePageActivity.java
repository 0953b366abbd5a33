/*
 * Hosts the four-tab main screen and checks for a newer app build at start-up. onCreate binds the
 * views and creates the loading and update dialogs. initView then shows the loading dialog, builds
 * the tabs and sends the version request; its success, error or no-network path each decides
 * whether that dialog closes, and onHomeSuccess opens the update dialog when the server answers
 * with code 2. The selected tab survives recreation through the "position" key. Taps outside a
 * focused EditText hide the soft keyboard, and the back key must be pressed twice within two
 * seconds to end the process.
 */
package com.dt.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dt.main.data.App;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.GetAPKBean;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.CommonObserver;
import com.dt.main.utils.CommonSchedulers;
import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.PermissonUtils;
import com.dt.main.utils.RetrofitManager;
import com.dt.main.utils.TabFragmentManager;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.UpdatedVersionDialog;
import com.dt.main.view.activity.ScanResultsActivity;
import com.dt.main.view.fragment.home.HomeFragment;
import com.dt.main.view.fragment.mine.MineFragment;
import com.dt.main.view.fragment.record.RecordFragment;
import com.dt.main.view.fragment.template.TemplateFragment;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class HomePageActivity extends FragmentActivity {
    private Unbinder mUnbinder;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * The four tab containers, listed in the same order as the fragment array in initView; the two
     * are handed to TabFragmentManager side by side.
     */
    @BindViews({R.id.v_home, R.id.v_template, R.id.v_record, R.id.v_mine})
    List<LinearLayout> tabViews;
    private TabFragmentManager tabFragmentManager;


    /**
     * Update prompt created once in onCreate; onHomeSuccess sets its click listener again before
     * each show.
     */
    private UpdatedVersionDialog uvdialog;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always counts as a first press.
     */
    private long exitTime;

    private int appid;

    /**
     * Loading dialog opened by initView and closed by whichever path of the version check
     * finishes.
     */
    private LoadingDialog dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_page);
        mUnbinder = ButterKnife.bind(this);
        // Both dialogs must exist before initView, which opens the loading dialog straight away.
        dialogUtil =new LoadingDialog(HomePageActivity.this,"Loading...");
        uvdialog = new UpdatedVersionDialog(HomePageActivity.this);
        initView();
        initData();
        // Request code 3 is the one onRequestPermissionsResult checks for.
        PermissonUtils.getInstance().getFilePermission(this, 3);//获取文件权限
    }



    protected void initView() {
        showLoadDialog();
        //沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0f)
                .init();

        Fragment[] fragments = {
                new HomeFragment(),
                new TemplateFragment(),
                new RecordFragment(),
                new MineFragment(),
        };
        // The tab views and fragments go into container R.id.tab_content, and showSelect(0) opens
        // the home tab first.
        tabFragmentManager = new TabFragmentManager(tabViews.toArray(new View[0]), fragments, getSupportFragmentManager(), R.id.tab_content);
        tabFragmentManager.showSelect(0);
        // Runs when a tab is picked and always returns true, so every selection goes ahead; it
        // only toggles the drawer, leaving it free to open on tab 0 and locking it closed on other
        // positions such as 1 to 3.
        tabFragmentManager.setOnCanSelectTabListener(position -> {
            if (position == 0 || position == 4) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            return true;
        });

        // Called after the tabs are built; the loading dialog opened above stays up until this
        // request settles.
        requstHomePagerVersionNumber();

    }

    /***
     * 检查应用版本更新
     */
    private void requstHomePagerVersionNumber() {
        // Without a network the request is skipped and the dialog is closed here, because no
        // callback would close it.
        if (!NetUtil.isNetworkAvailable(this)) {
            hideLoadDialog();
            return;
        }
        // Request parameters: fixed appid and channelid, plus the installed App.VERSION_CODE as
        // editionNumber.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", 14);
        map.put("channelid", 24);
        map.put("editionNumber", App.VERSION_CODE);
        // The body is parsed by hand with Gson into GetAPKBean and passed to onHomeSuccess, which
        // decides whether to close the loading dialog.
        RetrofitManager.getInstance().create().login(Api.getApk, map)
                .compose(CommonSchedulers.io2main())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            Gson gson = new Gson();
                            // An IOException while reading the body skips onHomeSuccess and
                            // only closes the loading dialog.
                            Object object = gson.fromJson(responseBody.string(), GetAPKBean.class);
                            onHomeSuccess(object);
                        } catch (IOException e) {
                            e.printStackTrace();
                            hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no network the user also gets a toast; with a network and a
                        // non-null error the dialog just closes without a message.
                        if (!NetUtil.isNetworkAvailable(HomePageActivity.this)) {
                            hideLoadDialog();
                            ToastUtils.showToast(HomePageActivity.this, "网络请求失败，请检查您的网络设置");
                        }else if (e!=null){
                            hideLoadDialog();

                        }
                    }

                });
    }

    /**
     * 点击屏幕其他位置，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //点击到其他位置
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus may be null when nothing has focus, and isShouldHideKeyboard then
            // returns false.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v);
            }
        }
        // The event is always passed on, so taps still reach the views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 版本更新
     */

    public void onHomeSuccess(Object data) {
        // Only a GetAPKBean is acted on; any other value, including null from an empty body,
        // leaves the loading dialog as it is.
        if (data instanceof GetAPKBean){
            GetAPKBean getAPKBean = (GetAPKBean)data;
            if (getAPKBean.getCode() == 2){//2=更新
                hideLoadDialog();
                //更新APK
                String address = getAPKBean.getAddress();

                // OK opens the address in whatever app handles the URI through ACTION_VIEW, and
                // does nothing when the address is null; cancel adds no action.
                uvdialog.setOnDialogClickListener(new UpdatedVersionDialog.OnDialogClickListener() {
                    @Override
                    public void onOKClick() {
                        if (address!=null){
                            Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                uvdialog.show();
            }else {
                hideLoadDialog();
            }

        }

    }

    /**
     * 保存在第一层销毁时  保存现在位置信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // tabFragmentManager is null only if initView never ran.
        if (tabFragmentManager != null) {
            outState.putInt("position", tabFragmentManager.getSelectPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent, which falls back to the home tab; a saved 2
        // reselects the record tab.
        int position = savedInstanceState.getInt("position");
        if (tabFragmentManager != null) {
            tabFragmentManager.showSelect(position);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param v 当前获取焦点的控件
     */
    private void hideKeyboard(View v) {

        // The token is read before clearFocus; a view with no window gives null, and then only the
        // focus is dropped.
        IBinder token = v.getWindowToken();
        v.clearFocus();//清除输入框焦点
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     * <p>
     * 当用户点击EditText时  不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {

        if ((v != null) && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            // Window coordinates of the view's top-left corner, extended by its size into a
            // bounding box.
            int[] l = {0, 0};
            v.getLocationInWindow(l);//获取当前控件的位置（x,y）
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // True when the touch lies outside the box, and edges count as outside because the
            // tests are strict. Example: left 100, top 200, width 300, height 50 give right 400,
            // bottom 250; a touch at (150, 220) returns false and keeps the keyboard, one at (50,
            // 220) returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);//点击位置如果是EditText的区域，忽略它，不收起键盘
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

//======================================退出时间====================================================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: with exitTime at 10000 ms, a press at 11500 is within 2000 ms and exits,
            // while one at 12500 shows the toast again and resets exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToast(HomePageActivity.this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                this.onDestroy();
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(0);

            }
            // Back is consumed in both branches, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void showLoadDialog() {
        if (dialogUtil != null) {
            dialogUtil.show();
        }
    }

    /**
     * Closes only while showing, so repeat calls from the several request paths do nothing extra.
     */
    public void hideLoadDialog() {
        if (dialogUtil.isShowing()) {
            dialogUtil.close();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On request code 111 with RESULT_OK, the "codedContent" extra is forwarded as "result" to
        // ScanResultsActivity through BaseUtils.startString; only the second branch also logs it.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data != null) {
                String msgContent = data.getStringExtra("codedContent");
                if (msgContent == null || msgContent.length() == 0) {

                    Map<String, String> map = new HashMap<>();
                    map.put("result", msgContent);
                    BaseUtils.startString(this, ScanResultsActivity.class, map);
                } else {
                    Log.e("this", msgContent);
                    Map<String, String> map = new HashMap<>();
                    map.put("result", msgContent);
                    BaseUtils.startString(this, ScanResultsActivity.class, map);
                }
            }

        }
    }

    /**
     * 处理请求权限的响应
     *
     * @param requestCode  requestCode是requestPermissions传递过来的
     * @param permissions  申请的权限数组
     * @param grantResults 请求结果数组与授权结果对应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //获取文件存储权限
        if (requestCode == 3) {
            // Only the first grant result is checked; an empty array, as when the request is
            // cancelled, counts as refused and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {//用户不同意，自行处理即可
                ToastUtils.showToast(HomePageActivity.this, "请打开文件存储权限，否则无法使用文件存储功能(保存二维码等)");
            }
        }

    }

    /**
     * Called from onCreate after initView, but has no body.
     */
    private void initData() {

    }

}
