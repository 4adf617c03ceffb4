/*
 * Checks under Robolectric that application start has left its state in place: the singleton, a
 * non-default typeface, the city, the font preference, the server URL, the help flag,
 * subscriptions, Sugar, Glide's OkHttp loader and Umeng's key. It then idles the host and checks
 * that the located city replaced the default.
 */
package com.galvovex.liangshanfabu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.orm.SugarContext;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateSetsUpFontCacheSettingsAndLibraries() {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ReaderApplication.getInstance());
        assertNotSame(Typeface.DEFAULT, app.getTypeface());
        assertEquals("北京", ReaderApplication.currentCity);
        // getInt defaults to 0, so reading 1 proves that start wrote the key.
        assertEquals(1, app.getSharedPreferences("fontSytleMsg", 0).getInt("fontSytle", 0));
        assertEquals(app.getString(R.string.app_global_address), app.serverUrl);
        assertEquals(app.getResources().getBoolean(R.bool.help_page_enabled), app.dataManager.helpPageEnabled);
        assertNotNull(app.subscribeMedia);
        assertNotNull(SugarContext.getSugarContext());
        boolean okHttp = false;
        // Glide may register several loaders for a GlideUrl, so the OR over all of them only needs
        // one to be OkHttp's.
        for (ModelLoader<GlideUrl, ?> loader : Glide.get(app).getRegistry().getModelLoaders(new GlideUrl(app.serverUrl))) {
            okHttp |= loader instanceof OkHttpUrlLoader;
        }
        assertTrue(okHttp);
        // Umeng's init ran through (its asms library is there) and took the manifest's key
        assertEquals("local", UMUtils.getAppkey(app));
        // the location at start makes the located city the current one and marks the change
        Host.idle();
        assertEquals("西昌市", ReaderApplication.currentCity);
        assertTrue(app.locationUtil.cityChanged);
    }
}
