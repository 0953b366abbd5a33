/*
 * Screen that turns typed text, or one picked image, video, audio or other file, into a
 * server-generated QR code and hands the result on to the next screen. Typed text goes through the
 * presenter's editm call, which answers in onEditSuccess or onEditFailure. Picked files come back
 * in onActivityResult and are uploaded directly as a multipart request by postData and OkGoFiles.
 * Both paths send the template name in defaultString and the day count in periodOfValidity, while
 * the text path also sends x and y, which arrive as a sticky HomeLikeEvenBean once onStart
 * registers with EventBus. On a success reply the returned rwmdz value is posted as a sticky
 * RwmdzBean before the next activity starts, and when the Editiongg preference equals 1 a native
 * banner ad is also loaded, rendered and bound into mBannerContainer.
 */
package com.dt.main.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IEditContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.HomeLikeEvenBean;
import com.dt.main.model.bean.PathBean;
import com.dt.main.model.bean.QRCodeTextBean;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.presenter.EditPresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.ConfirmDialog;
import com.dt.main.utils.FileUtil;
import com.dt.main.utils.IsVIPDialog;
import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.csj.DislikeDialog;
import com.dt.main.utils.csj.TTAdManagerHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for EditPresenter and as the click listener for vip_button and vip_button3; the
 * back arrow and vip_button2 use their own lambdas.
 */
public class VIPCodeActivity extends BaseActivity<EditPresenter> implements IEditContract.IView, View.OnClickListener {

    // 所要申请的权限
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code checked in onRequestPermissionsResult to pick out the storage permission
     * request made from initView.
     */
    private int REQUEST_PERMISSION_CODE = 123;
    @BindView(R.id.includeTitle)
    TextView vipQRTitle;
    @BindView(R.id.returns)
    ImageView vipReturn;
    @BindView(R.id.vip_edit)
    EditText vipedit;
    @BindView(R.id.vip_tess)
    TextView viptess;
    @BindView(R.id.vip_button)
    TextView vipbutton;
    @BindView(R.id.vip_button2)
    TextView vipbutton2;
    @BindView(R.id.vip_button3)
    TextView vipbutton3;
    @BindView(R.id.vip_ok)
    RelativeLayout vipok;
    @BindView(R.id.banner_vip)
    FrameLayout mBannerContainer;
    /**
     * Day-count picker, created once in initView and reused; its listener is set again on each
     * vip_button2 tap.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Set by the text watcher when the trimmed text is 149 characters long, so the over-limit
     * toast shows once after the text reaches maxLength rather than on every later keystroke.
     */
    private boolean islMaxCount;
    /**
     * Last image selection returned by PictureSelector for request 10089.
     */
    private List<LocalMedia> localMedia;
    /**
     * Last video selection returned by PictureSelector for request 10086.
     */
    private List<LocalMedia> localVideo;
    /**
     * Type label from the vipcodetype intent extra, handled as 图片, 视频, 文件 or 音频; null when the
     * extra is absent, which leaves vip_button3 with no action.
     */
    private String vipCodeType;
    /**
     * Background template name, sent as bgImgFileName on both paths and replaced by any sticky
     * HomeLikeEvenBean.
     */
    private String defaultString = "默认模板";
    /**
     * Loading dialog for the file-upload path; the text path uses showLoadDialog and
     * hideLoadDialog instead.
     */
    private LoadingDialog dialogUtil;
    private IsVIPDialog isVIPDialog;

    /**
     * Ad loader created in setCSJBanner and used by loadBannerAd; it stays null when the banner is
     * not enabled.
     */
    private TTAdNative mTTAdNative;

    /**
     * Sent as rwmDateNumber: 3, 7 or 30 select that many days, and 0 is the permanent choice,
     * which is also the value until the user picks one.
     */
    int periodOfValidity = 0;//二维码有效期

    /**
     * Template position, sent as ewmX and ewmY on the text path only; it stays at 100 and 152
     * until a HomeLikeEvenBean replaces it.
     */
    private int x = 100;
    private int y = 152;

    /**
     * Application context stored by setCSJBanner.
     */
    private Context mContext;

    /**
     * 本地音频文件路径
     */
    private final String urlPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/converter/voice/" + System.currentTimeMillis() + ".mp3";

    /**
     * Both paths are built once when the activity object is created, so System.currentTimeMillis
     * fixes their file names for this instance.
     */
    private final String texturlPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/converter/html/" +
            System.currentTimeMillis() + ".txt";

    /**
     * Character cap shown in the counter label and in the limit toast.
     */
    private int maxLength = 150;
    /**
     * Creative button of the banner currently on screen; the download listener writes its state
     * here and skips the update while this is null.
     */
    private Button mCreativeButton;
    /**
     * Shared download callbacks, attached in setAdData to download-type ads; each callback maps
     * one download state to a button label.
     */
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: " + 0);
                } else {
                    // Integer percent in long arithmetic: for example, 512 of 2048 bytes gives
                    // 51200 / 2048 = 25. The branch above avoids dividing by zero when the total
                    // size is unknown.
                    mCreativeButton.setText("下载中 percent: " + ((currBytes * 100) / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: " + 0);
                } else {
                    // Same percent formula as the active state, shown with the paused label.
                    mCreativeButton.setText("下载暂停 percent: " + ((currBytes * 100) / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }
    };

    /**
     * Wires the buttons, reads the vipcodetype extra, creates the dialogs, starts the banner if it
     * is enabled, and asks for storage permission.
     */
    @Override
    protected void initView() {
        super.initView();
        setupEditText();
        // The back arrow closes the screen without sending anything.
        vipReturn.setOnClickListener(v -> finish());
        // Both action buttons share onClick, which branches on the view id.
        vipbutton.setOnClickListener(this::onClick);
        confirmDialog = new ConfirmDialog(this);
        // The dialog listener is set again before each show. Each choice only stores the day count
        // and confirms it with a toast; the value is read later, when a request is built.
        vipbutton2.setOnClickListener(v -> {
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onThreeDays() {
                    //三天有效期
                    periodOfValidity = 3;
                    ToastUtils.showToast(VIPCodeActivity.this, "已选择保存时间" + periodOfValidity + "天");
                }

                @Override
                public void onSevenDays() {
                    //一周有效期
                    periodOfValidity = 7;
                    ToastUtils.showToast(VIPCodeActivity.this, "已选择保存时间" + periodOfValidity + "天");
                }

                @Override
                public void onThirtyDays() {
                    //一个月有效期
                    periodOfValidity = 30;
                    ToastUtils.showToast(VIPCodeActivity.this, "已选择保存时间" + periodOfValidity + "天");
                }

                @Override
                public void onPermanent() {
                    //永久有效期
                    periodOfValidity = 0;
                    ToastUtils.showToast(VIPCodeActivity.this, "已选择永久保存时间");
                }
            });
            confirmDialog.show();
        });
        vipbutton3.setOnClickListener(this::onClick);

        // The extra sets the title, the edit hint and the vip_button3 label. Without it the screen
        // keeps a generic title and vip_button3 does nothing.
        vipCodeType = getIntent().getStringExtra("vipcodetype");
        if (vipCodeType != null) {
            vipQRTitle.setText(vipCodeType);
            setCodeType(vipCodeType);
        } else {
            vipQRTitle.setText("生成二维码");
        }
        // The banner loads only when the stored Editiongg value is exactly 1; the default of 0, or
        // any other value, skips it.
        if (SharedPreferencesUtil.getInt(VIPCodeActivity.this, "Editiongg", 0) == 1) {
            setCSJBanner();
        }
        // Both dialogs are created here and reused; dialogUtil must exist before onActivityResult
        // or the upload callbacks touch it.
        isVIPDialog = new IsVIPDialog(this);
        dialogUtil = new LoadingDialog(this, "正在生成二维码请稍后...");
        // Runtime check from API 22 up. Only write access is checked, but both read and write are
        // requested, and the outcome is just logged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }
    }

    /**
     * For request 123 this only logs each requested permission with its grant code; a denial
     * changes nothing else here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("VIPCodeActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }

    /**
     * Sticky subscriber delivered on the main thread when onStart registers, so a template posted
     * before this screen started is still applied; it overwrites the template name and both
     * coordinates.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setTemplateEven(HomeLikeEvenBean even) {
        defaultString = even.getTypestring();
        x = even.getX();
        y = even.getY();
    }

    /**
     * A getVip result of 0 shows the membership dialog in place of either action, with OK opening
     * MembershipActivity; any other value runs the branch for the tapped button.
     */
    @Override
    public void onClick(View view) {
        //是否是Vip
        if (getVip() == 0) {
            isVIPDialog.setOnDialogClickListener(new IsVIPDialog.OnDialogClickListener() {
                @Override
                public void onOKClick() {
                    BaseUtils.start(VIPCodeActivity.this, MembershipActivity.class);
                }

                @Override
                public void onCancelClick() {
                    ToastUtils.showToast(VIPCodeActivity.this, "好可惜呀,VIP给你想象不到的体验哦!");
                }
            });
            isVIPDialog.show();
        } else {
            switch (view.getId()) {
                case R.id.vip_button:
                    //文本转码
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            startActivity(intent);
                        } else {
                            Toast.makeText(VIPCodeActivity.this, "已获得访问所有文件的权限", Toast.LENGTH_SHORT).show();
                            //判断编辑框中文本内容是否为空
                            String string = vipedit.getText().toString();
                            // Rejects an empty box; whitespace-only text passes this check and is
                            // sent.
                            if (string.length() == 0 || string.isEmpty() || string == null) {
                                ToastUtils.showToast(this, "请输入文本");
                                return;
                            }
                            // The loading dialog stays up until onEditSuccess or onEditFailure
                            // hides it.
                            showLoadDialog();
                            // Request fields: template name, the text, user id, day count (0 for
                            // permanent), and the x and y position of the code on the template.
                            final Map<String, Object> maps = new HashMap<>();
                            maps.put("bgImgFileName", defaultString);
                            maps.put("txtStr", string);
                            maps.put("rwmaUserid", getUserId());
                            maps.put("rwmDateNumber", periodOfValidity);
                            maps.put("ewmX", x);
                            maps.put("ewmY", y);
                            // The presenter answers with a QRCodeTextBean through onEditSuccess,
                            // or with an error through onEditFailure.
                            mPresenter.editm(Api.NormalGeneration, maps, QRCodeTextBean.class);
                        }
                    } else {
                        // Below Android 11 no all-files check is made; the rest of this branch
                        // matches the one above.
                        Toast.makeText(VIPCodeActivity.this, "已获得访问所有文件的权限", Toast.LENGTH_SHORT).show();
                        //判断编辑框中文本内容是否为空
                        String string = vipedit.getText().toString();
                        if (string.length() == 0 || string.isEmpty() || string == null) {
                            ToastUtils.showToast(this, "请输入文本");
                            return;
                        }
                        showLoadDialog();
                        final Map<String, Object> maps = new HashMap<>();
                        maps.put("bgImgFileName", defaultString);
                        maps.put("txtStr", string);
                        maps.put("rwmaUserid", getUserId());
                        maps.put("rwmDateNumber", periodOfValidity);
                        maps.put("ewmX", x);
                        maps.put("ewmY", y);
                        mPresenter.editm(Api.NormalGeneration, maps, QRCodeTextBean.class);
                    }
                    break;
                case R.id.vip_button3:
                    //选择文件并上传
                    if (vipCodeType == null) {
                        break;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            startActivity(intent);
                        } else {
                            // Pickers open only when external storage reports MEDIA_MOUNTED;
                            // otherwise a no-SD-card toast is shown.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                //有SD卡
                                switch (vipCodeType) {
                                    case "音频":
                                        //打开音频选择器
                                        final Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent2.setType("audio/*");
                                        intent2.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(intent2, 10087);
                                        break;
                                    case "文件":
                                        //文件选择器
                                        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");//设置类型
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(intent, 10088);
                                        break;
                                    case "视频":
                                        // Single video selection with compression enabled; the
                                        // chosen item returns through onActivityResult with code
                                        // 10086.
                                        PictureSelector.create(this)
                                                .openGallery(PictureMimeType.ofVideo())
                                                .maxSelectNum(1)//选择视频的最大数量
                                                .minSelectNum(1)//选择视频的最小数量
                                                .selectionMode(PictureConfig.SINGLE)
                                                .previewImage(true)
                                                .compress(true)
                                                .forResult(10086);//视频选择
                                        break;
                                    case "图片":
                                        //PictureSelector单独选择图片
                                        PictureSelector.create(this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .maxSelectNum(1)
                                                .minSelectNum(1)
                                                .selectionMode(PictureConfig.SINGLE)
                                                .previewImage(true)
                                                .compress(true)
                                                .forResult(10089);//图片选择
                                        break;
                                }
                            } else {
                                ToastUtils.showToast(this, "没有SD卡");
                            }
                        }
                    } else {
                        // Pre-Android-11 copy of the picker dispatch above, with the same request
                        // codes.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            //有SD卡
                            switch (vipCodeType) {
                                case "音频":
                                    //打开音频选择器
                                    final Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent2.setType("audio/*");
                                    intent2.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent2, 10087);
                                    break;
                                case "文件":
                                    //文件选择器
                                    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("*/*");//设置类型
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent, 10088);
                                    break;
                                case "视频":
                                    PictureSelector.create(this)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .maxSelectNum(1)//选择视频的最大数量
                                            .minSelectNum(1)//选择视频的最小数量
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .compress(true)
                                            .forResult(10086);//视频选择
                                    break;
                                case "图片":
                                    //PictureSelector单独选择图片
                                    PictureSelector.create(this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .minSelectNum(1)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .compress(true)
                                            .forResult(10089);//图片选择
                                    break;
                            }
                        } else {
                            ToastUtils.showToast(this, "没有SD卡");
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the screen unchanged. The loading
     * dialog is shown and made modal before the branch, and is closed by the upload callbacks or
     * by the IOException handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            dialogUtil.show();
            dialogUtil.setCanceledOnTouchOutside(false);
            switch (requestCode) {
                case 10089://图片选择
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    //判断不为空和选中数量
                    if (localMedia != null && localMedia.size() == 1) {
                        // Uploads only when exactly one item came back and the type check on it
                        // returns TYPE_IMAGE.
                        if (localMedia.get(0) != null && (PictureMimeType.isPictureType(localMedia.get(0).getPictureType())) == PictureConfig.TYPE_IMAGE) {
                            //拿到选中文件的路径
                            final File file = new File(localMedia.get(0).getPath());
                            List<File> list = new ArrayList<>();
                            list.add(file);
                            postData(list);
                        }
                    }
                    break;
                case 10086://视频选择
                    localVideo = PictureSelector.obtainMultipleResult(data);
                    //判断不为空和选中数量
                    if (localVideo != null && localVideo.size() == 1) {
                        // Same guard for video: exactly one item, and the type check on it returns
                        // TYPE_VIDEO.
                        if (localVideo.get(0) != null && (PictureMimeType.isPictureType(localVideo.get(0).getPictureType())) == PictureConfig.TYPE_VIDEO) {
                            //拿到选中文件的路径
                            final File file = new File(localVideo.get(0).getPath());
                            List<File> list = new ArrayList<>();
                            list.add(file);
                            postData(list);
                        }
                    }
                    break;
                // Audio and generic files come back as a content Uri. The bytes are copied to the
                // path FileUtil resolves for that Uri, and the copy is what gets uploaded.
                case 10087:
                case 10088:
                    final Uri uri = data.getData();
                    //创建本地文件
                    File FileUrl = null;
                    final String path = FileUtil.getFileAbsolutePath(this, uri);
                    List<File> list2 = new ArrayList<>();
                    try {
                        FileUrl = readBytesToFile(uri, path);
                        list2.add(FileUrl);
                        postData(list2);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dialogUtil.close();
                        ToastUtils.showToast(VIPCodeActivity.this, "生成二维码失败,请重试!");
                    }

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Uploads the list through OkGoFiles and handles the JSON reply. A message of success closes
     * the dialog, posts rwmdz as a sticky RwmdzBean and opens GenerateQRcodeActivity; any other
     * message closes the dialog and shows a failure toast.
     */
    public void postData(List<File> list) {

        OkGoFiles(VIPCodeActivity.this, list, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String s = response.body();
                Gson gson = new Gson();
                // Gson maps the body to PathBean; success is recognised only by an exact,
                // case-sensitive match on the message field.
                PathBean pathBean = gson.fromJson(s, PathBean.class);
                if ("success".equals(pathBean.getMessage())) {
                    dialogUtil.close();
                    final String rwmdz = pathBean.getRwmdz();
                    //事件总线传递数据
                    EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                    BaseUtils.start(VIPCodeActivity.this, GenerateQRcodeActivity.class);
                } else {
                    dialogUtil.close();
                    ToastUtils.showToast(VIPCodeActivity.this, "请求失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialogUtil.close();
                ToastUtils.showToast(VIPCodeActivity.this, "生成二维码失败,请重试!");
                Log.e("AAA", response.getException().toString());
            }
        });
    }

    /**
     * Builds one multipart POST: string fields for template, text, user id and day count, plus
     * every file in the list under the upfile key.
     */
    public void OkGoFiles(Context context, List<File> list, StringCallback callback) {
        String url = "http://www.qrcode-service.example/fuzhu_web/image/image.action";
        Map<String, String> params = new HashMap<>();
        params.put("bgImgFileName", defaultString);
        // File uploads carry no text, so txtStr is sent empty; ewmX and ewmY are not part of this
        // request.
        params.put("txtStr", "");
        params.put("rwmaUserid", String.valueOf(getUserId()));
        // Day count sent as a string: 7 becomes "7", and the permanent choice becomes "0".
        params.put("rwmDateNumber", String.valueOf(periodOfValidity));

        // Tagging with the context lets OkGo cancel this request by that tag; the callback runs
        // the success or error handler in postData.
        OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .addFileParams("upfile", list)
                .execute(callback);

    }

    /**
     * Maps the type label to an edit hint and a button text; labels other than the four listed
     * leave both unchanged.
     */
    private void setCodeType(String vipCodeType) {
        switch (vipCodeType) {
            case "图片":
                vipedit.setHint(R.string.inputImage);
                vipbutton3.setText("选择图片");
                break;
            case "视频":
                vipedit.setHint(R.string.inputVideo);
                vipbutton3.setText("选择视频");
                break;
            case "文件":
                vipedit.setHint(R.string.inputfile);
                vipbutton3.setText("选择文件");
                break;
            case "音频":
                vipedit.setHint(R.string.inputVoice);
                vipbutton3.setText("选择音频");
                break;
        }
    }

    /**
     * Copies the content behind a Uri to localFile and returns that File. The whole stream is
     * first buffered in memory, so memory use grows with the file size.
     */
    public File readBytesToFile(Uri fileUri, String localFile) throws IOException {
        //先将文件读入内存
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream inputStream = this.getContentResolver().openInputStream(fileUri)) {
            byte[] btArr = new byte[1024];
            int readLen = 0;
            // read returns -1 at end of stream, and each pass writes only the readLen bytes
            // actually read; a 2500-byte file, for example, gives writes of 1024, 1024 and 452.
            while ((readLen = inputStream.read(btArr)) != -1) {
                bos.write(btArr, 0, readLen);
            }
        }
        //再将内存中的数据写到文件中
        File file = new File(localFile);
        // Creates any missing parent directories so that the FileOutputStream can open the path.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file at this path is overwritten. Try-with-resources closes the stream even
        // if the write fails, and the IOException reaches the caller.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bos.toByteArray());
        }

        return file;
    }

    /**
     * 当前V的Presenter
     *
     */
    @Override
    protected EditPresenter providePresenter() {
        // Supplies the EditPresenter that onClick reaches through mPresenter.
        return new EditPresenter();
    }

    /**
     * IEditContract.IView
     */

    @Override
    public void onEditSuccess(Object data) {

        // Network state is checked when the reply arrives; without a connection the dialog is
        // hidden and a network toast is shown, whatever the data holds.
        if (NetUtil.isNetworkAvailable(this)) {
            // Within the connected branch, only QRCodeTextBean replies are acted on.
            if (data instanceof QRCodeTextBean) {
                QRCodeTextBean qrCodeTextBean = (QRCodeTextBean) data;
                if ("success".equals(qrCodeTextBean.getMessage())) {
                    hideLoadDialog();
                    // With Editiongg equal to 1 the result goes to RewardVideoActivity first,
                    // otherwise straight to GenerateQRcodeActivity; in both cases the sticky
                    // RwmdzBean is posted before the start.
                    if (SharedPreferencesUtil.getInt(VIPCodeActivity.this, "Editiongg", 0) == 1) {
                        final String rwmdz = qrCodeTextBean.getRwmdz();
                        //事件总线传递数据
                        EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                        BaseUtils.start(VIPCodeActivity.this, RewardVideoActivity.class);
                    } else {
                        final String rwmdz = qrCodeTextBean.getRwmdz();
                        //事件总线传递数据
                        EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                        BaseUtils.start(VIPCodeActivity.this, GenerateQRcodeActivity.class);
                    }
                } else {
                    // Any message other than success hides the dialog and asks the user to retry.
                    hideLoadDialog();
                    ToastUtils.showToast(VIPCodeActivity.this, "生成二维码失败,请重试!");
                }
            }
        } else {
            hideLoadDialog();
            ToastUtils.showToast(VIPCodeActivity.this, "网络请求失败，请检查当前网络");
        }


    }

    /**
     * Hides the loading dialog for a non-null error; no message is shown.
     */
    @Override
    public void onEditFailure(Throwable throwable) {
        if (throwable != null) {
            hideLoadDialog();
        }
    }

    /**
     * The watcher drives the limit toast before each change and refreshes the counter after it.
     */
    private void setupEditText() {
        vipedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //文本输入在149时
                if (vipedit.getText().toString().trim().length() == 149) {
                    islMaxCount = true;
                }
                // 输入的内容大于最大限制的时候提示
                if (vipedit.getText().toString().trim().length() == maxLength && islMaxCount) {
                    ToastUtils.showToast(VIPCodeActivity.this, "您最多能输入" + maxLength + "个字");
                    islMaxCount = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextCount();
            }
        });
    }

    /**
     * Shows the untrimmed length against maxLength, so 12 characters gives 12/150. The emptiness
     * test looks at the counter label itself, and a blank label is reset to 0/150.
     */
    private void setTextCount() {
        if (TextUtils.isEmpty(viptess.getText().toString().trim())) {
            viptess.setText("0/" + maxLength);
        } else {
            int count = vipedit.getText().toString().length();
            viptess.setText(count + "/" + maxLength);
        }
    }

    // 设置穿山甲banner广告
    private void setCSJBanner() {
        mContext = getApplicationContext();
        // The ad loader is bound to this activity and asked for one banner with the fixed code id.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadBannerAd("YOUR_BANNER_CODE_ID");
    }

    /**
     * Requests one native banner ad for codeId, passing an image size of 600x300 and an express
     * size of 350x300 to the ad SDK. On a load error the toast says whether the network is down or
     * gives the SDK code.
     */
    private void loadBannerAd(final String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setImageAcceptedSize(600, 300)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();

        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                if (!NetUtil.isNetworkAvailable(VIPCodeActivity.this)) {
                    ToastUtils.showToast(VIPCodeActivity.this, "网络请求失败，请检查您的网络设置");
                } else {
                    ToastUtils.showToast(VIPCodeActivity.this, "load error : " + code + ", " + message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Uses only the first ad: a null entry ends here with no banner, otherwise the ad
                // is rendered and shown once rendering succeeds.
                if (ads.get(0) == null) {
                    return;
                }
                final TTNativeAd ad = ads.get(0);
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        showAd(ad);
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * Inflates a fresh layout without attaching it, and clears the old button reference so
     * download updates stop reaching the previous banner. It then swaps the container content so
     * only one banner is shown, before binding the new ad.
     */
    private void showAd(TTNativeAd ad) {
        final View bannerView = LayoutInflater.from(this).inflate(R.layout.native_ad, mBannerContainer, false);
        if (bannerView == null) {
            return;
        }
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }
        mBannerContainer.removeAllViews();
        mBannerContainer.addView(bannerView);
        setAdData(bannerView, ad);
    }

    /**
     * Fills the ad layout and registers it with the SDK: title, description, dislike button, first
     * valid image, icon, creative button and logo.
     */
    private void setAdData(View view, final TTNativeAd ad) {
        //绑定广告标题
        TextView title = view.findViewById(R.id.tv_native_ad_title);
        title.setText(ad.getTitle());
        //绑定广告描述
        TextView desc = view.findViewById(R.id.tv_native_ad_desc);
        desc.setText(ad.getDescription());

        ImageView dislike = view.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ad, dislike, false);
        List<View> imageViews = new ArrayList<>();
        // Only the first image is used, and only when it is valid; its view joins imageViews only
        // in that case.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView imageView = view.findViewById(R.id.iv_native_image);
                imageViews.add(imageView);
                Glide.with(this).load(image.getImageUrl()).into(imageView);
            }
        }
        //绑定Icon素材
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView iv = view.findViewById(R.id.iv_native_icon);
            Glide.with(this).load(icon.getImageUrl()).into(iv);
        }

        mCreativeButton = view.findViewById(R.id.btn_native_creative);
        // The interaction type decides the creative button. Download ads get the shared download
        // listener, which then sets the label; browser and landing-page ads show 查看详情 and dial ads
        // 立即拨打. Any other type hides the button and shows a toast.
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(this);
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener);
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                ToastUtils.showToast(this, "交互类型异常");
        }

        // The whole ad view is the click area and the creative button the creative area; the SDK
        // reports clicks on each as the two callbacks below.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();
        //重要! 这个涉及到广告计费，必须正确调用。convertView必须使用ViewGroup。
        ImageView logoImage = view.findViewById(R.id.iv_native_ad_logo);
        logoImage.setImageBitmap(ad.getAdLogo());
        creativeViews.add(mCreativeButton);

        // The cast requires the inflated layout root to be a ViewGroup.
        ad.registerViewForInteraction((ViewGroup) view, imageViews, clickViews, creativeViews, dislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToastUtils.showToast(VIPCodeActivity.this, "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToastUtils.showToast(VIPCodeActivity.this, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }

    /**
     * Binds the dislike icon. With isCustomDislike the app's DislikeDialog is used, and nothing is
     * bound when the ad has no filter words; otherwise the SDK dialog is used, and picking a
     * reason removes the banner.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView, boolean isCustomDislike) {
        if (isCustomDislike) {
            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    mBannerContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    ToastUtils.showToast(VIPCodeActivity.this, "点击了为什么看到此广告");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dislikeDialog.show();
                }
            });
            return;
        }
        // When ttAdDislike is null the click listener below is still attached, but a tap then does
        // nothing.
        TTAdDislike ttAdDislike = ad.getDislikeDialog(this);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    mBannerContainer.removeAllViews();
                    // The container is emptied for every chosen reason; enforce only adds a toast.
                    if (enforce) {
                        ToastUtils.showToast(VIPCodeActivity.this, "NativeBannerActivity 原生banner sdk强制移除View ");
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }

        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    @Override
    protected int provideLayoutId() {
        // Layout holding the bound views, including banner_vip for the ad.
        return R.layout.activity_vip_code;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any pending sticky HomeLikeEvenBean to setTemplateEven, so the
        // template is refreshed each time the screen starts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so no template event is handled while the screen is stopped; a
        // sticky event posted meanwhile is delivered on the next start.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }
        // The sticky default template stays posted, so the next subscriber starts from 默认模板 unless
        // another template is posted first.
        EventBus.getDefault().postSticky(new HomeLikeEvenBean("默认模板", 100, 153));
    }
}
