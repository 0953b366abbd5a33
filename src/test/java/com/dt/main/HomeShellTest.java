/*
 * Tests the home shell after a user is stored as logged in, running under Robolectric's native
 * graphics mode. It covers tab switching and the drawer lock, state kept across recreation, and
 * the version check with its update dialog, both with the server up and with it down. It also
 * covers back-to-exit, the banner and feature tiles of the home tab, and the scan flow. Fragments
 * are found by their tab position used as a tag. Permission prompts are answered in the order the
 * activity raises them: storage at launch, camera on the scan button.
 */
package com.dt.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.data.App;
import com.dt.main.utils.UpdatedVersionDialog;
import com.dt.main.view.activity.GenerateActivity;
import com.dt.main.view.activity.MakingQRcodeActivity;
import com.dt.main.view.activity.MembershipActivity;
import com.dt.main.view.activity.ScanResultsActivity;
import com.dt.main.view.activity.VIPCodeActivity;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The home shell, the home tab and the scan. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShellTest extends AppTestCase {

    /**
     * Tile labels in grid order; the first five open MakingQRcodeActivity and the rest
     * VIPCodeActivity.
     */
    private static final String[] TILES = {"文本", "网址", "公众号", "名片", "WIFI", "视频", "音频", "文件", "图片"};

    /**
     * Stores a logged-in user before launch so the home screen starts as it would after login.
     */
    private HomePageActivity home() throws Exception {
        loggedIn("13800000701");
        return start(HomePageActivity.class);
    }

    /**
     * Null until the tab's fragment has been added; isVisible is false while it is hidden behind
     * another tab.
     */
    private static boolean shown(FragmentActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(position));
        return fragment != null && fragment.isVisible();
    }

    @Test
    public void tabsSwitchFragmentsLockTheDrawerSurviveRecreateAndUpdateIsOffered() throws Exception {
        loggedIn("13800000701");
        // Baseline count; index checks later picks the first version check made after this point.
        int checks = server.received("app/getApk.action").size();
        // Built directly instead of through start because this test recreates it and destroys it
        // itself in the finally block.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        try {
            HomePageActivity activity = controller.get();
            waitFor(() -> shown(activity, 0));
            // Storage is asked with code 3; a denial gives the tip.
            assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
            answerPermissions(activity, false);
            waitForToast("请打开文件存储权限，否则无法使用文件存储功能(保存二维码等)");
            // No newer version: no update offer.
            waitFor(() -> server.received("app/getApk.action").size() > checks);
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdatedVersionDialog);

            DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
            int[] tabs = {R.id.v_home, R.id.v_template, R.id.v_record, R.id.v_mine};
            // Visits each tab once and ends on the record tab (2), which the recreation below must
            // restore. For every tab exactly one button is selected and one fragment shown, and
            // the drawer is unlocked only on the home tab (0).
            for (int i : new int[]{1, 3, 0, 2}) {
                activity.findViewById(tabs[i]).performClick();
                final int position = i;
                waitFor(() -> shown(activity, position));
                for (int j = 0; j < 4; j++) {
                    assertEquals(j == i, activity.findViewById(tabs[j]).isSelected());
                    assertEquals(j == i, shown(activity, j));
                }
                assertEquals(i == 0 ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        drawer.getDrawerLockMode(Gravity.START));
            }

            // From now on the server reports version 3 with this download URL, so the check made
            // after recreation offers an update.
            server.setNewestVersion(3, "http://www.service.example/fuzhu_web/app/qrcode-3.apk");
            controller.recreate();
            HomePageActivity again = controller.get();
            // The recreated activity must come back on the record tab, not the default home tab.
            waitFor(() -> shown(again, 2));
            assertFalse(shown(again, 0));
            assertTrue(again.findViewById(R.id.v_record).isSelected());
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdatedVersionDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The first check after the baseline sent the app's own version code as editionNumber.
            assertEquals(String.valueOf(App.VERSION_CODE), server.received("app/getApk.action").get(checks).get("editionNumber"));
            // The download button closes the dialog and asks the system to view the APK URL.
            dialog.findViewById(R.id.xiazai).performClick();
            assertFalse(dialog.isShowing());
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://www.service.example/fuzhu_web/app/qrcode-3.apk", intent.getDataString());
        } finally {
            // Destroyed here because this controller was never registered for the base class's
            // teardown.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void updateCheckFailingOfflineClosesTheLoadingDialog() throws Exception {
        loggedIn("13800000702");
        // The activity is started while requests go to the silent port; closing the socket fails
        // the version check, and the null network info makes the app treat the device as offline.
        try (ServerSocket down = serverDown()) {
            start(HomePageActivity.class);
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                    .setActiveNetworkInfo(null);
        }
        waitForToast("网络请求失败，请检查您的网络设置");
        // The failure path must also dismiss the loading dialog it opened.
        assertFalse(loadingShown());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() throws Exception {
        HomePageActivity activity = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only warns.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        waitForToast("再按一次退出程序");
        SecurityManager before = System.getSecurityManager();
        // Lets everything through except exit, which becomes an exception carrying the status, so
        // the JVM running the tests survives.
        System.setSecurityManager(new SecurityManager() { // catches System.exit
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press did not call System.exit.
            fail("did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Puts back the previous security manager even when the assertions fail.
            System.setSecurityManager(before);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void homeTabBannerAndTilesOpenTheirScreens() throws Exception {
        HomePageActivity activity = home();
        waitFor(() -> shown(activity, 0));
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        // The first banner page opens GenerateActivity and the second MembershipActivity.
        banner.getChildAt(0).performClick();
        assertTrue(nextStartedIs(GenerateActivity.class));
        // The banner turns every three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        banner.getChildAt(1).performClick();
        assertTrue(nextStartedIs(MembershipActivity.class));

        RecyclerView grid = activity.findViewById(R.id.home_GridView);
        waitFor(() -> grid.getChildCount() == TILES.length);
        for (int i = 0; i < TILES.length; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(TILES[i], ((TextView) tile.findViewById(R.id.Grid_text)).getText().toString());
            tile.performClick();
            Intent intent = nextStarted();
            // For example index 5, "视频", expects VIPCodeActivity with the label in vipcodetype;
            // index 0, "文本", expects MakingQRcodeActivity with makingcodetype.
            Class<?> screen = i < 5 ? MakingQRcodeActivity.class : VIPCodeActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(TILES[i], intent.getStringExtra(i < 5 ? "makingcodetype" : "vipcodetype"));
        }
    }

    @Test
    public void scanAsksForTheCameraThenShowsTheCodesText() throws Exception {
        // The camera's frame: a picture of a code.
        File frame = File.createTempFile("frame", ".png");
        frame.deleteOnExit();
        try (InputStream in = new URL(serverCode("scan-42")).openStream()) {
            Files.copy(in, frame.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty(CaptureActivity.FRAME_PROPERTY, frame.getPath());
        try {
            HomePageActivity activity = home();
            waitFor(() -> shown(activity, 0));
            // Grants the storage request from launch first, so the next request found is the
            // camera's.
            answerPermissions(activity, true);
            View saomiao = activity.findViewById(R.id.saomiao);
            saomiao.performClick();
            assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            // Denying the camera gives the tip and must not start the scanner.
            answerPermissions(activity, false);
            waitForToast("请打开相机权限，否则无法使用识别二维码功能");
            assertFalse(nextStartedIs(CaptureActivity.class));
            saomiao.performClick();
            // Granting on the second try starts the scanner straight from the permission result.
            answerPermissions(activity, true);
            waitFor(() -> nextStartedIs(CaptureActivity.class));
            // Granted now: the scanner opens at once.
            saomiao.performClick();
            Intent scan = nextStarted();
            // CaptureActivity decodes the frame and finishes with RESULT_OK. Its result intent is
            // then handed back to the home activity, which must open ScanResultsActivity with the
            // decoded text.
            CaptureActivity capture = start(CaptureActivity.class, scan);
            assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
            ScanResultsActivity results = follow(ScanResultsActivity.class);
            assertEquals("scan-42", ((TextView) results.findViewById(R.id.scanResultText)).getText().toString());
        } finally {
            // Cleared so later tests do not read this frame.
            System.clearProperty(CaptureActivity.FRAME_PROPERTY);
        }
    }
}
