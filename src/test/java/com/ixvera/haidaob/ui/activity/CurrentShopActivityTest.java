/*
 * Tests CurrentShopActivity, opened for a home tile through its "type" extra, for listing, search,
 * calling a shop and load more. Shops are added through the app's own client while the screen is
 * open, so the list changes only when the screen asks again. In these counts a full page holds ten
 * rows, and a shorter page stops load more until a refresh or a new search.
 */
package com.ixvera.haidaob.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



public class CurrentShopActivityTest extends AppTestCase {

    private static CurrentShopActivity tile(int type) {
        login();
        return start(CurrentShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CurrentShopActivity.class).putExtra("type", type));
    }

    private static String text(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    // The invalid tile lists its shops, a search narrows them, the mobile is called
    @Test
    public void tileListsSearchesAndCalls() {
        CurrentShopActivity a = tile(3);
        RecyclerView list = a.findViewById(R.id.rlv_common);
        // Tile 3 starts with three seeded shops; the wait also covers the first answer arriving on
        // the main looper.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("惠民副食店", text(list, 0, R.id.tv_shop_name));
        assertEquals("无效客户", text(list, 0, R.id.tv_client_type));
        assertEquals("万家福商行", text(list, 2, R.id.tv_shop_name));
        EditText search = a.findViewById(R.id.edit_search);
        // The search field is given focus before the editor action is sent, as it would have when
        // a user types.
        shadowOf(a).setCurrentFocus(search);
        search.setText("友谊");
        search.onEditorAction(3);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("友谊小卖部", text(list, 0, R.id.tv_shop_name));
        row(list, 0).findViewById(R.id.tv_contact).performClick();
        // The contact tap opens a dialog, and the first ListView in its window holds the call
        // choices.
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The text must match the item, double space included, and the tap must start a call
        // intent for that number.
        shadowOf(sheet).clickFirstItemContainingText("拨打  13911110008");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13911110008", call.getDataString());
    }

    // A short page stops load more (a pull up requests nothing) until a refresh
    @Test
    public void shortPageStopsLoadMore() {
        CurrentShopActivity a = tile(4);
        RecyclerView list = a.findViewById(R.id.rlv_common);
        View pull = a.findViewById(R.id.refresh_layout);
        // Tile 4 starts with seven shops, fewer than a full page. Trace: 7 plus 4 added makes 11
        // on the server, and the pull up loads nothing. One more makes 12.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        for (int i = 0; i < 4; i++) {
            addShop("新店" + i);
        }
        pull(list, pull, -600);
        addShop("新店4");
        // post() idles the main looper while waiting, which gives an answer to a load more time to
        // land; the count staying 7 shows none came.
        assertEquals(7, list.getAdapter().getItemCount());
        pull(list, pull, 600);
        // The refresh reloads page one, 10 of the 12 shops, and the pull up then adds the last 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(list, pull, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("福满多超市", text(list, 11, R.id.tv_shop_name));
    }

    // A short page stops load more only until a new search
    @Test
    public void searchAfterShortPageLoadsMore() {
        CurrentShopActivity a = tile(4);
        RecyclerView list = a.findViewById(R.id.rlv_common);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        for (int i = 0; i < 11; i++) {
            addShop("新店" + i);
        }
        EditText search = a.findViewById(R.id.edit_search);
        shadowOf(a).setCurrentFocus(search);
        search.setText("新店");
        search.onEditorAction(3);
        // The search restarts paging: the first page shows 10 of the 11 added shops, and the pull
        // up brings the eleventh.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(list, a.findViewById(R.id.refresh_layout), -600);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Scrolls the list to its start (dy > 0) or end, then drags. */
    private static void pull(RecyclerView list, View pull, int dy) {
        // Scrolls to the edge the drag acts at, the top for a refresh and the bottom for load
        // more, and idles so the list is laid out first.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, dy);
    }

    /** A reserve shop added to the stand-in through the app's client. */
    private static void addShop(String name) {
        // post() waits for the server's answer, so the shop exists before the test goes on.
        post(NetUrlUtils.COMPANY_ADD_SHOP, "shopName", name, "bossName", "张三", "mobile", "13700000000", "purpose", "0");
    }

    private static <T> T find(View v, Class<T> cls) {
        // Depth-first search that returns the first view of the class, or null when none is found.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
