/*
 * Robolectric tests of the month volume screen. Each test logs in, starts the activity with a
 * money extra, and moves its start and end date labels with pickDate. It then reads the total
 * label, the goods list and the no-data view. The date labels hold ISO dates, so the tests parse
 * them with LocalDate and pick days relative to the day the screen shows as its end.
 */
package com.ixvera.haidaob.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

public class MonthVolumeActivityTest extends AppTestCase {

    /**
     * Logs in before starting, so the screen's requests go out as a logged-in user; both tests
     * open the screen through this.
     */
    private static MonthVolumeActivity open() {
        login();
        return start(MonthVolumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonthVolumeActivity.class).putExtra("money", "2048.00"));
    }

    private static String text(MonthVolumeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Month volume from the 1st to today, then a picked range shows the stand-in's goods and sum,
    // and a later range without sales empties the list and shows the no-data view
    @Test
    public void volumeOfPickedRange() {
        MonthVolumeActivity a = open();
        RecyclerView list = a.findViewById(R.id.rlv_common);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The end label is read as today, so picks follow the screen's own day; the default start
        // must be the first day of that month.
        LocalDate today = LocalDate.parse(text(a, R.id.tv_date_end));
        assertEquals(today.withDayOfMonth(1).toString(), text(a, R.id.tv_date_start));
        // Picking today as the start narrows the range to one day, which the expected total and
        // the three goods rows depend on.
        pickDate(a.findViewById(R.id.tv_date_start), today);
        assertEquals(today.toString(), text(a, R.id.tv_date_start));
        waitFor(() -> text(a, R.id.tv_shop_volume).equals("574.00"));
        assertEquals(3, list.getAdapter().getItemCount());
        TextView name = row(list, 0).findViewById(R.id.tv_name);
        TextView sales = row(list, 0).findViewById(R.id.tv_sales);
        TextView price = row(list, 2).findViewById(R.id.tv_price);
        assertEquals("红烧牛肉面|14|¥42.00", name.getText() + "|" + sales.getText() + "|" + price.getText());
        // Moving the start back 100 days widens the range, and the test waits for the total to
        // change before the end is moved.
        pickDate(a.findViewById(R.id.tv_date_start), today.minusDays(100));
        waitFor(() -> !text(a, R.id.tv_shop_volume).equals("574.00"));
        // The range from 100 to 99 days back is expected to hold no sales, so the total reads zero
        // and the list empties.
        pickDate(a.findViewById(R.id.tv_date_end), today.minusDays(99));
        waitFor(() -> text(a, R.id.tv_shop_volume).equals("0.00"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llyt_no_data).getVisibility());
    }

    // A start after the end and an end before the start are refused
    @Test
    public void refusesReversedRange() {
        MonthVolumeActivity a = open();
        String start = text(a, R.id.tv_date_start);
        String end = text(a, R.id.tv_date_end);
        // A start one day past the end must be refused with a toast. The end pick below uses the
        // start read before this, and the last check shows that neither refused pick changed a
        // label.
        pickDate(a.findViewById(R.id.tv_date_start), LocalDate.parse(end).plusDays(1));
        assertEquals("开始时间不能大于截止时间", toast());
        pickDate(a.findViewById(R.id.tv_date_end), LocalDate.parse(start).minusDays(1));
        assertEquals("截止时间不能小于开始时间", toast());
        assertEquals(start + "|" + end, text(a, R.id.tv_date_start) + "|" + text(a, R.id.tv_date_end));
    }
}
