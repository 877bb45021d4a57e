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
import android.provider.MediaStore;
import android.widget.ImageView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.util.ThisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    private Bitmap photo;

    @Before
    public void setUp() {
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ThisUtils.currentPhoto = photo;
    }

    private static Bitmap decode(byte[] jpg) {
        return BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
    }

    @Test
    public void thePhotoIsShownSharedAndSaved() throws Exception {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertSame(photo, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.setNextDatabaseIdForInserts(7);
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        resolver.registerOutputStream(row, sent);
        activity.findViewById(R.id.qtv_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Color.BLUE, decode(sent.toByteArray()).getPixel(20, 15) | 0x030303 ^ 0x030303);

        activity.findViewById(R.id.qtv_save).performClick();
        File[] saved = new File(App.getContext().getImgPath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(40, decode(Files.readAllBytes(saved[0].toPath())).getWidth());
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
