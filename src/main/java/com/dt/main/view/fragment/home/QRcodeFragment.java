/*
 * Builds a QR-code generation screen whose form changes with a numeric type read from its
 * arguments. It sends the entered text, encoded per type, to the presenter and reacts to the
 * reply. initView reads the type and shapes the layout, onClick builds a parameter map and calls
 * mPresenter.home, and onHomeSuccess posts the returned value as a sticky event before opening the
 * next activity. Every request uses a template name and QR position kept in shared fields, which a
 * sticky EventBus event can overwrite while the fragment is registered between onStart and onStop.
 * When the stored Editiongg preference is 1, a native banner ad is loaded into mBannerContainer,
 * and successful requests from non-VIP users go through a reward video first.
 */
package com.dt.main.view.fragment.home;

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
import android.widget.Toast;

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
import com.dt.main.base.BaseFragment;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.HomeLikeEvenBean;
import com.dt.main.model.bean.QRCodeTextBean;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.utils.csj.DislikeDialog;
import com.dt.main.utils.csj.TTAdManagerHolder;
import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.dt.main.view.activity.RewardVideoActivity;
import com.dt.main.view.main.abs.HomeTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 二维码生成界面Fragment
 */
public class QRcodeFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView, View.OnClickListener {

    public static final int REQUEST_READ_PHONE_STATE = 1;


    /**
     * Ly1 to Ly4 are rows of the multi-field form; setFragmentType shows Ly3 and Ly4 for type 4,
     * hides them for type 5, and never changes Ly1 or Ly2.
     */
    @BindView(R.id.Ly1)
    LinearLayout Ly1;
    @BindView(R.id.Ly2)
    LinearLayout Ly2;
    @BindView(R.id.Ly3)
    LinearLayout Ly3;
    @BindView(R.id.Ly4)
    LinearLayout Ly4;

    /**
     * Single text input used by types 1, 2 and 3; its text is read again on each click of
     * qr_button.
     */
    @BindView(R.id.qr_edit)
    EditText editText;
    @BindView(R.id.qr_button)
    TextView qr_button;

    /**
     * Shows a character count in the form length/maxLength, kept up to date by the watcher that
     * setupEditText installs.
     */
    @BindView(R.id.tess)
    TextView tess;

    @BindView(R.id.wu)
    View wu;
    /**
     * Holds the single-input layout; types 4 and 5 hide it and show the include group instead.
     */
    @BindView(R.id.san_ok)
    RelativeLayout san_ok;
    /**
     * For type 4, e1 to e4 supply the name, phone, unit and email lines of the card text; for type
     * 5, only e1 and e2 are read, as network name and password.
     */
    @BindView(R.id.e1)
    TextView e1;/*姓名/网络账号*/
    @BindView(R.id.e2)
    TextView e2;/*电话/网络密码*/
    @BindView(R.id.e3)
    TextView e3;/*单位（只对名片）*/
    @BindView(R.id.e4)
    TextView e4;/*邮箱（只对名片）*/

    @BindView(R.id.t1)
    TextView t1;/*姓名/网络账号*/
    @BindView(R.id.t2)
    TextView t2;/*电话/网络密码*/
     @BindView(R.id.beCareful)
    TextView beCareful;/*注意事项*/
    @BindView(R.id.san_include)
    ViewGroup include;

    private String name;
    /**
     * Read once from the arguments in initView and used by both setFragmentType and onClick; a
     * value outside 1 to 5 leaves the layout as inflated and makes a click send no request.
     */
    private int type;//二维码类型1链接，2网址，3微信公众号，4个人名片，5WiFi



    /**
     * Sent as rwmDateNumber in every request; nothing in this class changes it from 0.
     */
    private int periodOfValidity = 0;//默认周期


    /**
     * Template name and QR position, sent as bgImgFileName, ewmX and ewmY; these defaults hold
     * until setTemplateEven receives a HomeLikeEvenBean.
     */
    private String defaultString = "默认模板";
    private int x = 100;
    private int y = 152;


    /**
     * Used only for the count label and the limit toast; islMaxCount records that the text reached
     * maxLength - 1, so the toast fires once when the limit is hit.
     */
    private int maxLength = 300;
    private boolean islMaxCount;


    /*
   * ====================csj广告处理======================
   * */
    private Context mContext;
    /**
     * Created in setCSJBanner and used once to request the banner; it stays null when the ad
     * edition flag is off.
     */
    private TTAdNative mTTAdNative;
    /**
     * Points at the creative button of the banner now shown; the download listener and onDestroy
     * depend on it being null when no banner is bound.
     */
    private Button mCreativeButton;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    /**
     * Relabels the current creative button as the SDK reports download progress; each callback
     * checks for null because showAd and onDestroy clear the button.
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
                // A non-positive total means the size is unknown, so 0 is shown instead of
                // dividing by zero or by a negative value.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    // Multiplying before dividing keeps the percentage from truncating: 512 of
                    // 2048 bytes gives 51200 / 2048 = 25, while dividing first would give 0. Both
                    // values are longs, so the product does not overflow for ordinary file sizes.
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
    /* ====================csj广告处理end======================*/




    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_qr;
    }

    @Override
    protected void initView() {
        super.initView();

        // Both keys are always written by newInstance, which is how the type that drives the whole
        // screen gets here.
        name = getArguments().getString("name");
        type = getArguments().getInt("type");
        setFragmentType(type);
        qr_button.setOnClickListener(this);


        // The banner is requested only when the stored Editiongg value is 1; the default of 0
        // means no ad.
        if (SharedPreferencesUtil.getInt(getActivity(), "Editiongg", 0)==1) {
            setCSJBanner();
        }


    }


    /**
     * Adjusts hints, labels and visibility for the given type: types 1 and 3 change only the hint,
     * and type 2 also relabels the button.
     */
    private void setFragmentType(int fragmentType) {
        switch (fragmentType) {
            case 1:
                editText.setHint(R.string.PleaseInput);

                break;
            case 2:
                editText.setHint(R.string.WebAddress);
                qr_button.setText(R.string.GenerateQRcode);
                break;
            case 3:
                editText.setHint(R.string.officialAccount);
                break;
            case 4:
                // Card form: swaps the single input for the multi-field group and shows the unit
                // and email rows.
                san_ok.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                beCareful.setText(R.string.becareful1);
                Ly3.setVisibility(View.VISIBLE);
                Ly4.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Wi-Fi form: reuses the first two fields as network account and password, and
                // hides the rows and divider that only the card form needs.
                san_ok.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                t1.setText(R.string.InternetAccount);
                e1.setHint(R.string.InputInternetAccount);
                t2.setText(R.string.NetworkPassword);
                e2.setHint(R.string.InputNetworkPassword);
                beCareful.setText(R.string.becareful2);
                Ly3.setVisibility(View.GONE);
                Ly4.setVisibility(View.GONE);
                wu.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 初始化一个QRcodeFragment对象
     */
    public static QRcodeFragment newInstance(HomeTabBean bean) {
        // Name and type go into the arguments Bundle so they survive fragment recreation and can
        // be read back in initView.
        QRcodeFragment mf = new QRcodeFragment();
        Bundle b = new Bundle();
        b.putString("name", String.valueOf(bean.name));
        b.putInt("type", bean.type);
        mf.setArguments(b);
        return mf;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    /**
     * 请求数据成功
     */
    @Override
    public void onHomeSuccess(Object object) {
        // Replies of any other type are ignored here.
        if (object instanceof QRCodeTextBean) {
            QRCodeTextBean qrCodeTextBean = (QRCodeTextBean) object;
            // Only a "success" message moves on; any other message, or none, is a failure.
            if ("success".equals(qrCodeTextBean.getMessage())) {
                hideLoadDialog();
                /*广告版本*/
                if (SharedPreferencesUtil.getInt(getActivity(), "Editiongg", 0)==1) {
                    // In the ad edition a non-VIP user goes to the reward video first; VIP users
                    // go straight to GenerateQRcodeActivity, as do all users outside the ad
                    // edition.
                    if (getVip() == 0) {
                        String rwmdz = qrCodeTextBean.getRwmdz();
                        // Posted sticky so the started activity still receives the returned rwmdz
                        // value when it registers, even though it registers after this post.
                        EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                        BaseUtils.start(getActivity(), RewardVideoActivity.class);
                    } else {
                        String rwmdz = qrCodeTextBean.getRwmdz();
                        EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                        BaseUtils.start(getActivity(), GenerateQRcodeActivity.class);
                    }
                } else {
                    String rwmdz = qrCodeTextBean.getRwmdz();
                    EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
                    BaseUtils.start(getActivity(), GenerateQRcodeActivity.class);
                }
            } else {
                hideLoadDialog();
                ToastUtils.showToast(getActivity(), "生成二维码失败,请重试!");
            }

        }
    }

    /**
     * 请求数据失败
     */
    @Override
    public void onHomeFailure(Throwable throwable) {
        if (throwable != null) {
            hideLoadDialog();
        }
    }


    /*
    * 粘性事件 接收模板及二维码位置
    * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setTemplateEven(HomeLikeEvenBean eventbusBean) {
        // Because the subscription is sticky, the last posted HomeLikeEvenBean is delivered again
        // at each register in onStart, so a template chosen while the fragment was stopped is
        // still picked up.
        defaultString = eventbusBean.getTypestring();
        x = eventbusBean.getX();
        y = eventbusBean.getY();

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.qr_button:
                // Read once per click; the branches below build txtStr either from this text or
                // from the card fields.
                String edit = editText.getText().toString();
                switch (type) {
                    case 1://链接二维码
                    case 2://网址二维码
                        // Types 1 and 2 reject empty input with a toast and send no request; input
                        // made only of spaces still counts as text here.
                        if (edit.length() == 0) {
                            Toast.makeText(getActivity(), "请输入文本", Toast.LENGTH_SHORT).show();
                        } else {
                            showLoadDialog();
                            Map<String, Object> params = new HashMap<>();
                            // Every branch sends the same six keys to Api.NormalGeneration and
                            // differs only in txtStr; the reply arrives in onHomeSuccess or
                            // onHomeFailure.
                            params.put("bgImgFileName", defaultString);/*模板*/
                            params.put("txtStr", edit);/*文本*/
                            params.put("rwmaUserid", getUserId());
                            params.put("rwmDateNumber", periodOfValidity);/*有效期*/
                            params.put("ewmX", x);
                            params.put("ewmY", y);
                            mPresenter.home(Api.NormalGeneration, params, QRCodeTextBean.class);
                        }
                        break;
                    case 3://微信二维码
                        showLoadDialog();
                        Map<String, Object> params = new HashMap<>();
                        params.put("bgImgFileName", defaultString);/*模板*/
                        // The entered account name is placed after a fixed label, so the encoded
                        // text is that label followed by the name.
                        params.put("txtStr", "微信公众号：" + edit);/*文本*/
                        params.put("rwmaUserid", getUserId());
                        params.put("rwmDateNumber", periodOfValidity);/*有效期*/
                        params.put("ewmX", x);
                        params.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, params, QRCodeTextBean.class);
                        break;
                    case 4://个人名片二维码
                        showLoadDialog();
                        Map<String, Object> params2 = new HashMap<>();
                        params2.put("bgImgFileName", defaultString);/*模板*/
                        // Builds vCard 3.0 text after a handlerEvent= prefix; only EMAIL, N, CLASS
                        // and TEL come from e4, e1, e3 and e2, and every other property is fixed
                        // text.
                        params2.put("txtStr", "handlerEvent=" + "BEGIN:VCARD\n"
                                + "VERSION:3.0\n"
                                + "PRODID:ez-vcard 0.10.1\n"
                                + "EMAIL:" + e4.getText().toString() + "\n"/*邮箱*/
                                + "ADR;NAME=" + "zhangsan" + ":\n"
                                + "N:" + e1.getText().toString() + "\n"/*名称*/
                                + "CATEGORIES:" + "北京" + "\n"
                                + "MAILER:" + "男" + "\n"
                                + "GEO:116.419791;39.936404\n"
                                + "ORG:" + "北京公司" + "\n"
                                + "CLASS:" + e3.getText().toString() + "\n"/*单位*/
                                + "AGENT;VALUE=uri:beijing\n"
                                + "TEL:" + e2.getText().toString() + "\n"/*电话*/
                                + "END:VCARD");
                        params2.put("rwmaUserid", getUserId());
                        params2.put("rwmDateNumber", periodOfValidity);/*有效期*/
                        params2.put("ewmX", x);
                        params2.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, params2, QRCodeTextBean.class);
                        break;
                    case 5://WiFi二维码
                        showLoadDialog();
                        Map<String, Object> params3 = new HashMap<>();
                        params3.put("bgImgFileName", defaultString);/*模板*/
                        // Builds the common Wi-Fi QR format with WPA fixed and both fields
                        // trimmed; network Home with password pass123 gives
                        // WIFI:S:Home;T:WPA;P:pass123.
                        params3.put("txtStr", "WIFI:"  + "S:" + e1.getText().toString().trim() + ";"/*网络名称*/
                                + "T:WPA;"//"加密方式"
                                + "P:" + e2.getText().toString().trim());/*网络密码*/
                        params3.put("rwmaUserid", getUserId());
                        params3.put("rwmDateNumber", periodOfValidity);/*有效期*/
                        params3.put("ewmX", x);
                        params3.put("ewmY", y);
                        mPresenter.home(Api.NormalGeneration, params3, QRCodeTextBean.class);
                        break;
                }

                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    /**
     * Installs the input listeners on the single text field; it is called from initData.
     */
    private void setupEditText() {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //输入框内容改变监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入后的前置事件
                if (editText.getText().toString().trim().length() == maxLength - 1) {
                    islMaxCount = true;

                }
                if (editText.getText().toString().trim().length() == maxLength && islMaxCount) {
                    ToastUtils.showToast(getActivity(), "您最多能输入" + maxLength + "个字");
                    islMaxCount = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入后的后置事件
                if (TextUtils.isEmpty(tess.getText().toString().trim())) {
                    tess.setText("0/" + maxLength);
                } else {
                    tess.setText(editText.getText().toString().length() + "/" + maxLength);

                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the button reference makes later download callbacks skip their update instead
        // of touching a destroyed view.
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        setupEditText();
    }


    /* ====================csj广告处理==============*/



    private void setCSJBanner(){
        // The application context is kept for the toasts and inflation done in later ad callbacks,
        // so they do not hold the activity.
        mContext = getActivity().getApplicationContext();
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        loadBannerAd("YOUR_BANNER_CODE_ID");
    }

    private void loadBannerAd(String codeId){
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(600,300)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350,300)//期望模板广告view的size
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is reported as a network problem when no connection is available,
                // and otherwise with the SDK's code and message.
                if (!NetUtil.isNetworkAvailable(getActivity())) {
                    ToastUtils.showToast(getActivity(), "网络请求失败，请检查您的网络设置");
                } else {
                    ToastUtils.showToast(mContext, "load error : " + code + ", " + message);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used, and it is shown only after render succeeds, because
                // showAd runs from onRenderSuccess.
                if (ads.get(0) == null) {
                    return;
                }
                TTNativeAd mTTAd = ads.get(0);
                mTTAd.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        showAd(mTTAd);
                    }
                });
                mTTAd.render();
            }
        });

    }


    private void showAd(TTNativeAd ad) {

        // Inflated without attaching so the container can be emptied first; the view is added only
        // after removeAllViews, so one banner shows at a time.
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.native_ad,mBannerContainer,false);
        if (bannerView==null){
            return;
        }

        if (mCreativeButton != null) {
            mCreativeButton = null;
        }

        //删除已有的view，将广告View添加到容器中
        mBannerContainer.removeAllViews();
        mBannerContainer.addView(bannerView);
        setAdData(bannerView,ad);
    }

    /**
     * Fills the inflated banner from the ad and registers its views with the SDK; this also binds
     * mCreativeButton, which the download listener then updates.
     */
    private void setAdData(View bannerView, TTNativeAd ad) {
        ((TextView) bannerView.findViewById(R.id.tv_native_ad_title)).setText(ad.getTitle());
        ((TextView) bannerView.findViewById(R.id.tv_native_ad_desc)).setText(ad.getDescription());

        ImageView dislike = bannerView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ad, dislike, false);

        // Gets the main image view only when the first image is valid; otherwise
        // registerViewForInteraction receives an empty list.
        List<View> imageViews = new ArrayList<>();

        List<TTImage> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            TTImage image = images.get(0);
            if (image != null && image.isValid()) {
                ImageView adImage = bannerView.findViewById(R.id.iv_native_image);
                imageViews.add(adImage);
                Glide.with(this).load(image.getImageUrl()).into(adImage);
            }
        }
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView adIcon = bannerView.findViewById(R.id.iv_native_icon);
            Glide.with(this).load(icon.getImageUrl()).into(adIcon);
        }

        mCreativeButton = bannerView.findViewById(R.id.btn_native_creative);
        int interactionType = ad.getInteractionType();
        // A download ad attaches mDownloadListener, which relabels the button while downloading. A
        // dial ad offers a call, and browser and landing-page ads open details. Any other type
        // hides the button and shows a toast.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD://下载类
                ad.setActivityForDownloadApp(getActivity());
                mCreativeButton.setVisibility(View.VISIBLE);
                ad.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL://拨打电话类
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                ToastUtils.showToast(mContext, "交互类型异常");
        }

        // 可以被点击的view, 整个广告区域可被点击
        List<View> clickViews = new ArrayList<>();
        // The whole banner takes ordinary clicks, while only the creative button triggers the
        // creative action, such as a download or a call.
        clickViews.add(bannerView);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();

        //设置广告logo
        ImageView logo = bannerView.findViewById(R.id.iv_native_ad_logo);
        logo.setImageBitmap(ad.getAdLogo());

        creativeViewList.add(mCreativeButton);
        // Hands the SDK the root, image, click, creative and dislike views, together with
        // callbacks that show a toast on each kind of click.
        ad.registerViewForInteraction((ViewGroup) bannerView, imageViews, clickViews, creativeViewList, dislike, new TTNativeAd.AdInteractionListener() {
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
     * 绑定dislike
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView, boolean isDirectShowCustomerDislike) {
        // setAdData passes false, so the SDK's own dislike dialog is used; the true branch builds
        // a DislikeDialog from getDislikeInfo and returns early when there are no filter words.
        if (isDirectShowCustomerDislike) {
            // 使用自定义dialog之前，dislikeInfo数据一定要通过getDislikeInfo拉取
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // 用户选择不喜欢原因后，移除广告展示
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
        // The SDK dialog is null-checked both here and in the click handler, so a null result
        // leaves the dislike icon doing nothing.
        TTAdDislike ttAdDislike = ad.getDislikeDialog(getActivity());
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Choosing any reason clears the whole container; an enforced removal also
                    // shows a toast.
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


}
