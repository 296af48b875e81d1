// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry): called
// with the chosen date when the time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
