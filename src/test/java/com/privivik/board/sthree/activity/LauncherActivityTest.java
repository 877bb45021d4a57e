/*
 * Each test points RxHttp at a server, launches LauncherActivity and expects it to start
 * MainActivity and finish, whatever the server answers. The effect of the config answer is read
 * back from AdConfig's static fields and the launcher's record-number text. ANSWER is a config
 * reply whose huawei field, closeAd flag and record number are filled in for each response.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdConfig;
import com.privivik.board.sthree.util.RxHttpManager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import configserver.ConfigServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static final String ANSWER = "{\"code\":200,\"status\":1,\"splashCodeId\":\"887\",\"huawei\":\"%s\",\"xiaomi\":\"3.5\",\"closeAd\":%d,\"vacation\":1,\"adMode\":2,\"isShowSplashAd\":1,\"recordNumber\":\"%s\"}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void freshProcess() {
        // AdConfig's fields are static and outlive a single test, so each test starts with no
        // splash id and ads enabled.
        AdConfig.setSplashCodeId("");
        AdConfig.adDisable = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Cleared so later reads of api.baseUrl fall back to ApiConfig.baseUrl.
        System.clearProperty("api.baseUrl");
    }

    private static void pointAt(String baseUrl) {
        // The property must be set before init, since init reads the base URL once when it builds
        // the client.
        System.setProperty("api.baseUrl", baseUrl);
        RxHttpManager.init(RuntimeEnvironment.getApplication());
    }

    private LauncherActivity launcher;

    private Intent launchToMain() {
        // setup runs create, start and resume; nextStarted then waits up to ten seconds for the
        // next screen.
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent main = Host.nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return main;
    }

    @Test
    public void theConfigServersAnswerIsAppliedThenTheSplashFailureGoesToMain() throws Exception {
        ConfigServer config = new ConfigServer(0, new File(ConfigServer.DATA_FILE));
        try {
            pointAt(config.baseUrl());
            Intent main = launchToMain();

            // These are the values the ConfigServer's data file is expected to hold, as applied to
            // AdConfig.
            assertEquals("887000001", AdConfig.getSplashCodeId());
            assertEquals("947000001", AdConfig.getVideoCodeId());
            assertEquals("6100000000000000000000aa", AdConfig.UmengId);
            assertFalse(AdConfig.adDisable);
            assertTrue(AdConfig.isShowSplashAd);
            assertEquals("京ICP备00000000号-1A", ((TextView) launcher.findViewById(R.id.tvRecordNumber)).getText().toString());

            QMUITabSegment tabs = Host.<MainActivity>start(main).findViewById(R.id.tabs);
            assertEquals(3, tabs.getTabCount());
            assertEquals("首页", tabs.getTab(0).getText());
            assertEquals("画板DIY", tabs.getTab(1).getText());
            assertEquals("我的", tabs.getTab(2).getText());
        } finally {
            config.stop();
        }
    }

    @Test
    public void adsGoOffOnlyForThisVersionOnThisChannelOrWhenClosed() throws Exception {
        // One answer per launch, taken in order: huawei 3.4 with xiaomi 3.5, then huawei 3.5, then
        // closeAd 1.
        server.enqueue(new MockResponse().setBody(String.format(ANSWER, "3.4", 0, "")));
        server.enqueue(new MockResponse().setBody(String.format(ANSWER, "3.5", 0, "")));
        server.enqueue(new MockResponse().setBody(String.format(ANSWER, "", 1, "")));
        pointAt(server.url("/").toString());

        launchToMain();
        // Ads stay on with huawei 3.4, go off once huawei is 3.5 and are still off after closeAd
        // 1; vacation and adMode are taken as sent.
        assertFalse("xiaomi's version does not switch huawei's ads off", AdConfig.adDisable);
        assertEquals(1, AdConfig.vacation);
        assertEquals(2, AdConfig.adMode);
        launchToMain();
        assertTrue(AdConfig.adDisable);
        launchToMain();
        assertTrue(AdConfig.adDisable);

        // takeRequest returns the first recorded request, so only the first launch's request is
        // checked: a form body carrying the huawei package name.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/queryAdIdByPackage", request.getPath());
        assertEquals("packageName=com.privivik.board.sthree.huawei", request.getBody().readUtf8());
    }

    @Test
    public void errorsAreRetriedTwiceThenMainOpensWithoutAds() {
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        pointAt(server.url("/").toString());
        launchToMain();

        // Three requests means the first call plus two retries; the launcher then gives up with
        // ads disabled and no record number.
        assertEquals(3, server.getRequestCount());
        assertTrue(AdConfig.adDisable);
        assertEquals("", ((TextView) launcher.findViewById(R.id.tvRecordNumber)).getText().toString());
    }
}
