/*
 * Covers the image viewer, the sticker download screen and the photo result screen. Before each
 * test a 40 x 30 blue bitmap is put into the static ThisUtils.currentPhoto, which PhotoActivity
 * shows, shares, saves or lets go. blue samples the centre pixel (20, 15) with tolerances, so
 * decoded copies of the photo still pass. Saved files are looked up in the app's image folder.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.ad.AdConfig;
import com.privivik.board.sthree.util.ThisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    private final File pictures = new File(App.getContext().getImgPath());

    @Before
    public void setUp() {
        photo.eraseColor(Color.BLUE);
        // currentPhoto is static, so it is reset before every test; withoutAPhoto sets it to null
        // itself.
        ThisUtils.currentPhoto = photo;
    }

    private static boolean blue(Bitmap bitmap) {
        int pixel = bitmap.getPixel(20, 15);
        // The margins allow for small colour shifts after the photo has been encoded and decoded
        // again.
        return Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16;
    }

    private static ImageActivity showImage(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        ImageActivity.show(from, path);
        return Host.start(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void theViewerShowsTheFileAndClosesWithoutOne() throws Exception {
        File file = new File(App.getContext().getCacheDir(), "blue.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = showImage(file.getPath()).findViewById(R.id.photo_view);
        // The drawable may be set after the activity starts, so the wait is until it is a
        // BitmapDrawable before its bitmap is read.
        Host.runUntil(() -> view.getDrawable() instanceof BitmapDrawable);

        assertTrue(blue(((BitmapDrawable) view.getDrawable()).getBitmap()));
        // An empty path must make the viewer finish at once.
        assertTrue(showImage("").isFinishing());
    }

    @Test
    public void theStickerIsSavedAfterTheAd() {
        // These static ad settings enable video ads and reset the last watch time before the
        // download button is pressed.
        AdConfig.adDisable = false;
        AdConfig.isShowVideoAd = true;
        AdActivity.lastWatchVideo = 0;
        ShadowEnvironment.addExternalDir("sdcard");
        // An external directory is added and MANAGE_EXTERNAL_STORAGE granted before the click, so
        // saving meets no permission request.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The "path" extra carries a drawable resource id, not a file path.
        Intent intent = new Intent(App.getContext(), PciDownActivity.class).putExtra("path", R.drawable.sticker_icon1);
        PciDownActivity activity = Robolectric.buildActivity(PciDownActivity.class, intent).setup().get();

        activity.findViewById(R.id.downBtn).performClick();
        Host.runUntil(activity::isFinishing);

        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The first file in the picture folder must be as wide as the R.id.img view, and its
        // centre pixel must lie within 8 per channel of the sticker's centre pixel.
        Bitmap saved = BitmapFactory.decodeFile(pictures.listFiles()[0].getPath());
        Bitmap sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_icon1);
        assertEquals(activity.findViewById(R.id.img).getWidth(), saved.getWidth());
        int expected = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertEquals(Color.red(expected), Color.red(pixel), 8);
        assertEquals(Color.green(expected), Color.green(pixel), 8);
        assertEquals(Color.blue(expected), Color.blue(pixel), 8);
    }

    @Test
    public void thePhotoIsShownSharedAndSaved() throws Exception {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertSame(photo, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());

        activity.findViewById(R.id.qtv_share).performClick();
        // The share click starts a chooser, and the send intent is read from its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and type are joined into one string, so a single assert checks both.
        assertEquals(Intent.ACTION_SEND + " image/jpeg", send.getAction() + " " + send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is read back through the content resolver and must decode to the blue
        // photo.
        assertTrue(blue(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream))));

        activity.findViewById(R.id.qtv_save).performClick();
        // Reads the first file in the picture folder right after the click, with no wait, and it
        // must decode to the blue photo.
        assertTrue(blue(BitmapFactory.decodeFile(pictures.listFiles()[0].getPath())));
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retakeLetsThePhotoGo() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        // Retake must clear the static photo, recycle the bitmap and finish the screen.
        activity.findViewById(R.id.qtv_rephotograph).performClick();

        assertNull(ThisUtils.currentPhoto);
        assertTrue(photo.isRecycled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPhotoTheResultSaysSoAndCloses() {
        ThisUtils.currentPhoto = null;
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
