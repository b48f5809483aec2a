// Stand-in for librarycalendar (com.joybar.librarycalendar, customised fork, not served by any registry): a month title with
// previous / next arrows over an androidx ViewPager of CalendarViewFragment months (50 years either side, starting at this
// month). Turning to another month tells the hosting Fragment or Activity that implements OnPageChangeListener (month 1..12).
package com.joybar.librarycalendar.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarViewPagerFragment extends Fragment {
    public interface OnPageChangeListener {
        void onPageChange(int year, int month);
    }

    private static final String ARG_SINGLE = "isChoiceModelSingle";
    private static final String ARG_SIGNED = "signinDatas";
    private static final int CENTER = 50 * 12;

    private static final String STATE_PAGER_ID = "pagerId";

    private int baseYear;
    private int baseMonth;
    private int pagerId;

    public static CalendarViewPagerFragment newInstance(boolean isChoiceModelSingle, ArrayList<String> signinDatas) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SINGLE, isChoiceModelSingle);
        args.putStringArrayList(ARG_SIGNED, signinDatas == null ? new ArrayList<>() : signinDatas);
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean single = args.getBoolean(ARG_SINGLE);
        ArrayList<String> signed = args.getStringArrayList(ARG_SIGNED);
        Calendar now = Calendar.getInstance();
        baseYear = now.get(Calendar.YEAR);
        baseMonth = now.get(Calendar.MONTH) + 1;

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(requireContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerText("‹");
        TextView title = headerText("");
        TextView next = headerText("›");
        title.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager pager = new ViewPager(requireContext());
        // the month fragments are restored into the pager by its id, so the id is kept across recreation
        pagerId = savedInstanceState != null && savedInstanceState.containsKey(STATE_PAGER_ID)
                ? savedInstanceState.getInt(STATE_PAGER_ID) : View.generateViewId();
        pager.setId(pagerId);
        int height = Math.round(7 * 40 * getResources().getDisplayMetrics().density);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                int[] ym = yearMonth(position);
                return CalendarViewFragment.newInstance(ym[0], ym[1], single, signed);
            }

            @Override
            public int getCount() {
                return 2 * CENTER + 1;
            }
        });
        pager.setCurrentItem(CENTER, false);
        title.setText(titleOf(CENTER));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(titleOf(position));
                int[] ym = yearMonth(position);
                OnPageChangeListener listener = CalendarViewFragment.host(CalendarViewPagerFragment.this, OnPageChangeListener.class);
                if (listener != null) listener.onPageChange(ym[0], ym[1]);
            }
        });
        prev.setOnClickListener(v -> pager.setCurrentItem(Math.max(0, pager.getCurrentItem() - 1)));
        next.setOnClickListener(v -> pager.setCurrentItem(Math.min(2 * CENTER, pager.getCurrentItem() + 1)));
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGER_ID, pagerId);
    }

    /** {year, month 1..12} of a page. */
    private int[] yearMonth(int position) {
        int index = baseYear * 12 + (baseMonth - 1) + position - CENTER;
        return new int[]{index / 12, index % 12 + 1};
    }

    private String titleOf(int position) {
        int[] ym = yearMonth(position);
        return String.format(Locale.US, "%d年%02d月", ym[0], ym[1]);
    }

    private TextView headerText(String text) {
        TextView view = new TextView(requireContext());
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }
}
