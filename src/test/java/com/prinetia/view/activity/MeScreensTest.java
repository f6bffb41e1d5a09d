/*
 * Robolectric tests for the personal screens, run against the fake backend: personal info edits,
 * moving the account to a new phone number, and sending feedback. Picture uploads go through
 * choose(), which taps a row in the picker sheet, and pickPicture(), which answers the picker's
 * static result listener with a temporary file. served() then compares the uploaded bytes with
 * what the backend holds under the returned URL. Phone-change tests read the sent code from
 * backend.smsLog and feed it into the code screen.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import backend.Backend;
import backend.PersonApi;

/** The "me" screens: personal info, phone change, feedback. */
public class MeScreensTest extends BackendTest {

    /**
     * Reads the text of a TextView that is looked up by id in the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps 拍照 or 从相册选择 in the sheet shown, a second after the last one as a user does (PictureSelector ignores a tap within 800 ms of the last). */
    private static void choose(int id) {
        // Setting the static field to 0 places the previous click at time zero, so the current tap
        // is far outside the window; without it, a second choose() in the same test would be
        // dropped.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Picks a picture in the PictureSelector the popup or dialog opened: its result listener gets the file. */
    private static byte[] pickPicture() throws Exception {
        // The file's first eight bytes are the PNG signature and the last three are filler; the
        // array is returned so callers can compare it with the bytes the backend stored.
        File file = File.createTempFile("pic", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Calling the listener directly acts as if the picker returned this single item, and the
        // screen then uploads the file found at its real path.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        PictureSelectionConfig.destroy(); // as the picker does when it closes
        settle();
        return bytes;
    }

    /**
     * Cuts the URL at "/samebWebapp" so it matches the keys of the backend's files map; if the
     * marker is missing, indexOf gives -1 and substring throws.
     */
    private byte[] served(String url) {
        return backend.person.files.get(url.substring(url.indexOf("/samebWebapp")));
    }

    @Test
    public void personalInfoIsShownAndEachChangeStored() throws Exception {
        // The third fixture user is expected to be 小刚 with phone 13800000003 in 上海市, which are the
        // values asserted below.
        Backend.User me = login(backend.users.get(2));
        ActivityController<PersonActivity> controller = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity activity = controller.get();
        settle();
        assertEquals("小刚", text(activity, R.id.tv_name));
        assertEquals("13800000003", text(activity, R.id.tv_phone));
        assertEquals("上海市", text(activity, R.id.tv_home));

        // In the sex sheet, tapping tv_sgin_phone must store sex "1" on the user and show 女.
        activity.findViewById(R.id.rl_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sgin_phone).performClick();
        settle();
        assertEquals("1", me.sex);
        assertEquals("女", text(activity, R.id.tv_sex));

        // The city dialog is confirmed with its preset choice, which is expected to be code 1101,
        // shown as 北京市.
        activity.findViewById(R.id.rl_home).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("1101", me.cityCode);
        assertEquals("北京市", text(activity, R.id.tv_home));

        // The head picture is uploaded twice, first through tv_tupain and then through tv_paizhao;
        // each upload must be served byte for byte, and the second must get a new URL.
        activity.findViewById(R.id.rl_head).performClick();
        choose(R.id.tv_tupain);
        assertArrayEquals(pickPicture(), served(me.faceUrl));
        String fromGallery = me.faceUrl;
        activity.findViewById(R.id.rl_head).performClick();
        choose(R.id.tv_paizhao);
        assertArrayEquals(pickPicture(), served(me.faceUrl));
        assertNotEquals(fromGallery, me.faceUrl);

        // Earlier clicks may have queued intents, so the queue is cleared and the next read
        // returns the birthday row's intent.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.rl_birthday).performClick();
        assertEquals(BirthdayTownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The intent that the name row starts is replayed into a real NewUerNameActivity, so the
        // save goes through that screen's own request.
        activity.findViewById(R.id.rl_name).performClick();
        Intent name = shadowOf(activity).getNextStartedActivity();
        NewUerNameActivity nameScreen = Robolectric.buildActivity(NewUerNameActivity.class, name).setup().get();
        ((EditText) nameScreen.findViewById(R.id.et_name)).setText("大刚");
        nameScreen.findViewById(R.id.tv_add_birthday).performClick();
        settle();
        // Pausing and resuming the person screen is expected to reload the user, which is the only
        // way the new name reaches tv_name here.
        controller.pause().resume();
        settle();
        assertEquals("大刚", text(activity, R.id.tv_name));
    }

    @Test
    public void newNumberGetsCodeAndTheRightCodeMovesTheAccount() {
        // A fresh user is added so that moving its number cannot disturb the shared fixture users.
        Backend.User me = login(backend.addUser("13900000001", "小李", "1995-03-01", "1101", "北京市"));
        ActivityController<PersonActivity> person = Robolectric.buildActivity(PersonActivity.class).setup();
        NewPhoneLoginActivity numberScreen = Robolectric.setupActivity(NewPhoneLoginActivity.class);
        ((EditText) numberScreen.findViewById(R.id.et_phone)).setText("13900000002");
        numberScreen.findViewById(R.id.tv_password_login).performClick();
        settle();
        // Log entries have the form "phone code"; an 11-digit number plus a space is 12
        // characters, so substring(12) is the code.
        String sms = backend.smsLog.get(backend.smsLog.size() - 1);
        assertTrue(sms.startsWith("13900000002 "));
        Intent next = shadowOf(numberScreen).getNextStartedActivity();
        NewPhoneCodeActivity codeScreen = Robolectric.buildActivity(NewPhoneCodeActivity.class, next).setup().get();
        assertEquals("13900000002", text(codeScreen, R.id.et_phone));
        ((EditText) codeScreen.findViewById(R.id.et_code)).setText(sms.substring(12));
        codeScreen.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals("13900000002", me.phone);
        // Once the code is accepted, both number screens must finish while the person screen stays
        // open.
        assertTrue(codeScreen.isFinishing());
        assertTrue(numberScreen.isFinishing());
        assertFalse(person.get().isFinishing());
        person.pause().resume();
        settle();
        assertEquals("13900000002", text(person.get(), R.id.tv_phone));
    }

    @Test
    public void registeredNumberAndWrongCodeAreRefused() {
        Backend.User me = login(backend.addUser("13900000003", "小周", "1995-03-01", "1101", "北京市"));
        NewPhoneLoginActivity numberScreen = Robolectric.setupActivity(NewPhoneLoginActivity.class);
        ((EditText) numberScreen.findViewById(R.id.et_phone)).setText("13800000002");
        numberScreen.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(numberScreen).getNextStartedActivity());

        ((EditText) numberScreen.findViewById(R.id.et_phone)).setText("13900000004");
        numberScreen.findViewById(R.id.tv_password_login).performClick();
        settle();
        NewPhoneCodeActivity codeScreen = Robolectric.buildActivity(NewPhoneCodeActivity.class,
                shadowOf(numberScreen).getNextStartedActivity()).setup().get();
        String sent = backend.smsLog.get(backend.smsLog.size() - 1).substring(12);
        ((EditText) codeScreen.findViewById(R.id.et_code)).setText(sent.equals("123456") ? "654321" : "123456");
        codeScreen.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a wrong code the phone must stay unchanged and the code screen must stay open.
        assertEquals("13900000003", me.phone);
        assertFalse(codeScreen.isFinishing());
    }

    @Test
    public void feedbackWithTypeTextPhoneAndPictureIsStored() throws Exception {
        Backend.User me = login(backend.users.get(0));
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        settle();
        RecyclerView types = activity.findViewById(R.id.tabRecyclerView);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these calls getChildAt would return null.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        assertEquals(3, types.getAdapter().getItemCount());
        // Choosing the second type is expected to send problemId "2".
        types.getChildAt(1).performClick();

        RecyclerView pictures = activity.findViewById(R.id.mRecyclerView);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        // Tapping child 0 opens the picker sheet; after one upload the adapter holds 2 items, and
        // the next sheet is opened from child 1.
        pictures.getChildAt(0).performClick();
        choose(R.id.tv_tupain);
        byte[] picture = pickPicture();
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertArrayEquals(picture, served(activity.picStartList.get(0).getUrl()));
        // Laying out again is needed because the item added by the upload has no view until the
        // next layout pass.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        pictures.getChildAt(1).performClick();
        choose(R.id.tv_paizhao);
        assertArrayEquals(pickPicture(), served(activity.picStartList.get(1).getUrl()));

        ((EditText) activity.findViewById(R.id.ce_content)).setText("生日提醒没有按时弹出来");
        ((EditText) activity.findViewById(R.id.ce_phone)).setText("13800000009");
        activity.findViewById(R.id.tv_submit).performClick();
        settle();
        // The last stored feedback is the one this submission created.
        PersonApi.Feedback sent = backend.person.feedbacks.get(backend.person.feedbacks.size() - 1);
        assertEquals(me.id, sent.userId);
        assertEquals("2", sent.problemId);
        assertEquals("生日提醒没有按时弹出来", sent.content);
        assertEquals("13800000009", sent.phone);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWithoutTypeOrWithTooShortTextIsRefused() {
        login(backend.users.get(0));
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        settle();
        int stored = backend.person.feedbacks.size();
        ((EditText) activity.findViewById(R.id.ce_content)).setText("太慢了");
        activity.findViewById(R.id.tv_submit).performClick();
        // The toast is checked before settle() because the type check answers on the click itself,
        // with no request.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        settle();
        RecyclerView types = activity.findViewById(R.id.tabRecyclerView);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        // Neither refused submission may reach the backend, and the screen must stay open.
        assertEquals(stored, backend.person.feedbacks.size());
        assertFalse(activity.isFinishing());
    }
}
