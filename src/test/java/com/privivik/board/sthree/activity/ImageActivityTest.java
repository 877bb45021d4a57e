package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    private static ImageActivity show(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        ImageActivity.show(from, path);
        return Host.start(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void thePictureFileIsShown() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageView view = show(file.getPath()).findViewById(R.id.photo_view);
        Host.runUntil(() -> view.getDrawable() instanceof BitmapDrawable);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void withoutAPathTheScreenCloses() {
        assertTrue(show("").isFinishing());
    }
}
