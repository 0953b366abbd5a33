/*
 * Builds the about screen on top of BaseActivity. The base class is given a HomePresenter and the
 * layout through the two provide hooks, and initView fills in the title, the version line and a
 * privacy link. The whole privacy string is one clickable span that opens PrivacyClauseActivity,
 * and the back icon finishes the activity. The presenter callbacks do nothing here.
 */
package com.dt.main.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.BaseUtils;

import java.util.HashMap;
import java.util.Map;

//关于我们
public class AboutActivity extends BaseActivity<HomePresenter> implements View.OnClickListener
        , IHomeContract.IView {

    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.includeTitle)
    TextView aboutText;
    @BindView(R.id.banben)
    TextView banben;
    @BindView(R.id.appPrivacyClause)
    TextView appPrivacyClause;

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        aboutText.setText("关于我们");
        returns.setOnClickListener(this);
        String versionName;
        // getVersionName can throw when the package lookup fails; the catch leaves versionName
        // null, so the label then reads 版本号null, because string concatenation prints null.
        try {
            versionName = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
            versionName = null;
        }
        banben.setText("版本号"+versionName);


        String privacyText = getString(R.string.PrivacyAgreementForIDphotos);

        SpannableString spannableString = new SpannableString(privacyText);
        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour and underline are applied each time the span is drawn, on top of
                // the default link styling set by the super call.
                ds.setColor(ContextCompat.getColor(AboutActivity.this, R.color.The_sky_is_Gree));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "隐私政策");
                // The single type entry goes to PrivacyClauseActivity through
                // BaseUtils.startString.
                BaseUtils.startString(AboutActivity.this, PrivacyClauseActivity.class, stringMap);
            }
        };

        // The span runs from 0 to the string's length, so a tap anywhere in the text opens the
        // policy.
        spannableString.setSpan(privacyPolicyClickableSpan, 0, privacyText.length(), Spanned.SPAN_INTERMEDIATE);

        appPrivacyClause.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        appPrivacyClause.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads the versionName of this app's own package with flags 0; any lookup failure propagates
     * to the caller.
     */
    public String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
        }
    }

    @Override
    public void onHomeFailure(Throwable mag) {

    }

    @Override
    public void onHomeSuccess(Object data) {

    }
}
