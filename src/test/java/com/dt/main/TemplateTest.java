/*
 * Drives the template tab end to end against the test server. It opens the tab, then checks the
 * five page titles and that one list request per template type reached the server. It reads the
 * first page's grid, taps a template through to the text maker, and checks the fields of the
 * generation request. Helpers find a type's page among the activity's fragments, read a grid
 * cell's label and gather the text of a view tree.
 */
package com.dt.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.main.view.activity.GenerateQRcodeActivity;
import com.dt.main.view.activity.MakingQRcodeActivity;
import com.dt.main.view.activity.TemplateGenerationActivity;
import com.dt.main.view.fragment.template.InFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The template tab, its five pages and a code made on a chosen template. */
public class TemplateTest extends AppTestCase {

    @Test
    public void templatePagesListNewestFirstAndMakeCodeOnTheChosenTemplate() throws Exception {
        int userId = loggedIn("13800001401");
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.v_template).performClick();
        // Waiting for five list requests means every page has asked for its type before the titles
        // and types are read.
        waitFor(() -> server.received("template/list.action").size() >= 5);

        // Five titled pages, one request per type.
        List<String> titles = new ArrayList<>();
        collectTexts(home.findViewById(R.id.tempIndicator), titles);
        assertEquals(List.of("表白", "节日", "卡通", "搞怪", "节日"), titles);
        List<String> types = new ArrayList<>();
        for (Map<String, String> f : server.received("template/list.action")) types.add(f.get("imageModeType"));
        // Only the last five requests are compared, so any earlier list requests are ignored.
        // Those five must carry types 1 to 5, in that order.
        assertEquals(List.of("1", "2", "3", "4", "5"), types.subList(types.size() - 5, types.size()));

        // The first page lists type 1 newest (last) first, named from the picture files.
        ViewPager pager = home.findViewById(R.id.In_ViewPager);
        RecyclerView grid = pageGrid(pager, 0);
        // Waiting for both the adapter and two children makes sure both server items are bound
        // before their labels are read.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals("红心告白", label(grid, 0));
        assertEquals("粉色告白", label(grid, 1));

        // Tap → template screen → text maker; the code is drawn on that template at its place.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TemplateGenerationActivity templates = follow(TemplateGenerationActivity.class);
        RecyclerView types9 = templates.findViewById(R.id.genRecyView);
        waitFor(() -> types9.getChildCount() == 9);
        // The click goes to the Grid_Layout child of the first of the 9 items, not to the item
        // view itself.
        types9.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Grid_Layout).performClick();
        MakingQRcodeActivity maker = follow(MakingQRcodeActivity.class);
        ((TextView) maker.findViewById(R.id.making_edit)).setText("模板上的码");
        maker.findViewById(R.id.making_button).performClick();
        waitFor(() -> nextStartedIs(GenerateQRcodeActivity.class));
        List<Map<String, String>> made = server.received("qrcode/normalGeneration.action");
        // The last normalGeneration request is the one just made. ewmX 100 and ewmY 250 are the
        // chosen template's place, and rwmaUserid must equal the logged-in user's id.
        Map<String, String> sent = made.get(made.size() - 1);
        assertEquals("红心告白", sent.get("bgImgFileName"));
        assertEquals("100", sent.get("ewmX"));
        assertEquals("250", sent.get("ewmY"));
        assertEquals("模板上的码", sent.get("txtStr"));
        assertEquals(String.valueOf(userId), sent.get("rwmaUserid"));
    }

    /**
     * A page's fragment may not have a view yet, so this waits until pageView finds one before
     * reading its inRecyclerView.
     */
    private RecyclerView pageGrid(ViewPager pager, int index) {
        waitFor(() -> pageView(pager, index) != null);
        return pageView(pager, index).findViewById(R.id.inRecyclerView);
    }

    /** The view of the InFragment showing the page of that type (index + 1). */
    private View pageView(ViewPager pager, int index) {
        // Scans every fragment of the pager's activity, so the pager's context must be a
        // FragmentActivity. Pages are matched by their type argument, which is index + 1 (index 0
        // gives type 1).
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) pager.getContext())
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof InFragment && f.getArguments().getInt("type") == index + 1 && f.getView() != null) {
                return f.getView();
            }
        }
        // Null means no page of that type has a view yet.
        return null;
    }

    /**
     * The item must already be bound, since findViewHolderForAdapterPosition gives null for an
     * unbound position.
     */
    private static String label(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.intext))
                .getText().toString();
    }

    /**
     * Walks depth-first in child-index order, adding the text of each TextView it reaches. Views
     * that are neither a TextView nor a ViewGroup add nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
