/*
 * Drives the account-cancel flow from its first screen through the reason list, the confirm screen
 * and the result screen. The reason list must keep one choice at a time and refuse the "其他" reason
 * without typed text. It passes the chosen reason on in intent extras until the confirm screen
 * submits it to the backend.
 */
package com.ixvera.haidaob.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class CancelAccountTest extends AppTestCase {


    /** Taps reason i and gives the rows that show the checked icon. */
    private static List<Integer> pick(RecyclerView list, int i) {
        // row() lays the list out first, so the tapped row and the rows read below exist as views.
        tap(row(list, i).findViewById(R.id.ll_item));
        List<Integer> checked = new ArrayList<>();
        for (int r = 0; r < 3; r++) {
            ImageView icon = row(list, r).findViewById(R.id.iv_check);
            // A row counts as checked when its icon was made from the ic_check mipmap; only rows 0
            // to 2 are scanned.
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_check) {
                checked.add(r);
            }
        }
        return checked;
    }

    @Test // the single choice of a reason, and 其他 needing text
    public void cancelsTheAccountWithAChosenReason() {
        login();
        CancelAccountFirstActivity first = start(CancelAccountFirstActivity.class);
        tap(first.findViewById(R.id.tv_input));
        CancelAccountActivity reasons = next(first, CancelAccountActivity.class);
        RecyclerView list = reasons.findViewById(R.id.rv_content);
        assertEquals("其他", ((TextView) row(list, 2).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(List.of(2), pick(list, 2));
        tap(reasons.findViewById(R.id.tv_next));
        assertEquals("请填写注销原因", toast());
        ((EditText) reasons.findViewById(R.id.et_cause)).setText(" 换了工作 ");
        tap(reasons.findViewById(R.id.tv_next));
        // The intent is read but not started; reading it removes it, so next() below sees only the
        // intent sent after the second choice.
        Intent other = shadowOf(reasons).getNextStartedActivity();
        // The cause arrives trimmed, and row 2 sends id "3"; row 1 is later stored as type "2", so
        // in both cases the id is one more than the row index.
        assertEquals(List.of("3", "换了工作"), List.of(other.getStringExtra("id"), other.getStringExtra("cause")));

        // Choosing row 1 afterwards leaves only row 1 checked, which shows the choice is single.
        assertEquals(List.of(1), pick(list, 1));
        tap(reasons.findViewById(R.id.tv_next));
        CancelAccountConfirmActivity confirm = next(reasons, CancelAccountConfirmActivity.class);
        assertEquals("不想使用了", confirm.getIntent().getStringExtra("cause"));
        tap(confirm.findViewById(R.id.tv_next));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(again.getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirm screen finishing marks the end of the submit, and only then are the toast
        // and the backend's stored cancel checked.
        waitFor(confirm::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("2|不想使用了", server.state("cancels").get(0).get("cancelType") + "|" + server.state("cancels").get(0).get("cancelCause"));
        assertTrue(first.isFinishing() && reasons.isFinishing());
        CancellationSuccessActivity result = next(confirm, CancellationSuccessActivity.class);
        assertEquals("处理中", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
    }
}
