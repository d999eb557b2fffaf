// Stand-in for the Android-PickerView library (not served by any registry): receives the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is always null here (the picker is shown with show(), not from a view). */
    void onTimeSelect(Date date, View v);
}
