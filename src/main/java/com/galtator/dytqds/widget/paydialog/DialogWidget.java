/*
 * Shows a caller-supplied view in a dialog that fills the screen width and nearly all of its
 * height, using a no-background style unless another style is given. The constructors store the
 * host activity, the view and whether a touch outside cancels the dialog. onCreate then applies
 * all three when the dialog is first created.
 */
package com.galtator.dytqds.widget.paydialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtator.dytqds.R;

/**
 * 继承自系统自带dialog
 * 使用同样继承自系统的dialog自带style
 */
public class DialogWidget extends Dialog {
    /**
     * 显示的view
     **/
    private View view;
    /**
     * activity上下文
     **/
    Activity activity;

    /**
     * Defaults to true, so a touch outside cancels the dialog unless false is passed before
     * onCreate, the only place this flag is read.
     */
    private boolean isOutSideTouch = true;
  public View getView() {
    return view;
  }
  public void setView(View view) {
    this.view = view;
  }

  public boolean isOutSideTouch() {
    return isOutSideTouch;
  }

    public void setOutSideTouch(boolean outSideTouch) {
        isOutSideTouch = outSideTouch;
    }

    public DialogWidget(Context context) {
    this(context, 0);
  }
  /**
   * @param activity
   *            上下文
   * @param view
   *            要构造的view
   */
  public DialogWidget(Activity activity, View view){
    super(activity, R.style.dialogNoBg);
    this.activity = activity;
    this.view = view;
  }
  /**
   * @param activity
   * 上下文
   * @param view
   * 要构造的view
   * @param style
    * 样式Style
   */
  public DialogWidget(Activity activity, View view, int style) {
    super(activity,style);
    this.activity = activity;
    this.view = view;
  }

  public DialogWidget(Context context, int theme) {
    super(context, theme);
  }

    public DialogWidget(Activity activity, View view, int style,boolean isOutSideTouch) {
        super(activity,style);
        this.activity = activity;
        this.view = view;
        this.isOutSideTouch = isOutSideTouch;
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(view);
    //触摸外面是否取消
      setCanceledOnTouchOutside(this.isOutSideTouch);
    //获取手机屏幕大小
    DisplayMetrics outMetrics = new DisplayMetrics();
    // Sizes come from the activity's default display in pixels, so onCreate depends on the
    // activity field set by the constructors that take an Activity.
    activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    int width = outMetrics.widthPixels;
    int heigth = outMetrics.heightPixels;
    //从对话框中获取属性
      Window window = this.getWindow();
    WindowManager.LayoutParams wl =window.getAttributes();
    wl.width = width;
    // Height is the screen height less 60 raw pixels, not dp; a 1080 by 2340 display gives a 1080
    // by 2280 window.
    wl.height= heigth-60;
      window.setAttributes(wl);

  }
}
