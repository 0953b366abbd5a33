/*
 * Seeds codes directly on the server with OkHttp form posts carrying the same fields the maker
 * screen sends. It then opens the record tab and checks row order, status labels, opening a code,
 * long-press delete and a delete that fails. A second test checks that an account with no records
 * shows the placeholder instead of the list. serverRecords reads the server's list back, so the
 * test can see which records survived.
 */
package com.dt.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.model.api.Api;
import com.dt.main.model.bean.RwmdzBean;
import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The record tab: list, status labels, opening a code and deleting one. */
public class RecordTest extends AppTestCase {

    @Test
    public void recordsListOpenAndDelete() throws Exception {
        int userId = loggedIn("13800001501");
        makeCode(userId, "第一个", 0);
        // A keep time of -1 days is already over, so this record must be labelled expired.
        String expired = makeCode(userId, "第二个", -1); // a keep time already over
        String newest = makeCode(userId, "第三个", 7);
        RecyclerView list = recordTab();
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);

        // Rows list the newest first; 0 and 7 days are both normal and -1 is expired.
        assertEquals(List.of("第三个", "第二个", "第一个"), texts(list, R.id.makingtext));
        assertEquals(List.of("正常", "内容已失效", "正常"), texts(list, R.id.dueDate));

        // An expired code does not open; a kept one opens the result screen with its picture.
        while (nextStarted() != null) continue; // the home screen's permission request
        // The expired row gives the cannot-view toast and starts no screen.
        row(list, 1).performClick();
        waitForToast("二维码无法查看,请重试");
        assertTrue(nextStarted() == null);
        row(list, 0).performClick();
        assertTrue(nextStartedIs(GenerateQRcodeActivity.class));
        // Opening a row posts its picture address as the sticky RwmdzBean, which must be the
        // newest code's address.
        assertEquals(newest, EventBus.getDefault().getStickyEvent(RwmdzBean.class).getRwmdz());

        // Long press + OK deletes the oldest on the server; the list reloads without it.
        row(list, 2).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForToast("删除成功");
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(List.of("第三个", "第二个"), texts(list, R.id.makingtext));
        assertEquals(List.of(newest, expired), new ArrayList<>(serverRecords(userId).keySet()));

        // A record already gone on the server: the delete reports failure.
        String goneId = String.valueOf(serverRecords(userId).get(expired));
        post(Api.QRCodeDelete, "idlist", goneId + ",");
        row(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitForToast("删除失败");
        List<Map<String, String>> deletes = server.received(Api.QRCodeDelete);
        // The screen sends the id followed by a comma, the same idlist form the direct delete
        // used.
        assertEquals(goneId + ",", deletes.get(deletes.size() - 1).get("idlist"));
    }

    @Test
    public void noRecordsShowsPlaceholder() throws Exception {
        loggedIn("13800001502");
        RecyclerView list = recordTab();
        // The placeholder is a sibling of the list inside the list's parent.
        View placeholder = ((View) list.getParent()).findViewById(R.id.notifImage);
        waitFor(() -> server.received(Api.QRCodeRecord).size() >= 1 && placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    private RecyclerView recordTab() {
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.v_record).performClick();
        // The record list only exists after the tab switch has inflated it.
        waitFor(() -> home.findViewById(R.id.makingRecy) != null);
        return home.findViewById(R.id.makingRecy);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, so all rows must be laid out; row throws on an unbound
        // position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Makes a code on the server as the maker screen does; returns its picture address. */
    private static String makeCode(int userId, String text, int days) throws Exception {
        // Returns rwmdz, the picture address, which the record list and the sticky event both use
        // as the code's identity.
        return json(post(Api.NormalGeneration, "bgImgFileName", "默认模板", "txtStr", text,
                "rwmaUserid", String.valueOf(userId), "rwmDateNumber", String.valueOf(days),
                "ewmX", "100", "ewmY", "152")).get("rwmdz").getAsString();
    }

    /** The user's records on the server, picture address → id, newest first. */
    private static Map<String, Integer> serverRecords(int userId) throws Exception {
        Map<String, Integer> records = new LinkedHashMap<>();
        // One page of 50 rows covers every record these tests create.
        JsonArray datas = json(post(Api.QRCodeRecord, "page", "1", "limit", "50",
                "rwmaUserid", String.valueOf(userId))).getAsJsonArray("datas");
        // Walks datas from last to first, so the LinkedHashMap holds the server's order reversed;
        // the delete test expects newest first.
        for (int i = datas.size() - 1; i >= 0; i--) {
            JsonObject r = datas.get(i).getAsJsonObject();
            records.put(r.get("rwmaAddress").getAsString(), r.get("id").getAsInt());
        }
        return records;
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static String post(String path, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // fields alternates name and value; an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url("http://www.service.example/fuzhu_web/" + path)
                .post(body.build()).build();
        // try-with-resources closes the response after its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
