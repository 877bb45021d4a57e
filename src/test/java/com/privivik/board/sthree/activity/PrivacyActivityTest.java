package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.util.RxHttpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import configserver.ConfigServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("api.baseUrl");
    }

    private static void pointAt(String baseUrl) {
        System.setProperty("api.baseUrl", baseUrl);
        RxHttpManager.init(RuntimeEnvironment.getApplication());
    }

    /** Opens the page as the app does and waits for what the web view is given. */
    private static WebView show(int type) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        PrivacyActivity.showRule(from, type);
        PrivacyActivity activity = Host.start(shadowOf(from).getNextStartedActivity());
        WebView web = activity.findViewById(R.id.webView);
        Host.runUntil(() -> url(web) != null);
        return web;
    }

    private static String url(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theServersPagesAreShownAndGivenTheCompanyAndAppName() throws Exception {
        ConfigServer config = new ConfigServer(0, new File(ConfigServer.DATA_FILE));
        try {
            pointAt(config.baseUrl());
            WebView policy = show(PrivacyActivity.ShowPolicy);
            WebView agreement = show(PrivacyActivity.ShowUserAgreement);

            assertEquals(config.baseUrl() + "policy/privacy_policy.html", url(policy));
            assertEquals(config.baseUrl() + "policy/user_agreement.html", url(agreement));
            policy.getWebViewClient().onPageFinished(policy, url(policy));
            assertEquals("textModify('绘画画板')", shadowOf(policy).getLastEvaluatedJavascript());
        } finally {
            config.stop();
        }
    }

    @Test
    public void anotherCodeOrANetworkErrorShowsTheAsset() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"msg\":\"not found\"}"));
        pointAt(server.url("/").toString());
        assertEquals("file:///android_asset/privacy_policy.html", url(show(PrivacyActivity.ShowPolicy)));
        server.shutdown();

        assertEquals("file:///android_asset/user_agreement.html", url(show(PrivacyActivity.ShowUserAgreement)));
    }
}
