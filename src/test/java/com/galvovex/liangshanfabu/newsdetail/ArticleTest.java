package com.galvovex.liangshanfabu.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.comment.ui.CommentActivity;
import com.galvovex.liangshanfabu.view.TextSizeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsserver.NewsServer;

/** The article screen as a list row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void anArticleShowsInTheTemplateAndARelatedArticleOpensItsOwnScreen() throws Exception {
        // Articles.open starts the app and taps the list row, so this screen carries the same
        // extras the row gives it.
        NewsDetailService.NewsDetailActivity article = Articles.open("全市春耕生产全面展开");
        // The file and view checks below only hold once loadPage has played progress 100 and
        // onPageFinished and let the requests settle.
        Articles.loadPage(article);
        // The template must name articleJson.js in quotes, the same file that shownArticle parses
        // below.
        String template = Articles.read(new File(Articles.templateDir(article), "content_template.html"));
        assertTrue(template.contains("'articleJson.js'"));
        // the template's page reads the files beside it, and nothing from other origins
        assertFalse(Articles.web(article).getSettings().getAllowUniversalAccessFromFileURLs());
        // These fields come from the JSON written beside the template, so they check what the page
        // would render rather than the server's raw answer.
        JsonObject shown = Articles.shownArticle(article);
        assertEquals("全市春耕生产全面展开", shown.get("title").getAsString());
        assertEquals("凉山日报", shown.get("source").getAsString());
        assertEquals("2024-05-12 09:30:00", shown.get("publishtime").getAsString());
        assertTrue(shown.get("content").getAsString().contains("眼下正值春耕时节"));
        // Titles are collected in list order, so the equality below fails on a missing, extra or
        // reordered related entry.
        List<String> related = new ArrayList<>();
        for (JsonElement item : shown.getAsJsonArray("related")) {
            related.add(item.getAsJsonObject().get("title").getAsString());
        }
        assertEquals(Arrays.asList("新建学校秋季开学", "图集：火把节的夜晚", "外链：市政府门户网站"), related);
        // After the load the bottom bar is shown and the first-load progress bar is gone.
        assertEquals(View.VISIBLE, article.findViewById(R.id.layout_detail_bottom).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.content_init_progressbar).getVisibility());

        // The id sits between the slashes of the relatedarticle URL; the screen must parse 1006
        // from it and start another article screen with that id.
        Articles.tapLink(article, "relatedarticle:///1006///");
        Intent next = Host.nextActivity(3000);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing news_id fail the equality instead of throwing.
        assertEquals(1006, next.getIntExtra("news_id", 0));
        // Both screens use the same app files directory, so after this load articleJson.js holds
        // the second article and not the first.
        Activity second = Host.follow(next);
        Articles.loadPage(second);
        assertEquals("新建学校秋季开学", Articles.shownArticle(second).get("title").getAsString());

        // Related id 1008 is not an ordinary article: it routes to the link page, with the page
        // address passed in the URL extra.
        Articles.tapLink(article, "relatedarticle:///1008///");
        next = Host.nextActivity(3000);
        assertEquals(LinkWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NewsServer.BASE + "other/web_column.html", next.getStringExtra("URL"));

        // a web link opens the link page and nothing else, whatever words its address holds
        Articles.tapLink(article, NewsServer.BASE + "share/video/1010?site1");
        assertEquals(LinkWebViewActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        // After the link page, the only other start allowed is a permission request, so a second
        // screen opened by the same tap fails here.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(more == null || "android.content.pm.action.REQUEST_PERMISSIONS".equals(more.getAction()));
    }

    @Test
    public void withTheServerDownTheArticleShowsItsErrorLayoutAndATapRetries() throws Exception {
        // The row is tapped while the server is still up, because the home list needs it; only the
        // article's own load meets the stopped server.
        Intent row = Articles.tapRow(Host.startApp(), "全市春耕生产全面展开");
        NewsServer.stop();
        Activity article;
        try {
            article = Host.follow(row);
            final View error = article.findViewById(R.id.layout_error);
            Host.waitFor(() -> error.getVisibility() == View.VISIBLE, 5000);
            assertEquals(View.GONE, article.findViewById(R.id.content_init_progressbar).getVisibility());
            // a swipe to the right opens the comments, with no article loaded too
            long start = SystemClock.uptimeMillis();
            // Each step is {action, x, time offset}: down at x 100, move to 300 after 50 ms, up at
            // 500 after 100 ms, all at y 600, a 400-pixel drag to the right within 100 ms.
            for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100, 0}, {MotionEvent.ACTION_MOVE, 300, 50}, {MotionEvent.ACTION_UP, 500, 100}}) {
                article.dispatchTouchEvent(MotionEvent.obtain(start, start + step[2], step[0], step[1], 600, 0));
            }
            assertEquals(CommentActivity.class.getName(), Host.nextActivity(3000).getComponent().getClassName());
        } finally {
            // Assigning the new instance to Host.server keeps later server calls on the running
            // one; being in finally, a failed assertion above still leaves the server running.
            Host.server = NewsServer.start();
        }
        // A tap on the error layout retries the load; loadPage then waits for the template URL
        // again and plays it to its end.
        Articles.click(article.findViewById(R.id.layout_error));
        Articles.loadPage(article);
        assertEquals(View.GONE, article.findViewById(R.id.layout_error).getVisibility());
        assertEquals("全市春耕生产全面展开", Articles.shownArticle(article).get("title").getAsString());
    }

    @Test
    public void theTextSizeDialogChangesTheArticlesSizeAndTheSizeIsKept() throws Exception {
        NewsDetailService.NewsDetailActivity article = Articles.open("全市春耕生产全面展开");
        Articles.loadPage(article);
        TextSizeView sizes = openTextSizes(article);
        // With no size chosen yet, the second option, index 1, is the selected one.
        assertTrue(sizes.getChildAt(1).isSelected());
        // Articles.click clears the double-tap guard, so two quick clicks in a row both reach the
        // view.
        Articles.click(Host.find(sizes, "大"));
        // A size is applied to the page by loading a javascript: URL that calls changeFontSize.
        assertEquals("javascript:changeFontSize('5')", shadowOf(Articles.web(article)).getLastLoadedUrl());
        Articles.click(Host.find(sizes, "超大"));
        assertEquals("javascript:changeFontSize('5')", shadowOf(Articles.web(article)).getLastLoadedUrl());

        // A fresh screen launched with the same intent has to read the kept size instead of
        // starting from the default.
        NewsDetailService.NewsDetailActivity again = Host.launch(NewsDetailService.NewsDetailActivity.class, article.getIntent());
        WebView web = Articles.web(again);
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().endsWith(".html"), 5000);
        // Only progress 100 is played here, without onPageFinished, and that is enough for the
        // kept size to be sent to the page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("javascript:changeFontSize('10')", shadowOf(web).getLastLoadedUrl());
        // The reopened chooser marks index 3, the last option picked before relaunch.
        assertTrue(openTextSizes(again).getChildAt(3).isSelected());
    }

    /**
     * Reaches the size chooser through the more popup: the latest popup is the one lldetail_more
     * just showed and the latest dialog the one popwindow_fontsize opened, so nothing else may
     * show a popup or dialog in between.
     */
    private static TextSizeView openTextSizes(Activity article) {
        Articles.click(article.findViewById(R.id.lldetail_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Articles.click(popup.getContentView().findViewById(R.id.popwindow_fontsize));
        return (TextSizeView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_view);
    }

    @Test
    public void theReadAloudBarStartsPausesAndStopsTheReading() throws Exception {
        NewsDetailService.NewsDetailActivity article = Articles.open("全市春耕生产全面展开");
        Articles.loadPage(article);
        View bar = article.findViewById(R.id.ll_detail_audio);
        Articles.tapLink(article, "audio://");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("全市春耕生产全面展开", ((TextView) article.findViewById(R.id.news_detail_audio_content)).getText().toString());
        // Pausing swaps in the resume button.
        Articles.click(article.findViewById(R.id.news_detail_audio_pause));
        assertEquals(View.VISIBLE, article.findViewById(R.id.news_detail_audio_resume).getVisibility());
        // A minute of main-looper time passes while paused, and the bar staying shows the reading
        // did not run to its end meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        Articles.click(article.findViewById(R.id.news_detail_audio_resume));
        // Resume then cancel: cancelling hides the bar right away, with no completion step.
        Articles.click(article.findViewById(R.id.news_detail_audio_cancel));
        assertEquals(View.GONE, bar.getVisibility());

        Articles.tapLink(article, "audio://");
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Left unpaused, the same minute runs the reading to its end, which hides the bar and
        // shows the completion toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
        // After a completed reading the same link starts a new one.
        Articles.tapLink(article, "audio://");
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void aPictureInTheArticleAndAPictureArticleOpenThePictureViewer() throws Exception {
        Activity home = Host.startApp();
        NewsDetailService.NewsDetailActivity article = (NewsDetailService.NewsDetailActivity) Host.follow(Articles.tapRow(home, "全市春耕生产全面展开"));
        Articles.loadPage(article);
        Articles.tapLink(article, "image://" + NewsServer.BASE + "images/picture_1.png");
        Activity viewer = Host.follow(Host.nextActivity(3000));
        assertEquals(ImageViewActivity.class, viewer.getClass());
        // The viewer's texts in view order, with the position 1/1 because the article holds one
        // picture.
        assertEquals(Arrays.asList("返回", "1/1", "全市春耕生产全面展开", "田间地头一派繁忙"), Host.texts(viewer.getWindow().getDecorView()));

        Intent row = Articles.tapRow(home, "图集：火把节的夜晚");
        final Activity pictures = Host.follow(row);
        Host.waitForText(pictures.getWindow().getDecorView(), "火把队伍入场");
        // A picture set starts at 1/3 with its related grid hidden.
        assertEquals("1/3", ((TextView) pictures.findViewById(R.id.image_count)).getText().toString());
        assertEquals(View.GONE, pictures.findViewById(R.id.image_related).getVisibility());
        ((ViewPager) pictures.findViewById(R.id.image_pager)).setCurrentItem(2);
        Host.idle();
        assertEquals("夜空下的篝火", ((TextView) pictures.findViewById(R.id.image_caption)).getText().toString());
        View related = pictures.findViewById(R.id.image_related);
        assertEquals(View.VISIBLE, related.getVisibility());
        View cell = Host.waitForText(related, "新建学校秋季开学");
        // Climbs from the matched text view to the grid's direct child, which is the view the tap
        // is made on.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        Articles.click(cell);
        Intent next = Host.nextActivity(3000);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1006, next.getIntExtra("news_id", 0));
    }
}
