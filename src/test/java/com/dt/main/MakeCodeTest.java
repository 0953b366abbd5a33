/*
 * Drives the single-type maker screen and the tabbed maker through Robolectric, clicks their
 * buttons and reads the form fields each generation request carried from the recording server. It
 * then decodes the QR code in the result picture and checks it against the expected payload. The
 * generate helper ties these steps together: it counts requests before a click, waits for one more
 * request and for the result screen, then returns that new request's fields. codeOnResult reads
 * the picture address from the sticky RwmdzBean. A posted HomeLikeEvenBean decides which template
 * name and code position later requests send.
 */
package com.dt.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dt.main.model.bean.HomeLikeEvenBean;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.utils.ConfirmDialog;
import com.dt.main.view.activity.GenerateActivity;
import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.dt.main.view.activity.MakingQRcodeActivity;
import com.dt.main.view.main.abs.FragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making a code (MakingQRcodeActivity) and the tabbed maker (GenerateActivity). */
public class MakeCodeTest extends AppTestCase {

    /**
     * Path of the generation request; it is the key for looking up the server's recorded requests.
     */
    private static final String GENERATION = "qrcode/normalGeneration.action";

    /**
     * Builds the exact card payload expected in txtStr. Only the address name, name, phone, unit
     * and email vary, and every other line is fixed, so any other difference in the card the
     * screen produces fails the comparison.
     */
    private static String vCard(String adr, String name, String tel, String unit, String email) {
        return "handlerEvent=BEGIN:VCARD\nVERSION:3.0\nPRODID:ez-vcard 0.10.1\nEMAIL:" + email
                + "\nADR;NAME=" + adr + ":\nN:" + name + "\nCATEGORIES:北京\nMAILER:男\nGEO:116.419791;39.936404"
                + "\nORG:北京公司\nCLASS:" + unit + "\nAGENT;VALUE=uri:beijing\nTEL:" + tel + "\nEND:VCARD";
    }

    /** Types each non-null value into the view with the id at the same index. */
    private static void type(View root, int[] ids, String... values) {
        // The loop is bounded by values.length, so ids may be longer than values. A one-value row,
        // such as a text row, types only into the first id.
        for (int i = 0; i < values.length; i++) {
            // Null leaves a field untouched, while an empty string clears it. The tabbed-page card
            // and WIFI rows use null for their text field.
            if (values[i] != null) {
                ((TextView) root.findViewById(ids[i])).setText(values[i]);
            }
        }
    }

    /**
     * Joins template name, code x, code y, keep days and user id with "|" so one assertEquals
     * checks all five. An absent field appears as "null".
     */
    private static String fields(Map<String, String> sent) {
        return sent.get("bgImgFileName") + "|" + sent.get("ewmX") + "|" + sent.get("ewmY") + "|"
                + sent.get("rwmDateNumber") + "|" + sent.get("rwmaUserid");
    }

    /** Clicks, waits for the request and the result screen; returns the fields the server got. */
    private Map<String, String> generate(View button) {
        // Counting before the click makes get(before) return exactly the request this click
        // caused, even after earlier iterations have sent their own.
        int before = server.received(GENERATION).size();
        button.performClick();
        waitFor(() -> server.received(GENERATION).size() > before);
        // The request alone is not enough: the sticky picture address that codeOnResult reads is
        // only checked once the result screen has started.
        waitFor(() -> nextStartedIs(GenerateQRcodeActivity.class));
        return server.received(GENERATION).get(before);
    }

    /** The payload the result picture's QR code holds. */
    private static String codeOnResult() throws Exception {
        // The sticky RwmdzBean holds the result picture's address. That address is opened as a URL
        // and the image it returns is decoded as a QR code.
        String rwmdz = EventBus.getDefault().getStickyEvent(RwmdzBean.class).getRwmdz();
        return decodeQr(new URL(rwmdz).openStream());
    }

    @Test
    public void eachTypeSendsItsPayloadWithKeepTimeAndTemplateAndTheCodeDecodesBack() throws Exception {
        int userId = loggedIn("13800001001");
        String[] types = {"文本", "网址", "公众号", "名片", "WIFI"};
        // Index 0 is never used, because the first type skips the keep-time dialog.
        int[] keepIds = {0, R.id.presethree, R.id.prethirty, R.id.permanent, R.id.preseven};
        // Sent: template|ewmX|ewmY|keep days; the first has no template event and no keep-time choice.
        String[] fields = {"默认模板|100|152|0", "红心告白|100|250|3", "红心告白|100|250|30", "红心告白|100|250|0", "红心告白|100|250|7"};
        // making_edit, e1..e4; making_edit is hidden (and left empty) for 名片 and WIFI.
        String[][] inputs = {{"你好 hello"}, {"http://www.example.com/a?b=1"},
                {"dt_qrcode"}, {"", "张三", "13912345678", "北京公司研发部", "zs@example.com"},
                {"", " home ", "pw123 "}};
        // Expected txtStr values. The official-account id gets a fixed prefix, and the WIFI entry
        // loses the spaces around " home " and "pw123 " and gains T:WPA.
        String[] payloads = {"你好 hello", "http://www.example.com/a?b=1", "微信公众号：dt_qrcode",
                vCard("dalong", "张三", "13912345678", "北京公司研发部", "zs@example.com"), "WIFI:S:home;T:WPA;P:pw123"};
        for (int i = 0; i < types.length; i++) {
            // The sticky template event is posted from the second type on. That is why rows 1 to 4
            // expect 红心告白|100|250 while row 0 expects 默认模板|100|152.
            if (i > 0) {
                EventBus.getDefault().postSticky(new HomeLikeEvenBean("红心告白", 100, 250));
            }
            MakingQRcodeActivity activity = start(MakingQRcodeActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), MakingQRcodeActivity.class).putExtra("makingcodetype", types[i]));
            assertEquals(types[i], ((TextView) activity.findViewById(R.id.includeTitle)).getText().toString());
            // Only the first type tries an empty submit. It expects the empty-input toast, and
            // idling the main looper lets anything queued run before the request count is checked
            // as unchanged.
            if (i == 0) {
                int before = server.received(GENERATION).size();
                activity.findViewById(R.id.making_button).performClick();
                assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(before, server.received(GENERATION).size());
            } else {
                // Opens the keep-time dialog. The option clicked sets rwmDateNumber, as the fields
                // rows show: presethree gives 3, prethirty 30, permanent 0 and preseven 7.
                activity.findViewById(R.id.making_button2).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
                dialog.findViewById(keepIds[i]).performClick();
            }
            // Searching the decor view reaches every view in the window, and type skips ids for
            // which no value is given.
            type(activity.getWindow().getDecorView(), new int[]{R.id.making_edit, R.id.e1, R.id.e2, R.id.e3, R.id.e4}, inputs[i]);
            Map<String, String> sent = generate(activity.findViewById(R.id.making_button));
            assertEquals(payloads[i], sent.get("txtStr"));
            assertEquals(fields[i] + "|" + userId, fields(sent));
            // Round trip: the code in the server-made picture must decode to the same text that
            // was sent.
            assertEquals(payloads[i], codeOnResult());
        }
    }

    @Test
    public void tabbedMakerKeepsTitlesAndPagerInStep() {
        GenerateActivity activity = start(GenerateActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // MagicIndicator > CommonNavigator > content > title row
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magicIndicator)).getChildAt(0);
        // Child 1 of the navigator's content holds the title views, one per page.
        ViewGroup row = (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(1);
        String[] names = {"文本", "网址", "公众号", "名片", "WIFI"};
        assertEquals(names.length, row.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row.getChildAt(i)).getText().toString());
        }
        // Checks three things: page 0 is selected at start, a title click moves the pager, and a
        // pager move moves the title highlight.
        selected(row, pager, 0);
        row.getChildAt(3).performClick();
        selected(row, pager, 3);
        pager.setCurrentItem(1);
        selected(row, pager, 1);
    }

    /**
     * Idles the main looper so queued page-change callbacks run first. It then requires the pager
     * and exactly one title, the one at index, to agree.
     */
    private static void selected(ViewGroup titles, ViewPager pager, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(index, pager.getCurrentItem());
        for (int i = 0; i < titles.getChildCount(); i++) {
            assertEquals(i == index, titles.getChildAt(i).isSelected());
        }
    }

    @Test
    public void eachTabbedPageGeneratesItsType() throws Exception {
        int userId = loggedIn("13800001101");
        // One sticky template event serves every page, and no keep-time dialog is used. So each
        // request expects 天空蓝|100|153 with 0 keep days.
        EventBus.getDefault().postSticky(new HomeLikeEvenBean("天空蓝", 100, 153));
        GenerateActivity activity = start(GenerateActivity.class);
        // Pages are taken from the adapter's fragments and used through their views directly, with
        // no swiping between tabs.
        FragmentAdapter adapter = (FragmentAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        String[] payloads = {"第一页文本", "https://www.example.org/", "微信公众号：dt_page",
                vCard("zhangsan", "李四", "13600000000", "单位", "ls@example.com"), "WIFI:S:office;T:WPA;P:secret"};
        String[][] inputs = {{"第一页文本"}, {"https://www.example.org/"},
                {"dt_page"}, {null, "李四", "13600000000", "单位", "ls@example.com"},
                {null, "office ", " secret"}};
        for (int i = 0; i < payloads.length; i++) {
            View page = adapter.getItem(i).getView();
            // Only the text and link pages test the empty-input toast.
            if (i < 2) {
                page.findViewById(R.id.qr_button).performClick();
                assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
            }
            type(page, new int[]{R.id.qr_edit, R.id.e1, R.id.e2, R.id.e3, R.id.e4}, inputs[i]);
            Map<String, String> sent = generate(page.findViewById(R.id.qr_button));
            assertEquals(payloads[i], sent.get("txtStr"));
            assertEquals("天空蓝|100|153|0|" + userId, fields(sent));
            assertEquals(payloads[i], codeOnResult());
        }
    }
}
