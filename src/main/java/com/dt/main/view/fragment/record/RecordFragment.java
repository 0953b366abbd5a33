/*
 * initView and every onResume request the first page of up to 50 records for the current user, and
 * the reply either fills the list or shows the empty image. On a confirmed delete, the record id
 * is turned into a comma-terminated string and sent to QRCodeDelete; a successful delete reply
 * sends a fresh record request. Both replies come back through the single onHomeSuccess, which
 * tells them apart by bean type.
 */
package com.dt.main.view.fragment.record;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseFragment;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.DeleteAllBean;
import com.dt.main.model.bean.RecordMakingBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.DeleteItemDialog;
import com.dt.main.utils.NetUtil;
import com.dt.main.utils.ToastUtils;
import com.dt.main.view.adapter.MakingAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the user's QR code records in reverse of server order. A long press with type 2 deletes
 * one record after the user confirms.
 */
public class RecordFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView {


    @BindView(R.id.makingRecy)
    RecyclerView makingRecy;
    @BindView(R.id.notifImage)
    ImageView notifImage;
    private MakingAdapter makingAdapter;
    private List<RecordMakingBean.DatasBean> makingdatas;
    /**
     * Cleared before each delete, so it only ever holds the one id being removed.
     */
    private List<Integer> deleteList;
    /**
     * Reset on each delete; for id 42 the loop below builds "42,".
     */
    private String data = "";
    private DeleteItemDialog dialog;


    @Override
    protected void initView() {
        super.initView();
        showLoadDialog();
        deleteList = new ArrayList<>();
        dialog = new DeleteItemDialog(getActivity());
        makingRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        makingAdapter = new MakingAdapter(getActivity());
        requstRecordMaking();
        makingAdapter.setMakingOnLongClick(new MakingAdapter.MaKingOnLongClick() {
            @Override
            public void setMakingOnLongClick(int type, int id) {
                // Only type 2 opens the delete dialog; other values do nothing.
                if (type == 2) {
                    dialog.setOnDialogClickListener(new DeleteItemDialog.OnDialogClickListener() {
                        @Override
                        public void onOKClick() {
                            showLoadDialog();
                            deleteList.clear();
                            deleteList.add(id); //添加该数据
                            // Always true here, since exactly one id was just added.
                            if (deleteList.size() != 0) {
                                data = "";
                                for (int i = 0; i < deleteList.size(); i++) {
                                    // Every id gets a trailing comma, so ids 3 and 7 would give
                                    // "3,7,".
                                    data += (deleteList.get(i) + ",");
                                }
                                Map<String, Object> map = new HashMap<>();
                                map.put("idlist", data);
                                mPresenter.home(Api.QRCodeDelete, map, DeleteAllBean.class);
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.show();
                }
            }
        });

    }

    private void requstRecordMaking() {
        Map<String, Object> map = new HashMap<>();
        // Only page 1 with a limit of 50 is requested, so records beyond the first 50 the server
        // returns are never listed.
        map.put("page", 1);
        map.put("limit", 50);
        map.put("rwmaUserid", getUserId());
        mPresenter.home(Api.QRCodeRecord, map, RecordMakingBean.class);
    }

    /* *background返回刷新界面
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoadDialog();
        // Requesting again on resume refreshes the list after returning from another screen.
        requstRecordMaking();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.record_fragment;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object bean) {
        // The dialog is hidden for every reply, before the network check, so it also closes when
        // the no-network toast is shown.
        hideLoadDialog();
        if (NetUtil.isNetworkAvailable(getActivity())) {
            if (bean instanceof RecordMakingBean) {
                RecordMakingBean requestBean = (RecordMakingBean) bean;
                // Only code 1 updates the view; any other code leaves the previous list on screen.
                if (requestBean.getCode() == 1) {
                    makingdatas = requestBean.getDatas();
                    if (makingdatas.size() > 0) {
                        //反转数组
                        Collections.reverse(makingdatas);
                        makingAdapter.setMakingData(makingdatas);
                        // Setting the adapter on each nonempty reply also attaches it the first
                        // time, since initView never sets it.
                        makingRecy.setAdapter(makingAdapter);
                        makingRecy.setVisibility(View.VISIBLE);
                        notifImage.setVisibility(View.GONE);
                        makingAdapter.notifyDataSetChanged();
                    } else {
                        // An empty list hides the RecyclerView and shows notifImage instead.
                        makingRecy.setVisibility(View.GONE);
                        notifImage.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (bean instanceof DeleteAllBean) {
                DeleteAllBean allBean = (DeleteAllBean) bean;
                if (allBean.getCode() == 1) {
                    ToastUtils.showToast(getActivity(), "删除成功");
                    // Sends a new record request; the list changes only when that reply reaches
                    // the RecordMakingBean branch.
                    requstRecordMaking();
                    // Runs before the new reply arrives, so it redraws the data the adapter
                    // already holds.
                    makingAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(getActivity(), "删除失败");
                }
            }
        } else {
            ToastUtils.showToast(context(), "当前没有网络哦");
        }
    }

    @Override
    public void onHomeFailure(Throwable t) {
        // The dialog is hidden only when a throwable is passed in.
        if (t != null) {
            hideLoadDialog();
        }
    }

}
