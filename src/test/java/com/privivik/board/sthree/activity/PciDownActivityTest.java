package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.ad.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PciDownActivityTest {

    @Test
    public void downloadSavesTheShownStickerAfterTheAd() {
        AdConfig.adDisable = false;
        AdConfig.isShowVideoAd = true;
        AdActivity.lastWatchVideo = 0;
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File folder = new File(App.getContext().getImgPath());
        Intent intent = new Intent(app, PciDownActivity.class).putExtra("path", R.drawable.sticker_icon1);
        PciDownActivity activity = Robolectric.buildActivity(PciDownActivity.class, intent).setup().get();

        activity.findViewById(R.id.downBtn).performClick();
        Host.runUntil(activity::isFinishing);

        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_icon1);
        assertEquals(activity.findViewById(R.id.img).getWidth(), picture.getWidth());
        int expected = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        int actual = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
        }
    }
}
