/*
 * Shows the membership center: the user's stored phone number, whether the account is VIP, a
 * horizontal list of recharge packages and two checkboxes for the payment method. Startup sends
 * two presenter requests, a VIP status lookup and a package list fetch. Every reply comes back
 * through onHomeSuccess, which tells them apart by bean class. Tapping a package stores its price,
 * name and VIP text in three fields, and the activate button later sends them as a payment
 * request. A successful payment reply opens its data string as a URI, and the VIP status is
 * requested again on each restart.
 */
package com.dt.main.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.LookVipBean;
import com.dt.main.model.bean.RechargePackageBean;
import com.dt.main.model.bean.VxPaymentBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.adapter.MembershipAdapter;
import com.dt.main.view.adapter.RechargePackageAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通会员中心
 */
public class MembershipActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView, View.OnClickListener {

    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberRecyclerView;
    @BindView(R.id.includeTitle)
    TextView includeTitle;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.OpenMemberships)
    TextView OpenMembership;
    @BindView(R.id.recharge_b1)
    CheckBox recharge_b1;
    @BindView(R.id.recharge_b2)
    CheckBox recharge_b2;
    @BindView(R.id.activateNow)
    TextView activateNow;
    /**
     * Created in setGridViewData before the package request goes out, so the RechargePackageBean
     * branch of onHomeSuccess finds it already set.
     */
    private RechargePackageAdapter rechargePackageAdapter;
    private MembershipAdapter mMembershipAdapter;
    /**
     * These three stay null until the adapter's click callback fills them. If the user activates
     * before picking a package, they are sent as null.
     */
    private String total_amount;
    private String subject;
    private String body;

    @Override
    protected void initView() {
        super.initView();
        showLoadDialog();
        returns.setOnClickListener(v -> finish());
        recharge_b1.setOnClickListener(this);
        recharge_b2.setOnClickListener(this);
        includeTitle.setText("会员中心");
        memberName.setText(SharedPreferencesUtil.getString(this, "userTelephone", ""));
        setMemBershipInformation();
        setGridViewData();
        setRadioGroupListener();
    }

    /**
     * Runs when the activity comes back after being stopped, so the VIP label and the stored vip
     * flag are refreshed each time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        showLoadDialog();
        setMemBershipInformation();
    }

    private void setMemBershipInformation() {
        showLoadDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getUserId());
        map.put("appid", getAppId());

        mPresenter.home(Api.LookVip, map, LookVipBean.class);
    }

    private void setRadioGroupListener() {
        activateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first checkbox leads to a request. The second only shows a toast saying
                // Alipay payment is not open yet, and with neither box checked the tap does
                // nothing.
                if (recharge_b1.isChecked()) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("total_amount", total_amount);
                    map1.put("subject", subject);
                    map1.put("body", body);
                    map1.put("userid", getUserId());
                    map1.put("appid", getAppId());
                    map1.put("channelid", 24);
                    map1.put("userTelephone", SharedPreferencesUtil.getString(context(), "userTelephone", ""));
                    map1.put("userNumber", SharedPreferencesUtil.getString(context(), "userNumber", ""));
                    mPresenter.home(Api.VxPayment, map1, VxPaymentBean.class);
                }
                if (recharge_b2.isChecked()) {
                    showToast("支付宝支付还未开放");
                }


            }
        });

    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_membership_center;
    }


    /**
     * Replies are told apart by type, and each branch checks for code 1. A non-1 code is ignored,
     * except for LookVipBean, which then shows the not-open text.
     */
    @Override
    public void onHomeSuccess(Object data) {
        if (data instanceof RechargePackageBean) {
            hideLoadDialog();
            RechargePackageBean rechargePackageBean = (RechargePackageBean) data;
            if (rechargePackageBean.getCode() == 1) {
                rechargePackageAdapter.setRechargeData(rechargePackageBean.getData());
                memberRecyclerView.setAdapter(rechargePackageAdapter);
            }
        }

        if (data instanceof VxPaymentBean) {
            VxPaymentBean vxPayment = (VxPaymentBean) data;
            if (vxPayment.getCode() == 1) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The payment reply's data is parsed as a URI and handed to whatever app handles
                // ACTION_VIEW for it.
                intent.setData(Uri.parse(vxPayment.getData()));
                startActivity(intent);
            }
        }
        if (data instanceof LookVipBean) {
            LookVipBean lookVipBean = (LookVipBean) data;
            hideLoadDialog();
            if (lookVipBean.getCode() == 1) {
                OpenMembership.setText("您当前是尊敬的VIP哦");
                // Only ever writes 1, so a non-1 reply leaves any vip value already in preferences
                // unchanged.
                SharedPreferencesUtil.put(this, "vip", 1);
            } else {
                OpenMembership.setText(R.string.Notopen);
            }
        }


    }

    @Override
    public void onHomeFailure(Throwable throwable) {
        // The dialog is hidden only when a Throwable is actually passed in.
        if (throwable != null) {
            hideLoadDialog();
        }
    }


    private void setGridViewData() {
        rechargePackageAdapter = new RechargePackageAdapter(this);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rechargePackageAdapter.setRechargeOnClick(new RechargePackageAdapter.RechargeOnClick() {
            @Override
            public void setRechargeSjPrice(String sjPrice, String rechargeTypeName, String rechargeVip) {
                total_amount = sjPrice;
                subject = rechargeTypeName;
                body = rechargeVip;
            }
        });

        showLoadDialog();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("appid", getAppId());
        mPresenter.home(Api.RechargePackage, map1, RechargePackageBean.class);
    }

    @Override
    public void onClick(View v) {
        // Keeps the two boxes exclusive, since checking one unchecks the other. A second tap on a
        // checked box still unchecks it, so both can end up unchecked.
        switch (v.getId()) {
            case R.id.recharge_b1:
                recharge_b2.setChecked(false);
                break;
            case R.id.recharge_b2:
                recharge_b1.setChecked(false);
                break;
        }
    }
}
