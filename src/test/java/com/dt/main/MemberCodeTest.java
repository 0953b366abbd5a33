/*
 * Tests the member-only code screen, opened with a "vipcodetype" extra. A non-member gets the
 * membership dialog. A member is first sent to the all-files-access setting while that app-op is
 * not allowed. After that, a member can make a text code through the generation request, or pick a
 * picture or file that goes to the upload path. Membership is the "vip" preference, set after
 * logging in, and the app-op mode is set through AppOpsManager before the clicks that depend on
 * it. Results are checked by decoding the QR code in the picture the sticky RwmdzBean points to.
 * For uploads, the test also fetches the address that code holds and compares its bytes.
 */
package com.dt.main;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.utils.IsVIPDialog;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.dt.main.view.activity.MembershipActivity;
import com.dt.main.view.activity.VIPCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member codes (VIPCodeActivity). */
public class MemberCodeTest extends AppTestCase {

    private static final String GENERATION = "qrcode/normalGeneration.action";
    /**
     * Upload path; each picked picture or file is expected there as one recorded request.
     */
    private static final String UPLOAD = "image/image.action";

    private VIPCodeActivity screen(String type) {
        return start(VIPCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), VIPCodeActivity.class)
                .putExtra("vipcodetype", type));
    }

    /** Test-only: makes the stored user a member the way the app reads it ("vip"). */
    private int member(String phone) throws Exception {
        int id = loggedIn(phone);
        // 1 marks a member. MembershipTest expects 0 under the same key for a user who is not one.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "vip", 1);
        return id;
    }

    private static String resultPicture() {
        return EventBus.getDefault().getStickyEvent(RwmdzBean.class).getRwmdz();
    }

    /** A device has its shared storage (the app reads it on the member paths). */
    @Before
    public void sharedStorage() {
        // Registers an external storage directory, so storage lookups on the member paths find
        // one. @Before runs this ahead of every test.
        ShadowEnvironment.addExternalDir("storage");
    }

    /** Sets the user's "all files access" (Android 11+), which the member paths check first. */
    private static void allFilesAccess(boolean allowed) {
        // Sets the op for the app's own uid and package. MODE_IGNORED denies it, and MODE_ALLOWED
        // grants it.
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    @Test
    public void nonMemberGetsTheMembershipOffer() throws Exception {
        // Logged in but without the "vip" preference, so the screen treats the user as a
        // non-member even with access allowed.
        loggedIn("13800001201");
        allFilesAccess(true);
        VIPCodeActivity activity = screen("图片");
        ((TextView) activity.findViewById(R.id.vip_edit)).setText("文本");
        activity.findViewById(R.id.vip_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IsVIPDialog && dialog.isShowing());
        // xiaci declines the offer and gives the disappointed toast.
        dialog.findViewById(R.id.xiaci).performClick();
        assertEquals("好可惜呀,VIP给你想象不到的体验哦!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.vip_button3).performClick();
        // The same dialog instance shows again for the select button, so the screen reuses one
        // dialog for both buttons.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.liji).performClick();
        assertTrue(nextStartedIs(MembershipActivity.class));
    }

    @Test
    public void memberTextCodeGoesThroughTheServerToTheResult() throws Exception {
        int userId = member("13800001202");
        VIPCodeActivity activity = screen("视频");
        // Without all files access the system setting opens first.
        allFilesAccess(false);
        // With the op denied, the click opens the system all-files-access setting instead of
        // checking the text.
        activity.findViewById(R.id.vip_button).performClick();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, nextStarted().getAction());

        allFilesAccess(true);
        activity.findViewById(R.id.vip_button).performClick();
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
        // Picks a 30-day keep time, which must come back as rwmDateNumber 30.
        activity.findViewById(R.id.vip_button2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prethirty).performClick();
        ((TextView) activity.findViewById(R.id.vip_edit)).setText("会员文本");
        // Baseline count, so that get(before) below returns this click's request.
        int before = server.received(GENERATION).size();
        activity.findViewById(R.id.vip_button).performClick();
        waitFor(() -> nextStartedIs(GenerateQRcodeActivity.class));
        Map<String, String> sent = server.received(GENERATION).get(before);
        assertEquals("会员文本|30|" + userId, sent.get("txtStr") + "|" + sent.get("rwmDateNumber") + "|" + sent.get("rwmaUserid"));
        assertEquals("会员文本", decodeQr(new URL(resultPicture()).openStream()));
    }

    @Test
    public void memberOnAScreenOpenedWithoutATypeCanTapSelect() throws Exception {
        // Opened without the type extra, so the title falls back to its default text.
        member("13800001204");
        allFilesAccess(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VIPCodeActivity activity = start(VIPCodeActivity.class);
        assertEquals("生成二维码", ((TextView) activity.findViewById(R.id.includeTitle)).getText().toString());
        // Nothing is asserted after this click; the test passes as long as the select tap does not
        // throw on an untyped screen.
        activity.findViewById(R.id.vip_button3).performClick();
    }

    @Test
    public void memberUploadsAPickedPictureOrFile() throws Exception {
        int userId = member("13800001203");
        allFilesAccess(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Upload baseline; each case's request is then found at uploads + i.
        int uploads = server.received(UPLOAD).size();
        // Each case holds the type extra, the MIME type the picker must ask for, and the temp-file
        // suffix.
        String[][] cases = {{"图片", "image/*", ".png"}, {"文件", "*/*", ".txt"}};
        for (int i = 0; i < cases.length; i++) {
            File picked = File.createTempFile("picked", cases[i][2]);
            picked.deleteOnExit();
            // A real PNG for the picture case, and UTF-8 text for the file case; these are the
            // bytes that must come back later.
            byte[] bytes = i == 0 ? Files.readAllBytes(new File("stubs/server/data/templates/sky.png").toPath())
                    : "文件内容".getBytes("UTF-8");
            Files.write(picked.toPath(), bytes);

            VIPCodeActivity activity = screen(cases[i][0]);
            activity.findViewById(R.id.vip_button3).performClick();
            // The select button must start a GET_CONTENT picker for a result; the test reads that
            // intent instead of showing a chooser.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals(cases[i][1], pick.getType());
            // Answers the picker with the temp file's file URI, which starts the upload.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            waitFor(() -> nextStartedIs(GenerateQRcodeActivity.class));

            Map<String, String> sent = server.received(UPLOAD).get(uploads + i);
            // upfile carries the picked file's name, followed by the user id and the default
            // template name.
            assertEquals(picked.getName() + "|" + userId + "|默认模板",
                    sent.get("upfile") + "|" + sent.get("rwmaUserid") + "|" + sent.get("bgImgFileName"));
            // The code holds the address of the stored file.
            try (InputStream in = new URL(decodeQr(new URL(resultPicture()).openStream())).openStream()) {
                // The upload's stored copy must match the picked bytes exactly.
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }
}
