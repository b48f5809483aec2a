// Stand-in for librarycalendar (com.joybar.librarycalendar, customised fork, not served by any registry): one month as a grid of
// plain TextViews (weeks start on Sunday; each day cell is tagged with its CalendarDate). Sign-in dates are marked with a filled
// circle and View.isActivated(); chosen days with a ring and View.isSelected(). A click reports to the hosting Fragment or
// Activity that implements OnDateClickListener / OnDateCancelListener: single-choice mode keeps one chosen day, otherwise a
// second click on a chosen day cancels it.
package com.joybar.librarycalendar.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.joybar.librarycalendar.data.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarViewFragment extends Fragment {
    public interface OnDateClickListener {
        void onDateClick(CalendarDate calendarDate);
    }

    public interface OnDateCancelListener {
        void onDateCancel(CalendarDate calendarDate);
    }

    static final int SIGNED_COLOR = 0xFFFF9800;
    static final int CHOSEN_COLOR = 0xFF2196F3;
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_SINGLE = "isChoiceModelSingle";
    private static final String ARG_SIGNED = "signinDatas";
    private static final Pattern YMD = Pattern.compile("^(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");

    private final List<TextView> cells = new ArrayList<>();
    private final Set<CalendarDate> chosen = new HashSet<>();

    static CalendarViewFragment newInstance(int year, int month, boolean isChoiceModelSingle, ArrayList<String> signinDatas) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putBoolean(ARG_SINGLE, isChoiceModelSingle);
        args.putStringArrayList(ARG_SIGNED, signinDatas);
        CalendarViewFragment fragment = new CalendarViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int year = args.getInt(ARG_YEAR);
        int month = args.getInt(ARG_MONTH);
        Set<String> signed = signedDays(args.getStringArrayList(ARG_SIGNED));
        Calendar c = Calendar.getInstance();
        String today = key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout grid = new LinearLayout(requireContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = row(grid);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView head = cell(week);
            head.setText(name);
            head.setTextColor(Color.GRAY);
        }
        cells.clear();
        for (int i = 0; i < 42; i++) {
            LinearLayout line = i % 7 == 0 ? row(grid) : (LinearLayout) grid.getChildAt(grid.getChildCount() - 1);
            TextView cell = cell(line);
            int day = i - lead + 1;
            if (day < 1 || day > days) continue;
            CalendarDate date = new CalendarDate(year, month, day, signed.contains(key(year, month, day)));
            cell.setTag(date);
            cell.setText(String.valueOf(day));
            if (date.toString().equals(today)) cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setOnClickListener(this::onDayClick);
            cells.add(cell);
            paint(cell);
        }
        return grid;
    }

    private void onDayClick(View cell) {
        CalendarDate date = (CalendarDate) cell.getTag();
        boolean single = requireArguments().getBoolean(ARG_SINGLE);
        if (!single && chosen.contains(date)) {
            chosen.remove(date);
            OnDateCancelListener cancel = host(this, OnDateCancelListener.class);
            if (cancel != null) cancel.onDateCancel(date);
        } else {
            if (single) chosen.clear();
            chosen.add(date);
            OnDateClickListener click = host(this, OnDateClickListener.class);
            if (click != null) click.onDateClick(date);
        }
        for (TextView c : cells) paint(c);
    }

    private void paint(TextView cell) {
        CalendarDate date = (CalendarDate) cell.getTag();
        boolean isChosen = chosen.contains(date);
        cell.setActivated(date.isSignedIn());
        cell.setSelected(isChosen);
        cell.setTextColor(date.isSignedIn() ? Color.WHITE : Color.BLACK);
        if (!date.isSignedIn() && !isChosen) {
            cell.setBackground(null);
            return;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(date.isSignedIn() ? SIGNED_COLOR : Color.TRANSPARENT);
        if (isChosen) circle.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), CHOSEN_COLOR);
        cell.setBackground(circle);
    }

    private LinearLayout row(LinearLayout grid) {
        LinearLayout line = new LinearLayout(grid.getContext());
        grid.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private TextView cell(LinearLayout line) {
        TextView cell = new TextView(line.getContext());
        int size = Math.round(36 * line.getResources().getDisplayMetrics().density);
        cell.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1f);
        int gap = Math.round(2 * line.getResources().getDisplayMetrics().density);
        lp.setMargins(gap, gap, gap, gap);
        line.addView(cell, lp);
        return cell;
    }

    /**
     * The given sign-in dates as yyyy-MM-dd. Accepted forms: "yyyy-MM-dd" with any one-character separators and optional
     * one-digit month/day, with anything after it (a time); "yyyyMMdd"; Unix time in seconds (10 digits) or milliseconds (13).
     * Other strings are ignored.
     */
    static Set<String> signedDays(List<String> dates) {
        Set<String> out = new HashSet<>();
        if (dates == null) return out;
        for (String raw : dates) {
            if (raw == null) continue;
            String s = raw.trim();
            Matcher m = YMD.matcher(s);
            if (m.find()) {
                out.add(key(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            } else if (s.matches("\\d{8}")) {
                out.add(key(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6))));
            } else if (s.matches("\\d{10}|\\d{13}")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(s.length() == 10 ? Long.parseLong(s) * 1000L : Long.parseLong(s));
                out.add(key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            }
        }
        return out;
    }

    private static String key(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** The nearest parent Fragment, else the Activity, that implements type. */
    static <L> L host(Fragment fragment, Class<L> type) {
        for (Fragment p = fragment.getParentFragment(); p != null; p = p.getParentFragment()) {
            if (type.isInstance(p)) return type.cast(p);
        }
        Activity activity = fragment.getActivity();
        return type.isInstance(activity) ? type.cast(activity) : null;
    }
}
