/*
 * Each test installs TestMedia with a 400 by 200 picture in one colour and a bare
 * ComponentActivity as the caller, then opens GraffitiActivity on that picture, either through the
 * media picker or directly with its path. Strokes are sent as touch events to the graffiti layer,
 * and the saved JPEG is read back to check colours at known pixels.
 */
package com.privivik.board.sthree.activity;

import static com.privivik.board.sthree.activity.TestMedia.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.PickerMediaParameter;
import com.privivik.board.sthree.view.PickerMediaContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GraffitiActivityTest {

    /**
     * The picture's own colour, expected wherever no stroke remains.
     */
    private static final int PICTURE = Color.rgb(40, 160, 60);

    private ComponentActivity caller;
    private String picture;
    private GraffitiActivity graffiti;
    private View layer;

    @Before
    public void setUp() throws IOException {
        TestMedia.install();
        picture = TestMedia.addPicture(PICTURE, 400, 200);
        caller = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    /** Starts the screen the caller asked for; waits for the picture and the layer fitted to it. */
    private void openGraffiti() {
        graffiti = Host.start(Host.nextStarted(caller));
        layer = graffiti.findViewById(R.id.graffiti_view);
        ImageView image = graffiti.findViewById(R.id.iv_image);
        View frame = graffiti.findViewById(R.id.fl_img);
        // Waits until the layer's width equals the width set on its frame, so the fractions given
        // to stroke refer to the fitted layer.
        Host.runUntil(() -> image.getDrawable() != null && layer.getWidth() == frame.getLayoutParams().width);
    }

    /** A finger stroke between two points given in fractions of the layer's size. */
    private void stroke(float x0, float y0, float x1, float y1) {
        int w = layer.getWidth(), h = layer.getHeight();
        for (int i = 0; i <= 10; i++) {
            // Eleven events: DOWN at step 0, UP at step 10 and nine MOVEs between, each a tenth
            // further along the line, with the event time equal to the step.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layer.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (x0 + (x1 - x0) * i / 10) * w, (y0 + (y1 - y0) * i / 10) * h, 0));
        }
    }

    private static void assertColor(int expected, int actual) {
        // Summed channel distance, ignoring alpha; the bound of 60 tolerates JPEG loss, e.g.
        // (0,0,0) against (20,10,5) gives 35 and passes.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), off < 60);
    }

    @Test
    public void pickedPictureGetsStrokesInTwoColoursSavedAsJpg() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The picker's result goes to a registry callback that opens GraffitiActivity with the
        // first picked file's path.
        PickerMediaActivity picker = TestMedia.openPicker(caller, caller.getActivityResultRegistry().register("pick",
                new PickerMediaContract(), r -> GraffitiActivity.Companion.show(caller, r.getResultData().get(0).getPath())),
                new PickerMediaParameter().picture());
        tap(picker.findViewById(R.id.recycler_picker_media), 0);
        picker.findViewById(R.id.top_bar_right_image).performClick();
        // 1000 is the result code the picker is expected to set on confirming.
        assertEquals(1000, shadowOf(picker).getResultCode());
        TestMedia.returnResult(caller, picker);

        openGraffiti();
        RecyclerView colours = graffiti.findViewById(R.id.recycler_graffiti);
        // Colour entries 1 and 2 are expected to give black and #f44336, which the pixel checks
        // below look for.
        tap(colours, 1);
        stroke(0.1f, 0.25f, 0.9f, 0.25f);
        tap(colours, 2);
        stroke(0.1f, 0.75f, 0.9f, 0.75f);
        graffiti.findViewById(R.id.ib_graffiti_rubber).performClick();
        // A vertical eraser stroke down the middle, from the top to half height, which crosses
        // only the black line.
        stroke(0.5f, 0f, 0.5f, 0.5f);
        graffiti.findViewById(R.id.top_bar_right_image).performClick();
        Host.runUntil(graffiti::isFinishing);

        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getImgPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap result;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            result = BitmapFactory.decodeStream(in);
        }
        // The saved image keeps the picture's width of 400, not the layer's on-screen size, so
        // pixels are in picture coordinates: (100, 50) is a quarter across and a quarter down, on
        // the black stroke.
        assertEquals(400, result.getWidth());
        assertColor(Color.BLACK, result.getPixel(100, 50));
        assertColor(Color.parseColor("#f44336"), result.getPixel(300, 150));
        // between the strokes, and where the eraser went over the black one
        assertColor(PICTURE, result.getPixel(100, 100));
        assertColor(PICTURE, result.getPixel(200, 50));
    }

    @Test
    public void saveWithNothingDrawnWritesNothing() {
        GraffitiActivity.Companion.show(caller, picture);
        openGraffiti();

        graffiti.findViewById(R.id.top_bar_right_image).performClick();

        // With nothing painted the save is refused: a tip shows, the screen stays open and the
        // image folder stays empty.
        assertTrue(TestMedia.tipShows("未涂鸦，无需保存"));
        assertFalse(graffiti.isFinishing());
        assertEquals(0, new File(App.getContext().getImgPath()).list().length);
    }
}
