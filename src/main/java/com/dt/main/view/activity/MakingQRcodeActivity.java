/*
 * Lets the user enter content for a QR code of the kind named by the "makingcodetype" intent extra
 * (text, web address, Wi-Fi, business card or official account) and sends it to the server for
 * generation. onClick turns the inputs into a request map with template name, retention days, user
 * id and code position, and requstData posts it. The reply is parsed with Gson, and on "success"
 * the returned rwmdz is posted as a sticky RwmdzBean before the next screen opens. The template
 * and position come from a sticky HomeLikeEvenBean, received only while registered between onStart
 * and onStop. When the "Editiongg" preference is 1, a native banner ad is also loaded, shown in a
 * custom layout and wired to dislike and download callbacks that share mCreativeButton.
 */
package com.dt.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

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
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.HomeLikeEvenBean;
import com.dt.main.model.bean.QRCodeTextBean;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.CommonObserver;
import com.dt.main.utils.CommonSchedulers;
import com.dt.main.utils.ConfirmDialog;
import com.dt.main.utils.LoadingDialog;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.RetrofitManager;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.csj.DislikeDialog;
import com.dt.main.utils.csj.TTAdManagerHolder;
import com.dt.main.utils.statusbar.StatusBarUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for entering QR code content; it also holds the banner ad state and is the EventBus
 * subscriber for the template event.
 */
public class MakingQRcodeActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.returns)
    ImageView makingReturn;
    /**
     * Indexes 0 and 1 are labels, 2 to 5 are inputs; Wi-Fi reads 2 and 3, the business card reads
     * 2, 3, 4 and 5.
     */
    @BindViews({R.id.t1, R.id.t2, R.id.e1, R.id.e2, R.id.e3, R.id.e4})
    List<TextView> textList;
    /**
     * Only indexes 2 and 3 are toggled: hidden for Wi-Fi so two inputs remain, shown for a
     * business card so four are available.
     */
    @BindViews({R.id.Ly1, R.id.Ly2, R.id.Ly3, R.id.Ly4})
    List<LinearLayout> layoutList;
    @BindView(R.id.includeTitle)
    TextView makingQRTitle;
    @BindView(R.id.making_button)
    TextView makingbutton;
    @BindView(R.id.making_button2)
    TextView makingbutton2;
    @BindView(R.id.making_edit)
    EditText makingedit;
    @BindView(R.id.making_tess)
    TextView makingtess;
    /**
     * Its visibility also acts as a mode flag: onClick only requires makingedit text while this
     * box is visible.
     */
    @BindView(R.id.making_ok)
    RelativeLayout making_ok;
    /**
     * Null when the extra is missing; then the title stays generic and the generate button sends
     * nothing.
     */
    private String codetype;
    @BindView(R.id.making_include)
    ViewGroup include;
    @BindView(R.id.beCareful)
    TextView beCareful;
    @BindView(R.id.wu)
    View wu;

    /**
     * Sent as bgImgFileName; replaced by setTemplateEven whenever a sticky template event arrives.
     */
    private String defaultString = "默认模板";//默认模板
    /**
     * Sent as rwmDateNumber; stays at its last choice for later requests until the dialog changes
     * it.
     */
    private int periodOfValidity = 0;//保存天数
    private ConfirmDialog confirmDialog;
    /**
     * x and y are sent as ewmX and ewmY and are overwritten together with the template by
     * setTemplateEven.
     */
    private int x = 100;
    private int y = 152;
    /**
     * Set when the trimmed text is one short of maxLength, so the limit toast fires once per
     * approach to the limit.
     */
    private boolean islMaxCount;
    /**
     * Used only for the counter text and the limit toast; it does not by itself stop input in this
     * code.
     */
    private int maxLength = 300;
    /**
     * Read from the "id" preference; 0 when no id was stored.
     */
    private int userId;
    //banner add
    private Context mContext;
    FrameLayout mBannerContainer;
    private TTAdNative mTTAdNative;
    /**
     * Shared between setAdData and mDownloadListener so download progress updates the button of
     * the ad currently shown.
     */
    private Button mCreativeButton;

    /**
     * Binds the layout before ButterKnife, then creates the loading dialog and reads the user id
     * before initView, since the listeners set there rely on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_making_rcode);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        mBannerContainer = findViewById(R.id.banner_making);
        dialogUtil = new LoadingDialog(MakingQRcodeActivity.this, "Loading...");
        userId = SharedPreferencesUtil.getInt(MakingQRcodeActivity.this, "id", 0);
        initView();

    }

    /**
     * Reads the code type, reshapes the form for it and optionally starts the banner ad;
     * confirmDialog is created last but only used on a later click.
     */
    private void initView() {
        makingReturn.setOnClickListener(view -> finish());
        makingbutton.setOnClickListener(this);
        makingbutton2.setOnClickListener(this);
        codetype = getIntent().getStringExtra("makingcodetype");
        if (codetype != null) {
            makingQRTitle.setText(codetype);
            // Must run after ButterKnife.bind because it changes visibility and text of bound
            // views.
            setCodeType(codetype);
        } else {
            makingQRTitle.setText("生成二维码");
        }
        // The same "Editiongg" flag later decides whether success goes through
        // RewardVideoActivity.
        if (SharedPreferencesUtil.getInt(MakingQRcodeActivity.this, "Editiongg", 0) == 1) {
            setCSJBanner();
        }
        setupEditText();
        confirmDialog = new ConfirmDialog(MakingQRcodeActivity.this);
    }


    /**
     * Being sticky, the latest template event posted before register in onStart is delivered as
     * soon as this screen registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setTemplateEven(HomeLikeEvenBean homeLikeEvenBean) {
        defaultString = homeLikeEvenBean.getTypestring();
        x = homeLikeEvenBean.getX();
        y = homeLikeEvenBean.getY();
    }

    /**
     * Created in onCreate and shown before each request; every path out of requstData closes it.
     */
    protected LoadingDialog dialogUtil;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.making_button:
                String editContent = makingedit.getText().toString();
                // Nothing is sent while the shown makingedit is empty; Wi-Fi and business cards
                // hide it and take their content from textList.
                if (editContent.length() == 0 && making_ok.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast(this, "请输入文本");
                    return;
                }
                // Without a code type the click only passes the empty-text check and then sends
                // nothing.
                if (codetype == null) {
                    break;
                }
                switch (codetype) {
                    case "WIFI":
                        // Each branch shows the dialog, then builds the same keys; only txtStr
                        // differs by type.
                        dialogUtil.show();
                        Map<String, Object> map = new HashMap<>();
                        map.put("bgImgFileName", defaultString);
                        // With account "home" and password "pw" the text becomes
                        // "WIFI:S:home;T:WPA;P:pw"; the security type is always WPA here.
                        map.put("txtStr", "WIFI:S:" + textList.get(2).getText().toString().trim() + ";T:WPA;P:" + textList.get(3).getText().toString().trim());
                        map.put("rwmaUserid", userId);
                        // 0 means permanent, matching onPermanent in the retention dialog. 3, 7
                        // and 30 are the other choices.
                        map.put("rwmDateNumber", periodOfValidity);
                        map.put("ewmX", x);
                        map.put("ewmY", y);
                        requstData(map);
                        break;
                    // Web address and text share one branch and send the edit content unchanged.
                    case "网址":
                    case "文本":
                        dialogUtil.show();
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("bgImgFileName", defaultString);
                        map1.put("txtStr", editContent);
                        map1.put("rwmaUserid", userId);
                        map1.put("rwmDateNumber", periodOfValidity);
                        map1.put("ewmX", x);
                        map1.put("ewmY", y);
                        requstData(map1);
                        break;
                    case "名片":
                        dialogUtil.show();
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("bgImgFileName", defaultString);
                        // Builds a vCard text where EMAIL comes from input 5, N from input 2,
                        // CLASS from input 4 and TEL from input 3; the other fields are fixed
                        // literals.
                        map2.put("txtStr", "handlerEvent=BEGIN:VCARD" +
                                "\nVERSION:3.0" +
                                "\nPRODID:ez-vcard 0.10.1" +
                                "\nEMAIL:" + textList.get(5).getText().toString() +
                                "\nADR;NAME=dalong:" +
                                "\nN:" + textList.get(2).getText().toString() +
                                "\nCATEGORIES:北京" +
                                "\nMAILER:男" +
                                "\nGEO:116.419791;39.936404" +
                                "\nORG:北京公司" +
                                "\nCLASS:" + textList.get(4).getText().toString() +
                                "\nAGENT;VALUE=uri:beijing" +
                                "\nTEL:" + textList.get(3).getText().toString() +
                                "\nEND:VCARD");
                        map2.put("rwmaUserid", userId);
                        map2.put("rwmDateNumber", periodOfValidity);
                        map2.put("ewmX", x);
                        map2.put("ewmY", y);
                        requstData(map2);
                        break;
                    case "公众号":
                        dialogUtil.show();
                        Map<String, Object> map4 = new HashMap<>();
                        map4.put("bgImgFileName", defaultString);
                        // Prefixes a fixed label to the edit content, so the code text carries
                        // that label as well as the account name.
                        map4.put("txtStr", "微信公众号：" + makingedit.getText().toString());
                        map4.put("rwmaUserid", userId);
                        map4.put("rwmDateNumber", periodOfValidity);
                        map4.put("ewmX", x);
                        map4.put("ewmY", y);
                        requstData(map4);
                        break;
                    // Any other type sends nothing, and no dialog was shown to close.
                    default:
                        break;
                }

                break;
            case R.id.making_button2:
                // The listener is replaced on each click; each option only stores the day count
                // and confirms it with a toast, and no request is sent here.
                confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onThreeDays() {
                        periodOfValidity = 3;
                        ToastUtils.showToast(MakingQRcodeActivity.this, "已选择保存时间" + periodOfValidity + "天");

                    }

                    @Override
                    public void onSevenDays() {
                        periodOfValidity = 7;
                        ToastUtils.showToast(MakingQRcodeActivity.this, "已选择保存时间" + periodOfValidity + "天");
                    }

                    @Override
                    public void onThirtyDays() {
                        periodOfValidity = 30;
                        ToastUtils.showToast(MakingQRcodeActivity.this, "已选择保存时间" + periodOfValidity + "天");
                    }

                    @Override
                    public void onPermanent() {
                        periodOfValidity = 0;
                        ToastUtils.showToast(MakingQRcodeActivity.this, "已选择永久保存时间");
                    }
                });
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Wi-Fi and business card hide the single text box and show the include group with separate
     * fields; the other types only change the hint.
     */
    private void setCodeType(String codeType) {
        switch (codeType) {
            case "文本":
                makingedit.setHint(R.string.PleaseInput);
                break;
            case "网址":
                makingedit.setHint(R.string.WebAddress);
                break;
            case "WIFI":
                // Hiding making_ok also lets onClick skip the empty-text check for this type.
                making_ok.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                textList.get(0).setText(R.string.InternetAccount);
                textList.get(1).setText(R.string.NetworkPassword);
                textList.get(2).setHint(R.string.InputInternetAccount);
                textList.get(3).setHint(R.string.InputNetworkPassword);
                beCareful.setText(R.string.becareful2);
                // Wi-Fi keeps only the first two input rows, account and password.
                layoutList.get(2).setVisibility(View.GONE);
                layoutList.get(3).setVisibility(View.GONE);
                wu.setVisibility(View.GONE);
                break;
            case "公众号":
                makingedit.setHint(R.string.officialAccount);
                break;
            case "名片":
                making_ok.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                beCareful.setText(R.string.becareful1);
                layoutList.get(2).setVisibility(View.VISIBLE);
                layoutList.get(3).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Posts the map to Api.NormalGeneration and handles the reply in onNext and onError; the
     * dialog shown by onClick is closed on every outcome handled here.
     */
    public void requstData(Map<String, Object> map) {
        RetrofitManager.getInstance().create().login(Api.NormalGeneration, map)
                .compose(CommonSchedulers.io2main())
                .subscribe(new CommonObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The network is checked again when the reply arrives; if it is
                        // unavailable the body is not read and a network toast is shown instead.
                        if (NetUtil.isNetworkAvailable(MakingQRcodeActivity.this)) {
                            String result;
                            try {
                                result = responseBody.string();
                                Gson gson = new Gson();
                                // The body text is parsed into QRCodeTextBean and onEditSuccess
                                // decides success from its message.
                                QRCodeTextBean qrCodeTextBean = gson.fromJson(result, QRCodeTextBean.class);
                                onEditSuccess(qrCodeTextBean);

                            } catch (IOException e) {
                                // An IOException from reading the body fails the request.
                                e.printStackTrace();
                                dialogUtil.close();
                                ToastUtils.showToast(MakingQRcodeActivity.this, "生成二维码失败,请重试!");
                            }
                        } else {
                            dialogUtil.close();
                            ToastUtils.showToast(MakingQRcodeActivity.this, "网络请求失败，请检查当前网络");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            dialogUtil.close();
                        }
                    }
                });

    }

    /**
     * In both success branches the sticky RwmdzBean is posted before the next activity starts, so
     * that screen can read it on registering even though it starts later.
     */
    private void onEditSuccess(QRCodeTextBean registerResultBean) {
        String message = registerResultBean.getMessage();
        // Only the message "success" moves on; any other message, or none, is a failure.
        if ("success".equals(message)) {
            //传递rwmdz
            dialogUtil.close();
            // With "Editiongg" at 1 the user goes through RewardVideoActivity; otherwise straight
            // to GenerateQRcodeActivity.
            if (SharedPreferencesUtil.getInt(MakingQRcodeActivity.this, "Editiongg", 0) == 1) {
                String rwmdz = registerResultBean.getRwmdz();
                EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                BaseUtils.start(MakingQRcodeActivity.this, RewardVideoActivity.class);
            } else {
                String rwmdz = registerResultBean.getRwmdz();
                RwmdzBean rwmdzBean2 = new RwmdzBean(rwmdz);
                //注册eventBus数据
                EventBus.getDefault().postSticky(rwmdzBean2);
                //直接跳转页面
                BaseUtils.start(MakingQRcodeActivity.this, GenerateQRcodeActivity.class);
            }
        } else {
            dialogUtil.close();
            ToastUtils.showToast(MakingQRcodeActivity.this, "生成二维码失败,请重试!");
        }
    }

    //监听及显示剩余可输入字符数
    private void setupEditText() {
        makingedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        makingedit.addTextChangedListener(new TextWatcher() {

            // Runs with the text as it was before each edit. Example: at 299 trimmed characters
            // the flag is set; the next edit makes 300; on the edit after that the length is 300
            // and the flag is set, so the toast shows and the flag is cleared.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (makingedit.getText().toString().trim().length() == maxLength - 1) {
                    islMaxCount = true;
                }
                if (makingedit.getText().toString().trim().length() == maxLength && islMaxCount) {
                    ToastUtils.showToast(MakingQRcodeActivity.this, "您最多能输入" + maxLength + "个字");
                    islMaxCount = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the counter label is blank it is set to "0/300"; once it has text, later
                // edits show the untrimmed length, for example "12/300" after twelve characters.
                if (TextUtils.isEmpty(makingtess.getText().toString().trim())) {
                    makingtess.setText("0/" + maxLength);
                } else {
                    makingtess.setText(makingedit.getText().toString().length() + "/" + maxLength);
                }
            }
        });
    }

    //加载csj横幅修改大小
    private void setCSJBanner() {
        mContext = this.getApplicationContext();
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //在banner中显示网盟提供的模版化广告
        loadBannerAd("946129032");
    }

    /**
     * Requests one native ad of banner type for the given code id with fixed image and express
     * sizes; the result arrives asynchronously in the listener.
     */
    private void loadBannerAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(600, 300)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();
        //请求广告，加载广告数据
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // An offline device gets a network message; otherwise the SDK error code and
                // message are shown.
                if (!NetUtil.isNetworkAvailable(MakingQRcodeActivity.this)) {
                    ToastUtils.showToast(MakingQRcodeActivity.this, "网络请求失败，请检查您的网络设置");
                } else {
                    ToastUtils.showToast(mContext, "load error : " + code + ", " + message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeAd mTTAd = ads.get(0);
                mTTAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        //返回view的宽高 单位 dp
                        showAd(mTTAd);
                    }

                });
                mTTAd.render();
            }
        });
    }

    /**
     * 显示广告
     *
     * @param ad 广告信息
     */
    private void showAd(final TTNativeAd ad) {
        //获取自定义广告布局
        View adView = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerContainer, false);
        if(adView == null){
            return;
        }
        // The previous button reference is dropped here because setAdData assigns the one from the
        // new layout.
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }

        //将广告信息设置给自定义广告布局并显示
        mBannerContainer.removeAllViews();
        mBannerContainer.addView(adView);
        //设置广告数据
        setAdData(adView, ad);
    }

    /**
     * 设置广告数据
     *
     * @param view 广告布局
     * @param ad   广告信息
     */
    private void setAdData(View view, TTNativeAd ad) {
        //广告标题
        TextView adTitle = view.findViewById(R.id.tv_native_ad_title);
        adTitle.setText(ad.getTitle());

        //广告描述
        TextView adDesc = view.findViewById(R.id.tv_native_ad_desc);
        adDesc.setText(ad.getDescription());

        //广告不喜欢
        ImageView dislike = view.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ad, dislike, false);

        //广告图片视图
        List<View> clickViewList = new ArrayList<>();

        //广告图片
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView img = view.findViewById(R.id.iv_native_image);
                clickViewList.add(img);
                Glide.with(this).load(image.getImageUrl()).into(img);
            }
        }

        //广告图标
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView iv = view.findViewById(R.id.iv_native_icon);
            Glide.with(this).load(icon.getImageUrl()).into(iv);
        }

        //可点击的视图区域，响应点击事件，如跳转落地页、拨打电话等
        mCreativeButton = view.findViewById(R.id.btn_native_creative);
        //根据广告类型，设置按钮文案
        switch (ad.getInteractionType()) {
            // Download ads leave the button text to mDownloadListener, which sets it on each
            // download state.
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD://下载类广告
                ad.setActivityForDownloadApp(this);
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener); // 设置下载回调监听
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL://拨打电话类广告
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE://落地页类广告
            case TTAdConstant.INTERACTION_TYPE_BROWSER://浏览器打开类型广告
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            // Unknown interaction types hide the button, though it is still passed to
            // registerViewForInteraction.
            default:
                mCreativeButton.setVisibility(View.GONE);
                ToastUtils.showToast(mContext, "交互类型异常");
        }

        //整个广告布局作为可点击区域
        List<View> viewList = new ArrayList<>();
        viewList.add(view);

        //广告标识
        ImageView logo = view.findViewById(R.id.iv_native_ad_logo);
        logo.setImageBitmap(ad.getAdLogo());

        //创意按钮区域
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);

        // Registers the image views, the whole layout and the creative button as separate click
        // areas, plus the dislike view.
        ad.registerViewForInteraction((ViewGroup) view, clickViewList, viewList, creativeViewList, dislike,
                new TTNativeAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            ToastUtils.showToast(mContext, "广告" + ad.getTitle() + "被点击");
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            ToastUtils.showToast(mContext, "广告" + ad.getTitle() + "被创意按钮被点击");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {

                    }
                });

    }

    /**
     * 绑定广告不喜欢事件
     *
     * @param ad          广告条目
     * @param dislikeView 不喜欢按钮
     * @param customStyle 样式选择，true:自定义弹窗样式，false:SDK默认Dislike弹窗
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mBannerContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    ToastUtils.showToast(mContext, "点击了为什么看到此广告");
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
        //使用默认模板中默认dislike弹出样式
        TTAdDislike ttAdDislike = ad.getDislikeDialog(this);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing a reason removes the ad from the container; an enforced removal
                    // also shows a toast.
                    mBannerContainer.removeAllViews();
                    if (enforce) {
                        ToastUtils.showToast(mContext, "NativeBannerActivity 原生banner sdk强制移除View ");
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

    /**
     * Each download state rewrites the creative button text; the null checks cover callbacks
     * arriving after onDestroy cleared the button.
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
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    // Progress uses long integer division, for example 512 of 2048 bytes gives 25;
                    // totalBytes of 0 or less is shown as 0 to avoid dividing by zero.
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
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
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }
        HomeLikeEvenBean homeLikeEvenBean = new HomeLikeEvenBean("默认模板", 100, 153);
        EventBus.getDefault().postSticky(homeLikeEvenBean);
    }
}
