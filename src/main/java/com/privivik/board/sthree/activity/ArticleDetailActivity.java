/*
 * Shows a local HTML article in a web view. Callers start it with showDetail or showDetail1, which
 * put a title under "mingzi" and an asset path under "lianjie". init reads both, loads the asset
 * text and hands it to getArticle. getArticle rewrites the markup on a background thread and posts
 * the result back to the main thread to load it. A banner ad is also placed in the two_page_root
 * container.
 */
package com.privivik.board.sthree.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.privivik.board.sthree.ad.AdActivity;
import com.privivik.board.sthree.entity.DataModel;
import com.privivik.board.sthree.util.ThisUtils;
import com.privivik.board.sthree.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(com.privivik.board.sthree.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.privivik.board.sthree.R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Takes the title and path from the model's name and url fields, so info must not be null.
     */
    public static void showDetail(Context context, DataModel info) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("mingzi", info.name);
        intent.putExtra("lianjie", info.url);
        context.startActivity(intent);
    }

    public static void showDetail1(Context context, String mingzi, String lianjie) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("mingzi", mingzi);
        intent.putExtra("lianjie", lianjie);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        ImageView backView = topBar.addLeftImageButton(com.privivik.board.sthree.R.mipmap.back_white_icon,
                com.privivik.board.sthree.R.id.topbar_right_btn);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String mingzi = getIntent().getStringExtra("mingzi");
        String lianjie = getIntent().getStringExtra("lianjie");
        // lianjie is used as a path into the app's assets, not as a web address, and the text read
        // from it is parsed as HTML.
        String data = ThisUtils.getStringFromAssets(lianjie);
        getArticle(data);
        topBar.setTitle(mingzi);
        ViewGroup twoPageRoot = findViewById(com.privivik.board.sthree.R.id.two_page_root);
        showSecondPageAd_TwoBanner(bannerView, twoPageRoot);
    }

    private void getArticle(final String html) {
        // The loading indicator is hidden only inside the posted runnable, after parsing has
        // finished.
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(html);
                Elements imgElements = doc.getElementsByTag("img");
                for (Element e : imgElements) {
                    e.removeAttr("style");
                    // Inline styles are dropped and each image is forced to full width with
                    // automatic height. An image 1200 pixels wide is therefore scaled to the web
                    // view's width and keeps its aspect ratio.
                    e.attr("width", "100%").attr("height", "auto");
                }
                Elements links = doc.getElementsByTag("a");
                for (Element e1 : links) {
                    // Removing href leaves the link text visible but not clickable, so taps cannot
                    // navigate away from the article.
                    e1.removeAttr("href");
                }
                final String finalResult = doc.html();
                // Views may only be touched on the main thread, so the loading step is posted
                // through the top bar's handler.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.board.sthree.R.layout.web_ui;
    }
}
