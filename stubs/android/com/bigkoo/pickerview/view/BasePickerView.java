// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the registry): a bottom Dialog with a
// title bar (cancel / title / submit) over a row of android.widget.NumberPicker wheels. The submit button (tag "submit")
// reports the wheels' current values to the listener and dismisses; cancel (tag "cancel") only dismisses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        int pad = dp(12);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = barText("取消", options.textColorCancel, options.textSizeSubmitCancel, pad, "cancel");
        TextView title = barText(options.textContentTitle, options.textColorTitle, options.textSizeTitle, pad, "title");
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", options.textColorConfirm, options.textSizeSubmitCancel, pad, "submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The picker is always shown in a Dialog here. By default the library adds the picker view
        // to the activity's decor view, and uses a dialog only when dialog mode is set.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
    }

    /** Reports the current selection to the listener. */
    protected abstract void onSubmit(View submit);

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** A wheel (tagged with tag) added to the row. */
    protected NumberPicker addWheel(String tag) {
        // Each wheel is a platform NumberPicker here, so its look and scrolling are those of the
        // platform widget, not of the library's own WheelView.
        NumberPicker picker = new NumberPicker(options.context);
        picker.setTag(tag);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Gives the wheel these labels (hidden when there are none) and selects index, clamped. */
    protected static void setValues(NumberPicker picker, String[] labels, int index) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? null : labels);
        picker.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        picker.setVisibility(labels.length == 0 ? View.GONE : View.VISIBLE);
    }

    private TextView barText(String text, int color, int sizeSp, int pad, String tag) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        view.setTag(tag);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * options.context.getResources().getDisplayMetrics().density);
    }
}
