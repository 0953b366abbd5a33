/*
 * Shows the account page: the phone number, membership state and a grid of three entries. initView
 * fills the grid and phone number from stored preferences, shows the stored VIP state, then asks
 * the presenter for user information; onStart sends the same request again, and onHomeSuccess
 * applies the reply to the views. The vip field, set only from a server reply, decides whether
 * tapping OpenMembership opens MembershipActivity. The grid's click callback opens a logout
 * dialog, whose confirmation clears all preferences and moves to LoginActivity.
 */
package com.dt.main.view.fragment.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseFragment;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.MineBean;
import com.dt.main.model.bean.UserInformationBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.BaseUtils;
import com.dt.main.utils.LogOutDialog;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.view.activity.MembershipActivity;
import com.dt.main.view.adapter.MineAdapter;
import com.dt.main.view.main.UnScrollGridView;
import com.dt.main.view.main.VIPTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView, View.OnClickListener {

    /**
     * Stays 0 until initView reads the stored id; onStart sends whatever value it holds.
     */
    private int userId = 0;
    @BindView(R.id.mineGridView)
    UnScrollGridView mineGridView;
    @BindView(R.id.OpenMembership)
    View OpenMembership;
    @BindView(R.id.hyImage)
    ImageView hyImage;
    @BindView(R.id.mineName)
    TextView mineName;
    @BindView(R.id.autograph)
    TextView autograph;
    @BindView(R.id.vipViewGroup)
    RelativeLayout vipViewGroup;
    @BindView(R.id.viptext)
    VIPTextView viptext;
    @BindView(R.id.kefu)
    RelativeLayout kefu;

    private MineAdapter mineAdapter;
    /**
     * Defaults to 0, so until a server reply arrives onClick treats the user as a non-member.
     */
    private int vip;
    private LogOutDialog logOutDialog;

    @Override
    protected void initView() {
        super.initView();
        logOutDialog = new LogOutDialog(getActivity());
        setGridViewData();
        userId = getUserId();
        requstMineFragmentData(userId);
        // Shows the stored VIP state at once, but passes it as a parameter only, so the vip field
        // is not changed here.
        setMineIsVIP(getVip());
        OpenMembership.setOnClickListener(this);
        kefu.setOnClickListener(this);
    }

    private void requstMineFragmentData(int id) {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("appid", getAppId());
        // The reply comes back through onHomeSuccess or onHomeFailure on this fragment.
        mPresenter.home(Api.GetUserInformation, map, UserInformationBean.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        requstMineFragmentData(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object bean) {
        // A reply is applied only while hasNetwork reports a connection; otherwise a no-network
        // tip is shown and the views stay as they are.
        if (hasNetwork()) {
            if (bean instanceof UserInformationBean) {
                // The loading dialog is hidden only for a UserInformationBean reply; other bean
                // types pass through untouched.
                hideLoadDialog();
                UserInformationBean userBean = (UserInformationBean) bean;
                String result = userBean.getResult();
                // Any result other than "success" leaves the page showing the stored or earlier
                // values.
                if (result.equals("success")) {
                    setMineFragmentData(userBean);
                }
            }
        } else {
            showNoNetTip();
        }
    }

    private void setMineFragmentData(UserInformationBean userBean) {
        mineName.setText(String.valueOf(userBean.getUser().getUserTelephone()));
        // Assigns the field and updates the views in one step, so onClick and the header always
        // agree after a reply.
        setMineIsVIP(vip = userBean.getUser().getVip());
        // The pattern puts literal text after the date; format receives the end time as a
        // millisecond count, so a value such as 0 would show the epoch date.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd到期");
        // An end time of 0 skips the update, so viptext keeps whatever text it had before.
        if (userBean.getUser().getVipEndTime() != 0)
            viptext.setText(sdr.format(userBean.getUser().getVipEndTime()));
    }

    private void setMineIsVIP(int vip) {
        // Only the value 1 counts as a member; 0, 2 or any other number gets the non-member look
        // and shows OpenMembership.
        if (vip == 1) {
            hyImage.setImageResource(R.drawable.hui);
            autograph.setText("尊敬的会员您好!");
            OpenMembership.setVisibility(View.GONE);
            vipViewGroup.setVisibility(View.VISIBLE);
        } else {
            hyImage.setImageResource(R.drawable.meeting);
            autograph.setText(R.string.Ancrown);
            OpenMembership.setVisibility(View.VISIBLE);
            vipViewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHomeFailure(Throwable t) {
        // The dialog is hidden only when a throwable is passed in.
        if (t != null) {
            hideLoadDialog();
        }
    }

    /* *setMineGridView数据
     */
    private void setGridViewData() {
        // Shows the stored phone number right away; setMineFragmentData overwrites it once the
        // server replies.
        mineName.setText(SharedPreferencesUtil.getString(getActivity(), "userTelephone"));
        List<MineBean> list = new ArrayList<>();
        list.add(new MineBean("意见反馈", R.drawable.feedback));
        list.add(new MineBean("关于我们", R.drawable.aboutus));
        list.add(new MineBean("注销账号", R.drawable.logout));
        mineAdapter = new MineAdapter(context(), list);
        mineGridView.setAdapter(mineAdapter);
        mineAdapter.setMineOnClick(new MineAdapter.MineOnClick() {
            @Override
            public void setMineOnclik(int i) {
                // A new listener replaces the previous one on every grid click, so the dialog only
                // ever holds the latest one.
                logOutDialog.setOnDialogClickListener(new LogOutDialog.OnDialogClickListener() {
                    @Override
                    public void onOKClick() {
                        // commit() writes synchronously, so the preferences are already empty when
                        // LoginActivity starts and reads them.
                        SharedPreferencesUtil.getPreferences(context())
                                .edit()
                                .clear()
                                .commit();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        // Finishing the host activity keeps the back button from returning to this
                        // account page after logout.
                        getActivity().finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                logOutDialog.show();
            }
        });
    }

    /* *OpenMembership 的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OpenMembership:
                // vip comes from the latest server reply, so a member tapping here stays on this
                // page.
                if (vip != 1) { //判断是否开通VIP
                    BaseUtils.start(getActivity(), MembershipActivity.class);
                }
                break;
            case R.id.kefu:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text of the qq string resource to the clipboard, then confirms with a
                // toast.
                ClipData clipData = ClipData.newPlainText("copytext", getString(R.string.qq));      //复制的文本内容
                cmb.setPrimaryClip(clipData);
                ToastUtils.showToast(getActivity(), "复制成功");
                break;
        }
    }
}
