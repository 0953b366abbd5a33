/*
 * Checks where the start screen routes: to login when no login is stored, to the home page when
 * one is, and nowhere when the screen is torn down before it moves on. Each test uses
 * AppTestCase's helpers to start activities and wait until a condition holds.
 */
package com.dt.main;

import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.LoginActivity;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Start-up routing. */
public class StartupTest extends AppTestCase {

    @Test
    public void noStoredLoginOpensLogin() {
        start(StrartActivity.class);
        waitFor(() -> nextStartedIs(LoginActivity.class));
        // A default of -1 tells an unset Editiongg key apart from the 0 the start screen stores.
        assertEquals(0, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "Editiongg", -1));
    }

    @Test
    public void storedLoginOpensHome() throws Exception {
        loggedIn("13800000001");
        start(StrartActivity.class);
        waitFor(() -> nextStartedIs(HomePageActivity.class));
    }

    @Test
    public void leavingTheStartScreenBeforeItMovesOnOpensNothing() {
        ActivityController<StrartActivity> controller = Robolectric.buildActivity(StrartActivity.class).setup();
        // The stored 0 shows the start screen has run its startup step before it is paused,
        // stopped and destroyed. The 3 idle seconds then run any work posted within that time, so
        // a start that was still pending would appear in nextStarted.
        waitFor(() -> SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "Editiongg", -1) == 0);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }
}
