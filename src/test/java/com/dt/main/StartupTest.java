package com.dt.main;

import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J1: start-up routing. */
public class StartupTest extends AppTestCase {

    @Test
    public void noStoredLoginOpensLogin() {
        start(StrartActivity.class);
        waitFor(() -> nextStartedIs(LoginActivity.class));
        assertEquals(0, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "Editiongg", -1));
    }

    @Test
    public void storedLoginOpensHome() throws Exception {
        loggedIn("13800000001");
        start(StrartActivity.class);
        waitFor(() -> nextStartedIs(HomePageActivity.class));
    }

    @Test
    public void adEditionGoesThroughSplash() {
        server.setEditiongg(1);
        start(StrartActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "Editiongg", -1));
        follow(SplashActivity.class);
        waitFor(() -> nextStartedIs(LoginActivity.class));
    }
}
