/*
 * Shows the privacy policy or the user agreement in a WebView. showRule starts the screen with a
 * type extra, and init picks a title and one of two requests to api/getPolicyInfo. The two
 * requests differ only in their umengid value; each loads either the server's page or a bundled
 * asset. After any page finishes loading, the WebViewClient calls two JavaScript functions on it
 * to put the company and app names into the text. A loading indicator is shown when a request
 * starts and hidden when it completes or fails.
 */
package com.privivik.board.sthree.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.base.BaseActivity;
import com.privivik.board.sthree.entity.ChannelIdConfig;
import com.privivik.board.sthree.entity.PolicyInfoModel;
import com.privivik.board.sthree.util.RxHttpManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * Values for the "type" extra; init treats any value other than ShowPolicy as the user
     * agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    /**
     * Starts this screen from any context; callers pass ShowPolicy or ShowUserAgreement as the
     * type.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", ShowPolicy);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The names are placed inside single-quoted JavaScript string literals. Both calls
                // run on every finished page, whether remote or bundled, and their returned values
                // are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // A missing extra defaults to ShowPolicy, so a plain launch shows the policy.
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
    }

    private void getUserRule() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.privivik.board.sthree.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(@NonNull PolicyInfoModel data) {
                        System.out.println("onNext: " + data);
                        // A 200 code loads the base URL followed by the returned pageUrl; any
                        // other code, or a failed request, falls back to the bundled agreement
                        // page.
                        if (data.getCode() == 200) {
                            webView.loadUrl(RxHttpManager.getBaseUrl() + data.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        hideLoading();
                    }

                    // onError and onComplete are the two terminal events, and both call
                    // hideLoading, so the indicator is dismissed whatever the outcome.
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Mirrors getUserRule, but sends the bare package name as umengid and falls back to the
     * bundled privacy policy page.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.privivik.board.sthree")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(@NonNull PolicyInfoModel data) {
                        System.out.println("onNext: " + data);
                        if (data.getCode() == 200) {
                            webView.loadUrl(RxHttpManager.getBaseUrl() + data.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }
}
