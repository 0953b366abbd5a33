/*
 * Hosts a five-tab pager of QRcodeFragment pages with a MagicIndicator tab strip above it.
 * initView reads the intent extras and creates the fragment list and its adapter, and requestTab
 * then fills the titles and adds one fragment per title. initData must run afterwards, because the
 * navigator adapter reads titleList and the pager only receives fragmentAdapter there. Tab clicks
 * move the pager, and the pager's scroll callbacks are forwarded to the indicator, so the two stay
 * in step. The back icon finishes the activity and onDestroy releases the view bindings.
 */
package com.dt.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dt.main.R;
import com.dt.main.utils.statusbar.StatusBarUtil;
import com.dt.main.view.fragment.home.QRcodeFragment;
import com.dt.main.view.main.abs.ColorTransitionPagerTitleView;
import com.dt.main.view.main.abs.CommonNavigator;
import com.dt.main.view.main.abs.CommonNavigatorAdapter;
import com.dt.main.view.main.abs.FragmentAdapter;
import com.dt.main.view.main.abs.FragmentContainerHelper;
import com.dt.main.view.main.abs.HomeTabBean;
import com.dt.main.view.main.abs.IPagerIndicator;
import com.dt.main.view.main.abs.IPagerTitleView;
import com.dt.main.view.main.abs.LinePagerIndicator;
import com.dt.main.view.main.abs.MagicIndicator;
import com.dt.main.view.main.abs.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码生成
 */
public class GenerateActivity extends FragmentActivity {
    @BindView(R.id.generateReturn)
    ImageView generateReturn;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private List<HomeTabBean> titleList;
    private CommonNavigatorAdapter navigatorAdapter;
    private FragmentContainerHelper containerHelper;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentAdapter fragmentAdapter;
    /**
     * Replaced in initView by the strType extra, which is null when the intent has none.
     */
    private String strType = "默认模板";
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);
        bind = ButterKnife.bind(this);
        initView();
        initData();
        StatusBarUtil.setStatusBar(this, false, false);
    }

    /**
     * Read from the strIntType extra, 0 when absent.
     */
    private int strIntType = 0;

    private void initView() {
        generateReturn.setOnClickListener(view -> finish());
        Intent intent = getIntent();
        strType = intent.getStringExtra("strType");
        strIntType = intent.getIntExtra("strIntType", 0);
        fragments = new ArrayList<>();
        // The adapter is built on the still-empty list; requestTab fills it and then calls
        // notifyDataSetChanged.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        titleList = new ArrayList<>();
        if (titleList == null || titleList.size() == 0) {
            requestTab();
        }
    }

    private void requestTab() {
        titleList.clear();
        titleList.add(new HomeTabBean("文本", 1));
        titleList.add(new HomeTabBean("网址", 2));
        titleList.add(new HomeTabBean("公众号", 3));
        titleList.add(new HomeTabBean("名片", 4));
        titleList.add(new HomeTabBean("WIFI", 5));


        fragments.clear();
        for (int i = 0; i < titleList.size(); i++) {
            HomeTabBean tabBean = titleList.get(i);
            // Tab ids run 1 to 5, while index is set to the position 0 to 4; each bean is passed
            // to its fragment through newInstance.
            tabBean.index = i;
            fragments.add(QRcodeFragment.newInstance(tabBean));
        }
        fragmentAdapter.notifyDataSetChanged();
        // With five fragments the limit is 5, so every page stays created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    private void initData() {
        commonNavigator = new CommonNavigator(this);
        containerHelper = new FragmentContainerHelper(magicIndicator);
        // The adapter keeps a reference to titleList and reads it for the tab count and the tab
        // names.
        navigatorAdapter = getNavigatorAdapter(titleList, containerHelper, viewPager);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(fragmentAdapter);
        // Forwarding all three pager callbacks lets the indicator follow swipes, not only taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);

            }
        });
    }

    public CommonNavigatorAdapter getNavigatorAdapter(
            List<HomeTabBean> titleList,
            final FragmentContainerHelper containerHelper,
            final ViewPager viewPager) {

        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of a crash.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.grey));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.The_sky_is_Gree));
                simplePagerTitleView.setTextSize(15);
                // Fake bold thickens the stroke through the paint without switching typeface.
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setText(titleList.get(index).name);
                //标题左右的内边距
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 21.5), 0, UIUtil.dip2px(context, 22.5), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator is updated first and the pager then moves; the pager's
                        // onPageSelected then forwards the same index to magicIndicator again.
                        containerHelper.handlePageSelected(index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.The_sky_is_Gree));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                // The line is drawn in the selected-title colour, with 21 dp x and 5 dp y offsets
                // converted to pixels by dip2px.
                indicator.setXOffset(UIUtil.dip2px(context, 21));
                return indicator;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when binding never happened.
        if (bind != null) bind.unbind();
    }
}
