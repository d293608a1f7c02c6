/*
 * Checks PersonalInfoActivity, and the nickname screen it starts, against the test server.
 * tearDown closes what open() started. The first test sets nickname, sex and birthday through the
 * member/info endpoint and checks the screen shows them. It then changes each one in the UI and
 * reads the member kept by UserLocalDataUtil. The second test answers the avatar pick with a PNG
 * file. It then checks that the stored avatar URL points to a file the server serves as JPEG.
 */
package com.tortelin.baipin.ui.personInfo;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.open;
import static com.tortelin.baipin.Members.tap;
import static com.tortelin.baipin.Members.tapText;
import static com.tortelin.baipin.Members.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.util.UserLocalDataUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal info: what it loads, and changing the avatar, nickname, sex and birthday. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // Runs after every test, also after a failing one, so screens opened by one test don't
        // stay open into the next.
        AppTestSupport.closeOpened();
    }

    /**
     * Turns a date into epoch millis at local midnight. clear() drops the current time of day, and
     * the month here is 1-based while Calendar's is 0-based, hence month - 1. millis(1990, 3, 8)
     * is 8 March 1990, which the screen shows as 1990-03-08.
     */
    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Test
    public void profileLoadsAndShowsTheServersNewNickSexAndBirthday() {
        UserInfoBean member = Members.registerNew();
        // Type picks the field: 2 is the nickname, 3 the sex and 4 the birthday, sent as epoch
        // millis in text. Sex "1" shows as 男 below, and choosing 女 later stores "2".
        Members.call("PATCH", "api/v1/member/info", "{\"Type\":2,\"Value\":\"小明\"}", member.getToken());
        Members.call("PATCH", "api/v1/member/info", "{\"Type\":3,\"Value\":\"1\"}", member.getToken());
        Members.call("PATCH", "api/v1/member/info", "{\"Type\":4,\"Value\":\"" + millis(1990, 3, 8) + "\"}", member.getToken());
        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
        // The asserts after this wait take sex and birthday to be filled by the same load as the
        // nickname.
        idleUntil("profile", () -> "小明".equals(text(info, R.id.tv_nick)));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("1990-03-08", text(info, R.id.tv_birthday));

        tap(info, R.id.ll_nick);
        // The row tap only queues the intent under Robolectric, so the nickname screen is opened
        // by hand from it.
        Intent nickIntent = shadowOf(info).getNextStartedActivity();
        ModifyNickActivity nick = open(ModifyNickActivity.class, nickIntent);
        EditText field = nick.findViewById(R.id.et_captcha);
        assertEquals("小明", field.getText().toString());
        // Clearing the field must disable submit, so an empty nickname can't be sent.
        tap(nick, R.id.iv_clear);
        assertFalse(nick.findViewById(R.id.btn_submit).isEnabled());
        field.setText("小红");
        tap(nick, R.id.btn_submit);
        // The nickname screen finishes once the save succeeds, and the info screen, still open,
        // must then show the new name.
        idleUntil("nick saved", nick::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        idleUntil("new nick shown", () -> "小红".equals(text(info, R.id.tv_nick)));

        tap(info, R.id.ll_sex);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        idleUntil("new sex shown", () -> "女".equals(text(info, R.id.tv_sex)));

        tap(info, R.id.ll_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so (1995, 4, 20) is 20 May 1995. It is shown as
        // 1995-05-20 and stored as millis(1995, 5, 20).
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("new birthday shown", () -> "1995-05-20".equals(text(info, R.id.tv_birthday)));

        // The locally kept member must hold all three changes, with sex as the code "2" and
        // birthday as millis in text.
        UserInfoBean saved = UserLocalDataUtil.getUserInfo();
        assertEquals("小红", saved.getNickName());
        assertEquals("2", saved.getSex());
        assertEquals(String.valueOf(millis(1995, 5, 20)), saved.getBirthday());
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        UserInfoBean member = Members.registerNew();
        PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
        // A new member's nickname comes from registration, so seeing it on screen marks the
        // profile as loaded.
        idleUntil("profile", () -> member.getNickName().equals(text(info, R.id.tv_nick)));

        tap(info, R.id.iv_avatar);
        // The avatar tap starts a pick for result with ACTION_GET_CONTENT, and the test answers it
        // itself with a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // A 120x80 blue bitmap, written as PNG into the app's files dir, is the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        idleUntil("avatar saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast())
                && UserLocalDataUtil.getUserInfo().getAvatar().getMediumThumbnail().contains("/files/"));
        String url = UserLocalDataUtil.getUserInfo().getAvatar().getMediumThumbnail();
        // The image is fetched straight from the test server; its type must be JPEG although the
        // picked file was PNG.
        assertTrue(url, url.startsWith(AppTestSupport.server().baseUrl() + "files/"));
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(image.header("Content-Type"), image.header("Content-Type").startsWith("image/jpeg"));
            assertTrue(image.body().bytes().length > 0);
        }
    }
}
