/*
 * Follows the profile tab in one test. The phone shown must come from the user-information reply,
 * and the non-member layout shows the membership offer. The contact button copies a string
 * resource to the clipboard, and the three grid entries open feedback, about and logout. Logout
 * shows a dialog: cancel keeps the stored id and starts nothing, while OK clears every preference,
 * opens login and finishes the home screen.
 */
package com.dt.main;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dt.main.model.api.Api;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.AboutActivity;
import com.dt.main.view.activity.FeedbackActivity;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.view.activity.MembershipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile tab. */
public class ProfileTest extends AppTestCase {

    @Test
    public void profileShowsServerStateCopiesQqOpensScreensAndLogsOut() throws Exception {
        int userId = loggedIn("13800001601");
        Context ctx = RuntimeEnvironment.getApplication();
        // Only the server's reply can bring the phone back.
        SharedPreferencesUtil.put(ctx, "userTelephone", "");
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.v_mine).performClick();
        // mineName does not exist until the tab's view is inflated, so the wait checks for null
        // first.
        waitFor(() -> home.findViewById(R.id.mineName) != null
                && "13800001601".equals(((TextView) home.findViewById(R.id.mineName)).getText().toString()));
        java.util.List<java.util.Map<String, String>> asked = server.received(Api.GetUserInformation);
        // The request carries the stored user id.
        assertEquals(String.valueOf(userId), asked.get(asked.size() - 1).get("id"));
        assertEquals(ctx.getString(R.string.Ancrown), ((TextView) home.findViewById(R.id.autograph)).getText().toString());
        // Non-member layout: the membership offer is visible and the member group is gone.
        assertEquals(View.VISIBLE, home.findViewById(R.id.OpenMembership).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.vipViewGroup).getVisibility());
        while (nextStarted() != null) continue; // the home screen's permission request

        home.findViewById(R.id.OpenMembership).performClick();
        assertTrue(nextStartedIs(MembershipActivity.class));

        home.findViewById(R.id.kefu).performClick();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the R.string.qq resource exactly.
        assertEquals(ctx.getString(R.string.qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("复制成功");

        GridView grid = home.findViewById(R.id.mineGridView);
        // The grid fills from its adapter, so it waits until all three entries exist.
        waitFor(() -> grid.getChildCount() == 3);
        grid.getChildAt(0).findViewById(R.id.mineLayout).performClick();
        assertTrue(nextStartedIs(FeedbackActivity.class));
        grid.getChildAt(1).findViewById(R.id.mineLayout).performClick();
        assertTrue(nextStartedIs(AboutActivity.class));

        // Logout: cancel keeps everything; OK clears the preferences and opens login.
        grid.getChildAt(2).findViewById(R.id.mineLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(userId, SharedPreferencesUtil.getInt(ctx, "id", 0));
        // Cancel must start nothing and leave the stored id in place.
        assertTrue(nextStarted() == null);
        grid.getChildAt(2).findViewById(R.id.mineLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // OK leaves the preferences file with no entries at all, not just without the login keys.
        assertTrue(SharedPreferencesUtil.getPreferences(ctx).getAll().isEmpty());
        assertTrue(nextStartedIs(LoginActivity.class));
        assertTrue(home.isFinishing());
    }
}
