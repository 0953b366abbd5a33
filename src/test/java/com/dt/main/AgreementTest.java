/*
 * Taps the clickable spans in the agreement text of LoginActivity and AboutActivity. Each tap must
 * open PrivacyClauseActivity with the right title and page. clickLink finds a span by the exact
 * text it covers. opensPage follows the started activity and reads the last URL its WebView loaded
 * through Robolectric's shadow.
 */
package com.dt.main;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dt.main.view.activity.AboutActivity;
import com.dt.main.view.activity.LoginActivity;
import com.dt.main.view.activity.PrivacyClauseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The agreement links of LoginActivity and AboutActivity open PrivacyClauseActivity. */
public class AgreementTest extends AppTestCase {

    /** Clicks the link that covers exactly this text of the view. */
    private static void clickLink(TextView view, String link) {
        // The view must hold Spanned text, or this cast throws.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Only an exact match counts, so a span that also covers neighbouring characters is
            // not taken for the link.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(view);
                // Only the first matching span is clicked.
                return;
            }
        }
        // The failure message includes the whole text, so a renamed or missing link is easy to
        // spot.
        fail("no link over " + link + " in " + text);
    }

    /** Follows to PrivacyClauseActivity and checks its title and the page it loads. */
    private void opensPage(String title, String url) throws Exception {
        Activity page = follow(PrivacyClauseActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.includeTitle)).getText().toString());
        WebView webView = page.findViewById(R.id.activity_webView);
        // Under Robolectric, the shadow records the URL passed to the WebView without fetching it.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loginAgreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        TextView agreement = login.findViewById(R.id.loginCheckBox);
        // Both links sit in one TextView. Each click is followed before the next, so follow sees
        // the activity that click started.
        clickLink(agreement, "《用户服务协议》");
        opensPage("用户服务协议", "http://docs.example/ysxy/yhxy.txt");
        clickLink(agreement, "《隐私政策》");
        opensPage("隐私政策", "http://docs.example/ysxy/ysxydt2.txt");
    }

    @Test
    public void aboutLinkOpensPrivacyPolicy() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        // The found view is passed straight in as a TextView through generic type inference.
        clickLink(about.findViewById(R.id.appPrivacyClause), "《隐私政策》");
        opensPage("隐私政策", "http://docs.example/ysxy/ysxydt2.txt");
    }
}
