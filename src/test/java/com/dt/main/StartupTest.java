package com.dt.main;

import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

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
}
