/*
 * Each test serves a response from a MockWebServer, opens ImgDetailActivity on its /wallpaper.png
 * URL, taps download and answers the storage permission request with a chosen result. The served
 * bytes are a small PNG made in the test, so a saved file can be compared byte for byte with what
 * was sent.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ImgDetailActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final File folder = new File(App.getContext().getImgPath());
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and image
     * bytes.
     */
    private final byte[] image = png();

    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 by 2 bitmap encoded as PNG; PNG is lossless and ignores the quality value.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private ImgDetailActivity download(MockResponse answer, int grant) throws Exception {
        // Every request gets the same answer until download is called again and replaces the
        // dispatcher.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        ImgDetailActivity.start(from, server.url("/wallpaper.png").toString());
        ImgDetailActivity detail = Host.start(shadowOf(from).getNextStartedActivity());
        detail.findViewById(R.id.ivDownload).performClick();
        PermissionsRequest r = shadowOf(detail).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", r.requestedPermissions[0]);
        // The permission prompt is answered by calling the activity's callback directly with the
        // requested code and the given result.
        detail.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{grant});
        return detail;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theWallpaperIsShownAndItsBytesSavedUnderPictures() throws Exception {
        ImgDetailActivity detail = download(new MockResponse().setBody(new Buffer().write(image)), PackageManager.PERMISSION_GRANTED);
        Host.runUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved name is expected to be digits followed by .png, its bytes identical to those
        // served, and its path passed to the media scanner.
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        ImageView shown = detail.findViewById(R.id.rvImage);
        Host.runUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aDeniedPermissionDownloadsNothingAndAFailedRequestSaysSo() throws Exception {
        download(new MockResponse().setBody(new Buffer().write(image)), PackageManager.PERMISSION_DENIED);
        // With the permission denied, a dialog is expected instead and nothing is written.
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(0, folder.listFiles().length);

        // The server drops the connection after reading the request, so the download fails and the
        // failure toast is awaited.
        download(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST), PackageManager.PERMISSION_GRANTED);
        Host.runUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
