/*
 * Walks the membership screen as a logged-in non-member. It waits until the state label shows the
 * not-open string and three packages are listed, then checks the first package's name, price and
 * highlighted background. It selects the second package, pays with the first payment option, and
 * checks both the order request and the page that opens. It confirms the second option sends no
 * order. Finally it restarts the activity and checks that the state is fetched again and stays
 * not-member, with "vip" stored as 0. Helpers reach rows through RecyclerView view holders and the
 * resource id each background was created from.
 */
package com.dt.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dt.main.model.api.Api;
import com.dt.main.utils.SharedPreferencesUtil;
import com.dt.main.view.activity.MembershipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership screen; the billing stand-in answers unpaid. */
public class MembershipTest extends AppTestCase {

    @Test
    public void packagesSelectionWeChatPayAndAlipay() throws Exception {
        int userId = loggedIn("13800001701");
        Context ctx = RuntimeEnvironment.getApplication();
        MembershipActivity screen = start(MembershipActivity.class);
        TextView state = screen.findViewById(R.id.OpenMemberships);
        RecyclerView packages = screen.findViewById(R.id.memberRecyclerView);
        // Waits for both the label and the list, since each fills in only after its server reply.
        waitFor(() -> ctx.getString(R.string.Notopen).equals(state.getText().toString())
                && packages.getAdapter() != null && packages.getChildCount() == 3);
        assertEquals("月度会员", name(packages, 0));
        assertEquals("12.0", ((TextView) row(packages, 0).findViewById(R.id.openingMoney)).getText().toString());
        // openingbg marks the selected package and openingbg2 marks the others; the first package
        // starts selected.
        assertEquals(R.drawable.openingbg, background(packages, 0));
        assertEquals(R.drawable.openingbg2, background(packages, 1));

        // A tap selects the second package; WeChat pay sends it and opens the returned page.
        row(packages, 1).performClick();
        waitFor(() -> background(packages, 1) == R.drawable.openingbg);
        assertEquals(R.drawable.openingbg2, background(packages, 0));
        while (nextStarted() != null) continue;
        screen.findViewById(R.id.activateNow).performClick();
        // A one-slot array, so the waitFor lambda can store the intent it finds.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        Map<String, String> sent = last(server.received(Api.VxPayment));
        // Price 30.0 and the quarterly name belong to the second package, which proves the tap
        // changed what the order sends.
        assertEquals("30.0", sent.get("total_amount"));
        assertEquals("季度会员", sent.get("subject"));
        assertEquals(String.valueOf(userId), sent.get("userid"));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertTrue(opened[0].getDataString().startsWith("http://www.service.example/fuzhu_web/recharge/order/"));

        // Alipay: only the toast, no order.
        int orders = server.received(Api.VxPayment).size();
        screen.findViewById(R.id.recharge_b2).performClick();
        // The two payment options exclude each other: checking recharge_b2 unchecks recharge_b1.
        assertTrue(!((android.widget.CheckBox) screen.findViewById(R.id.recharge_b1)).isChecked());
        screen.findViewById(R.id.activateNow).performClick();
        waitForToast("支付宝支付还未开放");
        // No new order request, only the toast.
        assertEquals(orders, server.received(Api.VxPayment).size());

        // Back from the payment page: still not a member.
        int looks = server.received(Api.LookVip).size();
        // Clearing the label means the next wait can only pass once the restart has written it
        // again.
        state.setText("");
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(screen);
        waitFor(() -> server.received(Api.LookVip).size() > looks);
        waitFor(() -> ctx.getString(R.string.Notopen).equals(state.getText().toString()));
        // The default -1 distinguishes a missing key from a stored 0.
        assertEquals(0, SharedPreferencesUtil.getInt(ctx, "vip", -1));
    }

    private static View row(RecyclerView list, int position) {
        // Works only for positions currently laid out; otherwise findViewHolderForAdapterPosition
        // returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.openingYears)).getText().toString();
    }

    private static int background(RecyclerView list, int position) {
        // The drawable's creating resource id identifies which background a row uses.
        return shadowOf(row(list, position).findViewById(R.id.openingLyaout).getBackground()).getCreatedFromResId();
    }

    private static Map<String, String> last(List<Map<String, String>> list) {
        // Newest recorded request; this throws if the list is empty.
        return list.get(list.size() - 1);
    }
}
