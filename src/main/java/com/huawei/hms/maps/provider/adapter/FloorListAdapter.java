/*
 * Binds floor names to list rows, each a text view whose colors depend on three things: whether
 * the row is the selected position, whether highlight mode is on, and the enabled flag.
 * highlightPosition moves the selection and turns highlighting on. clearHighlight turns
 * highlighting off but keeps the selection. setSelectedPosition moves the selection without
 * touching the highlight. None of the setters notify the adapter, so rows keep their old colors
 * until the list redraws. selectedFloor is set only by the constructor and is not updated when the
 * position changes.
 */
package com.huawei.hms.maps.provider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hms.maps.provider.huawei.adv.R;

import java.util.List;

public class FloorListAdapter extends BaseAdapter {
    private final Context context;

    private final List<String> floorNames;

    private String selectedFloor;

    private int selectedPosition;

    private boolean enabled;

    private boolean highlightEnabled;

    public FloorListAdapter(Context context, List<String> floorNames, int selectedPosition, String selectedFloor, boolean enabled) {
        this.highlightEnabled = false;
        this.context = context;
        this.floorNames = floorNames;
        this.selectedFloor = selectedFloor;
        this.selectedPosition = selectedPosition;
        this.enabled = enabled;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the name list.
     */
    public String getFloorName(int position) {
        return floorNames.get(position);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void clearHighlight() {
        this.highlightEnabled = false;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getSelectedFloor() {
        return selectedFloor;
    }

    public void highlightPosition(int position) {
        this.selectedPosition = position;
        this.highlightEnabled = true;
    }

    @Override
    public int getCount() {
        return floorNames.size();
    }

    @Override
    public Object getItem(int position) {
        return getFloorName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, and its TextView is cached in a ViewHolder
            // stored as the view's tag. Recycled rows then skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_indoor_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.floor_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every branch below sets both text color and background; otherwise
        // a previous row's highlight would stay visible.
        viewHolder.nameView.setText(floorNames.get(position));
        if (selectedPosition == position) {
            // Highlight mode draws the selected row as white text on a blue background.
            if(highlightEnabled){
                viewHolder.nameView.setTextColor(Color.WHITE);
                viewHolder.nameView.setBackgroundColor(Color.BLUE);
            }else {
                // The selected row without highlight gets a blue text color, a different shade
                // depending on enabled.
                viewHolder.nameView.setTextColor(enabled ? 0xFF317AF7 : 0xFF0A59F7);
                viewHolder.nameView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            // Unselected rows use translucent white text when enabled and black text otherwise.
            viewHolder.nameView.setTextColor(enabled ? 0xDbFFFFFF : Color.BLACK);
            viewHolder.nameView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
    }

}
