package com.privivik.board.sthree.ad;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /** A screen that counts how often the app goes on after the video ad. */
    public static class CountingActivity extends AdActivity {
        int closed;

        @Override
        protected int getContentViewId() {
            return R.layout.activity_start;
        }

        @Override
        protected void init() {
        }

        @Override
        protected void adCloseCallBack() {
            closed++;
        }
    }

    @Before
    public void setUp() {
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;
        AdConfig.isShowVideoAd = true;
    }

    @Test
    public void withAdsOffTheVideoAdGoesStraightOn() {
        AdConfig.adDisable = true;
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();

        activity.showVideoAd();

        assertEquals(1, activity.closed);
    }

    @Test
    public void withAdsOnButNoAdToHaveTheVideoAdGoesOnOnce() {
        AdConfig.adDisable = false;
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();

        activity.showVideoAd();
        Host.runUntil(() -> activity.closed > 0);
        Host.runUntil(() -> true);

        assertEquals(1, activity.closed);
    }

    @Test
    public void aVideoAlreadyWatchedThisRunIsNotShownAgain() {
        AdConfig.adDisable = false;
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();

        activity.showVideoAd();

        assertEquals(1, activity.closed);
    }

    @Test
    public void bannersStayEmptyWithoutAnAd() {
        AdConfig.adDisable = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout banner = main.findViewById(com.melrivel.pickmedialib.R.id.bannerView);

        Host.runUntil(() -> true);

        assertEquals(0, banner.getChildCount());
    }
}
