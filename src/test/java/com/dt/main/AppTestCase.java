package com.dt.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.dt.main.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server stand-in for the JVM, reached through the HTTP proxy
 * settings as the app's own URLs are; activities started here are destroyed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set each time: each Robolectric sandbox (e.g. another graphics mode) has its own server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        server.setEditiongg(0);
        server.setNewestVersion(0, null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        Glide.tearDown();
    }

    /** Starts an activity as the system would. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity that the app last asked for, asserting its class. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), cls.getName().equals(intent.getComponent().getClassName()));
        return start(cls, intent);
    }

    /** Whether the next activity the app asked for (consumed if any) is of this class. */
    protected boolean nextStartedIs(Class<? extends Activity> cls) {
        Intent intent = nextStarted();
        return intent != null && intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName());
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast with exactly this text. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether a loading dialog is on screen. */
    protected static boolean loadingShown() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof com.dt.main.utils.LoadingDialog && d.isShowing());
    }

    /**
     * From now on requests reach, in place of the server, a port that takes them and answers
     * nothing; closing the returned socket fails them, as a server gone down would.
     */
    protected static java.net.ServerSocket serverDown() throws Exception {
        java.net.ServerSocket down = new java.net.ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(down.getLocalPort()));
        // Connections still open to the server would reach it.
        retrofitClient().connectionPool().evictAll();
        com.lzy.okgo.OkGo.getOkHttpClient().connectionPool().evictAll();
        return down;
    }

    /** The OkHttp client behind RetrofitManager (a private field). */
    protected static okhttp3.OkHttpClient retrofitClient() throws Exception {
        java.lang.reflect.Field field = com.dt.main.utils.RetrofitManager.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        return (okhttp3.OkHttpClient) ((retrofit2.Retrofit) field.get(com.dt.main.utils.RetrofitManager.getInstance()))
                .callFactory();
    }

    /** Logs the phone in on the server and stores the user as LoginActivity does; returns its id. */
    protected int loggedIn(String phone) throws Exception {
        okhttp3.RequestBody body = new okhttp3.FormBody.Builder().add("userTelephone", phone)
                .add("equipment", "robolectric").add("appid", "14").add("channelid", "24").build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://www.service.example/fuzhu_web/" + com.dt.main.model.api.Api.login).post(body).build();
        String json;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            json = response.body().string();
        }
        com.dt.main.model.bean.LoginBean.UserBean user = new com.google.gson.Gson()
                .fromJson(json, com.dt.main.model.bean.LoginBean.class).getUser();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.put(ctx, "login", json);
        SharedPreferencesUtil.put(ctx, "id", user.getId());
        SharedPreferencesUtil.put(ctx, "appid", user.getAppid());
        SharedPreferencesUtil.put(ctx, "vip", user.getVip());
        SharedPreferencesUtil.put(ctx, "userTelephone", user.getUserTelephone());
        SharedPreferencesUtil.put(ctx, "b", true);
        return user.getId();
    }

    /** Answers the activity's pending permission request as the system's permission screen would. */
    protected void answerPermissions(Activity activity, boolean granted) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
            assertTrue("no permission request", request != null);
        } while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction()));
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, granted ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Has the server draw a code of the text (default template), as the maker screens do; returns its URL. */
    protected static String serverCode(String text) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://www.service.example/fuzhu_web/" + com.dt.main.model.api.Api.NormalGeneration)
                .post(new okhttp3.FormBody.Builder().add("bgImgFileName", "默认模板").add("txtStr", text)
                        .add("rwmaUserid", "0").add("rwmDateNumber", "0").add("ewmX", "100").add("ewmY", "153").build())
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new com.google.gson.Gson().fromJson(response.body().string(),
                    com.dt.main.model.bean.QRCodeTextBean.class).getRwmdz();
        }
    }

    /** The text of the QR code in a picture (PNG or JPG). */
    protected static String decodeQr(java.io.InputStream in) throws Exception {
        java.awt.image.BufferedImage image;
        try (java.io.InputStream stream = in) {
            image = javax.imageio.ImageIO.read(stream);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(width, height, pixels)));
        return new com.google.zxing.qrcode.QRCodeReader().decode(bitmap,
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }
}
