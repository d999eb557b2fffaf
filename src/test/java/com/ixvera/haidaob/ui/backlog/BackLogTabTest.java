/*
 * Robolectric tests of the backlog tab of the main screen. To-dos are listed, opened, deleted and
 * added, and every change is checked against the matters collection from server.state. Data is
 * seeded with direct posts to the add-backlog endpoint before the tab opens. The tab is reached by
 * tapping its label on MainActivity.
 */
package com.ixvera.haidaob.ui.backlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.ui.activity.AddBackLogActivity;
import com.ixvera.haidaob.ui.activity.BackLogDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;


public class BackLogTabTest extends AppTestCase {
    /**
     * Set by openTab and used afterwards to find the add button and the started activities; it is
     * null until openTab runs.
     */
    private MainActivity main;

    /**
     * Seeds a to-do by posting title, content and startTime straight to the endpoint; the test
     * logs in before calling it.
     */
    private static void addMatter(String title, String content, String date) {
        post(NetUrlUtils.USER_ADD_BACKLOG, "title", title, "content", content, "startTime", date);
    }

    private RecyclerView openTab() {
        login();
        main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_backlog));
        return main.findViewById(R.id.rlv_common);
    }

    @Test
    public void listsOpensAndDeletesToDos() throws IOException {
        login();
        addMatter("月底盘点", "清点库存", "2026-12-31");
        addMatter("拜访王老板", "带新品样品", "2027-01-05");
        RecyclerView list = openTab();
        // The to-do with the later date comes first, so seeding two items also checks the list
        // order.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("拜访王老板", text(first, R.id.tv_title));
        assertEquals("带新品样品", text(first, R.id.tv_content));
        assertEquals("2027-01-05", text(first, R.id.tv_date));

        tap(first);
        View detail = next(main, BackLogDetailActivity.class).getWindow().getDecorView();
        // The detail fills its labels after a request, so the test waits for the date label before
        // reading any of them.
        waitFor(() -> !text(detail, R.id.tv_date).isEmpty());
        assertEquals("拜访王老板", text(detail, R.id.tv_title));
        assertEquals("带新品样品", text(detail, R.id.tv_content));
        assertEquals("待办日期：2027-01-05", text(detail, R.id.tv_date));

        // The delete icon sits on the list row. Deleting must ask for confirmation, and only the
        // confirm button removes the item from both the list and the stored matters.
        tap(first.findViewById(R.id.iv_delete));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除吗？", text(d.getWindow().getDecorView(), R.id.tv_dialog_title));
        tap(d.findViewById(R.id.tv_certain));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("月底盘点", text(row(list, 0), R.id.tv_title));
        List<Map<String, Object>> left = server.state("matters");
        assertEquals(1, left.size());
        assertEquals("月底盘点", left.get(0).get("title"));
    }

    @Test // the checks of title, content and date, in order
    public void addsAToDoWithAPickedDate() {
        RecyclerView list = openTab();
        tap(main.findViewById(R.id.right_save));
        AddBackLogActivity add = next(main, AddBackLogActivity.class);
        // An empty submit shows one toast per missing field, in the order title, content, date.
        // Each field is filled only after its toast is checked.
        tap(add.findViewById(R.id.btn_sumit));
        assertEquals("请输入待办事项标题", toast());
        ((EditText) add.findViewById(R.id.edt_title)).setText("补货");
        tap(add.findViewById(R.id.btn_sumit));
        assertEquals("请输入待办事项内容", toast());
        ((EditText) add.findViewById(R.id.edt_content)).setText("给好邻居超市补牛奶");
        tap(add.findViewById(R.id.btn_sumit));
        assertEquals("请选择日期", toast());

        // The date is picked by tapping the llyt_du container, and the chosen day shows in tv_date
        // in ISO form.
        pickDate(add.findViewById(R.id.llyt_du), LocalDate.of(2027, 1, 15));
        assertEquals("2027-01-15", text(add.getWindow().getDecorView(), R.id.tv_date));
        tap(add.findViewById(R.id.btn_sumit));
        // A valid submit closes the add screen and the tab's list reloads with the new item. The
        // stored record keeps the three fields as entered.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(add.isFinishing());
        assertEquals("2027-01-15", text(row(list, 0), R.id.tv_date));
        Map<String, Object> stored = server.state("matters").get(0);
        assertEquals(List.of("补货", "给好邻居超市补牛奶", "2027-01-15"),
                List.of(stored.get("title"), stored.get("content"), stored.get("startTime")));
    }
}
