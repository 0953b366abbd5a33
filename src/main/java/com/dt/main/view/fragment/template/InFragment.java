/*
 * Shows one tab's templates in a two-column grid. newInstance stores the tab's name and type in
 * the fragment arguments. initView reads the type back and, only when it is nonzero, shows a
 * loading dialog and asks the presenter for page 1 of up to 50 templates of that imageModeType.
 * The answer arrives in onHomeSuccess, which reverses the list, hands it to the adapter and
 * attaches the adapter. A failure with a non-null error only hides the dialog.
 */
package com.dt.main.view.fragment.template;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseFragment;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.api.Api;
import com.dt.main.model.bean.TabLayoutBean;
import com.dt.main.model.bean.TemplateBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.view.adapter.InAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InFragment extends BaseFragment<HomePresenter> implements IHomeContract.IView {

    @BindView(R.id.inRecyclerView)
    RecyclerView recyclerView;

    private InAdapter inAdapter;

    private int type = 0;

    @Override
    protected void initView() {
        super.initView();
        inAdapter = new InAdapter(context());
        // Two columns per row; the grid has no adapter until a successful response arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Arguments come from newInstance; type falls back to 0 when absent, and 0 skips the
        // request, leaving the grid empty.
        type = getArguments().getInt("type", 0);
        if (type != 0) {
            showLoadDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("page", 1);
            map.put("limit", 50);
            map.put("imageModeType", type);
            mPresenter.home(Api.Template, map, TemplateBean.class);
        }
    }

    public static InFragment newInstance(TabLayoutBean bean) {
        InFragment fragment = new InFragment();
        Bundle bundle = new Bundle();
        // String.valueOf turns a null name into the text "null" instead of failing.
        bundle.putString("name", String.valueOf(bean.name));
        bundle.putInt("type", bean.type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    public void onHomeSuccess(Object data) {
        // Data of any other type is ignored here, so the loading dialog stays open.
        if (data instanceof  TemplateBean){
            TemplateBean bean=(TemplateBean)data;
            // Only a TemplateBean whose result equals "success" fills the grid; any result closes
            // the loading dialog.
            if (bean.getResult().equals("success")){
                List<TemplateBean.DatasBean>datas=bean.getDatas();
                List<TemplateBean.DatasBean> rDatas=new ArrayList<>();
                rDatas.clear();
                // Copies back to front, so server order [a, b, c] is shown as [c, b, a].
                for (int i = datas.size()-1; i >= 0; i--) {
                    rDatas.add(datas.get(i));
                }
                inAdapter.setData(rDatas);
                // The adapter is attached here rather than in initView, so it is only set once
                // data exists.
                recyclerView.setAdapter(inAdapter);
            }
            hideLoadDialog();
        }
    }

    @Override
    public void onHomeFailure(Throwable error) {

        if (error != null) {

                    hideLoadDialog();
                }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_in;
    }


}
