/*
 * Checks the consent dialog that StartActivity shows on launch. Agreeing closes the dialog, starts
 * LauncherActivity and finishes the screen, and the choice is kept, so a later launch skips the
 * dialog. Declining finishes the screen without starting anything. The two links inside the dialog
 * start PrivacyActivity with a type extra while the dialog stays up. Each test builds a fresh
 * activity with setup() and reads the dialog through ShadowDialog.getLatestDialog().
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.privivik.board.sthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void agreeingOpensTheLauncherAndIsRemembered() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The dialog is already up once setup() returns, so the latest dialog is the consent one
        // before any click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_agree).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // agreed once: the next start goes straight on
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No dialog on the second launch, yet the launcher starts at once, so the agreement
        // outlived the first activity instance.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningFinishesWithoutGoingOn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();

        assertTrue(start.isFinishing());
        // A null next intent means declining started no activity.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void theDialogLinksOpenTheAgreementAndThePolicy() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_user_agreement).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each link's intent
        // is read right after its click to keep the two apart.
        Intent agreement = shadowOf(start).getNextStartedActivity();
        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        Intent policy = shadowOf(start).getNextStartedActivity();

        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The -1 fallback makes a missing extra fail the comparison instead of passing by default.
        assertEquals(PrivacyActivity.ShowUserAgreement, agreement.getIntExtra("type", -1));
        assertEquals(PrivacyActivity.ShowPolicy, policy.getIntExtra("type", -1));
        assertTrue(dialog.isShowing());
    }
}
