package com.privivik.board.sthree.activity;

import static com.privivik.board.sthree.activity.TestMedia.tap;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.CheckBox;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaActivityTest {

    private static final String A = "/sdcard/DCIM/a.jpg", B = "/sdcard/DCIM/b.jpg", C = "/sdcard/DCIM/c.jpg";

    private final List<PickerMediaResutl> results = new ArrayList<>();
    private ComponentActivity caller;
    private ActivityResultLauncher<PickerMediaParameter> launcher;
    private PickerMediaActivity picker;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestMedia.install();
        String[] pictures = {A, B, C};
        for (int i = 0; i < 3; i++) {
            TestMedia.addRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures[i], i);
        }
        TestMedia.addRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/v.mp4", 9);
        caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        launcher = caller.getActivityResultRegistry().register("pick", new PickerMediaContract(), results::add);
    }

    private void open(PickerMediaParameter options) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        picker = TestMedia.openPicker(caller, launcher, options);
        list = picker.findViewById(R.id.recycler_picker_media);
        Host.runUntil(() -> list.getAdapter().getItemCount() > 0);
    }

    private static List<String> paths(List<MediaModel> models) {
        return models.stream().map(MediaModel::getPath).collect(Collectors.toList());
    }

    private List<String> checked() {
        return paths(((PickerMediaAdapter) list.getAdapter()).getCheckModels());
    }

    private boolean isChecked(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && ((CheckBox) holder.itemView.findViewById(R.id.cb_item)).isChecked();
    }

    @Test
    public void listsTheStorePicturesNewestFirstAndReturnsAtLeastMinWith1000() {
        open(new PickerMediaParameter().picture().min(2).max(3));
        assertEquals(asList(C, B, A), paths(((PickerMediaAdapter) list.getAdapter()).getData()));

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
        open(new PickerMediaParameter().picture());
        tap(list, 0);
        tap(list, 1);

        assertEquals(singletonList(B), checked());
        Host.runUntil(() -> !isChecked(0) && isChecked(1));
    }

    @Test
    public void preselectedComeCheckedMaxReachedPromptsSecondTapUnchecks() {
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
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(picker.isFinishing());
        long later = System.currentTimeMillis() + 500;
        Host.runUntil(() -> System.currentTimeMillis() > later);
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.recycler_picker_media)).getAdapter().getItemCount());
    }
}
