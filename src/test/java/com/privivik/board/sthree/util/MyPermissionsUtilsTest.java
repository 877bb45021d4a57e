/*
 * Checks, under Robolectric, that a request made through MyPermissionsUtils.requestPermissionsTurn
 * which comes back with camera granted and audio denied makes exactly one new dialog appear. It
 * runs once from an activity and once from a fragment of a second activity. Each half counts the
 * dialogs shown before the request, so only the new one is measured.
 */
package com.privivik.board.sthree.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.privivik.board.sthree.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPermissionsUtilsTest {

    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Answers the activity's latest permission request as the system would. The results line up
     * with ASKED by position, so CAMERA is granted and RECORD_AUDIO is denied. A request must
     * already have been made, or the shadow has none to answer.
     */
    private static void grantOnlyTheFirst(MainActivity main) {
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void aPartialGrantOffersTheSettingsPageOnceFromScreensAndTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();

        MyPermissionsUtils.requestPermissionsTurn(main, null, ASKED);
        grantOnlyTheFirst(main);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        MainActivity another = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown = ShadowDialog.getShownDialogs().size();
        // Takes the first fragment the activity holds after setup, so MainActivity must have added
        // one, or get(0) throws.
        Fragment tab = another.getSupportFragmentManager().getFragments().get(0);
        MyPermissionsUtils.requestPermissionsTurn(tab, null, ASKED);
        grantOnlyTheFirst(another);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
