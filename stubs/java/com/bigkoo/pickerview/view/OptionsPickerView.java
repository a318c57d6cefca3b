/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): one wheel
 * (NumberPicker) per list given to setNPicker, side by side. Submit hands the picked indexes to the
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private List<T> mOptions2;
    private List<T> mOptions3;
    private final NumberPicker[] mWheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** Three lists that do not depend on each other; the second and third may be null. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    @Override
    protected View createContent() {
        LinearLayout layout = new LinearLayout(mPickerOptions.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        List<?>[] lists = {mOptions1, mOptions2, mOptions3};
        for (int i = 0; i < lists.length; i++) {
            mWheels[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] values = new String[lists[i].size()];
            for (int j = 0; j < values.length; j++) {
                // Items always show as String.valueOf here, while the library first uses
                // getPickerViewText of items implementing its IPickerViewData.
                values[j] = String.valueOf(lists[i].get(j));
            }
            NumberPicker wheel = new NumberPicker(mPickerOptions.context);
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
            wheel.setWrapSelectorWheel(false);
            mWheels[i] = wheel;
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return layout;
    }

    @Override
    protected void onSubmit(View content) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), content);
        }
    }

    private int value(int index) {
        return mWheels[index] != null ? mWheels[index].getValue() : 0;
    }
}
