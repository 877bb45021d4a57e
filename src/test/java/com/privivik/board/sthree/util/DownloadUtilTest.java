/*
 * Runs DownloadUtil's downloadImg and downloadFile against a local MockWebServer, collecting
 * results through one DownloadListener: success stores the path in saved[0], and fail counts
 * failures. fetched() waits for a path and clears it, so each call consumes one success. The tests
 * cover where files land and skip a fetch for a song already saved under the same name. They also
 * fail a 404 or a cut-off body without leaving a file, and fail when storage access is refused.
 */
package com.privivik.board.sthree.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Process;

import androidx.activity.ComponentActivity;

import com.privivik.board.sthree.App;
import com.privivik.board.sthree.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    /**
     * JUnit builds a new test instance per test, so every test has its own server and response
     * queue; tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The last success path; null means no success is waiting.
     */
    private final String[] saved = new String[1];
    private int failures;
    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void success(String path) {
            saved[0] = path;
        }

        @Override
        public void fail() {
            failures++;
        }
    };
    /**
     * Audio folder, where a named song is expected to land.
     */
    private final File folder = new File(App.getContext().getAudioPath());
    private Activity activity;

    @Before
    public void setUp() {
        // An external storage dir and the all-files permission let downloads write; the
        // refused-permission test overrides this through app ops.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // A plain activity serves as context for the tests that need no permission request.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private File fetched() {
        Host.runUntil(() -> saved[0] != null);
        File file = new File(saved[0]);
        // Cleared so the next fetched() waits for a new success instead of returning this path
        // again.
        saved[0] = null;
        return file;
    }

    @Test
    public void imagesGoToThePicturesFolderSongsToTheAudioFolderAndAKnownSongIsNotFetchedAgain() throws Exception {
        // Responses are served in order; the third call finds none queued and must not request at
        // all.
        server.enqueue(new MockResponse().setBody("png bytes"));
        server.enqueue(new MockResponse().setBody("mp3 bytes"));

        DownloadUtil.Companion.downloadImg(activity, server.url("/a.png").toString(), listener);
        File image = fetched();
        DownloadUtil.Companion.downloadFile(activity, server.url("/b.mp3").toString(), "歌", listener);
        File song = fetched();
        // Same title as the saved song, so the existing file is returned; a request count of 2
        // shows no request was made.
        DownloadUtil.Companion.downloadFile(activity, server.url("/c.mp3").toString(), "歌", listener);

        assertEquals(song, fetched());
        assertEquals(2, server.getRequestCount());
        assertEquals(new File(App.getContext().getImgPath()), image.getParentFile());
        assertEquals("png bytes", new String(Files.readAllBytes(image.toPath())));
        // The song is named from the title plus .mp3 inside the audio folder.
        assertEquals(new File(folder, "歌.mp3"), song);
        assertEquals("mp3 bytes", new String(Files.readAllBytes(song.toPath())));
    }

    @Test
    public void anErrorStatusOrABrokenSongFailsAndLeavesNoFile() throws Exception {
        // Queue order: 404 for the image, 404 for the unnamed file, a body cut off midway for the
        // song, then a good song.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        // The zero chars are replaced with 'x', giving a 4096-character body long enough for the
        // disconnect to land mid-body.
        server.enqueue(new MockResponse().setBody(new String(new char[4096]).replace('\0', 'x'))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.enqueue(new MockResponse().setBody("mp3 bytes"));

        DownloadUtil.Companion.downloadImg(activity, server.url("/a.png").toString(), listener);
        Host.runUntil(() -> failures == 1);
        DownloadUtil.Companion.downloadFile(activity, server.url("/b.png").toString(), listener);
        Host.runUntil(() -> failures == 2);
        // Neither 404 left a file in the picture folder.
        assertEquals(0, new File(App.getContext().getImgPath()).listFiles().length);

        DownloadUtil.Companion.downloadFile(activity, server.url("/c.mp3").toString(), "歌", listener);
        Host.runUntil(() -> failures == 3);
        // The cut-off song fails with a toast.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The retry under the same title makes a real request (4 in all), which shows the broken
        // attempt left no file to be taken as already downloaded.
        DownloadUtil.Companion.downloadFile(activity, server.url("/c.mp3").toString(), "歌", listener);
        File song = fetched();
        assertEquals(4, server.getRequestCount());
        assertEquals("mp3 bytes", new String(Files.readAllBytes(song.toPath())));
    }

    @Test
    public void aRefusedStoragePermissionFails() {
        // Setting the storage app op to MODE_IGNORED makes the utility ask for access; a
        // ComponentActivity is used because the request goes out for a result.
        shadowOf(App.getContext().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), App.getContext().getPackageName(), AppOpsManager.MODE_IGNORED);
        ComponentActivity asking = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        DownloadUtil.Companion.downloadImg(asking, server.url("/a.png").toString(), listener);
        // Cancelling that request must end in fail() and a toast saying the local folder can't be
        // reached.
        shadowOf(asking).receiveResult(shadowOf(asking).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        Host.runUntil(() -> failures == 1);
        assertEquals("无法访问本地文件夹", ShadowToast.getTextOfLatestToast());
    }
}
