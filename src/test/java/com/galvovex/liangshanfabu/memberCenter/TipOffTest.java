/*
 * Tests the tip-off form reached from the news list's add button, in one test. An empty submit is
 * refused with a toast and sends nothing. A picture then comes from ProfileTest.Gallery through a
 * hand-delivered pick result, the text is filled in and the form is submitted. The tip-off the
 * server recorded in InteractionRoutes.tipOffs is then checked.
 */
package com.galvovex.liangshanfabu.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import newsserver.InteractionRoutes;

/** The tip-off form the news list's add button (and the member centre's 我的报料) opens. */
@RunWith(RobolectricTestRunner.class)
public class TipOffTest {

    @Test
    public void aTipOffIsSentWithItsPicturesAndAnEmptyOneIsRefused() throws Exception {
        Activity home = Host.startApp();
        // A known headline appearing shows the news list has loaded before the add button is
        // checked.
        Host.waitForText(home.getWindow().getDecorView(), "全市春耕生产全面展开");
        File picture = new File(home.getCacheDir(), "gallery/river.jpg");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            // An 800x600 JPEG written to the cache dir; Gallery reports its path for any picked
            // id.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowContentResolver.registerProviderInternal("media", new ProfileTest.Gallery(picture));
        // the news list's add button opens the form
        View add = home.findViewById(R.id.add_btn);
        // The add button must be visible on the news list.
        assertTrue(add.isShown());
        add.performClick();
        Activity form = Host.follow(Host.nextActivity(1000));

        form.findViewById(R.id.interaction_submit).performClick();
        assertEquals("请输入报料内容", ShadowToast.getTextOfLatestToast());
        // No submit request reached the server, so the refusal happened on the device.
        assertEquals(0, Host.server.count("POST /app_if/interaction/submit"));

        form.findViewById(R.id.interaction_add_picture).performClick();
        Intent pick = Host.nextActivity(1000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked id "1" is arbitrary; Gallery answers this picture for any id.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // One picked picture adds one child to the form's picture row.
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.interaction_pictures)).getChildCount());

        ((EditText) form.findViewById(R.id.interaction_content)).setText("河边有人倾倒建筑垃圾");
        form.findViewById(R.id.interaction_submit).performClick();
        Host.waitFor(form::isFinishing, 5000);
        // The success toast appears once the form has finished.
        assertEquals("报料成功", ShadowToast.getTextOfLatestToast());
        JsonObject tipOff = InteractionRoutes.tipOffs.get(0);
        assertEquals("河边有人倾倒建筑垃圾", tipOff.get("content").getAsString());
        // Type "5002" is what this form sends.
        assertEquals("5002", tipOff.get("type").getAsString());
        assertEquals(1, tipOff.getAsJsonArray("pictures").size());
        // The server records each picture by size; matching the file's length shows the whole file
        // was uploaded.
        assertEquals(picture.length(), tipOff.getAsJsonArray("pictures").get(0).getAsInt());
    }
}
