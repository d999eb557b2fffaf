/*
 * Robolectric tests of the shop info screen for shop id 1 and of the day-based order list it links
 * to. They read labels from the activities and compare them with the collections returned by
 * server.state. Data is changed either through the edit screen or by posting records directly, and
 * the tests then wait for the screen to show the change. The day arrows on both screens are
 * exercised for load more and for stepping across month and year ends.
 */
package com.ixvera.haidaob.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

public class ShopInfoActivityTest extends AppTestCase {

    /**
     * Starts the info screen for shop id 1 after logging in; the expected labels in these tests
     * belong to that shop.
     */
    private static ShopInfoActivity shop1() {
        login();
        return start(ShopInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class).putExtra("id", "1"));
    }

    /**
     * Joins the text of several TextViews under root with "|", so one assertEquals checks a whole
     * row; with no ids it returns an empty string.
     */
    private static String text(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? "|" : "").append(((TextView) root.findViewById(id)).getText());
        }
        return s.toString();
    }

    // Shop info shows the stand-in's shop and the day's follow records; an edit changes the shop
    @Test
    public void showsAndEditsShop() {
        ShopInfoActivity a = shop1();
        View root = a.getWindow().getDecorView();
        RecyclerView records = a.findViewById(R.id.rlv_record);
        // The shop header and the record list load separately, so the test waits for the shop name
        // and exactly one record of the day together.
        waitFor(() -> text(root, R.id.tv_shop_name).equals("鲜果时光便利店") && records.getAdapter().getItemCount() == 1);
        assertEquals("王建国|13911110001|天河区广东省广州市天河区体育西路101号|有效客户|地推|259.00", text(root, R.id.tv_boss_name,
                R.id.tv_boss_phone, R.id.tv_shop_location, R.id.tv_text_du, R.id.tv_resource, R.id.tv_day_amount));
        // The record's time label must equal the createTime of the first stored follow as it is
        // stored.
        assertEquals(server.state("follows").get(0).get("createTime"), text(row(records, 0), R.id.tv_time));
        // The right title opens the edit screen prefilled from the shop. After a submit the stored
        // shop must change only in the edited fields, with phone and address kept.
        a.findViewById(R.id.right_title).performClick();
        AddShopActivity e = next(a, AddShopActivity.class);
        assertEquals("王建国|有效客户", text(e.getWindow().getDecorView(), R.id.edt_boss_name, R.id.tv_du));
        ((EditText) e.findViewById(R.id.edt_boss_name)).setText("王小明");
        ((EditText) e.findViewById(R.id.edt_resource)).setText("展会");
        e.findViewById(R.id.btn_subit).performClick();
        waitFor(e::isFinishing);
        assertEquals("修改成功", toast());
        Map<String, Object> shop = server.state("shops").get(0);
        assertEquals("王小明|展会|13911110001|广东省广州市天河区体育西路101号",
                shop.get("bossName") + "|" + shop.get("customerSource") + "|" + shop.get("mobile") + "|" + shop.get("shopAddress"));
        // Returning from the edit reloads the info screen, and the test waits for that reload
        // instead of assuming it.
        waitFor(() -> text(root, R.id.tv_boss_name, R.id.tv_resource).equals("王小明|展会"));

        a.findViewById(R.id.right_title).performClick();
        AddShopActivity region = next(a, AddShopActivity.class);
        assertEquals("体育西路101号", text(region.getWindow().getDecorView(), R.id.edt_shop_location));
        // Picking a region replaces the region prefix of the stored address and its areax, while
        // the street part in the location field is kept.
        pickRegion(region.findViewById(R.id.llyt_address));
        region.findViewById(R.id.btn_subit).performClick();
        waitFor(region::isFinishing);
        assertEquals("浙江省杭州市西湖区体育西路101号|西湖区", server.state("shops").get(0).get("shopAddress") + "|" + server.state("shops").get(0).get("areax"));
    }

    // A short day stops load more only until the arrows reach another day
    @Test
    public void dayAfterShortDayLoadsMore() {
        ShopInfoActivity a = shop1();
        RecyclerView records = a.findViewById(R.id.rlv_record);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // Today now holds eleven records for the shop. The earlier one-row load was shorter than a
        // page.
        for (int i = 0; i < 10; i++) {
            post(NetUrlUtils.USER_ADD_FOLLOW_RECORD, "id", "1", "followCate", "2", "content", "补货");
        }
        // Stepping to the day before and back reloads today. The first page shows ten of the
        // eleven records. Dragging up from row 9 must fetch the eleventh, which only happens if
        // the day change cleared the stop set by the short load.
        tap(a.findViewById(R.id.iv_left));
        waitFor(() -> records.getAdapter().getItemCount() == 0);
        tap(a.findViewById(R.id.iv_right));
        waitFor(() -> records.getAdapter().getItemCount() == 10);
        row(records, 9);
        drag(a.findViewById(R.id.refresh_layout), -400);
        waitFor(() -> records.getAdapter().getItemCount() == 11);
    }

    // The orders link shows the shop's orders of the day, the day before, and an order's detail
    @Test
    public void ordersOfDayAndDetail() {
        ShopInfoActivity info = shop1();
        // The detail link opens the shop's order list on a day with two orders; the left arrow
        // moves to the day before, which holds one.
        info.findViewById(R.id.tv_detail).performClick();
        DataAnalyzeActivity a = next(info, DataAnalyzeActivity.class);
        RecyclerView list = a.findViewById(R.id.rlv_common);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("订单编号：HD202401010002|共计3件商品   合计：¥134.00|纯牛奶|x3",
                text(row(list, 0), R.id.tv_order_id, R.id.tv_info, R.id.tv_mine_goods_name, R.id.tv_num));
        a.findViewById(R.id.iv_left).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单编号：HD202401010003", text(row(list, 0), R.id.tv_order_id));
        // The row's right button opens that order's detail, whose labels are checked once the
        // order number has arrived.
        row(list, 0).findViewById(R.id.btn_right).performClick();
        ShopOrderDetailActivity d = next(a, ShopOrderDetailActivity.class);
        View root = d.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_order_no).equals("HD202401010003"));
        assertEquals("待收货|王建国|微信|包邮|¥89.90|花生油|5L|¥89.90|x1", text(root, R.id.tv_status, R.id.tv_name,
                R.id.tv_order_pay_type, R.id.tv_order_transport, R.id.tv_payable_money, R.id.tv_goods_title,
                R.id.tv_goods_type, R.id.tv_price, R.id.tv_number));
    }

    // The arrows step one day, across month ends and the year end, both ways
    @Test
    public void arrowsStepAcrossMonthAndYearEnds() {
        // The order list is started directly with id 1, so its date label can be read before any
        // arrow is pressed.
        login();
        DataAnalyzeActivity a = start(DataAnalyzeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataAnalyzeActivity.class).putExtra("id", "1"));
        TextView label = a.findViewById(R.id.tv_month);
        LocalDate day = LocalDate.parse(label.getText());
        // The walk heads for the nearer year end: backward in the first half of the year, forward
        // otherwise. On the second turn the direction flips.
        int dir = day.getDayOfYear() <= 183 ? -1 : 1;
        for (int turn = 0; turn < 2; turn++, dir = -dir) {
            int months = 0;
            int years = 0;
            // Each turn steps until it has crossed a year end and at least two month ends. For
            // example, starting on day 100 of a non-leap year, the walk goes back through March,
            // February and January and stops on the last day of the year before. The reverse turn
            // then stops on the first of February.
            while (years == 0 || months < 2) {
                LocalDate next = day.plusDays(dir);
                months += next.getMonth() != day.getMonth() ? 1 : 0;
                years += next.getYear() != day.getYear() ? 1 : 0;
                day = next;
                // The label must move by exactly one day on each tap. The loading dialog of that
                // tap is then awaited closed, so each request completes before the next tap.
                a.findViewById(dir < 0 ? R.id.iv_left : R.id.iv_right).performClick();
                assertEquals(day.toString(), label.getText().toString());
                Dialog loading = ShadowDialog.getLatestDialog();
                waitFor(() -> !loading.isShowing());
            }
        }
    }
}
