/*
 * Robolectric tests of the home tab of MainActivity. Expected values are computed from the
 * server.state collections, not fixed. The tests count shops and sum this month's order payments,
 * then compare them with the tiles, the banner, the message flipper and the two record lists.
 * Images are checked through the Glide request stored on each ImageView. Other tests cover the QR
 * dialog, the privacy link, the message list and an error answer.
 */
package com.ixvera.haidaob.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.NormalWebViewActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.ui.activity.CurrentShopActivity;
import com.ixvera.haidaob.ui.manager.activity.NoticeActivity;
import com.bumptech.glide.request.Request;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;


public class HomeFragmentTest extends AppTestCase {

    /**
     * Logs in, starts MainActivity, and waits until both the message flipper and the visit list
     * have content; every test but the last opens home through this.
     */
    private static MainActivity home() {
        login();
        MainActivity m = start(MainActivity.class);
        // The tiles show "0" before any answer, so the header's arrival is seen on its message flipper.
        waitFor(() -> ((ViewFlipper) m.findViewById(R.id.view_flipper)).getChildCount() > 0
                && list(m, R.id.rlv_old).getAdapter().getItemCount() > 0);
        return m;
    }

    private static String text(MainActivity m, int id) {
        return text(m.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(MainActivity m, int id) {
        return m.findViewById(id);
    }

    /**
     * Takes the Glide request kept in the view's custom target tag, waits until it completes and
     * returns its description. The tests look for "model=" plus the expected URL in that text.
     */
    private static String loaded(ImageView v) {
        Request r = (Request) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        waitFor(r::isComplete);
        return r.toString();
    }

    @Test
    public void homeShowsStandInDataRefreshesAndOpensTiles() {
        MainActivity m = home();
        List<Map<String, Object>> shops = server.state("shops");
        // The first seven characters of an ISO date are the year and month, so a prefix match
        // picks createTime values of the current month.
        String month = LocalDate.now().toString().substring(0, 7);
        BigDecimal money = BigDecimal.ZERO;
        for (Map<String, Object> o : server.state("orders")) {
            if (o.get("createTime").toString().startsWith(month)) {
                money = money.add(new BigDecimal(o.get("payMoney").toString()));
            }
        }
        assertEquals(String.valueOf(shops.size()), text(m, R.id.tv_all));
        assertEquals(String.valueOf(shops.stream().filter(s -> s.get("createTime").toString().startsWith(month)).count()), text(m, R.id.tv_add));
        // The deal, invalid and reserve tiles together must cover every shop.
        assertEquals(shops.size(), Integer.parseInt(text(m, R.id.tv_deal)) + Integer.parseInt(text(m, R.id.tv_invalid)) + Integer.parseInt(text(m, R.id.tv_reserve)));
        // setScale(2) makes a sum such as 134 print as 134.00, the format of the month earnings
        // label.
        assertEquals(money.setScale(2).toPlainString(), text(m, R.id.tv_month_earn));
        // The banner's first child is cast to ViewPager, and its page count must equal the number
        // of banners.
        ViewPager pager = (ViewPager) ((Banner) m.findViewById(R.id.life_banner)).getChildAt(0);
        assertEquals(server.state("banners").size(), pager.getAdapter().getCount());
        // Autoplay may have paged on while the test waited: back on the first page, it is one of the two pages held.
        pager.setCurrentItem(0, false);
        // The trailing comma keeps this URL from matching a longer one that starts with it.
        String first = "model=" + server.state("banners").get(0).get("imgUrl") + ",";
        assertTrue(loaded((ImageView) pager.getChildAt(0)).contains(first) || loaded((ImageView) pager.getChildAt(1)).contains(first));
        ViewFlipper flipper = m.findViewById(R.id.view_flipper);
        List<Map<String, Object>> messages = server.state("messages");
        assertEquals(messages.size(), flipper.getChildCount());
        assertEquals(messages.get(0).get("content"), text(flipper.getChildAt(0), R.id.tv_desc));
        // Each home list shows at most five records.
        assertEquals(Math.min(5, server.state("follows").size()), list(m, R.id.rlv_new).getAdapter().getItemCount());
        assertEquals(Math.min(5, server.state("visits").size()), list(m, R.id.rlv_old).getAdapter().getItemCount());
        String newest = text(row(list(m, R.id.rlv_new), 0), R.id.tv_shop_name);
        // The new follow goes to a shop other than the one on top of the follow list. That shop
        // reaching the top proves the refresh reloaded the list, and the added shop raises the
        // total by one.
        Map<String, Object> shop = shops.stream().filter(s -> !newest.equals(s.get("shopName"))).findFirst().get();
        post(NetUrlUtils.USER_ADD_FOLLOW_RECORD, "id", shop.get("id").toString(), "followCate", "1", "content", "再访");
        post(NetUrlUtils.COMPANY_ADD_SHOP, "shopName", "新店", "bossName", "王", "mobile", "13900000000", "purpose", "1");
        drag(m.findViewById(R.id.refresh_layout), 600);
        waitFor(() -> text(m, R.id.tv_all).equals(String.valueOf(shops.size() + 1)));
        waitFor(() -> text(row(list(m, R.id.rlv_new), 0), R.id.tv_shop_name).equals(shop.get("shopName")));
        // The four tiles must open the shop list with type 1 to 4 in order.
        // peekNextStartedActivity reads the intent without consuming it, before next takes it.
        int[] tiles = {R.id.llyt_new, R.id.llyt_deal, R.id.llyt_invalid, R.id.llyt_reserve};
        for (int i = 0; i < tiles.length; i++) {
            m.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(m).peekNextStartedActivity();
            assertEquals(i + 1, next.getIntExtra("type", 0));
            next(m, CurrentShopActivity.class);
        }
    }

    @Test
    public void qrCodeDialogShowsStoredPicture() {
        MainActivity m = home();
        m.findViewById(R.id.iv_code).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ImageView code = d.findViewById(R.id.iv_code);
        // The dialog's picture must be loaded from the QR code address kept in the app
        // preferences.
        assertTrue(loaded(code).contains("model=" + MyApplication.mPreferenceProvider.getQrCode() + ","));
        assertNotNull(code.getDrawable());
    }

    @Test
    public void privacyLinkOpensWebPage() {
        MainActivity m = home();
        m.findViewById(R.id.tv_pro).performClick();
        NormalWebViewActivity web = next(m, NormalWebViewActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.center_title)).getText().toString());
        // The web page must load the privacy agreement address.
        assertEquals(NetUrlUtils.AGREE_PRIVATE, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void flipperOpensMessageList() {
        MainActivity m = home();
        m.findViewById(R.id.view_flipper).performClick();
        NoticeActivity n = next(m, NoticeActivity.class);
        RecyclerView rv = n.findViewById(R.id.rlv_common);
        List<Map<String, Object>> messages = server.state("messages");
        // The notice list must hold every message, in stored order.
        waitFor(() -> rv.getAdapter().getItemCount() == messages.size());
        for (int i = 0; i < messages.size(); i++) {
            assertEquals(messages.get(i).get("content"), text(row(rv, i), R.id.tv_desc));
        }
    }

    @Test // an error answer toasts its message and closes the loading dialog
    public void unknownTokenToastsAndClosesLoading() {
        login();
        // Resetting the server state after login makes the saved token unknown to it, so the first
        // home request gets an error answer.
        server.reset();
        start(MainActivity.class);
        waitFor(() -> "请先登录".equals(toast()));
        // The loading dialog must be closed once the error toast has shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
