/*
 * Shows a fixed menu of nine template kinds in a three-column grid, under a title bar whose back
 * image closes the screen. initView first runs the base setup, then wires the back button, sets
 * the title and fills the grid. The entries are built in place in a fixed order, so nothing is
 * loaded from the presenter. The presenter is created through providePresenter, and the two IView
 * callbacks are empty.
 */
package com.dt.main.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseActivity;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.bean.ProvinceBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.view.adapter.ProvinceAdapters;

import java.util.ArrayList;
import java.util.List;

public class TemplateGenerationActivity extends BaseActivity<HomePresenter> implements IHomeContract.IView {
    @BindView(R.id.genRecyView)
    RecyclerView recyclerView;
    @BindView(R.id.returns)
    ImageView genReturns;
    @BindView(R.id.includeTitle)
    TextView genTitle;
    private ProvinceAdapters mProvinceAdapter;
    @Override
    protected void initView() {
        // The base setup runs first; the steps after it use the bound fields genReturns, genTitle
        // and recyclerView.
        super.initView();
        genReturns.setOnClickListener(view -> finish());
        genTitle.setText(R.string.TemplateGeneration);
        setRecyclView();
    }

    private void setRecyclView() {
        // Three columns with vertical scrolling turned off, so the nine entries below fill three
        // rows of three and the grid does not scroll on its own.
        GridLayoutManager mProvinceLayoutManager = new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        };
        recyclerView.setLayoutManager(mProvinceLayoutManager);
        // The adapter is attached while still empty. It gets its data only after the nine-entry
        // list is built.
        mProvinceAdapter = new ProvinceAdapters(this);
        recyclerView.setAdapter(mProvinceAdapter);
        List<ProvinceBean> mizhenBeans = new ArrayList<>();
        mizhenBeans.add(new ProvinceBean("文本", R.drawable.textimg));
        mizhenBeans.add(new ProvinceBean("网址", R.drawable.websiteimg));
        mizhenBeans.add(new ProvinceBean("公众号", R.drawable.officialimg));
        mizhenBeans.add(new ProvinceBean("名片", R.drawable.businessimg));
        mizhenBeans.add(new ProvinceBean("WIFI", R.drawable.wifiimg));
        mizhenBeans.add(new ProvinceBean("视频", R.drawable.vidioimg));
        mizhenBeans.add(new ProvinceBean("音频", R.drawable.musicimg));
        mizhenBeans.add(new ProvinceBean("文件", R.drawable.fileimg));
        mizhenBeans.add(new ProvinceBean("图片", R.drawable.imgimg));
        // The list is handed over first, then notifyDataSetChanged makes the already attached
        // RecyclerView redraw with the nine entries in the order they were added.
        mProvinceAdapter.setProvinceData(mizhenBeans);
        mProvinceAdapter.notifyDataSetChanged();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_template_generation;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object obj) {

    }

    @Override
    public void onHomeFailure(Throwable e) {

    }
}
