// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the registry): what a builder hands its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int option1;
    public int option2;
    public int option3;
}
