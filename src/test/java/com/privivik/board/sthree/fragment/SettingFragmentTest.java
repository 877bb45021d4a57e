package com.privivik.board.sthree.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.activity.AboutActivity;
import com.privivik.board.sthree.activity.FeedbackActivity;
import com.privivik.board.sthree.activity.PrivacyActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void theMineTabOpensPolicyAgreementAboutAndFeedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        for (int tab : new int[]{2, 0, 2}) {
            tabs.selectTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] entries = {R.id.tvPolicy, R.id.tvAgreement, R.id.tvAbout, R.id.tvFeedback};
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            main.findViewById(entries[i]).performClick();
            opened[i] = shadowOf(main).getNextStartedActivity();
        }

        assertEquals(PrivacyActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(PrivacyActivity.ShowPolicy, opened[0].getIntExtra("type", -1));
        assertEquals(PrivacyActivity.ShowUserAgreement, opened[1].getIntExtra("type", -1));
        assertEquals(AboutActivity.class.getName(), opened[2].getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), opened[3].getComponent().getClassName());
    }
}
