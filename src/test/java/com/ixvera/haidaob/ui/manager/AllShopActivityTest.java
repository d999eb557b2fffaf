/*
 * Exercises the all-shops list and the add-shop form against the backend's shops state. The list
 * first shows ten rows, and a search narrows it. When the screen is opened with isFromAdd, tapping
 * a row posts a MessageEvent, which the test catches through its own EventBus subscription, and
 * the screen finishes. Adding a shop checks each stored field and that the list then shows the new
 * shop first. Each missing or wrong field stops the form with its toast, and the count of stored
 * shops stays at sixteen.
 */
package com.ixvera.haidaob.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.bean.MessageEvent;
import com.ixvera.haidaob.config.Const;
import com.ixvera.haidaob.ui.activity.AddShopActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AllShopActivityTest extends AppTestCase {
    /**
     * Last event received while this instance is registered with EventBus; it stays null if
     * nothing is posted.
     */
    private MessageEvent picked;

    /**
     * Receives events only while registered, which listsSearchesAndPicks does just around the row
     * click.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        picked = event;
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_shop_name)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // All shops list and search; picked for an add-record screen, a shop is handed back
    @Test
    public void listsSearchesAndPicks() {
        login();
        AllShopActivity a = start(AllShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllShopActivity.class).putExtra("isFromAdd", 1));
        RecyclerView list = a.findViewById(R.id.rlv_common);
        // The first load shows ten rows even though sixteen shops are stored, so it does not show
        // every shop.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("好邻居超市", name(list, 0));
        assertEquals("鲜果时光便利店", name(list, 1));
        EditText search = a.findViewById(R.id.edit_search);
        search.setText("超市");
        // Action code 3 is EditorInfo.IME_ACTION_SEARCH, so this runs the same search as the
        // keyboard's search key.
        search.onEditorAction(3);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("佳乐超市", name(list, 1));
        // With the default POSTING thread mode, delivery is synchronous on the posting thread. A
        // post from the click handler therefore sets picked before the unregister below.
        EventBus.getDefault().register(this);
        row(list, 1).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(Const.isShopChoose, picked.type);
        // The day, time and hour fields carry the shop name, a 10 and the address. Joining them
        // with bars compares all three at once.
        assertEquals("佳乐超市|10|广东省广州市越秀区东风中路300号", picked.day + "|" + picked.time + "|" + picked.hour);
        assertTrue(a.isFinishing());
    }

    // A shop added from all shops with every field reaches the stand-in and the list
    @Test
    public void addsShopWithEveryField() {
        login();
        AllShopActivity all = start(AllShopActivity.class);
        RecyclerView list = all.findViewById(R.id.rlv_common);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        all.findViewById(R.id.tv_add).performClick();
        AddShopActivity a = next(all, AddShopActivity.class);
        type(a, R.id.edt_shop_name, "海风便利店");
        type(a, R.id.edt_boss_name, "林海");
        type(a, R.id.edt_boss_mobile, "13912345678");
        pickRegion(a.findViewById(R.id.llyt_address));
        type(a, R.id.edt_shop_location, "文三路1号");
        type(a, R.id.edt_resource, "展会");
        pickIntention(a, 1);
        assertEquals("浙江省杭州市西湖区|重点客户", ((TextView) a.findViewById(R.id.tv_address)).getText() + "|"
                + ((TextView) a.findViewById(R.id.tv_du)).getText());
        a.findViewById(R.id.btn_subit).performClick();
        waitFor(a::isFinishing);
        assertEquals("添加成功", toast());
        Map<String, Object> shop = server.state("shops").get(0);
        // The stored address joins the picked region and the typed location. The intention from
        // row 1 is stored as "1", and areax holds the district alone.
        assertEquals(List.of("海风便利店", "林海", "13912345678", "浙江省杭州市西湖区文三路1号", "1", "展会", "西湖区"),
                Stream.of("shopName", "bossName", "mobile", "shopAddress", "purpose", "customerSource", "areax")
                        .map(shop::get).collect(Collectors.toList()));
        // The list screen, still open underneath, must show the new shop as its first row once the
        // add finishes.
        waitFor(() -> name(list, 0).equals("海风便利店"));
    }

    // An empty shop name, a malformed mobile and no intention each stop with their toast;
    // the region picker opens at once, though it is built off the main thread
    @Test
    public void addStopsAtMissingOrWrongFields() {
        // Runs without login(). The final count shows that none of the refused submits stored a
        // shop.
        AddShopActivity a = start(AddShopActivity.class);
        pickRegion(a.findViewById(R.id.llyt_address));
        a.findViewById(R.id.btn_subit).performClick();
        assertEquals("请输入店铺名称", toast());
        type(a, R.id.edt_shop_name, "海风便利店");
        type(a, R.id.edt_boss_name, "林海");
        // Ten digits, one short of the eleven in the valid number, so only the mobile check fails
        // now that the name is filled.
        type(a, R.id.edt_boss_mobile, "1391234567");
        a.findViewById(R.id.btn_subit).performClick();
        assertEquals("手机号输入有误", toast());
        type(a, R.id.edt_boss_mobile, "13912345678");
        type(a, R.id.edt_shop_location, "文三路1号");
        type(a, R.id.edt_resource, "展会");
        a.findViewById(R.id.btn_subit).performClick();
        assertEquals("请选择意向度", toast());
        assertEquals(16, server.state("shops").size());
    }

    // The intention dialog hands back no pick made on another screen
    @Test
    public void intentionDialogForgetsAnotherScreensPick() {
        // The first screen picks row 1 and is left open. The second screen must start with no
        // choice, so confirming with nothing picked gets the choose-a-type toast and leaves the
        // label at its prompt.
        pickIntention(start(AddShopActivity.class), 1);
        AddShopActivity a = start(AddShopActivity.class);
        a.findViewById(R.id.llyt_du).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        assertEquals("请选择类型", toast());
        assertEquals("请选择意向度", ((TextView) a.findViewById(R.id.tv_du)).getText().toString());
    }

    /**
     * Taps the tv_type of row i in the dialog's left list and confirms. It then idles the main
     * looper so that work posted by the confirm runs before the caller reads tv_du.
     */
    private static void pickIntention(AddShopActivity a, int i) {
        a.findViewById(R.id.llyt_du).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        row(d.findViewById(R.id.rlv_left), i).findViewById(R.id.tv_type).performClick();
        d.findViewById(R.id.tv_certain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
