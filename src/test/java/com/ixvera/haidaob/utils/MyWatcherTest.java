/*
 * Sets text on a fresh EditText that carries the watcher and reads back what the watcher leaves. A
 * lone leading dot gains a zero, leading zeros collapse, decimals are cut to two, and a ninth
 * whole digit is cut.
 */
package com.ixvera.haidaob.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The amount rules of the withdraw screen: MyWatcher(8, 2) as WithdrawActivity uses it. */
@RunWith(RobolectricTestRunner.class)
public class MyWatcherTest {

    private String typed(String text) {
        // A new EditText per call, so no earlier text or watcher state carries over.
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new MyWatcher(8, 2));
        edit.setText(text);
        return edit.getText().toString();
    }

    @Test
    public void decimalsAreCutToTwoAndLeadingZerosDropped() {
        assertEquals("1.23", typed("1.234"));
        assertEquals("0.5", typed(".5"));
        assertEquals("5", typed("05"));
        assertEquals("0", typed("00"));
        assertEquals("0.25", typed("0.25"));
    }

    @Test
    public void wholeDigitsAreCutToEightWithoutADot() {
        assertEquals("12345678", typed("123456789"));
    }
}
