/*
 * Shows one QR code image whose address arrives as a sticky EventBus event, and lets the user open
 * it full size, save it to the device, or share it to WeChat. The address is kept in rwmdz, and
 * the open, save and share actions all read it; the open and save clicks check first that it is
 * not empty. Saving goes through a storage permission check, and request code 1 ties that request
 * to onRequestPermissionsResult. Sharing downloads the image on an AsyncTask, shrinks it if it is
 * large, builds a 100x100 thumbnail and sends a request through the WeChat API registered in
 * initView.
 */
package com.dt.main.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.SaveNetPhotoUtils;
import com.dt.main.utils.ShareImageCodeDialog;
import com.dt.main.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenerateQRcodeActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, IHomeContract.IView {
    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.includeTitle)
    TextView QRTitle;
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.codeButton)
    TextView codeButton;
    @BindView(R.id.codeShare)
    TextView codeShare;
    /**
     * Remote address of the QR image. It stays null until setERCodeEven receives a non-empty
     * value, and each later non-empty event overwrites it.
     */
    private String rwmdz;        //图片地址
    public IWXAPI wxApi;
    /**
     * Side in pixels of the square share thumbnail. Every image is scaled to exactly 100x100, so a
     * 1000x750 image is stretched into a square.
     */
    private static final int THUMB_SIZE = 100;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_generate_q_rcode;
    }

    @Override
    protected void initView() {
        super.initView();
        QRTitle.setText("制作内容");
        QRTitle.setTextColor(Color.BLACK);
        returns.setOnClickListener(v -> finish());
        codeImg.setOnClickListener(this::onClick);
        codeButton.setClickable(true);
        codeButton.setOnClickListener(this::onClick);
        codeShare.setOnClickListener(this::onClick);
        // The API must be created and registered here before either send method calls
        // wxApi.sendReq. The dialog is also created here because the share click reuses it.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);
        codeDialog = new ShareImageCodeDialog(this);
    }

    /**
     * Sticky delivery means a RwmdzBean posted before this screen registered in onStart is still
     * handed over on registration. It arrives on the main thread, so Glide and the view can be
     * used directly. A null or empty address is ignored, which leaves any earlier image and rwmdz
     * in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setERCodeEven(RwmdzBean rwmdzBean) {
        String fileWay = rwmdzBean.getRwmdz();
        if (fileWay != null && fileWay.length() != 0) {
            rwmdz = fileWay;
            Glide.with(this).load(fileWay).into(codeImg);
        }
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object data) {

    }

    @Override
    public void onHomeFailure(Throwable ex) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The full view opens only when an address is known; rwmdz is passed to it under the
            // key rwmdz.
            case R.id.codeImg:
                if (rwmdz != null && rwmdz.length() != 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("rwmdz", rwmdz);
                    BaseUtils.startString(this, LookCodeActivity.class, map);
                }
                break;
            case R.id.codeButton:
                if (rwmdz == null || rwmdz.length() == 0) {
                    ToastUtils.showToast(GenerateQRcodeActivity.this, "当前图片不存在无法导出");
                    return;
                }
                // Request code 1 must match the case in onRequestPermissionsResult, which finishes
                // the save when the user grants access after a prompt.
                getFilePermission(this, 1);
                break;
            case R.id.codeShare:
                codeDialog.setOnDialogClickListener(new ShareImageCodeDialog.OnDialogClickListener() {
                    @Override
                    public void onOK1Click() {
                        // Option 1 sends to a chat and option 2 to the timeline. Both download the
                        // image, so they run off the main thread. The loading dialog is hidden
                        // once the send is done, whether or not WeChat took it.
                        showLoadDialog();
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                sendImageToWXSession();
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                hideLoadDialog();
                            }
                        }.execute();
                    }

                    @Override
                    public void onOK2Click() {
                        showLoadDialog();
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                sendImageToWXTimeline();
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                hideLoadDialog();
                            }
                        }.execute();
                    }

                    // Options 3 and 4 only show a toast with their number.
                    @Override
                    public void onOK3Click() {
                        ToastUtils.showToast(GenerateQRcodeActivity.this, "3");
                    }

                    @Override
                    public void onOK4Click() {
                        ToastUtils.showToast(GenerateQRcodeActivity.this, "4");
                    }
                });
                codeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked. An empty array, as when the request is
                // interrupted, counts as denied and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A random UUID gives each saved copy a new name of the form uuid.jpg, so
                    // repeated saves get different names.
                    String uuid = UUID.randomUUID().toString();
                    final String saveFileName = uuid + ".jpg"; // 设置保存参数到本地
                    SaveNetPhotoUtils.savePhoto(GenerateQRcodeActivity.this, rwmdz, saveFileName);
                } else {
                    ToastUtils.showToast(this, "请打开存储权限，否则部分功能无法保存二维码");
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is hidden on every resume, so one left showing by a share task does
        // not stay up after the user leaves the screen and comes back.
        hideLoadDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration, which EventBus rejects. onStop
        // unregisters, so events are received only while the screen is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the AsyncTask worker thread. If the download or decode fails, getUrlBitmap returns
     * null and nothing is sent.
     */
    private void sendImageToWXTimeline() {
        Bitmap bmp = getUrlBitmap();
        if (bmp != null) {
            WXImageObject imageObject = new WXImageObject(bmp);
            // 设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            // The full bitmap is recycled only after the thumbnail has been scaled from it. The
            // thumbnail itself is recycled in bmpToByteArray after compression.
            bmp.recycle();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string is img followed by the current millisecond count, and it
            // labels this request.
            req.transaction = buildTransaction("img");
            req.message = msg;
            // This scene value is the only difference from sendImageToWXSession.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    /**
     * Same steps as sendImageToWXTimeline, but the message goes to a chat.
     */
    private void sendImageToWXSession() {
        Bitmap bmp = getUrlBitmap();
        if (bmp != null) {
            WXImageObject imageObject = new WXImageObject(bmp);
            // 设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }
    }

    /**
     * Reads rwmdz as a URL and blocks on the network on the calling thread, so it must run off the
     * main thread. Any exception is printed and turned into a null return. That includes a bad
     * URL, a network error, or a failed decode that leaves bitmap null and then fails at
     * getByteCount.
     */
    private Bitmap getUrlBitmap() {
        try {
            URL pictureUrl = new URL(rwmdz);
            Bitmap bitmap;
            try (InputStream in = pictureUrl.openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            //并进行缩放
            int oldSize = bitmap.getByteCount();
            //设置想要的大小
            int newSize = 4096 * 1000;
            // The limit is 4,096,000 bytes. For a 2000x1500 ARGB_8888 image (12,000,000 bytes),
            // 12,000,000 / 4,096,000 = 2, so the image is downloaded again and decoded at 1000x750
            // (3,000,000 bytes). The sample size divides each side, so memory drops by its square;
            // it is at least 2, as an image over the limit must shrink.
            if (oldSize > newSize) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The division is on integers, so for example 5,000,000 / 4,096,000 = 1, which
                // Math.max raises to 2.
                options.inSampleSize = Math.max(2, oldSize / newSize);
                options.inJustDecodeBounds = false;
                // The first stream has already been read to its end, so a fresh connection is
                // opened to decode the image at the reduced size.
                try (InputStream in = pictureUrl.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null type yields only the millisecond digits. Otherwise the type comes first, as in img
     * followed by the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses the bitmap to PNG in memory. When needRecycle is true it then recycles the
     * bitmap, so the caller must not use it afterwards. The bytes are taken from the stream before
     * close.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private ShareImageCodeDialog codeDialog;

    /**
     * 保存到相册
     */
    public void saveBitmap(Bitmap bm, String picName) {
        // Writes the bitmap as JPEG at quality 90 under the external DCIM folder, or in its Camera
        // subfolder when the device brand matches the checked string. Any file with the same name
        // is deleted first.
        String picStatus;
        File f;
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            picStatus = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
            f = new File(picStatus);
        } else {
            picStatus = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
            f = new File(picStatus);
        }
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // Only a successful compress closes the stream, adds the file to the media store and
            // shows the toast.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), picName, null);
                ToastUtils.showToast(this, "已导出图片至相册");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent whatever the outcome, and it points at the path built above.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picStatus)));
    }

    /**
     * 写权限管理
     */
    public boolean getFilePermission(Activity activity, int req_Code) {
        // Both read and write access are requested, but only write access is checked. The request
        // code comes back in onRequestPermissionsResult.
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, req_Code);
            // false means a system prompt was shown, and the save happens later only if access is
            // granted. The click handler ignores this return value.
            return false;
        } else {
            // With access already held, the save runs at once and names the file the same way as
            // the permission callback does.
            String uuid = UUID.randomUUID().toString();
            final String saveFileName = uuid + ".jpg"; // 设置保存参数到本地
            SaveNetPhotoUtils.savePhoto(GenerateQRcodeActivity.this, rwmdz, saveFileName);
            return true;
        }
    }
}
