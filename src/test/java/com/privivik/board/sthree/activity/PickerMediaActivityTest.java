/*
 * Tests the media picker activity that a plain ComponentActivity launches through
 * PickerMediaContract, and the MyPermissionsUtils permission helper. setUp installs TestMedia,
 * adds three pictures and one video to the fake store, and registers a launcher whose results land
 * in results. open grants the image permission, opens the picker and waits until its adapter holds
 * items. checked and isChecked read the selection from the adapter and from the bound check boxes.
 * The last test walks the helper through a special-permission dialog and a settings round trip,
 * then the standard CAMERA request.
 */
package com.privivik.board.sthree.activity;

import static com.privivik.board.sthree.activity.TestMedia.tap;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.adapter.PickerMediaAdapter;
import com.privivik.board.sthree.entity.MediaModel;
import com.privivik.board.sthree.entity.PickerMediaParameter;
import com.privivik.board.sthree.entity.PickerMediaResutl;
import com.privivik.board.sthree.view.PickerMediaContract;
import com.melrivel.pickmedialib.utils.permission.MyPermissionsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaActivityTest {

    /**
     * These paths are both the rows put into the store and the expected adapter and result data.
     */
    private static final String A = "/sdcard/DCIM/a.jpg", B = "/sdcard/DCIM/b.jpg", C = "/sdcard/DCIM/c.jpg";

    /**
     * Filled by the launcher callback when TestMedia.returnResult delivers the picker's result;
     * only the first entry is read.
     */
    private final List<PickerMediaResutl> results = new ArrayList<>();
    private ComponentActivity caller;
    private ActivityResultLauncher<PickerMediaParameter> launcher;
    private PickerMediaActivity picker;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestMedia.install();
        String[] pictures = {A, B, C};
        // A, B and C get the values 0, 1 and 2. The listing test expects C, B, A, the reverse of
        // both this order and these values. The video row added next with 9 must not appear in a
        // picture() listing, since that test expects exactly three paths.
        for (int i = 0; i < 3; i++) {
            TestMedia.addRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures[i], i);
        }
        TestMedia.addRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/v.mp4", 9);
        caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The result is registered on the caller's registry under "pick", so the picker's result
        // reaches results::add once it is returned to caller.
        launcher = caller.getActivityResultRegistry().register("pick", new PickerMediaContract(), results::add);
    }

    private void open(PickerMediaParameter options) {
        // The permission is granted before opening so no prompt is needed and the list can load at
        // once. The denied and landscape tests open without this grant and answer the request
        // themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        picker = TestMedia.openPicker(caller, launcher, options);
        list = picker.findViewById(R.id.recycler_picker_media);
        // The picker may fill its list after it opens, so the wait is on the adapter count rather
        // than on the activity.
        Host.runUntil(() -> list.getAdapter().getItemCount() > 0);
    }

    private static List<String> paths(List<MediaModel> models) {
        return models.stream().map(MediaModel::getPath).collect(Collectors.toList());
    }

    private List<String> checked() {
        return paths(((PickerMediaAdapter) list.getAdapter()).getCheckModels());
    }

    /**
     * Returns false while no holder is bound at that position, so a wait on this condition keeps
     * trying instead of throwing on a null holder.
     */
    private boolean isChecked(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && ((CheckBox) holder.itemView.findViewById(R.id.cb_item)).isChecked();
    }

    @Test
    public void listsTheStorePicturesNewestFirstAndReturnsAtLeastMinWith1000() {
        // With min 2 and max 3, one checked picture must raise the at-least-two tip and keep the
        // picker open. A second pick must let the right top-bar button finish it with result code
        // 1000.
        open(new PickerMediaParameter().picture().min(2).max(3));
        assertEquals(asList(C, B, A), paths(((PickerMediaAdapter) list.getAdapter()).getData()));

        // The list is C, B, A, so position 2 is A and position 0 is C. The returned order A, C
        // follows the order of the taps, not the list order.
        tap(list, 2);
        picker.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(TestMedia.tipShows("请至少选择2个"));
        assertFalse(picker.isFinishing());

        tap(list, 0);
        picker.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1000, shadowOf(picker).getResultCode());
        TestMedia.returnResult(caller, picker);
        assertEquals(asList(A, C), paths(results.get(0).getResultData()));
    }

    @Test
    public void onePickMovesTheCheck() {
        // No max is given, and the test expects the second tap to move the single check from
        // position 0 to position 1 rather than add a second one.
        open(new PickerMediaParameter().picture());
        tap(list, 0);
        tap(list, 1);

        assertEquals(singletonList(B), checked());
        Host.runUntil(() -> !isChecked(0) && isChecked(1));
    }

    @Test
    public void preselectedComeCheckedMaxReachedPromptsSecondTapUnchecks() {
        // B is passed in as already picked and sits at position 1 of C, B, A. Tapping C fills max
        // 2, tapping A must raise the at-most-two tip and change nothing, and tapping B again must
        // remove it, leaving only C.
        open(new PickerMediaParameter().picture().max(2).pickerData(singletonList(new MediaModel(B, 0, ""))));
        Host.runUntil(() -> isChecked(1));

        tap(list, 0);
        tap(list, 2);
        assertTrue(TestMedia.tipShows("最多只能选择2个"));
        assertEquals(asList(B, C), checked());

        tap(list, 1);
        assertEquals(singletonList(C), checked());
    }

    @Test
    public void deniedPermissionFinishesWithoutListing() {
        picker = TestMedia.openPicker(caller, launcher, new PickerMediaParameter().picture());
        PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        // Robolectric shows no permission dialog, so the recorded request is answered by hand with
        // a denial using its own request code and permissions.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(picker.isFinishing());
        // Waits half a second of wall-clock time so any late loading would have had its chance;
        // the adapter must still be empty afterwards.
        long later = System.currentTimeMillis() + 500;
        Host.runUntil(() -> System.currentTimeMillis() > later);
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.recycler_picker_media)).getAdapter().getItemCount());
    }

    @Test
    public void inLandscapeThePermissionIsAskedAndAQuickAnswerLeavesNoExplanationUp() {
        // The landscape qualifier is set before opening, so the picker is built in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        picker = TestMedia.openPicker(caller, launcher, new PickerMediaParameter().picture());
        PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        list = picker.findViewById(R.id.recycler_picker_media);
        long later = SystemClock.uptimeMillis() + 500;
        // Waits at least 500 ms of uptime after the grant and for all three pictures. By then the
        // latest popup window, if there is one, must no longer be showing.
        Host.runUntil(() -> SystemClock.uptimeMillis() > later && list.getAdapter().getItemCount() == 3);
        PopupWindow explanation = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(explanation == null || !explanation.isShowing());
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op mode for this process's uid and the app's package on
     * the shadow AppOpsManager; the tests switch it from ignored to allowed in the middle of the
     * flow.
     */
    private static void allFilesAccess(int mode) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    @Test
    public void aStandardPermissionAfterAnUngrantedSpecialOneIsAskedToo() {
        // Adds an external storage directory before the request is made.
        ShadowEnvironment.addExternalDir("sdcard");
        // Starts with all-files access not allowed, so the special permission is the one that must
        // be asked for first.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        boolean[] have = new boolean[1];
        MyPermissionsUtils.requestPermissionsTurn(caller, "保存图片", new MyPermissionsUtils.HavePermissionListener() {
            @Override
            public void havePermission() {
                have[0] = true;
            }

            @Override
            public void noPermission() {
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Collects the views in the latest dialog whose text matches the grant label and clicks
        // the first match.
        ArrayList<View> grant = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(grant, "授权", View.FIND_VIEWS_WITH_TEXT);
        grant.get(0).performClick();
        // The op is allowed before the started activity's result is delivered with RESULT_OK, so
        // the grant is already in effect when the helper handles that result.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // After the special permission, only CAMERA must be requested. havePermission must not
        // have run yet and must run only once that request is granted.
        Host.runUntil(() -> shadowOf(caller).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(caller).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertFalse(have[0]);
        caller.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(have[0]);
    }
}
