/*
 * Walks one path through the app on a fresh install. Each step passes the next activity from
 * Host.nextActivity to Host.follow, and show prints and pictures each screen. The guide pager and
 * the screen after a finishing one are handled only if they appear. The home activity is kept so
 * that the article, video and live rows, and then the mine screen, all open from it.
 */
package com.galvovex.liangshanfabu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the app from the launcher on a fresh install, with the news-server
 * stand-in. Each screen's visible texts are printed and a PNG of it is saved in target/screens/.
 * Where a screen waits for the reader, the obvious button is tapped; at the end the first article,
 * a video and a live broadcast of the home list are opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Shared by every show call: it numbers both the printed heading and the file name, so files
     * sort in visit order.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Host.prepare();
        System.out.println("news-server stand-in on " + newsserver.NewsServer.BASE);
        Activity screen = Host.launchSplash();
        final View skip = screen.findViewById(R.id.btnSplashSkip);
        // Unlike Host.startApp, nothing taps skip here. The next activity comes from the splash
        // itself, within 15 s.
        Host.waitFor(() -> skip.getVisibility() == View.VISIBLE, 15000);
        show(screen);
        screen = Host.follow(Host.nextActivity(15000));
        show(screen);
        // The guide pager appears only on a fresh install. It is moved to index 2, where
        // help_enter is tapped.
        if (screen.findViewById(R.id.help_pager) != null) {
            ((android.support.v4.view.ViewPager) screen.findViewById(R.id.help_pager)).setCurrentItem(2);
            screen.findViewById(R.id.help_enter).performClick();
            screen = Host.follow(Host.nextActivity(5000));
        }
        // If the screen already finished itself, the activity it started is shown, its tv_ok is
        // tapped, and whatever that starts is followed.
        if (screen.isFinishing()) {
            screen = Host.follow(Host.nextActivity(5000));
            show(screen);
            screen.findViewById(R.id.tv_ok).performClick();
            screen = Host.follow(Host.nextActivity(5000));
        }
        // A zero timeout makes waitFor run idle once and return, since the condition is true.
        Host.waitFor(() -> true, 0);
        // A real two-second sleep lets background loads finish so the idle after it delivers their
        // results.
        Thread.sleep(2000);
        Host.idle();
        show(screen);
        // Kept so the later rows are tapped on home, not on the article that replaces screen.
        Activity home = screen;
        screen = Host.follow(com.galvovex.liangshanfabu.newsdetail.Articles.tapRow(screen, "全市春耕生产全面展开"));
        // The page's WebView draws nothing under Robolectric: its load is played, and what the
        // template renders (the article's JSON beside it) is printed.
        com.galvovex.liangshanfabu.newsdetail.Articles.loadPage(screen);
        com.google.gson.JsonObject page = com.galvovex.liangshanfabu.newsdetail.Articles.shownArticle(screen);
        // The regex turns each HTML tag into a space, so the content prints on one plain line.
        System.out.println("   page: " + page.get("title").getAsString() + " | " + page.get("source").getAsString() + " "
                + page.get("publishtime").getAsString() + " | " + page.get("content").getAsString().replaceAll("<[^>]+>", " "));
        show(screen);
        // Each row is tapped on home. The previous detail activity is left open.
        for (String row : new String[]{"视频：邛海湿地候鸟归来", "直播：两会新闻发布会"}) {
            screen = Host.follow(com.galvovex.liangshanfabu.newsdetail.Articles.tapRow(home, row));
            com.galvovex.liangshanfabu.newsdetail.Articles.settle();
            show(screen);
        }
        // The sleep and idle after opening top_mine let that screen load before it is shown.
        home.findViewById(R.id.top_mine).performClick();
        screen = Host.follow(Host.nextActivity(5000));
        Thread.sleep(1000);
        Host.idle();
        show(screen);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + (++screens) + ": " + activity.getClass().getSimpleName()
                + (activity.getTitle() == null ? "" : " \"" + activity.getTitle() + "\""));
        for (String text : Host.texts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        // A screen that is not laid out has zero size, and createBitmap throws on that, so such a
        // screen is printed but not pictured.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // mkdirs returns false when the folder exists, and the result is ignored.
            dir.mkdirs();
            File file = new File(dir, screens + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + file.getPath() + ")");
        }
    }
}
