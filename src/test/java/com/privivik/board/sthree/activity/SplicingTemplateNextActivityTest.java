/*
 * Tests the puzzle activity that lays several pictures into the areas of a template. open writes
 * each colour as a 40 x 30 PNG into a temporary folder, launches the activity with pieceSize and
 * theme, and keeps its puzzle view. drawing renders that view into a bitmap and at samples it at
 * fractional positions. Sampled colours are compared as sets, so the asserts do not fix which area
 * shows which picture. The tests also check the saved JPEG's header bytes and width, that each
 * edit button changes the drawing, and that a single picture closes the screen.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SplicingTemplateNextActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private View view;

    /** Pictures of one colour each with a white top-left quarter, so turns show; sampled off it. */
    private SplicingTemplateNextActivity open(int pieceSize, int theme, int... colors) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            Canvas c = new Canvas(b);
            c.clipRect(0, 0, 20, 15);
            c.drawColor(Color.WHITE);
            File f = dir.newFile();
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        // The paths are written to the temporary folder, which JUnit deletes after each test.
        SplicingTemplateNextActivity.show(RuntimeEnvironment.getApplication(), paths, 0, pieceSize, theme);
        SplicingTemplateNextActivity a = Host.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        view = a.findViewById(R.id.puzzle_view);
        return a;
    }

    private Bitmap drawing() {
        // Before layout the view can be 0 wide or high, and Bitmap.createBitmap rejects a zero
        // size, so each side is at least 1.
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** The colours drawn at the given points, as fractions x, y of the view. */
    private int[] at(float... xy) {
        Bitmap b = drawing();
        // The values are read as x, y pairs, so four values give two colours. On a 200-wide view,
        // x = 0.3 samples column 60.
        int[] colors = new int[xy.length / 2];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = b.getPixel((int) (xy[2 * i] * b.getWidth()), (int) (xy[2 * i + 1] * b.getHeight()));
        }
        return colors;
    }

    private static HashSet<Integer> set(int... colors) {
        HashSet<Integer> s = new HashSet<>();
        for (int c : colors) {
            s.add(c);
        }
        return s;
    }

    @Test
    public void twoPicturesFillTwoAreasAndSaveWritesAJpg() throws IOException {
        ShadowEnvironment.addExternalDir("sdcard");
        SplicingTemplateNextActivity a = open(2, 0, Color.RED, Color.BLUE);
        // Waits until the points at 30% and 80% across, 60% down, show red and blue in either
        // order.
        Host.runUntil(() -> set(at(0.3f, 0.6f, 0.8f, 0.6f)).equals(set(Color.RED, Color.BLUE)));
        int[] shown = at(0.3f, 0.6f, 0.8f, 0.6f);

        a.findViewById(R.id.top_bar_right_image).performClick();
        Host.runUntil(a::isFinishing);

        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getImgPath()).listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // JPEG files start with the bytes FF D8, so this checks the saved format, not just the
        // extension.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        Bitmap jpg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(view.getWidth(), jpg.getWidth());
        for (int i = 0; i < 2; i++) {
            // i = 0 samples x = 0.3 and i = 1 samples x = 0.8, the same points as shown. The red
            // and blue differences added together must stay under 24 to allow for JPEG loss.
            int p = jpg.getPixel((int) ((0.3f + 0.5f * i) * jpg.getWidth()), (int) (0.6f * jpg.getHeight()));
            assertTrue(Math.abs(Color.red(p) - Color.red(shown[i])) + Math.abs(Color.blue(p) - Color.blue(shown[i])) < 24);
        }
    }

    @Test
    public void threePicturesInFourAreasRepeatTheFirst() throws IOException {
        open(4, 0, Color.RED, Color.GREEN, Color.BLUE);
        // A pixel of 0 is fully transparent, which is read as nothing drawn yet at the rightmost
        // sample point.
        Host.runUntil(() -> at(0.9f, 0.8f)[0] != 0);

        int[] c = at(0.1f, 0.8f, 0.4f, 0.8f, 0.6f, 0.8f, 0.9f, 0.8f);
        // The first three areas must show the three colours in some order, and the fourth must
        // repeat the first area's colour.
        assertEquals(set(Color.RED, Color.GREEN, Color.BLUE), set(c[0], c[1], c[2]));
        assertEquals(c[0], c[3]);
    }

    @Test
    public void rotateFlipsAndBorderChangeTheDrawing() throws IOException {
        SplicingTemplateNextActivity a = open(2, 0, Color.GREEN, Color.GREEN);
        // Both pictures are green, so any change in the drawing comes from a transform, not from
        // different content.
        Host.runUntil(() -> at(0.3f, 0.6f)[0] != 0 && at(0.8f, 0.6f)[0] != 0);
        // A tap at a quarter of the width, in the left area, comes before the edit buttons are
        // pressed.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 4f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 4f);

        for (int id : new int[]{R.id.btn_rotate, R.id.btn_flip_horizontal, R.id.btn_flip_vertical, R.id.btn_border}) {
            Bitmap before = drawing();
            a.findViewById(id).performClick();
            // Advances the main looper 400 ms so posted or animated redraws have run before the
            // drawing is compared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertFalse(before.sameAs(drawing()));
        }
        View seekBar = a.findViewById(R.id.degree_seek_bar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        Bitmap before = drawing();
        // A drag on the visible seek bar from x 200 to x 100 must also change the drawing.
        touch(seekBar, MotionEvent.ACTION_DOWN, 200);
        touch(seekBar, MotionEvent.ACTION_MOVE, 100);
        assertFalse(before.sameAs(drawing()));
    }

    /**
     * Down time and event time are both now, and y is the view's vertical centre.
     */
    private static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void fewerThanTwoPicturesFinishAtOnce() throws IOException {
        // With pieceSize 2 and a single picture, the activity must already be finishing once
        // started.
        assertTrue(open(2, 0, Color.RED).isFinishing());
    }
}
