/*
 * Robolectric tests of the ad edition, built on AppTestCase's server, start, waitFor, nextStarted,
 * follow and loggedIn. The first test checks that StrartActivity with editiongg 1 stores Editiongg
 * and starts SplashActivity. It then checks the splash routes to login, and to home after login.
 * The second test checks the banner containers of three maker screens. It also checks that making
 * a text code passes through RewardVideoActivity to GenerateQRcodeActivity, which shows the
 * generated picture.
 */
package com.dt.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.main.model.api.Api;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.GenerateActivity;
import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.view.activity.MakingQRcodeActivity;
import com.dt.main.view.activity.RewardVideoActivity;
import com.dt.main.view.activity.SplashActivity;
import com.dt.main.view.activity.VIPCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad edition (server editiongg=1) through the ad SDK stand-in. */
public class AdEditionTest extends AppTestCase {

    /**
     * The application context used to read and write the same preferences the screens use.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void splashAdThenLoginOrHome() throws Exception {
        // The server now answers with editiongg 1, which sends StrartActivity down the ad path.
        server.setEditiongg(1);
        start(StrartActivity.class);
        Intent[] splash = new Intent[1];
        // The one-cell array lets the lambda hand the started intent back out of the wait.
        waitFor(() -> (splash[0] = nextStarted()) != null);
        assertEquals(1, SharedPreferencesUtil.getInt(ctx, "Editiongg", -1));
        // Starting with the captured intent gives the splash the extras StrartActivity set.
        SplashActivity ad = start(SplashActivity.class, splash[0]);
        waitFor(ad::isFinishing);
        // One child shows the ad view was placed before the screen routed on.
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.splash_container)).getChildCount());
        // With no login stored yet, the splash goes to LoginActivity.
        assertTrue(nextStartedIs(LoginActivity.class));

        loggedIn("13800002101");
        // The same intent is reused, so only the login state differs from the first run.
        SplashActivity again = start(SplashActivity.class, splash[0]);
        waitFor(again::isFinishing);
        assertTrue(nextStartedIs(HomePageActivity.class));
    }

    @Test
    public void makerScreensShowTheBannerAndACodeGoesThroughTheRewardVideo() throws Exception {
        loggedIn("13800002102");
        // Not the ad edition: no banner.
        SharedPreferencesUtil.put(ctx, "Editiongg", 0);
        // With Editiongg 0 the maker's banner container stays empty.
        assertEquals(0, banner(maker(), R.id.banner_making).getChildCount());

        SharedPreferencesUtil.put(ctx, "Editiongg", 1); // as StrartActivity stores it for editiongg=1
        MakingQRcodeActivity maker = maker();
        // With Editiongg 1, each of the three maker screens must show one ad in its own container.
        assertBlankAd(banner(maker, R.id.banner_making));
        assertBlankAd(banner(start(GenerateActivity.class), R.id.banner_container));
        Intent vip = new Intent(ctx, VIPCodeActivity.class).putExtra("vipcodetype", "图片");
        assertBlankAd(banner(start(VIPCodeActivity.class, vip), R.id.banner_vip));

        // A made code: reward video first, then the result screen with the picture.
        while (nextStarted() != null) continue;
        ((TextView) maker.findViewById(R.id.making_edit)).setText("广告版");
        maker.findViewById(R.id.making_button).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        // The made code opens the reward video before the result screen.
        assertEquals(RewardVideoActivity.class.getName(), next[0].getComponent().getClassName());
        RewardVideoActivity video = start(RewardVideoActivity.class, next[0]);
        // The video screen finishes once its ad closes or fails to load.
        waitFor(video::isFinishing);
        GenerateQRcodeActivity result = follow(GenerateQRcodeActivity.class);
        List<Map<String, String>> made = server.received(Api.NormalGeneration);
        // The last NormalGeneration request must carry the typed text as txtStr.
        assertEquals("广告版", made.get(made.size() - 1).get("txtStr"));
        // The sticky RwmdzBean carries the uploaded picture's path to the result screen.
        assertTrue(EventBus.getDefault().getStickyEvent(RwmdzBean.class).getRwmdz().contains("/fuzhu_web/upload/"));
        ImageView picture = result.findViewById(R.id.codeImg);
        // The picture arrives later, so the test waits for a drawable rather than checking at
        // once.
        waitFor(() -> picture.getDrawable() != null);
    }

    private MakingQRcodeActivity maker() {
        Intent intent = new Intent(ctx, MakingQRcodeActivity.class).putExtra("makingcodetype", "文本");
        return start(MakingQRcodeActivity.class, intent);
    }

    private ViewGroup banner(Activity screen, int id) {
        waitFor(() -> true);
        return screen.findViewById(id);
    }

    /** The ad lands in its container: the native-ad layout with a landing-page button. */
    private void assertBlankAd(ViewGroup container) {
        assertEquals(1, container.getChildCount());
        // findViewById searches the whole ad subtree, so the button may sit at any depth inside
        // the container.
        assertEquals("查看详情", ((TextView) container.findViewById(R.id.btn_native_creative)).getText().toString());
    }
}
