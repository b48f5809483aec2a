// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by the registry): a one-line centred tab title,
// the base for the app's MySimplePagerTitleView / ScaleTransitionPagerTitleView. It shows normalColor, and selectedColor while
// onSelected(index, totalCount) holds (until onDeselected).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SimplePagerTitleView extends AppCompatTextView {
    protected int mNormalColor;
    protected int mSelectedColor;
    private boolean selectedTitle;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void onSelected(int index, int totalCount) {
        selectedTitle = true;
        setTextColor(mSelectedColor);
    }

    public void onDeselected(int index, int totalCount) {
        selectedTitle = false;
        setTextColor(mNormalColor);
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        if (!selectedTitle) setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        if (selectedTitle) setTextColor(selectedColor);
    }
}
