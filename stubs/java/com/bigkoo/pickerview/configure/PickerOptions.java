/*
 * Stand-in for Android-PickerView's picker options (com.bigkoo.pickerview.configure): what the
 * builders collect for the picker dialogs. Colours are null when not set.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels;
    public boolean isCenterLabel = true;
    public String titleText;
    public int titleSize;
    public Integer titleColor;
    public String cancelText;
    public Integer cancelColor;
    public String submitText;
    public Integer submitColor;
    public int contentTextSize;
    public Integer textColorCenter;
    /**
     * In this stub it is left at 0 unless set, unlike the library's options, which start the line
     * spacing at 1.6.
     */
    public float lineSpacingMultiplier;
    public Integer dividerColor;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
}
