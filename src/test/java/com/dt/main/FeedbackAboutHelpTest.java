/*
 * Tests the feedback form, the about screen and the help centre's expandable questions. Each test
 * starts its screen through the base class, then drives it with clicks and typed text. Results are
 * checked three ways: by toasts, by the server's per-API list of received form fields, and by rows
 * of the help list. The app answers asynchronously, so checks go through waitFor instead of
 * asserting at once.
 */
package com.dt.main;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.main.model.api.Api;
import com.dt.main.view.activity.AboutActivity;
import com.dt.main.view.activity.FeedbackActivity;
import com.dt.main.view.activity.HelpCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, about and the help centre. */
public class FeedbackAboutHelpTest extends AppTestCase {

    @Test
    public void feedbackNeedsTextAndContactThenReachesTheServer() {
        FeedbackActivity screen = start(FeedbackActivity.class);
        TextView text = screen.findViewById(R.id.feed_edit);
        TextView contact = screen.findViewById(R.id.inputEmail);
        // Count taken before any click, so later checks only look at requests made by this test
        // even though the static server lives across tests.
        int before = server.received(Api.Feedback).size();

        screen.findViewById(R.id.feedbackSubmit).performClick();
        waitForToast("请输入您的反馈内容哦!");
        text.setText("扫码太慢了");
        // The counter shows typed length over the limit: the five characters just typed give
        // "5/150".
        assertEquals("5/150", ((TextView) screen.findViewById(R.id.tesss)).getText().toString());
        screen.findViewById(R.id.feedbackSubmit).performClick();
        waitForToast("请输入您的手机号或邮箱");
        // Neither rejected submission (empty text, then missing contact) may have reached the
        // server.
        assertEquals(before, server.received(Api.Feedback).size());

        contact.setText("fb@example.com");
        screen.findViewById(R.id.feedbackSubmit).performClick();
        waitForToast("提交成功，感谢您的反馈");
        // The thanks toast alone does not prove the server recorded the request, so wait for its
        // list to grow.
        waitFor(() -> server.received(Api.Feedback).size() > before);
        List<Map<String, String>> got = server.received(Api.Feedback);
        // The newest entry is this test's submission; the form sends the contact in the
        // "telephone" field.
        Map<String, String> sent = got.get(got.size() - 1);
        assertEquals("扫码太慢了", sent.get("description"));
        assertEquals("fb@example.com", sent.get("telephone"));
    }

    @Test
    public void feedbackTheServerDoesNotTakeIsNotThanked() throws Exception {
        FeedbackActivity screen = start(FeedbackActivity.class);
        ((TextView) screen.findViewById(R.id.feed_edit)).setText("无法保存");
        ((TextView) screen.findViewById(R.id.inputEmail)).setText("13800001801");
        // The click queues the request to the silent port, and leaving the try block closes that
        // socket, so the request fails as if the server went down.
        try (ServerSocket down = serverDown()) {
            // Clears earlier toasts so the later check for the thanks toast sees only what this
            // submission produced.
            ShadowToast.reset();
            screen.findViewById(R.id.feedbackSubmit).performClick();
        }
        waitForToast("提交失败，请稍后重试");
        assertFalse(ShadowToast.showedToast("提交成功，感谢您的反馈"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity screen = start(AboutActivity.class);
        assertEquals("版本号1.0.1", ((TextView) screen.findViewById(R.id.banben)).getText().toString());
    }

    @Test
    public void helpQuestionsOpenAndCloseTheirAnswers() {
        HelpCenterActivity screen = start(HelpCenterActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Five rows means every question is collapsed, with no answer rows yet.
        waitFor(() -> list.getChildCount() == 5);
        assertEquals("2、二维码是否永久有效？", text(list, 1, R.id.parent_text));

        // Opening question 2 inserts its answer at position 2, giving six rows and pushing
        // question 3 to position 3.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(2) != null);
        assertTrue(text(list, 2, R.id.child_left_text).startsWith("二维码可以在制作记录里面看哦"));
        assertEquals("3、制作的二维码是否有扫描次数限制？", text(list, 3, R.id.parent_text));

        // Clicking the same question again removes its answer, so question 3 returns to position
        // 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("3、制作的二维码是否有扫描次数限制？", text(list, 2, R.id.parent_text));
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so this helper is called
     * only after a waitFor has seen the row.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
