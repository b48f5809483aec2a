// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the registry): one to three linked option
// wheels (tags "options1".."options3"); labels are the items' toString(). Submit reports the indices, each clamped to its list.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<? extends T> items1 = Collections.emptyList();
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel("options1");
        wheel2 = addWheel("options2");
        wheel3 = addWheel("options3");
        wheel1.setOnValueChangedListener((p, old, now) -> refresh2(0));
        wheel2.setOnValueChangedListener((p, old, now) -> refresh3(0));
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setValues(wheel1, labels(items1), options.option1);
        refresh2(options.option2);
    }

    @Override
    protected void onSubmit(View submit) {
        int o1 = clamp(wheel1.getValue(), items1);
        int o2 = clamp(wheel2.getValue(), at(items2, o1));
        int o3 = clamp(wheel3.getValue(), at(at(items3, o1), o2));
        if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(o1, o2, o3, submit);
    }

    private void refresh2(int index) {
        setValues(wheel2, labels(at(items2, wheel1.getValue())), index);
        refresh3(options.option3);
    }

    private void refresh3(int index) {
        setValues(wheel3, labels(at(at(items3, wheel1.getValue()), wheel2.getValue())), index);
    }

    private static <E> E at(List<? extends E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private static int clamp(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.max(0, Math.min(index, list.size() - 1));
    }

    private static String[] labels(List<?> items) {
        if (items == null) return new String[0];
        String[] labels = new String[items.size()];
        // Labels always come from toString() here. The library shows getPickerViewText() for items
        // that implement its IPickerViewData.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        return labels;
    }
}
