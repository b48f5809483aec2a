/*
 * Builds and drives a floor-picker panel for indoor buildings. createView inflates the
 * LinearLayout container, which the caller places in a parent; setPadding and showBuilding then
 * run initView once to compute density, default margins, the list's click handler and the layout
 * params. showBuilding, posted to the UI thread, selects the building's current floor in a
 * per-building adapter and makes the panel visible. A tap on a list row highlights it and asks the
 * weakly held map to switch floors. createView must run before the first showBuilding, because
 * initView reads the container's children, and release drops every view, context and map
 * reference.
 */
package com.huawei.hms.maps.provider.cache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huawei.hms.maps.foundation.utils.DeviceInfoUtil;
import com.huawei.hms.maps.model.IndoorBuilding;
import com.huawei.hms.maps.provider.adapter.FloorListAdapter;
import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.hms.maps.provider.util.UiThreadUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

public class IndoorControlCache {
    private static final String TAG = "IndoorControlCache";

    private Context context;

    private WeakReference<HWMap> mapRef;

    /**
     * One adapter per building ID, so returning to a building reuses its adapter and selection;
     * entries are only added here and removed all at once by release.
     */
    private HashMap<String, FloorListAdapter> adapters;

    private LinearLayout container;

    private ListView listView;

    private FrameLayout.LayoutParams layoutParams;

    private float density;

    /**
     * The four margins stay -1 until initView replaces all of them, which happens before any of
     * them are written into layoutParams.
     */
    private int startMargin = -1;

    private int topMargin = -1;

    private int endMargin = -1;

    private int bottomMargin = -1;

    /**
     * Checked outside the lock by initView and set last inside it, so the initialization block
     * runs at most once per instance in single-threaded use.
     */
    private boolean viewInitialized = false;

    private final Object lock = new Object();

    private boolean darkTheme = false;

    public IndoorControlCache(Context context, boolean isDarkTheme) {
        adapters = new HashMap<>();
        this.context = context;
        this.darkTheme = isDarkTheme;
    }

    /**
     * Applies the new margins only when all four pass their range checks; otherwise the previous
     * margins stay. initView runs first so that layoutParams exists before updateLayoutParams
     * writes into it.
     */
    public void setPadding(int start, int top, int end, int bottom) {
        if (container == null) {
            return;
        }
        initView();
        if (checkPadding(start, top, end, bottom)) {
            startMargin = start;
            topMargin = top;
            endMargin = end;
            bottomMargin = bottom;
            updateLayoutParams();
            container.setLayoutParams(layoutParams);
        }
    }

    private boolean checkPadding(int start, int top, int end, int bottom) {
        return checkHorizontalRange("padding start", start) && checkHorizontalRange("padding end", end)
            && checkVerticalRange("padding bottom", bottom) && checkVerticalRange("padding top", top);
    }

    /**
     * The allowed range is 0 to the parent width minus the container width, e.g. a 1080 px parent
     * and a 120 px panel allow 0..960. With no ViewGroup parent the maximum is 0, so only 0
     * passes.
     */
    private boolean checkHorizontalRange(String valueName, int value) {
        int maxValue = 0;
        if (container != null && container.getParent() instanceof ViewGroup) {
            maxValue = ((ViewGroup)container.getParent()).getWidth() - container.getWidth();
        }
        boolean result = value >= 0 && value <= maxValue;
        if (!result) {
            LogM.e(TAG, "checkHorizontalScope Failed: " + valueName + " is out of range");
        }
        return result;
    }

    /**
     * Same rule as the horizontal check, using heights instead of widths.
     */
    private boolean checkVerticalRange(String valueName, int value) {
        int maxValue = 0;
        if (container != null && container.getParent() instanceof ViewGroup) {
            maxValue = ((ViewGroup)container.getParent()).getHeight() - container.getHeight();
        }
        boolean result = value >= 0 && value <= maxValue;
        if (!result) {
            LogM.e(TAG, "checkVerticalScope Failed: " + valueName + " is out of range");
        }
        return result;
    }

    public void showBuilding(final IndoorBuilding building) {
        // Posted to the UI thread because both initView and refresh touch views.
        UiThreadUtil.runOnUiThread(() -> {
            LogM.v(TAG, "refresh indoor control view");
            initView();
            refresh(building);
        });
    }

    public void setMap(HWMap map) {
        // A weak reference keeps this panel from holding the map alive; the click handler checks
        // for a cleared reference before using it.
        mapRef = new WeakReference<>(map);
    }

    /**
     * Finds the current floor's index by name, e.g. floors ["B1", "1F", "2F"] with current "1F"
     * gives 1. If the name is absent, nothing on screen changes.
     */
    private void refresh(IndoorBuilding building) {
        // refresh data
        String buildingId = building.getBuildingId();
        String currFloorName = building.getCurrFloorName();
        String[] floorNames = building.getFloorNames();

        int currFloorNumber = -1;
        for (int i = 0; i < floorNames.length; i++) {
            if (currFloorName.equals(floorNames[i])) {
                currFloorNumber = i;
                break;
            }
        }
        if (currFloorNumber == -1) {
            LogM.i(TAG, "current floor number is not correct");
            return;
        }

        FloorListAdapter adapter;
        // A new building gets an adapter that starts on the current floor; a known building reuses
        // its stored adapter.
        if (!adapters.containsKey(buildingId)) {
            adapter = new FloorListAdapter(context, Arrays.asList(floorNames), currFloorNumber, buildingId, darkTheme);
            adapters.put(buildingId, adapter);
        } else {
            adapter = adapters.get(buildingId);
            if (adapter != null) {
                int oldFloorNumber = adapter.getSelectedPosition();
                // Already visible on the same floor means nothing would change, so the list is not
                // reset.
                if (container.getVisibility() == View.VISIBLE && oldFloorNumber == currFloorNumber) {
                    return;
                } else {
                    adapter.setSelectedPosition(currFloorNumber);
                    if (container.getVisibility() != View.VISIBLE) {
                        adapter.clearHighlight();
                    }
                }
            }
        }
        // Height is 40 dp per floor below four floors and a fixed 150 dp otherwise, so longer
        // lists scroll: 3 floors at density 2.0 give 240 px, and any count from 4 up gives 300 px.
        if (floorNames.length < 4) {
            listView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(40 * floorNames.length * density)));
        } else {
            listView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(150 * density)));
        }
        listView.setAdapter(adapter);
        // Scrolls the list so the current floor is in view.
        listView.setSelection(currFloorNumber);

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        LogM.d(TAG, "refresh indoor control finish");
    }

    public LinearLayout createView() {
        return inflateContainer();
    }

    private LinearLayout inflateContainer() {
        container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_indoor_select, null);
        return container;
    }

    /**
     * Bottom margin is the decoded logo height plus the legal bottom margin plus 12 dp, so the
     * panel sits above the logo: a 60 px logo, a 24 px dimension and density 3.0 give 60 + 24 + 36
     * = 120 px.
     */
    private void initView() {
        if (viewInitialized) {
            return;
        }
        LogM.d(TAG, "init indoor view");
        synchronized (lock) {
            density = DeviceInfoUtil.getDensity(context);
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeResource(context.getResources(), R.drawable.hw_icon_logo_light, options);
            int iconLogoHeight = options.outHeight;
            int logoBottomMargin =
                iconLogoHeight + context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_bottom) + (int)(12
                    * density);
            bottomMargin = logoBottomMargin;
            startMargin = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_start);
            topMargin = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_top);
            endMargin = context.getResources().getDimensionPixelOffset(R.dimen.legal_margin_end);

            // The layout's child 1 is the list and children 0 and 2 are the arrow ImageViews, as
            // the casts here and below require.
            listView = (ListView)container.getChildAt(1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogM.v(TAG, "indoor control click: " + position);
                    if (parent != null && parent.getAdapter() != null) {
                        FloorListAdapter adapter = (FloorListAdapter)parent.getAdapter();
                        int oldFloor = adapter.getSelectedPosition();
                        adapter.highlightPosition(position);
                        adapter.notifyDataSetChanged();
                        // The map is only asked to switch when the tapped row differs from the
                        // previous selection and the map still exists.
                        if (oldFloor != position && mapRef != null && mapRef.get() != null) {
                            mapRef.get().switchIndoorFloor(adapter.getSelectedFloor(), adapter.getFloorName(position));
                        }
                    }
                }
            });
            // Fixed width of 40 dp and wrap-content height; the margins come from
            // updateLayoutParams.
            layoutParams = new FrameLayout.LayoutParams((int)(40 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
            updateLayoutParams();
            // Only the dark styling is applied here; the light look is the inflated layout's
            // default.
            if (darkTheme) {
                container.setBackgroundResource(R.drawable.shape_indoor_dark);
                ((ImageView)container.getChildAt(0)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
                ((ImageView)container.getChildAt(2)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
            }
            container.setLayoutParams(layoutParams);
            viewInitialized = true;
        }
    }

    /**
     * Gravity start|bottom anchors the panel to the parent's bottom-start corner, so bottomMargin
     * is measured from the parent's bottom edge.
     */
    private void updateLayoutParams() {
        layoutParams.setMarginStart(startMargin);
        layoutParams.setMarginEnd(endMargin);
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
    }

    /**
     * The flag is always stored, but the views are restyled only once the list has an adapter,
     * i.e. after a building has been shown; before that, initView applies the stored flag.
     */
    public void setDarkTheme(boolean isDark) {
        darkTheme = isDark;
        if (container == null || listView == null || listView.getAdapter() == null) {
            return;
        }
        if (darkTheme) {
            container.setBackgroundResource(R.drawable.shape_indoor_dark);
            ((ImageView)container.getChildAt(0)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
            ((ImageView)container.getChildAt(2)).setImageResource(R.drawable.ic_public_arrow_up_dark_0);
        } else {
            container.setBackgroundResource(R.drawable.shape_indoor);
            ((ImageView)container.getChildAt(0)).setImageResource(R.drawable.ic_public_arrow_up_0);
            ((ImageView)container.getChildAt(2)).setImageResource(R.drawable.ic_public_arrow_up_0);
        }
        FloorListAdapter adapter = (FloorListAdapter)listView.getAdapter();
        adapter.setEnabled(isDark);
        adapter.notifyDataSetChanged();
    }

    /**
     * Afterwards only methods that null-check the container, such as getVisibility and hide, are
     * usable.
     */
    public void release() {
        layoutParams = null;
        container = null;
        listView = null;
        context = null;
        adapters.clear();
        mapRef = null;
    }

    public int getVisibility() {
        // Reports GONE when no view exists, so callers see a missing panel as hidden.
        if (container != null) {
            return container.getVisibility();
        } else {
            return View.GONE;
        }
    }

    public void hide() {
        if (container != null) {
            // The lambda reads the container when it runs on the UI thread, not when hide is
            // called.
            UiThreadUtil.runOnUiThread(() -> container.setVisibility(View.GONE));
        }
    }
}
