/*
 * Shows a help screen with a title and a list of five fixed question-and-answer entries built in
 * code. initView wires the back button to onClick and then builds the list, which setData hands to
 * HelpCenterAdapter on the RecyclerView. The adapter reports a position through its scroll
 * listener, and the activity scrolls the list to that position. The presenter callbacks do nothing
 * here.
 */
package com.dt.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.utils.help.DataBean;
import com.dt.main.view.adapter.HelpCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, IHomeContract.IView {
    @BindView(R.id.returns)
    ImageView returns;
    @BindView(R.id.includeTitle)
    TextView helpCenterText;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private HelpCenterAdapter mAdapter;
    private List<DataBean> dataBeanList;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        super.initView();
        helpCenterText.setText("帮助中心");
        returns.setOnClickListener(this::onClick);
        // This must run after the views are bound, because setData uses mRecyclerView.
        addHelpList();
    }

    private void addHelpList() {
        dataBeanList = new ArrayList<>();
        // Each entry gets an id string, 0 as its second argument, a question and an answer, and is
        // then set as its own child bean.
        DataBean dataBean = new DataBean("1", 0, "1、二维码是什么？", "您可以将二维码理解为只有机器能读懂的一串文字，这一串文字越 多，二维码越密集。");
        dataBean.setChildBean(dataBean);
        DataBean dataBean1 = new DataBean("2", 0, "2、二维码是否永久有效？", "二维码可以在制作记录里面看哦，会有3天，5天，7天 或永久保存哦，您也可以直接保存到本地图库！。");
        dataBean1.setChildBean(dataBean1);
        DataBean dataBean2 = new DataBean("3", 0, "3、制作的二维码是否有扫描次数限制？", "制作生成的二维码没有扫描次数限制");
        dataBean2.setChildBean(dataBean2);
        DataBean dataBean3 = new DataBean("4", 0, "4、生成的二维码为什么扫描不了？", "可能二维码信息包含广告、个人隐私等一些比较敏感的内容，所以导致扫描不了");
        dataBean3.setChildBean(dataBean3);
        DataBean dataBean4 = new DataBean("5", 0, "5、如何制作漂亮的二维码？", "制作完二维码之后，可以选择模板或者添加文字以及Logo，来制作漂亮的二维码");
        dataBean4.setChildBean(dataBean4);

        // The list order follows the ids, 1 through 5.
        dataBeanList.add(dataBean);
        dataBeanList.add(dataBean1);
        dataBeanList.add(dataBean2);
        dataBeanList.add(dataBean3);
        dataBeanList.add(dataBean4);
        setData();
    }

    private void setData() {
        // The layout manager is set before the adapter; LinearLayoutManager with only a context
        // lays the list out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpCenterAdapter(HelpCenterActivity.this, dataBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnScrollListener(new HelpCenterAdapter.OnScrollListener() {
            @Override
            public void scrollTo(int position) {
                // scrollToPosition jumps to the reported position without animation.
                mRecyclerView.scrollToPosition(position);
            }
        });
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHomeSuccess(Object data) {

    }

    @Override
    public void onHomeFailure(Throwable ex) {

    }
}
