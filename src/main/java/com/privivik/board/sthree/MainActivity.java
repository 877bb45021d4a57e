/*
 * Main screen with a bottom tab bar linked to a non-swipeable pager of three fragments, plus an ad
 * banner. init builds the tabs, then the pages, and links them. Tabs and pages pair by position,
 * so the add order in initTabs and initPages must stay in step. Unless ads are disabled, it may
 * preload a full-screen video ad and then passes the banner container to the inherited banner
 * helper.
 */
package com.privivik.board.sthree;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.ad.AdConfig;
import com.privivik.board.sthree.ad.AdManager;
import com.privivik.board.sthree.base.BaseFragment;
import com.privivik.board.sthree.fragment.SettingFragment;
import com.privivik.board.sthree.fragment.Tab2Frament;
import com.privivik.board.sthree.fragment.Tab3Frament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    /**
     * This banner container id comes from the pick-media library's R class, not this app's R.
     */
    @BindView(com.melrivel.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Fragments shown by the pager; index i belongs to the i-th tab added to the segment.
     */
    private ArrayList<BaseFragment> mPages;
    private Map<String, Boolean> dialogMap = new HashMap<>();

    @Override
    protected void init() {

        // Applies a fade in and fade out animation to the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        initTabs();
        initPages();
        showDialogAd();
    }

    private void showDialogAd() {
        // When ads are disabled, neither the video preload nor the banner runs.
        if (AdConfig.adDisable){
            return;
        }
        //预加载全屏视频广告
        if (AdConfig.adMode == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        // This runs for every ad mode once ads are enabled, not only for mode 2.
        showSecondPage_OneBanner(bannerView);
    }

    //底部Tab
    private void initTabs() {
        // The same builder is reused for every tab. Typeface, icon scale and the 11sp text size
        // set here carry into each build, while the drawables and text are replaced per tab.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this,11),QMUIDisplayHelper.sp2px(this,11))
                .setDynamicChangeIconColor(false);


        QMUITab tab1 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);


        QMUITab tab2 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("画板DIY")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab3 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("精品课程")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab5 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // Three tabs are added: position 0 is home, 1 is the drawing board and 2 is mine, matching
        // the three fragments in initPages.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab5);
        tabSegment.notifyDataChanged();

    }


    //为底部Tab添加Fragment
    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new Tab2Frament());
        mPages.add(new Tab3Frament());
        mPages.add(new SettingFragment());
        // The adapter returns the same fragment instances held in mPages, managed by the support
        // fragment manager.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));

        // Swiping is off, so the page changes only when a tab is tapped.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs added above instead of building tabs from adapter titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected int getContentViewId() {
        // The layout must contain the tabs, pager and bannerView ids bound above.
        return R.layout.activity_main;
    }



    /**
     * Serves the pre-built fragment list by position; the count is the list size, so three pages
     * exist here.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }
}
