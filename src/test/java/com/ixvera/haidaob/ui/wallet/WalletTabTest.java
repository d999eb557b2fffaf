/*
 * Tests the wallet tab and the withdraw screen against the backend's withdrawals state.
 * Withdrawals come either from direct posts to the apply URL or from WithdrawActivity. The tab's
 * balance, month label and record list are checked after each. Month arrows move one month per tap
 * across the year boundary, and each step waits for its loading dialog to close before the list is
 * read.
 */
package com.ixvera.haidaob.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.api.NetUrlUtils;
import com.ixvera.haidaob.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.YearMonth;
import java.util.Map;


public class WalletTabTest extends AppTestCase {
    private MainActivity main;
    /**
     * Record list of the open tab. It is set by openTab, so every test calls openTab before
     * reading rows.
     */
    private RecyclerView list;

    private static void withdraw(String amount) {
        // Posts straight to the withdraw-apply URL with type 2, so the records exist before the
        // tab opens.
        post(NetUrlUtils.USER_WITHDRAW_APPLY, "withdrawalAmountNum", amount, "type", "2");
    }


    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void openTab(int records, String balance) {
        login();
        main = start(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_wallet));
        list = main.findViewById(R.id.rlv_record);
        // Waits for both the record count and the balance text so that neither is read before it
        // has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == records && text(R.id.tv_balance).equals(balance));
    }

    /** Taps a month arrow and waits until that month's list has arrived (its loading dialog closes). */
    private void step(int arrow) {
        tap(main.findViewById(arrow));
        // ShadowDialog only reports the most recent dialog. If a tap opened none, an earlier
        // closed dialog would end the wait at once.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsBalanceAndStepsMonthsAcrossTheYearEnd() throws IOException {
        login();
        withdraw("100");
        withdraw("20.5");
        YearMonth now = YearMonth.now();
        // 1160.00 is 1280.50 minus 100 and 20.50, so pending withdrawals already come off the
        // balance.
        openTab(2, "1160.00");
        assertEquals(now.toString(), text(R.id.tv_month));
        // The newest withdrawal, 20.5, is row 0. It is shown with two decimals and with the
        // createTime of the first server record.
        View first = row(list, 0);
        assertEquals("￥20.50", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("待审核", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(server.state("withdrawals").get(0).get("createTime"),
                ((TextView) first.findViewById(R.id.tv_date)).getText().toString());

        // Stepping back as many times as the month number lands on the previous December; in
        // March, three steps go to Feb, Jan and then Dec.
        for (int i = 0; i < now.getMonthValue(); i++) {
            step(R.id.iv_left);
        }
        assertEquals((now.getYear() - 1) + "-12", text(R.id.tv_month));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llyt_no_data).getVisibility());
        step(R.id.iv_right);
        assertEquals(now.getYear() + "-01", text(R.id.tv_month));
        // One step already reached January, so month number minus one more steps return to the
        // current month and its two records.
        for (int i = 1; i < now.getMonthValue(); i++) {
            step(R.id.iv_right);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        step(R.id.iv_right);
        assertEquals(now.plusMonths(1).toString(), text(R.id.tv_month));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test // the refusals of an empty amount and of one above the balance
    public void withdrawsATypedAmount() {
        openTab(0, "1280.50");
        tap(main.findViewById(R.id.llyt_withdraw));
        WithdrawActivity page = next(main, WithdrawActivity.class);
        // The 1280.50 balance is shown on the withdraw screen as 1280.5.
        assertEquals("1280.5", ((TextView) page.findViewById(R.id.tv_balance)).getText().toString());
        EditText amount = page.findViewById(R.id.edt_input_money);
        tap(page.findViewById(R.id.btn_choose_subit));
        assertEquals("请输入提现金额", toast());
        amount.setText("1280.51");
        tap(page.findViewById(R.id.btn_choose_subit));
        assertEquals("余额不足", toast());
        assertTrue(server.state("withdrawals").isEmpty());

        amount.setText("");
        // Typed one character at a time so the amount watcher sees each keystroke. The leading
        // zero is dropped and the third decimal is refused, leaving 100.56.
        for (char c : "0100.567".toCharArray()) {
            amount.append(String.valueOf(c));
        }
        assertEquals("100.56", amount.getText().toString());
        tap(page.findViewById(R.id.btn_choose_subit));
        // 1280.50 minus 100.56 gives 1179.94. The wait also covers the tab's record list
        // refreshing after the submit.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(R.id.tv_balance).equals("1179.94"));
        Map<String, Object> record = server.state("withdrawals").get(0);
        assertEquals("100.56", record.get("money"));
        assertEquals("￥100.56", ((TextView) row(list, 0).findViewById(R.id.tv_price)).getText().toString());
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        tap(result.findViewById(R.id.btn_certain));
        assertTrue(page.isFinishing());
    }
}
