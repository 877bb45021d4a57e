/*
 * Both tests start an ArticleDetailActivity through Host, wait for its web view to receive HTML
 * and reduce the screen to one string: the top bar title, the first paragraph's text, the img tags
 * without src attributes and the a tags, joined by |. Dropping src keeps the comparison
 * independent of image URLs.
 */
package com.privivik.board.sthree.activity;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    private static String shown(Intent intent) {
        ArticleDetailActivity article = Host.start(intent);
        WebView web = article.findViewById(R.id.webView);
        Host.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        Document doc = Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data);
        return ((QMUITopBarLayout) article.findViewById(R.id.topbar)).getTitleView().getText() + "|" + doc.select("p").first().text()
                + "|" + doc.select("img").outerHtml().replaceAll(" src=\"[^\"]*\"", "") + "|" + doc.select("a").outerHtml();
    }

    @Test
    public void theHomeTabsEntriesOpenTheirArticlesWithImagesFittedAndLinksDead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The home list is expected to hold ten entries once the main looper has run.
        assertEquals(10, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String f6 = shown(shadowOf(main).getNextStartedActivity());

        // Images are expected at full width with automatic height, and the link to carry no href,
        // so it leads nowhere.
        assertEquals("卡通动漫绘画教程|卡通动漫先画简单的形体，把头身比例画大，表情夸张一些，线条要流畅。"
                + "|<img width=\"100%\" height=\"auto\">|<a>阅读原文</a>", f6);
    }

    @Test
    public void showDetailShowsTheModelsArticle() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // A bare Activity is enough as the caller, since only the intent it records is used; entry
        // 5 of DataModel.getData is the article shown.
        ArticleDetailActivity.showDetail(from, DataModel.getData().get(5));

        assertTrue(shown(shadowOf(from).getNextStartedActivity()).startsWith("素描是一切造型艺术的基础。所有绘画手法都离不开素描的基础|素描用线条"));
    }
}
