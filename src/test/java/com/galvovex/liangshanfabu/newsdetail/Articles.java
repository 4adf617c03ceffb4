/*
 * Helpers shared by the article tests: they reach an article from the home list, drive the shadow
 * WebView through its load and its link taps, wait out the app's network calls, and read the files
 * the screen writes for its template. A test calls open or tapRow first, then loadPage before
 * reading shownArticle or tapping links.
 */
package com.galvovex.liangshanfabu.newsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.core.glide.GlideUtil;
import com.galvovex.liangshanfabu.digital.util.ClickGuard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import newsserver.NewsServer;
import okhttp3.Dispatcher;

/** What the article tests need: the article opened from the home list, its page, its files. */
public class Articles {

    /** The home screen's list row with this title, tapped; returns the intent it starts. */
    public static Intent tapRow(Activity home, String title) throws Exception {
        View decor = home.getWindow().getDecorView();
        // The list fragment may not be attached yet, so its view is waited for before the cast.
        Host.waitFor(() -> decor.findViewById(R.id.newslist_fragment) != null, 10000);
        ListView list = (ListView) decor.findViewById(R.id.newslist_fragment);
        // More than three rows must be present before the search starts.
        Host.waitFor(() -> list.getCount() > 3, 10000);
        // ListView only builds views for rows on screen, so rows are selected one by one until a
        // view with the title exists, stopping after the last index even if none is found.
        for (int i = 0; Host.find(list, title) == null && i < list.getCount(); i++) {
            list.setSelection(i);
            Host.idle();
        }
        View row = Host.waitForText(list, title);
        // The matched view is a text inside the row; climbing to the list's direct child gives the
        // row itself.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        // Real time passes before the tap here, instead of the ClickGuard reset that click uses.
        Thread.sleep(550);
        row.performClick();
        // Returning the intent unstarted lets a caller change things first, as the error test
        // stops the server between tap and follow.
        return Host.nextActivity(3000);
    }

    /** From the app's start to the article with this title in the first column's list. */
    public static NewsDetailService.NewsDetailActivity open(String title) throws Exception {
        Activity home = Host.startApp();
        return (NewsDetailService.NewsDetailActivity) Host.follow(tapRow(home, title));
    }

    public static WebView web(Activity article) {
        // The WebView is the first child of the layout_newdetail frame; with an empty frame this
        // returns null.
        return (WebView) ((FrameLayout) article.findViewById(R.id.layout_newdetail)).getChildAt(0);
    }

    /** Waits for the template to be loaded with the article, then plays the page's load to its end. */
    public static void loadPage(Activity article) throws Exception {
        final WebView web = web(article);
        // Waits until the template file is the last recorded load, so the callbacks below refer to
        // it.
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null
                && shadowOf(web).getLastLoadedUrl().endsWith("localClientTemplate/content_template.html"), 5000);
        // The shadow runs no page, so progress 100 and then onPageFinished are played by hand,
        // with the last loaded URL as a real WebView would report.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        settle();
    }

    /** Waits until the app's requests are answered and the answers delivered. */
    public static void settle() throws Exception {
        // Only calls made through the OkHttp client that GlideUtil hands out are counted.
        final Dispatcher requests = GlideUtil.getOkHttpClient().dispatcher();
        // Done when no call is running or queued, e.g. one running plus zero queued keeps waiting.
        Host.waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0, 5000);
        // Idling afterwards delivers the answers the finished calls posted to the main looper.
        Host.idle();
    }

    /** A tap on a link of the page. */
    public static void tapLink(Activity article, String url) {
        WebView web = web(article);
        // The client's answer is ignored, so a URL it lets through is not loaded here; only its
        // own handling of the URL runs.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        Host.idle();
    }

    /** A tap on the view, past the app's guard against double taps. */
    public static void click(View view) {
        // Zeroing the static lastClick makes the guard see a long gap since the last tap, so every
        // tap through here passes.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClick", 0L);
        view.performClick();
        Host.idle();
    }

    /** The text the news-server stand-in answers to a GET of the path. */
    public static String get(String path) throws Exception {
        // The \A delimiter makes the whole body one token; an empty body has no token and gives
        // "".
        try (InputStream in = new URL(NewsServer.BASE + path).openStream();
             Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return text.hasNext() ? text.next() : "";
        }
    }

    public static File templateDir(Activity activity) {
        // Both the template and articleJson.js are read from this fixed directory under the app's
        // files dir.
        return new File(activity.getFilesDir(), "FounderReader/localClientTemplate");
    }

    /** The article JSON the template renders. */
    public static JsonObject shownArticle(Activity activity) throws Exception {
        // The file must hold a bare JSON object, or getAsJsonObject throws.
        return JsonParser.parseString(read(new File(templateDir(activity), "articleJson.js"))).getAsJsonObject();
    }

    public static String read(File file) throws Exception {
        // Decoding as UTF-8 rather than the platform default keeps non-ASCII titles comparing
        // exactly.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
