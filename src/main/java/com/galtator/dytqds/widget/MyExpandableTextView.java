/*
 * Rebuilds its displayed text from the raw text on every setText. Text longer than
 * maxLinesOnShrink lines gets a clickable hint, cut down to fit when shrunk and shown in full when
 * expanded. Clicking a hint flips currState, notifies the listener and rebuilds without touching
 * the stored raw text. The width used for measuring comes from layout, or before layout from a
 * caller-supplied width. A one-time layout listener redoes the rebuild once a real width exists.
 */
package com.galtator.dytqds.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的 TextView（用于 RecyclerView）。
 * 收起时最多显示 {@link #maxLinesOnShrink} 行，末尾加 “...展开”；展开时显示全文，末尾加 “ 收起”。
 * 在列表中用 {@link #updateForRecyclerView(CharSequence, int, int)} 设置文字、预计宽度与展开状态，
 * 状态变化通过 {@link OnExpandListener} 通知，{@link #getExpandState()} 取当前状态。
 */
public class MyExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = " 收起";
    /**
     * Color of both clickable hints.
     */
    private static final int HINT_COLOR = Color.parseColor("#3C8BF3");

    /**
     * No setter is shown, so truncation is always at 3 lines.
     */
    private int maxLinesOnShrink = 3;
    /**
     * Always the text without hints. Every rebuild starts from it.
     */
    private CharSequence origText;
    /**
     * Remembered so that rebuilds after a toggle or after layout reuse the type from the last
     * setText.
     */
    private BufferType bufferType = BufferType.NORMAL;
    private int currState = STATE_SHRINK;
    /**
     * Used only while getWidth() is still 0, for example for a recycled row that has not been laid
     * out yet.
     */
    private int futureTextViewWidth = 0;
    private OnExpandListener onExpandListener;

    public interface OnExpandListener {
        void onExpand(MyExpandableTextView view);

        void onShrink(MyExpandableTextView view);
    }

    public MyExpandableTextView(Context context) {
        this(context, null);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a link movement method, taps on the ClickableSpan hints would not be dispatched.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the tapped hint from flashing a highlight background.
        setHighlightColor(Color.TRANSPARENT);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the rebuild happens only after the first layout. Later width
                // changes trigger a rebuild only through setText or a toggle.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Text set before any width was known was shown raw, and is now truncated with the
                // real width.
                superSetText(getNewTextByConfig());
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        this.onExpandListener = listener;
    }

    public int getExpandState() {
        return currState;
    }

    /**
     * @param text                文字
     * @param futureTextViewWidth 控件宽度（还未布局时用它计算换行；为 0 时等布局完成后再计算）
     * @param expandState         {@link #STATE_SHRINK} 或 {@link #STATE_EXPAND}
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.futureTextViewWidth = futureTextViewWidth;
        // Any value other than STATE_EXPAND is treated as shrink.
        this.currState = expandState == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        // The one-argument setText ends up in the override below, which reads the width and state
        // stored just above, so they must be set first.
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        origText = text;
        bufferType = type;
        // The decorated text is passed to super, while origText keeps the raw text.
        super.setText(getNewTextByConfig(), type);
    }

    private void superSetText(CharSequence text) {
        // Bypasses the override so that origText is not replaced by the text with hints. Otherwise
        // the next rebuild would add a second hint.
        super.setText(text, bufferType);
    }

    /**
     * The state changes before the listener runs, so getExpandState() inside the listener already
     * returns the new state.
     */
    private void toggle() {
        if (currState == STATE_SHRINK) {
            currState = STATE_EXPAND;
            if (onExpandListener != null) {
                onExpandListener.onExpand(this);
            }
        } else {
            currState = STATE_SHRINK;
            if (onExpandListener != null) {
                onExpandListener.onShrink(this);
            }
        }
        // Rebuilds after the listener, using the new state.
        superSetText(getNewTextByConfig());
    }

    /**
     * Gives the width text can occupy. For example, with getWidth() 0, futureTextViewWidth 720 and
     * padding 16 on each side, the result is 688. It returns 0 when neither width is known.
     */
    private int layoutWidth() {
        int width = getWidth();
        if (width <= 0) {
            width = futureTextViewWidth;
        }
        return width <= 0 ? 0 : width - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Builds an off-screen layout with this view's paint, line spacing and font padding, so its
     * line count follows how the view wraps the text.
     */
    private Layout makeLayout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        //noinspection deprecation
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private CharSequence getNewTextByConfig() {
        // Null or empty text is returned unchanged.
        if (TextUtils.isEmpty(origText)) {
            return origText;
        }
        int width = layoutWidth();
        // No usable width yet, so the raw text is shown until layout or a later setText rebuilds
        // it.
        if (width <= 0) {
            return origText;
        }
        Layout layout = makeLayout(origText, width);
        // Text that fits gets no hint in either state, so it cannot be toggled.
        if (layout.getLineCount() <= maxLinesOnShrink) {
            return origText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Expanded text is the full text followed by the shrink hint.
        if (currState == STATE_EXPAND) {
            builder.append(origText);
            appendHint(builder, TO_SHRINK_HINT);
            return builder;
        }
        // 收起：截到第 maxLinesOnShrink 行，留出 “...展开” 的位置
        int end = layout.getLineEnd(maxLinesOnShrink - 1);
        // end is the character offset where the last allowed line ends; with 3 lines, that is the
        // end of the third line.
        CharSequence shown = origText.subSequence(0, end);
        // Removes one character at a time until the text no longer ends in a newline and text +
        // "..." + hint fits in maxLinesOnShrink lines. Each pass builds a new layout. The String
        // concatenation drops spans, but it is used only to count lines.
        while (shown.length() > 0 && (shown.charAt(shown.length() - 1) == '\n'
                || makeLayout(shown + ELLIPSIS + TO_EXPAND_HINT, width).getLineCount() > maxLinesOnShrink)) {
            shown = shown.subSequence(0, shown.length() - 1);
        }
        // The appended text keeps the spans of origText, and "..." goes before the hint, outside
        // its clickable range.
        builder.append(shown).append(ELLIPSIS);
        appendHint(builder, TO_EXPAND_HINT);
        return builder;
    }

    /**
     * The clickable range covers only the hint. EXCLUSIVE_EXCLUSIVE keeps it from growing over
     * text added after it.
     */
    private void appendHint(SpannableStringBuilder builder, String hint) {
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Both hints call the same toggle, so their effect depends on the current state.
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the hint in the link color without the default underline.
                ds.setColor(HINT_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
