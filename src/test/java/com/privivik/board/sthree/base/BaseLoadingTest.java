/*
 * Checks that showing two loading dialogs in a row and then calling hideLoading once closes both
 * of them. The first dialog and the latest dialog must both stop showing. The check runs on
 * MainActivity with showLoading then showLoadingC, and again on its first fragment, a
 * BaseFragment, in the reverse order.
 */
package com.privivik.board.sthree.base;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.privivik.board.sthree.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseLoadingTest {

    @Test
    public void aSecondLoadingDialogDoesNotLeaveTheFirstUpOnScreensAndTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showLoading("1");
        Dialog first = ShadowDialog.getLatestDialog();
        main.showLoadingC("2");
        main.hideLoading();
        // A single hide must close the first dialog as well, not just the one created last.
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The first fragment held by the manager is cast to BaseFragment, which is the type that
        // carries the loading methods.
        BaseFragment tab = (BaseFragment) main.getSupportFragmentManager().getFragments().get(0);
        tab.showLoadingC("1");
        first = ShadowDialog.getLatestDialog();
        tab.showLoading("2");
        tab.hideLoading();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
