// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the registry): year / month / day wheels
// (tags "year", "month", "day"), starting at today; submit reports that day (00:00 local time) as a Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int YEARS_AROUND = 100;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar today = Calendar.getInstance();
        year = addWheel("year");
        month = addWheel("month");
        day = addWheel("day");
        // Years here run from 100 years before to 100 years after the current year. With no range
        // set, the library's wheels run from 1900 to 2100.
        year.setMinValue(today.get(Calendar.YEAR) - YEARS_AROUND);
        year.setMaxValue(today.get(Calendar.YEAR) + YEARS_AROUND);
        year.setValue(today.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(today.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        updateDays(today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener relimit = (p, old, now) -> updateDays(day.getValue());
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);
    }

    @Override
    protected void onSubmit(View submit) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year.getValue(), month.getValue() - 1, 1);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(chosen.getTime(), submit);
    }

    private void updateDays(int wanted) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(max);
        day.setValue(Math.min(wanted, max));
    }
}
