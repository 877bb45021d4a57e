/*
 * Selects the mine tab on MainActivity and clicks its four entries in turn. For each entry it
 * appends the started activity's short class name and its type extra (-1 when absent) to one
 * string, so the single assert checks both targets and order.
 */
package com.privivik.board.sthree.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;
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
        // Selects tab 2, then 0, then 2 again, idling the main looper after each switch so its
        // queued work finishes before the next.
        for (int tab : new int[]{2, 0, 2}) {
            ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String opened = "";
        for (int entry : new int[]{R.id.tvPolicy, R.id.tvAgreement, R.id.tvAbout, R.id.tvFeedback}) {
            main.findViewById(entry).performClick();
            // getNextStartedActivity takes each intent off the queue, so every click is read on
            // its own.
            Intent next = shadowOf(main).getNextStartedActivity();
            // For example, the policy entry adds ".activity.PrivacyActivity0 ".
            opened += next.getComponent().getShortClassName() + next.getIntExtra("type", -1) + " ";
        }

        assertEquals(".activity.PrivacyActivity0 .activity.PrivacyActivity1 .activity.AboutActivity-1 .activity.FeedbackActivity-1 ", opened);
    }
}
