/*
 * Tests the profile screen, PersonalInfoActivity, and the screens it opens, each test starting
 * from a newly registered member who logged in through the UI. Checks look at three places: the
 * screen's fields, the account ReaderApplication caches, and what a fresh serverLogin returns.
 * Picture tests register Gallery under the "media" authority, then walk the pick, crop and result
 * steps by hand. Robolectric starts no other activity, so results go back through receiveResult.
 * chooseAvatar, jpeg, text and logOut are shared by several tests.
 */
package com.galvovex.liangshanfabu.memberCenter;

import static com.galvovex.liangshanfabu.memberCenter.LoginTest.tap;
import static com.galvovex.liangshanfabu.memberCenter.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.BindPhoneActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.EditPasswordActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.PersonalInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import newsserver.NewsServer;

/** The profile screen of a logged-in member and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private ReaderApplication app;
    private String phone;

    @Before
    public void setUp() throws Exception {
        // Host.prepare runs first, before the application instance is read.
        Host.prepare();
        app = ReaderApplication.getInstance();
        // A new phone per test keeps registration from colliding with a member left by an earlier
        // test in the same server.
        phone = Members.newPhone();
        Members.register(phone, "secret1");
        Members.login(phone, "secret1");
    }

    @Test
    public void editNicknameSexAndBirthday() throws Exception {
        Activity info = Host.launch(PersonalInfoActivity.class, new Intent());
        // Masked display keeps the first three and last four digits: "13912345678" shows as
        // "139****5678".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(info, R.id.et_mobilephone));
        // A new member's default nickname is "用户" plus the last four digits.
        assertEquals("用户" + phone.substring(7), text(info, R.id.personal_info_et_nickname));

        info.findViewById(R.id.personal_info_et_nickname).performClick();
        MaterialDialog nick = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) nick.getCustomView().findViewById(R.id.et_nick)).setText("山里人");
        nick.getCustomView().findViewById(R.id.tv_ok).performClick();
        // The cached account changes only after the update round-trip, so waiting on it orders the
        // server check below after the save.
        Host.waitFor(() -> "山里人".equals(app.getAccount().getMember().getNickname()), 5000);
        // Sex is still empty on the server, so the nickname save did not send a sex value.
        assertEquals("", Members.serverLogin(phone, "secret1").getAsJsonObject("member").get("sex").getAsString());

        info.findViewById(R.id.personal_info_et_sex).performClick();
        MaterialDialog sex = Host.shownDialog();
        // Index 1 is stored as sex "2" and later displayed as "女".
        sex.setSelectedIndex(1);
        sex.getActionButton(DialogAction.POSITIVE).performClick();
        Host.waitFor(() -> "2".equals(app.getAccount().getMember().getSex()), 5000);

        info.findViewById(R.id.personal_info_et_birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month index 2 is stored as "03".
        birthday.updateDate(1990, 2, 5);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "1990-03-05".equals(app.getAccount().getMember().getBirthday()), 5000);
        assertEquals("女", text(info, R.id.personal_info_et_sex));
        assertEquals("1990-03-05", text(info, R.id.personal_info_et_birthday));

        // A fresh login reads what the server kept, not the app's cache.
        JsonObject member = Members.serverLogin(phone, "secret1").getAsJsonObject("member");
        assertEquals("山里人", member.get("nickname").getAsString());
        assertEquals("2", member.get("sex").getAsString());
        assertEquals("1990-03-05", member.get("birthday").getAsString());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        // Typed as PersonalInfoActivity because chooseAvatar needs that type.
        PersonalInfoActivity info = Host.launch(PersonalInfoActivity.class, new Intent());
        chooseAvatar(info);
        // The preview bitmap is set right after the crop is confirmed, before the upload
        // completes.
        assertNotNull(((BitmapDrawable) ((ImageView) info.findViewById(R.id.personal_info_head)).getDrawable()).getBitmap());

        // After a successful upload the screen finishes, and only then is the new head URL
        // checked.
        Host.waitFor(info::isFinishing, 5000);
        String head = app.getAccount().getMember().getHead();
        assertTrue(head, head.startsWith(NewsServer.BASE + "member/head/"));
        // Fetching the head URL with a 200 status and a positive length shows the server kept the
        // uploaded image.
        HttpURLConnection served = (HttpURLConnection) new URL(head).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentLength() > 0);
    }

    @Test
    public void anAvatarTheServerRefusesIsReportedAndTheProfileStays() throws Exception {
        NewsServer.stop();
        // Host.server is reassigned so later Host.server calls reach the new instance.
        Host.server = NewsServer.start(); // a server that no longer knows the logged-in member
        PersonalInfoActivity info = Host.launch(PersonalInfoActivity.class, new Intent());
        String clipped = chooseAvatar(info);
        Host.waitFor(() -> "更新头像失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The latest dialog has been dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The cropped file is deleted even though the upload failed.
        assertFalse(new File(clipped).exists());
        assertFalse(info.isFinishing());
    }

    @Test
    public void aCameraPhotoReachesTheCropAfterTheAppProcessWasKilled() throws Exception {
        // External storage is reported as mounted before the screen is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()).setup();
        info.get().findViewById(R.id.personal_info_change_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.modify_userinfo_take_photo).performClick();
        // The camera request carries the Uri the photo should be written to in EXTRA_OUTPUT.
        Uri photo = Host.nextActivity(1000).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] jpeg = jpeg(); // the camera's photo, as the media provider serves it
        // The supplier builds a new stream per open, so every read of that Uri gets the whole
        // JPEG.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
        // while the camera is in front, Android kills the app's process and keeps the screen's state
        Bundle state = new Bundle();
        // Drives the screen through to destroy, capturing its saved state on the way.
        info.pause().stop().saveInstanceState(state).destroy();
        // Clearing the static photoUri makes the recreated screen depend on the saved Bundle for
        // the photo's Uri.
        ReflectionHelpers.setStaticField(PersonalInfoActivity.class, "photoUri", null);
        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()).setup(state).get();
        // Null data, so the screen can only find the photo through the Uri it restored.
        again.onActivityResult(1000, Activity.RESULT_OK, null); // the camera's answer to its request
        // The crop request's picturePath points to a non-empty file, so the photo was read through
        // the restored Uri.
        assertTrue(new File(Host.nextActivity(1000).getStringExtra("picturePath")).length() > 0);
    }

    /** Chooses the gallery's picture for the avatar and confirms its crop; returns the cropped file. */
    private String chooseAvatar(PersonalInfoActivity info) throws Exception {
        final File picture = new File(app.getCacheDir(), "gallery/photo.jpg");
        // mkdirs creates the "gallery" folder in the cache dir so the write below succeeds.
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), jpeg());
        // MediaStore queries now reach Gallery, which answers with this file's path.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(picture));
        info.findViewById(R.id.personal_info_change_head).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.modify_userinfo_pick_photo).performClick();
        Intent pick = Host.nextActivity(1000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked id "1" is arbitrary, since Gallery answers the same row for any Uri.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));

        Intent clip = Host.nextActivity(1000);
        // The crop request carries the path taken from Gallery's DATA column.
        assertEquals(picture.getPath(), clip.getStringExtra("picturePath"));
        Activity select = Host.follow(clip);
        select.findViewById(R.id.select_picture_ok).performClick();
        // The crop screen's own result code and intent go back to the profile under the original
        // crop request.
        shadowOf(info).receiveResult(clip, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The "clip_img" extra is the cropped file's path; the failure test checks that the file
        // is later deleted.
        return shadowOf(select).getResultIntent().getStringExtra("clip_img");
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 600x400 bitmap at quality 90; only a non-empty, decodable JPEG matters here.
        Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void bindANewPhoneWithItsSmsCode() throws Exception {
        Activity info = Host.launch(PersonalInfoActivity.class, new Intent());
        info.findViewById(R.id.et_mobilephone).performClick();
        Activity bind = Host.follow(Host.nextActivity(1000));
        assertEquals(BindPhoneActivity.class, bind.getClass());
        String newPhone = Members.newPhone();
        type(bind, R.id.bind_phone, newPhone);
        bind.findViewById(R.id.bind_get_sms).performClick();
        String code = Members.smsCode(newPhone);
        // The first digit is swapped so the code always differs: "923456" becomes "023456",
        // "123456" becomes "923456".
        type(bind, R.id.bind_sms_code, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        tap(bind, R.id.bind_ok, "验证码错误");
        type(bind, R.id.bind_sms_code, code);
        tap(bind, R.id.bind_ok, "修改手机号成功,请登录");
        assertTrue(bind.isFinishing());

        // Logging in with the new phone and the old password proves the phone was replaced, not
        // the account.
        assertEquals(newPhone, Members.serverLogin(newPhone, "secret1").getAsJsonObject("member").get("phone").getAsString());
        // The old phone no longer belongs to any member.
        assertEquals("该手机号未注册", Members.serverLogin(phone, "secret1").get("msg").getAsString());
        assertEquals(newPhone, app.getAccount().getMember().getPhone());
        // The profile screen that stayed open behind the bind screen shows the new number, masked.
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), text(info, R.id.et_mobilephone));
    }

    @Test
    public void aPhoneMemberAfterAThirdPartyOneEditsTheProfile() throws Exception {
        logOut();
        Activity login = Host.launch(NewLoginActivity.class, new Intent());
        ((View) Host.find(login.findViewById(R.id.ll_thirdlogin), "QQ").getParent()).performClick();
        Host.waitFor(login::isFinishing, 5000);
        ReaderApplication.isThirdPartyLogin = false;
        // Clearing the static flag and rerunning the application's onCreate means the refusal
        // below comes from the state the app restores, not from the flag the login set.
        app.onCreate();
        tap(Host.launch(PersonalInfoActivity.class, new Intent()), R.id.personal_info_et_nickname, "三方不可修改资料");
        logOut();

        Members.login(phone, "secret1");
        Activity info = Host.launch(PersonalInfoActivity.class, new Intent());
        info.findViewById(R.id.personal_info_et_nickname).performClick();
        // After a phone login, the nickname dialog opens again, so the third-party restriction did
        // not carry over.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    private static void logOut() throws Exception {
        Activity info = Host.launch(PersonalInfoActivity.class, new Intent());
        info.findViewById(R.id.personal_info_btn_logout).performClick();
        // Waiting for the screen to finish orders the next login after the logout.
        Host.waitFor(info::isFinishing, 5000);
    }

    @Test
    public void changeThePasswordThenLogInWithIt() throws Exception {
        Activity info = Host.launch(PersonalInfoActivity.class, new Intent());
        info.findViewById(R.id.personal_info_btn_edit_password).performClick();
        Activity edit = Host.follow(Host.nextActivity(1000));
        assertEquals(EditPasswordActivity.class, edit.getClass());
        type(edit, R.id.edt_old_password, "secret9");
        type(edit, R.id.edt_new_password, "secret2");
        type(edit, R.id.edt_new_password_again, "secret2");
        // A wrong old password is refused before the new one is used.
        tap(edit, R.id.btn_edit_password_ok, "原密码错误");
        type(edit, R.id.edt_old_password, "secret1");
        tap(edit, R.id.btn_edit_password_ok, "密码修改成功");
        assertTrue(edit.isFinishing());

        // Code "1" accepts the new password; code "0" refuses the old one.
        assertEquals("1", Members.serverLogin(phone, "secret2").get("code").getAsString());
        assertEquals("0", Members.serverLogin(phone, "secret1").get("code").getAsString());
    }

    @Test
    public void bothLogoutButtonsRemoveTheCachedAccount() throws Exception {
        Activity info = Host.launch(PersonalInfoActivity.class, new Intent());
        // The first button logs out at once; the second, below, needs the confirmation dialog's
        // "sure" button.
        info.findViewById(R.id.personal_info_btn_logout).performClick();
        Host.waitFor(info::isFinishing, 5000);
        assertNull(app.getAccount());
        // Both the cached account and the static isLoggedIn flag are cleared.
        assertFalse(ReaderApplication.isLoggedIn);

        Members.login(phone, "secret1");
        Account account = app.getAccount();
        assertNotNull(account);
        Activity again = Host.launch(PersonalInfoActivity.class, new Intent());
        again.findViewById(R.id.account_btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Host.waitFor(again::isFinishing, 5000);
        assertNull(app.getAccount());
        assertFalse(ReaderApplication.isLoggedIn);
    }

    private static String text(Activity screen, int id) {
        // The id must belong to an EditText, or the cast throws.
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** The device's gallery: one picture, as MediaStore answers for it. */
    static class Gallery extends ContentProvider {
        /**
         * The only file this gallery ever reports.
         */
        private final File picture;

        Gallery(File picture) {
            this.picture = picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One DATA column and one row whatever the Uri, projection or selection, so every id
            // resolves to the same file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // True reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is typed image/jpeg.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
