// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry): a dialog
// with one wheel over the given items (shown by their toString); submit hands the chosen index on.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private List<T> items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        String[] labels = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(labels.length - 1, 0));
        if (labels.length > 0) wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(Math.max(options.option1, 0), Math.max(labels.length - 1, 0)));
    }

    @Override
    protected void returnData(View submit) {
        if (items == null || items.isEmpty() || options.optionsSelectListener == null) return;
        // The second and third index are always 0 here, unlike the library's linked second and
        // third wheels.
        options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
    }
}
