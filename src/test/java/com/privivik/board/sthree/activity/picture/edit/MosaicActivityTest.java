/*
 * Runs MosaicActivity on a striped picture and draws a horizontal touch stroke across it. Pixels
 * under the stroke must turn uniform, while pixels off the stroke keep their stripes. The back
 * button must restore the stripes, and the sure button must finish with RESULT_OK and grow the
 * shared ThisUtils.PICTURE_EDIT history. The test seeds index 0 with a blank bitmap and index 1
 * with the stripes, then passes currentStep 1, so the editor works on the stripes.
 */
package com.privivik.board.sthree.activity.picture.edit;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.util.ThisUtils;
import com.yyx.beautifylib.view.mosaic.MosaicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MosaicActivityTest {

    @Test
    public void aStrokePixelatesUndoRestoresAndSureAppends() {
        Bitmap stripes = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // One-pixel columns alternate: even x is black and odd x is white, so neighbours differ
        // until pixelated; for example (150,100) is black and (151,100) is white.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                stripes.setPixel(x, y, x % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        ThisUtils.PICTURE_EDIT.clear();
        // Placeholder at index 0 so the stripes sit at the index named by currentStep.
        ThisUtils.PICTURE_EDIT.add(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        ThisUtils.PICTURE_EDIT.add(stripes);
        MosaicActivity activity = Host.start(new Intent(RuntimeEnvironment.getApplication(), MosaicActivity.class)
                .putExtra("currentStep", 1));
        MosaicView view = activity.findViewById(R.id.mv_picture_edit);
        // Before layout the view width is 0, and every stroke coordinate below would collapse to
        // 0.
        Host.runUntil(() -> view.getWidth() > 0);

        long t = SystemClock.uptimeMillis();
        // The stroke runs along the vertical middle from 30% to 70% of the width and is expected
        // to cross bitmap pixel (150,100) of the 300×200 picture.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * 0.3f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() * 0.7f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() * 0.7f, y, 0));
        // The mosaic merged neighbouring columns into one block, so columns 150 and 151 now match.
        assertEquals(view.getImageBitmap().getPixel(150, 100), view.getImageBitmap().getPixel(151, 100));
        // Row 2 lies far from the stroke and still alternates.
        assertNotEquals(view.getImageBitmap().getPixel(150, 2), view.getImageBitmap().getPixel(151, 2));

        activity.findViewById(R.id.ib_picture_edit_item_back).performClick();
        assertTrue(view.getImageBitmap().sameAs(stripes));

        activity.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
        // Three entries: the two seeded bitmaps plus the confirmed result appended after them.
        assertEquals(3, ThisUtils.PICTURE_EDIT.size());
    }
}
