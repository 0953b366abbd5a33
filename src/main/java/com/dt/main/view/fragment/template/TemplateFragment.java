/*
 * Hosts a tab strip above a ViewPager whose pages are InFragment instances, one per template
 * category. initView creates the fragment list and its adapter, and requestTab fills five fixed
 * tabs with types 1 to 5, each turned into a page. initData needs titleList and fragmentAdapter
 * from initView, so initView must have run first. initData then builds the navigator from the same
 * titles and attaches the adapter to the ViewPager. Swipes reach the indicator through the
 * page-change listener, and tab clicks move both the indicator and the ViewPager, so the two stay
 * in step.
 */
package com.dt.main.view.fragment.template;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dt.main.R;
import com.dt.main.base.BaseFragment;
import com.dt.main.contract.IHomeContract;
import com.dt.main.model.bean.TabLayoutBean;
import com.dt.main.presenter.HomePresenter;
import com.dt.main.view.main.abs.ColorTransitionPagerTitleView;
import com.dt.main.view.main.abs.CommonNavigator;
import com.dt.main.view.main.abs.CommonNavigatorAdapter;
import com.dt.main.view.main.abs.FragmentAdapter;
import com.dt.main.view.main.abs.FragmentContainerHelper;
import com.dt.main.view.main.abs.IPagerIndicator;
import com.dt.main.view.main.abs.IPagerTitleView;
import com.dt.main.view.main.abs.LinePagerIndicator;
import com.dt.main.view.main.abs.MagicIndicator;
import com.dt.main.view.main.abs.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseFragment<HomePresenter> implements  IHomeContract.IModel.IModelCallback {
    @BindView(R.id.tempIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.In_ViewPager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private List<TabLayoutBean> titleList;
    private FragmentAdapter fragmentAdapter; //viewpager 的适配器
    private CommonNavigator commonNavigator;//indicator导航栏
    private CommonNavigatorAdapter navigatorAdapter;//indicator的 navigator 的适配器
    private FragmentContainerHelper containerHelper;//indicator切换工具类
    @Override
    protected void initView() {
        super.initView();
        fragments=new ArrayList<>();
        // The fragments list is still empty here; requestTab fills it afterwards and then calls
        // notifyDataSetChanged.
        fragmentAdapter=new FragmentAdapter(getActivity().getSupportFragmentManager(),fragments);
        titleList = new ArrayList<>();
        // titleList was just assigned a new empty list, so this condition holds and requestTab
        // runs on every initView.
        if (titleList==null||titleList.size()==0){
            requestTab();
        }

    }
    private void requestTab() {
        // Each tab pairs a title with the type its InFragment sends as imageModeType; the two "节日"
        // tabs differ only in type, 2 and 5.
        titleList = new ArrayList<>();
        titleList.add(new TabLayoutBean("表白",1));
        titleList.add(new TabLayoutBean("节日",2));
        titleList.add(new TabLayoutBean("卡通",3));
        titleList.add(new TabLayoutBean("搞怪",4));
        titleList.add(new TabLayoutBean("节日",5));
        fragments.clear();
        for (int i = 0; i < titleList.size(); i++) {
            TabLayoutBean bean = titleList.get(i);
            // index records the tab's position, 0 to 4 for the five tabs.
            bean.index = i;
            fragments.add(InFragment.newInstance(bean));

        }

        //更新ViewPager
        fragmentAdapter.notifyDataSetChanged();
        // With the limit equal to the page count, 5, the ViewPager keeps every page on either side
        // of the current one alive instead of dropping distant pages.
        viewPager.setOffscreenPageLimit(fragments.size());




    }
    @Override
    protected void initData() {
        super.initData();
        commonNavigator = new CommonNavigator(getActivity());
        containerHelper = new FragmentContainerHelper(magicIndicator);
        // The adapter reads the titleList built by requestTab, so tab count and order match the
        // pages in fragments.
        navigatorAdapter = getNavigatorAdapter(titleList, containerHelper, viewPager);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        viewPager.setAdapter(fragmentAdapter);
        // Forwards every ViewPager event to the indicator, so dragging between pages moves the tab
        // highlight with the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }


            @Override
            public void onPageScrolled (int position, float positionOffset,int positionOffsetPixels){
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }


            @Override
            public void onPageScrollStateChanged ( int state){
                magicIndicator.onPageScrollStateChanged(state);
            }
        });


    }

    @Override
    protected HomePresenter providePresenter() {
        return new HomePresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.template_fragment;
    }

    /**
     * Both callbacks are empty; this fragment loads nothing itself, each InFragment page makes its
     * own request.
     */
    @Override
    public void onHomeSuccess(Object data) {

    }

    @Override
    public void onHomeFailure(Throwable error) {

    }

    /**
     * Each tab is a colour-changing title; the shared line indicator below it marks the selected
     * tab.
     */
    public CommonNavigatorAdapter getNavigatorAdapter(List<TabLayoutBean> titleList, FragmentContainerHelper containerHelper, ViewPager viewPager) {
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields zero tabs instead of failing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.startupone));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.The_sky_is_Gree));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // The title is looked up by the same index the click handler uses to select the
                // page.
                colorTransitionPagerTitleView.setText(titleList.get(index).name);
                // Horizontal padding of 24.5 dp on the left and 25.5 dp on the right is converted
                // to pixels for the current screen density.
                colorTransitionPagerTitleView.setPadding(UIUtil.dip2px(context, 24.5), 0, UIUtil.dip2px(context, 25.5), 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1、点击 切换viewpager/fragment // 2、点击 切换   home_indicator
                        containerHelper.handlePageSelected(index);//改变MagicIndicator  位置
                        viewPager.setCurrentItem(index);//改变 Viewpager位置
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.The_sky_is_Gree));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                // The line sits 5 dp from the bottom and is inset 21 dp horizontally, both
                // converted to pixels.
                indicator.setXOffset(UIUtil.dip2px(context, 21));
                return indicator;
            }
        };
    }
}
