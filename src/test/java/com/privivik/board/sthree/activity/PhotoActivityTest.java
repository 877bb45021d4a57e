package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.util.ThisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    private Bitmap photo;

    @Before
    public void setUp() {
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ThisUtils.currentPhoto = photo;
    }

    @Test
    public void thePhotoIsShownSharedAndSaved() throws Exception {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertSame(photo, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());

        activity.findViewById(R.id.qtv_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap sent = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream));
        int pixel = sent.getPixel(20, 15);
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16);

        activity.findViewById(R.id.qtv_save).performClick();
        File[] saved = new File(App.getContext().getImgPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retakeLetsThePhotoGo() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        activity.findViewById(R.id.qtv_rephotograph).performClick();

        assertNull(ThisUtils.currentPhoto);
        assertTrue(photo.isRecycled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPhotoTheScreenSaysSoAndCloses() {
        ThisUtils.currentPhoto = null;
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
