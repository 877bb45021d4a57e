/*
 * Puts two images into the test media store and opens the tools page of MainActivity. Each of its
 * four entries is then driven through the media picker, and the test checks which editor starts
 * next and with which extras. pickThrough runs one round: tap the entry, start the picker, tap
 * rows, confirm, return the picker's result to the page, and read the following intent. The
 * asserts expect row 0 to be A, added with the larger date_added, and row 1 to be B.
 */
package com.privivik.board.sthree.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.activity.GraffitiActivity;
import com.privivik.board.sthree.activity.PickerMediaActivity;
import com.privivik.board.sthree.activity.PictureEditorActivity;
import com.privivik.board.sthree.activity.SplicingTemplateNextActivity;
import com.privivik.board.sthree.activity.TestMedia;
import com.privivik.board.sthree.activity.picture.edit.PictureEditActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {

    /**
     * Only path strings stored in the media rows; no files exist at these paths.
     */
    private static final String A = "/sdcard/DCIM/a.jpg", B = "/sdcard/DCIM/b.jpg";

    /**
     * Set by the test before any pickThrough call.
     */
    private MainActivity main;

    /** Taps the entry, picks the rows in the picker it opens and returns what the page starts next. */
    private Intent pickThrough(int entry, int... rows) {
        main.findViewById(entry).performClick();
        // The entry's click is expected to start the picker, which runs as a real activity.
        PickerMediaActivity picker = Host.start(Host.nextStarted(main));
        RecyclerView list = picker.findViewById(R.id.recycler_picker_media);
        for (int row : rows) {
            TestMedia.tap(list, row);
        }
        // The top-bar right image confirms the taps made so far.
        picker.findViewById(R.id.top_bar_right_image).performClick();
        // Returning the result to main runs the page's result callback, which starts the editor
        // read next.
        TestMedia.returnResult(main, picker);
        return Host.nextStarted(main);
    }

    @Test
    public void eachEntryPicksThenOpensItsEditor() {
        // Installed before MainActivity is built so media queries hit the in-memory provider.
        TestMedia.install();
        TestMedia.addRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, A, 2);
        TestMedia.addRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, B, 1);
        // Read access to images is granted before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        Host.runUntil(() -> main.findViewById(R.id.tv_tab3_graffiti) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_tab3_graffiti).getVisibility());

        Intent graffiti = pickThrough(R.id.tv_tab3_graffiti, 1);
        assertEquals(GraffitiActivity.class.getName(), graffiti.getComponent().getClassName());
        assertEquals(B, graffiti.getStringExtra("picturePath"));

        Intent avatar = pickThrough(R.id.tv_tab3_avatar, 0);
        assertEquals(PictureEditorActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals(A, avatar.getStringExtra("paramsPath"));

        Intent edit = pickThrough(R.id.tv_tab3_edit, 0);
        assertEquals(PictureEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(A, edit.getStringExtra("path"));

        // Two taps give piece_size 2, and imgs lists the paths in tap order, A then B.
        Intent collage = pickThrough(R.id.tv_tab3_splicing, 0, 1);
        assertEquals(SplicingTemplateNextActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(Arrays.asList(A, B), collage.getStringArrayListExtra("imgs"));
        assertEquals(2, collage.getIntExtra("piece_size", 0));
    }
}
