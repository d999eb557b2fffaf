/*
 * Covers MainActivity's plan tab, whose pager holds weekly, monthly and quarterly pages for typeId
 * 0, 1 and 2. Plans are created by direct posts to the add-plan URL and checked against the
 * backend's plans state. On each page, row 0 is the current plan and later rows are history. The
 * tests delete a history row through its dialog and add and edit the current plan through
 * PlanDetailActivity. They also check that an upward pull loads ten more history rows while a
 * downward pull reloads from the start.
 */
package com.ixvera.haidaob.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.adapter.HomeTabViewPagerAdapter;
import com.ixvera.haidaob.ui.activity.PlanDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;


public class PlanTabTest extends AppTestCase {
    /**
     * Period words used in the row labels; the index matches both typeId and tab position.
     */
    private static final String[] KIND = {"周", "月", "季度"};
    /**
     * Set by openTab and read by page, so page only works after openTab has run.
     */
    private MainActivity main;

    private static void addPlan(int type, String content) {
        post(NetUrlUtils.USER_ADD_PLAN, "typeId", "" + type, "content", content);
    }

    private ViewPager openTab() {
        login();
        main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_plan));
        return main.findViewById(R.id.vp_content);
    }

    /** Taps tab i and waits until its page's header shows the given text. */
    private RecyclerView page(ViewPager vp, int i, String header) {
        tap(((ViewGroup) main.findViewById(R.id.xTablayout)).getChildAt(i));
        // Relies on getItem returning the Fragment instance the pager shows; the wait covers that
        // fragment's view being created.
        Fragment f = ((HomeTabViewPagerAdapter) vp.getAdapter()).getItem(i);
        waitFor(() -> f.getView() != null);
        RecyclerView list = f.getView().findViewById(R.id.rlv_common);
        // Waiting for row 0's content, not just a non-empty list, keeps the test from reading a
        // page that still shows earlier data. With no current plan, the header holds the fill-in
        // prompt.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && text(list, 0, R.id.tv_plan_content).equals(header));
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }


    /**
     * Drags the list's parent by dy: a positive dy refreshes from the top, and a negative one asks
     * for the next page, as historyPagesByTen relies on.
     */
    private static void pull(RecyclerView list, int dy) {
        row(list, 0);
        drag((View) list.getParent(), dy);
    }

    private List<String> stored() {
        // Each stored plan as typeId:content, in server order. The expected lists show the newest
        // first.
        return server.state("plans").stream().map(p -> p.get("typeId") + ":" + p.get("content")).collect(Collectors.toList());
    }

    @Test
    public void eachPageListsItsPlansAndDeletesOne() throws IOException {
        login();
        // Two plans per type, older first, so each page's current plan is the newer one and the
        // older one is its only history row.
        for (int t = 0; t < 3; t++) {
            addPlan(t, "旧" + t);
            addPlan(t, "新" + t);
        }
        ViewPager vp = openTab();
        RecyclerView list = null;
        for (int t = 0; t < 3; t++) {
            list = page(vp, t, "新" + t);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("本" + KIND[t] + "计划", text(list, 0, R.id.tv_plan));
            assertEquals("历史" + KIND[t] + "计划", text(list, 0, R.id.tv_history_text));
            assertEquals("旧" + t, text(list, 1, R.id.tv_plan_content));
        }
        // The loop leaves list on the quarterly page, so this deletes 旧2, that page's history row.
        tap(row(list, 1).findViewById(R.id.iv_delete));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除吗？", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(d.findViewById(R.id.tv_certain));
        // Copied to an effectively final local because list is reassigned in the loop, and a
        // lambda can only capture effectively final variables.
        RecyclerView quarter = list;
        waitFor(() -> quarter.getAdapter().getItemCount() == 1);
        assertEquals(List.of("2:新2", "1:新1", "1:旧1", "0:新0", "0:旧0"), stored());
    }

    @Test
    public void headerAddsThePlanThenEditsIt() {
        RecyclerView list = page(openTab(), 1, "请填写本月计划");
        tap(row(list, 0).findViewById(R.id.llyt_top));
        PlanDetailActivity add = next(main, PlanDetailActivity.class);
        // Saving empty content is refused with a toast, and nothing is stored.
        tap(add.findViewById(R.id.right_save));
        assertEquals("请输入您的工作计划", toast());
        ((EditText) add.findViewById(R.id.edt_content)).setText("拜访十家新店");
        tap(add.findViewById(R.id.right_save));
        waitFor(() -> text(list, 0, R.id.tv_plan_content).equals("拜访十家新店"));
        assertEquals(List.of("1:拜访十家新店"), stored());

        tap(row(list, 0).findViewById(R.id.llyt_top));
        PlanDetailActivity edit = next(main, PlanDetailActivity.class);
        EditText content = edit.findViewById(R.id.edt_content);
        waitFor(() -> content.getText().toString().equals("拜访十家新店"));
        tap(edit.findViewById(R.id.btn_change));
        content.setText("拜访二十家新店");
        tap(edit.findViewById(R.id.right_save));
        waitFor(() -> text(list, 0, R.id.tv_plan_content).equals("拜访二十家新店"));
        assertEquals(List.of("1:拜访二十家新店"), stored());
        // Still one row: the edit replaced the current plan rather than adding a history row.
        assertEquals(1, list.getAdapter().getItemCount());

        // The plan is deleted through a direct post, so only the refresh below can bring the
        // prompt back to the header.
        post(NetUrlUtils.USER_DELETE_PLAN, "id", server.state("plans").get(0).get("id").toString());
        pull(list, 300);
        waitFor(() -> text(list, 0, R.id.tv_plan_content).equals("请填写本月计划"));
        tap(row(list, 0).findViewById(R.id.llyt_top));
        // With no current plan, the header opens PlanDetailActivity with isAdd set.
        assertTrue(next(main, PlanDetailActivity.class).getIntent().getBooleanExtra("isAdd", false));
    }

    @Test // history pages by ten, stops after the last page, and a refresh starts over
    public void historyPagesByTen() throws IOException {
        login();
        for (int i = 1; i <= 11; i++) {
            addPlan(0, "p" + i);
        }
        RecyclerView list = page(openTab(), 0, "p11");
        // The ten rows hold p11 down to p2. The next upward pull adds p1 as the eleventh row.
        assertEquals(10, list.getAdapter().getItemCount());
        pull(list, -300);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("p1", text(list, 10, R.id.tv_plan_content));
        addPlan(0, "p12");
        // A pull past the last page is expected to load nothing new. The refresh after it starts
        // over at ten rows, p12 down to p3.
        pull(list, -300);
        pull(list, 300);
        waitFor(() -> text(list, 0, R.id.tv_plan_content).equals("p12"));
        assertEquals(10, list.getAdapter().getItemCount());
        pull(list, -300);
        // The following pull brings p2 and p1, giving twelve rows with p1 last.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("p1", text(list, 11, R.id.tv_plan_content));
    }
}
