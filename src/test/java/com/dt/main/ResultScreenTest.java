/*
 * Checks the result screen against a code made on the server and posted as a sticky RwmdzBean
 * before the screen starts. The picture loads, a tap opens a full-screen view and a tap there
 * closes it. Both share options fetch the picture off the main thread, and the loading dialog
 * closes after each fetch. Saving first asks for storage permission: a denial writes nothing,
 * while a grant writes a JPEG into the public Pictures folder whose QR code decodes to the
 * original text. Later saves skip the question. Native graphics mode makes the bitmaps real, so
 * saved files can be decoded.
 */
package com.dt.main;

import android.app.Dialog;
import android.os.Environment;
import android.widget.ImageView;

import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.utils.ShareImageCodeDialog;
import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.dt.main.view.activity.LookCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The result screen (GenerateQRcodeActivity, LookCodeActivity, SaveNetPhotoUtils, ShareImageCodeDialog). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultScreenTest extends AppTestCase {

    /** A code made on the server, posted as the maker screens post it. */
    private static String madeCode(String text) throws Exception {
        // Posted sticky, so the result screen started afterwards can read the address.
        String rwmdz = serverCode(text);
        EventBus.getDefault().postSticky(new RwmdzBean(rwmdz));
        return rwmdz;
    }

    private static File[] jpgs() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.endsWith(".jpg"));
        // listFiles returns null when the folder does not exist yet; an empty array keeps the
        // counts valid.
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsThePictureOpensItFullScreenAndSharesWithoutWeChat() throws Exception {
        String rwmdz = madeCode("全屏查看");
        GenerateQRcodeActivity activity = start(GenerateQRcodeActivity.class);
        ImageView codeImg = activity.findViewById(R.id.codeImg);
        waitFor(() -> codeImg.getDrawable() != null);
        codeImg.performClick();
        LookCodeActivity look = follow(LookCodeActivity.class);
        // The full-screen view receives the same picture address as the "rwmdz" extra.
        assertEquals(rwmdz, look.getIntent().getStringExtra("rwmdz"));
        ImageView showCode = look.findViewById(R.id.showCode);
        waitFor(() -> showCode.getDrawable() != null);
        showCode.performClick();
        assertTrue(look.isFinishing());

        // The path from "upload/" onward is the server key used to count fetches of this picture.
        String picture = rwmdz.substring(rwmdz.indexOf("upload/"));
        for (int id : new int[]{R.id.share1, R.id.share2}) {
            int fetched = server.received(picture).size();
            activity.findViewById(R.id.codeShare).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShareImageCodeDialog && dialog.isShowing());
            dialog.findViewById(id).performClick();
            // The share dialog closes on a choice and a loading dialog takes its place until the
            // fetch ends.
            assertFalse(dialog.isShowing());
            assertTrue(loadingShown());
            // The picture is fetched for WeChat off the main thread; no WeChat app takes it, and
            // the loading dialog closes.
            waitFor(() -> server.received(picture).size() > fetched);
            waitFor(() -> !loadingShown());
        }
    }

    @Test
    public void savingAsksForStorageAndWritesAJpgOfThePicture() throws Exception {
        madeCode("保存到相册");
        GenerateQRcodeActivity activity = start(GenerateQRcodeActivity.class);
        // Baseline, so that earlier runs' files do not affect the counts.
        int saved = jpgs().length;
        activity.findViewById(R.id.codeButton).performClick();
        answerPermissions(activity, false);
        waitForToast("请打开存储权限，否则部分功能无法保存二维码");
        // A denied request writes no file.
        assertEquals(saved, jpgs().length);

        activity.findViewById(R.id.codeButton).performClick();
        answerPermissions(activity, true);
        waitForToast("已导出图片至相册");
        assertEquals(saved + 1, jpgs().length);
        // Once granted, a save needs no question.
        ShadowToast.reset();
        activity.findViewById(R.id.codeButton).performClick();
        waitForToast("已导出图片至相册");
        File[] files = jpgs();
        assertEquals(saved + 2, files.length);
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                // Joins the first two bytes: 0xFF shifted 8 bits left, OR 0xD8, gives 0xFFD8.
                assertEquals(0xFFD8, in.read() << 8 | in.read()); // JPEG start
            }
            assertEquals("保存到相册", decodeQr(new FileInputStream(file)));
        }
    }

    @Test
    public void withoutAPictureNothingIsExportedOrShown() {
        // No code is made in this test, so the screen has no picture to export or open.
        GenerateQRcodeActivity activity = start(GenerateQRcodeActivity.class);
        activity.findViewById(R.id.codeButton).performClick();
        assertEquals("当前图片不存在无法导出", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.codeImg).performClick();
        assertFalse(nextStartedIs(LookCodeActivity.class));
    }
}
