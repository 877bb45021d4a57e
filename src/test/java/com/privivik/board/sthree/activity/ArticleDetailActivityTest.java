package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.board.sthree.Host;
import com.privivik.board.sthree.MainActivity;
import com.privivik.board.sthree.R;
import com.privivik.board.sthree.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    /** Starts the article screen from the intent, checks its title and returns the HTML shown. */
    private static Document shown(Intent intent, String title) {
        ArticleDetailActivity article = Host.start(intent);
        WebView web = article.findViewById(R.id.webView);
        Host.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(title, ((QMUITopBarLayout) article.findViewById(R.id.topbar)).getTitleView().getText().toString());
        return Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theHomeTabsEntriesOpenTheirArticlesWithImagesFittedAndLinksDead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Document f6 = shown(shadowOf(main).getNextStartedActivity(), "卡通动漫绘画教程");
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Document f1 = shown(shadowOf(main).getNextStartedActivity(), "素描是一切造型艺术的基础。所有绘画手法都离不开素描的基础");

        assertTrue(f6.text().contains("卡通动漫先画简单的形体"));
        for (Document doc : new Document[]{f6, f1}) {
            Element img = doc.selectFirst("img");
            assertEquals("100%", img.attr("width"));
            assertEquals("auto", img.attr("height"));
            assertFalse(img.hasAttr("style"));
            assertFalse(doc.selectFirst("a").hasAttr("href"));
            assertEquals("阅读原文", doc.selectFirst("a").text());
        }
    }

    @Test
    public void showDetailShowsTheModelsArticle() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        DataModel model = DataModel.getData().get(5);
        ArticleDetailActivity.showDetail(from, model);

        Document f1 = shown(shadowOf(from).getNextStartedActivity(), model.name);

        assertTrue(f1.text().contains("素描用线条和明暗表现物体的形体"));
    }
}
