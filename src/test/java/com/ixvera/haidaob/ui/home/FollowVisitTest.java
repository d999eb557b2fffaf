/*
 * Robolectric tests of follow and visit records reached from the home screen. The follow and visit
 * screens share layout ids, so three private helpers run the same scenario for either kind.
 * filters checks the keyword, area, date and type filters. add walks the add form through each
 * validation toast to a submit with two pictures, and detail checks a shop's paged record list.
 * Results are compared with the collection named by coll in server.state, and count reads the size
 * of the shared rlv_common list.
 */
package com.ixvera.haidaob.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.ui.manager.AllShopActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;


public class FollowVisitTest extends AppTestCase {
    // All follow records from home, each filter narrows, date rules
    @Test
    public void allFollowFilters() {
        // For follows, the keyword matches two records, the area three, and the second type two.
        filters(R.id.btn_new, AllFollowActivity.class, "follows", "好邻居超市", 2, 3, 2);
    }

    // All visit records from home, each filter narrows, date rules
    @Test
    public void allVisitFilters() {
        // For visits, the second type matches nothing, so filters also checks that the no-data
        // view shows.
        filters(R.id.btn_old, AllVisitActivity.class, "visits", "金穗烟酒行", 1, 2, 0);
    }

    // Add a follow record with two pictures; each missing field stops
    @Test
    public void addFollow() throws IOException {
        add(R.id.btn_new, AllFollowActivity.class, AddFollowRecordActivity.class, "follows");
    }

    // Add a visit record with two pictures; each missing field stops
    @Test
    public void addVisit() throws IOException {
        add(R.id.btn_old, AllVisitActivity.class, AddVisitActivity.class, "visits");
    }

    // A home follow row opens the shop's records, paged; adding from there keeps the shop
    @Test
    public void followDetail() {
        // After the ten posts the follow detail expects twelve records of shop 1. Adding from it
        // keeps that shop and its address.
        Activity d = detail(R.id.rlv_new, FollowDetailActivity.class, NetUrlUtils.USER_ADD_FOLLOW_RECORD, "followCate", "跟进分类", 12);
        tap(d.findViewById(R.id.tv_add));
        Activity add = next(d, AddFollowRecordActivity.class);
        assertEquals("鲜果时光便利店", left(add, R.id.tv_shop));
        assertEquals("广东省广州市天河区体育西路101号", ((EditText) add.findViewById(R.id.edt_address)).getText().toString());
        // Tapping the shop field here must start no activity, because the shop is fixed to the
        // detail's shop.
        tap(add.findViewById(R.id.tv_shop));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    // A home visit row opens the shop's visit records, paged
    @Test
    public void visitDetail() {
        // After the ten posts the visit detail expects eleven records of shop 1.
        detail(R.id.rlv_old, VisitDetailActivity.class, NetUrlUtils.USER_ADD_VISIT_RECORD, "visitCate", "回访分类", 11);
    }

    // A short page stops load more only until a filter changes
    @Test
    public void filterAfterShortPageLoadsMore() {
        login();
        AllFollowActivity a = start(AllFollowActivity.class);
        // Six rows is the full first load; the ten posts that follow add records for shop id 1
        // only.
        waitFor(() -> count(a) == 6);
        for (int i = 0; i < 10; i++) {
            post(NetUrlUtils.USER_ADD_FOLLOW_RECORD, "id", "1", "followCate", "2", "content", "补货");
        }
        EditText search = a.findViewById(R.id.edit_search);
        shadowOf(a).setCurrentFocus(search);
        search.setText("鲜果");
        // A keyword search reloads the list, and its first page holds ten of the twelve matching
        // records. Load more must then bring the last two, which shows that a filter change clears
        // the stop left by the earlier short page.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(a) == 10);
        row(a.findViewById(R.id.rlv_common), 9);
        drag(a.findViewById(R.id.refresh_layout), -400);
        waitFor(() -> count(a) == 12);
    }

    /**
     * Runs the shared filter scenario on the list screen opened by button. byKey, byArea and
     * byType are the expected row counts after the keyword, after the first entry at each of three
     * area levels, and after the second type. first is the shop name on the top row when the list
     * is unfiltered.
     */
    private void filters(int button, Class<? extends Activity> cls, String coll, String first, int byKey, int byArea, int byType) {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(button).performClick();
        Activity a = next(main, cls);
        // The area dialog is opened and dismissed before the list is checked, so dismissing it
        // must leave the full list.
        tap(a.findViewById(R.id.rlyt_area));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        int all = server.state(coll).size();
        waitFor(() -> count(a) == all);
        assertEquals(first, text(row(a.findViewById(R.id.rlv_common), 0), R.id.tv_shop_name));
        // Applying the date filter with no dates picked, and searching with an empty keyword, are
        // each refused with a toast.
        tap(a.findViewById(R.id.tv_choose));
        assertEquals("请选择要查询的时间", toast());
        EditText search = a.findViewById(R.id.edit_search);
        shadowOf(a).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", toast());
        search.setText("鲜果");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(a) == byKey);
        // The search text is cleared before the area pick, so the area filter is checked without
        // the keyword. Item 0 is clicked in the latest dialog three times, once per area level.
        search.setText("");
        tap(a.findViewById(R.id.rlyt_area));
        for (int i = 0; i < 3; i++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        waitFor(() -> count(a) == byArea);
        assertEquals("天河区", text(a.getWindow().getDecorView(), R.id.tv_area));
        // A start of today with an end of yesterday is refused when applied, and the area result
        // stays. With the end also set to today the filter leaves one record.
        pickDate(a.findViewById(R.id.tv_date_start), LocalDate.now());
        pickDate(a.findViewById(R.id.tv_date_end), LocalDate.now().minusDays(1));
        tap(a.findViewById(R.id.tv_choose));
        assertEquals("开始时间不能大于截止时间", toast());
        assertEquals(byArea, count(a));
        pickDate(a.findViewById(R.id.tv_date_end), LocalDate.now());
        tap(a.findViewById(R.id.tv_choose));
        waitFor(() -> count(a) == 1);
        // A fresh list screen is opened for the type filter, so the earlier keyword, area and date
        // choices do not apply. Row 1 of the type popup is the second type.
        main.findViewById(button).performClick();
        Activity b = next(main, cls);
        waitFor(() -> count(b) == all);
        tap(b.findViewById(R.id.rlyt_type));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(pop.getContentView().findViewById(R.id.pop_container), 1).findViewById(R.id.tv_type).performClick();
        waitFor(() -> count(b) == byType);
        assertEquals("重点客户", text(b.getWindow().getDecorView(), R.id.tv_type));
        assertEquals(byType == 0 ? View.VISIBLE : View.GONE, b.findViewById(R.id.llyt_no_data).getVisibility());
    }

    /**
     * Runs the shared add scenario. Each submit with a field missing must give its toast, in the
     * order shop, category, address, content, pictures. The final submit must store those values
     * in coll and show the new record on top of the list.
     */
    private void add(int button, Class<? extends Activity> listCls, Class<? extends Activity> addCls, String coll) throws IOException {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(button).performClick();
        Activity list = next(main, listCls);
        int before = server.state(coll).size();
        waitFor(() -> count(list) == before);
        tap(list.findViewById(R.id.tv_add));
        Activity add = next(list, addCls);
        submit(add, "请选择店铺");
        tap(add.findViewById(R.id.tv_shop));
        // Choosing the first listed shop closes the shop list and writes its name into the form.
        // The address field then holds a full address; it is cleared to test its check, then given
        // the street part only.
        Activity shops = next(add, AllShopActivity.class);
        waitFor(() -> count(shops) > 0);
        row(shops.findViewById(R.id.rlv_common), 0).performClick();
        assertTrue(shops.isFinishing());
        assertEquals("好邻居超市", left(add, R.id.tv_shop));
        submit(add, "请选择分类");
        tap(add.findViewById(R.id.tv_type));
        Dialog type = ShadowDialog.getLatestDialog();
        row(type.findViewById(R.id.rlv_left), 1).findViewById(R.id.tv_type).performClick();
        type.findViewById(R.id.tv_certain).performClick();
        assertEquals("重点客户", left(add, R.id.tv_type));
        EditText address = add.findViewById(R.id.edt_address);
        assertEquals("广东省广州市越秀区北京路56号", address.getText().toString());
        address.setText("");
        submit(add, "请输入店铺地址");
        address.setText("北京路56号");
        submit(add, "请输入跟进内容");
        ((EditText) add.findViewById(R.id.edt_content)).setText("谈妥了首批进货");
        submit(add, "请上传图片");
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        // Tapping the first grid cell starts the picture picker. Its result is delivered by hand
        // with two temporary jpeg files, after which the grid holds three cells.
        row(grid, 0).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        File[] files = new File[2];
        for (int i = 0; i < 2; i++) {
            files[i] = File.createTempFile("pic", ".jpg");
            files[i].deleteOnExit();
            // Each file gets different contents, so the byte comparison below can tell the two
            // uploads apart.
            Files.write(files[i].toPath(), ("picture" + i).getBytes());
            LocalMedia media = new LocalMedia();
            media.setPath(files[i].getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(add.findViewById(R.id.btn_subit));
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> record = server.state(coll).get(0);
        // The stored record must hold shop id 2 for the first listed shop, category 1 for the type
        // row at index 1, and the address as typed.
        assertEquals("2", record.get("shopId"));
        assertEquals("1", record.get("followCategory"));
        assertEquals("谈妥了首批进货", record.get("content"));
        assertEquals("北京路56号", record.get("address"));
        // img is a comma-joined list of two URLs. Each one is fetched and must return the bytes of
        // the matching file, in picking order.
        String[] urls = record.get("img").toString().split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), new URL(urls[i]).openStream().readAllBytes());
        }
        waitFor(() -> count(list) == before + 1);
        assertEquals("好邻居超市", text(row(list.findViewById(R.id.rlv_common), 0), R.id.tv_shop_name));
    }

    /**
     * Runs the shared detail scenario. Ten records of category 2 are posted for shop 1, the first
     * row of the home list homeList is opened, and the detail list is checked. Row 0 of that list
     * is a header with the shop and label, so the list shows one row more than there are records;
     * total is the shop's record count after the posts.
     */
    private Activity detail(int homeList, Class<? extends Activity> cls, String url, String cateKey, String label, int total) {
        login();
        for (int i = 0; i < 10; i++) {
            post(url, "id", "1", cateKey, "2", "content", "补货");
        }
        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(homeList);
        waitFor(() -> home.getAdapter().getItemCount() > 0);
        row(home, 0).performClick();
        Activity d = next(main, cls);
        RecyclerView list = d.findViewById(R.id.rlv_common);
        // Eleven rows are the header plus a first page of ten.
        waitFor(() -> count(d) == 11);
        View head = row(list, 0);
        assertEquals("鲜果时光便利店", text(head, R.id.tv_shop_name));
        assertEquals("广东省广州市天河区体育西路101号", text(head, R.id.tv_shop_address));
        assertEquals(label, text(head, R.id.tv_type));
        assertEquals("有效客户", text(head, R.id.tv_type_name));
        assertEquals("补货", text(row(list, 1), R.id.tv_content));
        // An upward drag from row 10 loads the rest, up to the header plus total, and row 11 must
        // show one picture.
        row(list, 10);
        drag(d.findViewById(R.id.refresh_layout), -400);
        waitFor(() -> count(d) == total + 1);
        assertEquals(1, ((ViewGroup) row(list, 11).findViewById(R.id.llyt_image)).getChildCount());
        assertEquals(View.GONE, d.findViewById(R.id.llyt_no_data).getVisibility());
        // A downward drag refreshes back to the first page only: the header plus ten.
        drag(d.findViewById(R.id.refresh_layout), 400);
        waitFor(() -> count(d) == 11);
        return d;
    }

    private static void submit(Activity add, String toast) {
        tap(add.findViewById(R.id.btn_subit));
        assertEquals(toast, toast());
    }

    /**
     * Returns -1 while the list or its adapter is missing, so a wait on a count keeps polling
     * instead of failing on null.
     */
    private static int count(Activity a) {
        RecyclerView list = a.findViewById(R.id.rlv_common);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Reads the first child of the container id as a TextView, which is where the shop and type
     * fields show their value.
     */
    private static String left(Activity a, int id) {
        return ((TextView) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getText().toString();
    }
}
