/*
 * Robolectric tests for the privacy and agreement web pages, the about screen and the feedback
 * screen. Both web tests call pointAt to set the api.baseUrl system property and re-initialise
 * RxHttpManager. They then use PrivacyActivity.showRule to open a page, start the resulting intent
 * through Host and read back the URL the WebView last loaded. tearDown clears the property so a
 * later test does not run against an old server. The about and feedback tests build their
 * activities directly and check shown text, toasts and the finishing state.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.util.RxHttpManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import configserver.ConfigServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    /**
     * Runs after every test, whether or not it called pointAt, so the property never carries over
     * to the next test.
     */
    @After
    public void tearDown() {
        System.clearProperty("api.baseUrl");
    }

    /**
     * The order matters: the property is set first, then RxHttpManager is initialised again with
     * the application, so the new base URL is in place when init runs.
     */
    private static void pointAt(String baseUrl) {
        System.setProperty("api.baseUrl", baseUrl);
        RxHttpManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Launches from a throwaway Activity: showRule records a started intent on its shadow,
     * Host.start turns that into the page activity, and the method returns only once the WebView
     * reports a loaded URL, as the page choice may settle after a server reply.
     */
    private static WebView show(int type) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        PrivacyActivity.showRule(from, type);
        WebView web = Host.start(shadowOf(from).getNextStartedActivity()).findViewById(R.id.webView);
        Host.runUntil(() -> url(web) != null);
        return web;
    }

    private static String url(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theServersPagesAreShownAndGivenTheAppName() throws Exception {
        ConfigServer config = new ConfigServer(0, new File(ConfigServer.DATA_FILE));
        try {
            pointAt(config.baseUrl());
            WebView policy = show(PrivacyActivity.ShowPolicy);

            assertEquals(config.baseUrl() + "policy/privacy_policy.html", url(policy));
            assertEquals(config.baseUrl() + "policy/user_agreement.html", url(show(PrivacyActivity.ShowUserAgreement)));
            // Robolectric's WebView loads nothing on its own, so onPageFinished is called by hand
            // with the loaded URL; the script the client then evaluates must pass the app name to
            // textModify.
            policy.getWebViewClient().onPageFinished(policy, url(policy));
            assertEquals("textModify('绘画画板')", shadowOf(policy).getLastEvaluatedJavascript());
        } finally {
            config.stop();
        }
    }

    @Test
    public void anotherCodeOrANetworkErrorShowsTheAsset() throws Exception {
        MockWebServer server = new MockWebServer();
        // A single response is queued and its body carries code 404, so the first page must fall
        // back to the bundled asset instead of the server page.
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"msg\":\"not found\"}"));
        pointAt(server.url("/").toString());
        assertEquals("file:///android_asset/privacy_policy.html", url(show(PrivacyActivity.ShowPolicy)));
        // Once the server is shut down, no reply comes back, so the second page checks the
        // network-error path, which also falls back to an asset.
        server.shutdown();

        assertEquals("file:///android_asset/user_agreement.html", url(show(PrivacyActivity.ShowUserAgreement)));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("V3.5", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void feedbackNeedsSomeTextThenIsSubmitted() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Two passes. The empty text must leave the activity open with the no-content toast, which
        // the assertFalse at the top of the second pass confirms. The real text must give the
        // success toast, and only after that must the activity be finishing.
        for (String text : new String[]{"", "画板很好用"}) {
            assertFalse(feedback.isFinishing());
            ((EditText) feedback.findViewById(R.id.etContent)).setText(text);
            feedback.findViewById(R.id.btnSubmit).performClick();
            // Idles the main looper so any work posted by the click, such as the toast, has run
            // before the toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(text.trim().isEmpty() ? "未输入内容" : "提交成功", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(feedback.isFinishing());
    }
}
