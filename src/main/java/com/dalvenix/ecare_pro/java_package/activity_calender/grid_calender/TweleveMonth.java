/*
 * Shows a seven-column month grid built by MonthGridAdapter for entry 11 of MainActivity's session
 * month and year lists, and fills an events panel from broadcast titles. onCreateView finds the
 * views, then stores the context, then builds the adapter, so setAdapter can rely on both. The
 * receiver is registered in onResume and removed in onPause, so it gets
 * ActivityGridCalender.TITLE_BROADCAST intents only while the fragment is resumed. Each intent's
 * "title" extra either shows the panel in one of two colour schemes or hides it.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.grid_calender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;

public class TweleveMonth extends Fragment {
    /**
     * Static, so it holds the grid of whichever instance ran setId last, and any class can reach
     * it through TweleveMonth.
     */
    public static RecyclerView calender2;
    public MonthGridAdapter adapter2;
    Context context;
    private RelativeLayout rel_events;
    private TextView events, circle_date, circle_month, s, m, t, w, th, f, sa;

    /**
     * Fills or hides the rel_events panel from the "title" extra of each matching broadcast. It
     * reads views set in setId, so it relies on onCreateView having run before onResume registers
     * it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String str = intent.getStringExtra("title");

            // The parts are read as event text, date and a flag. A first part that is neither
            // empty nor the marker therefore needs at least three parts. Example: "Sports
            // Day--12--1" shows "Sports Day" beside date 12 in the disabled colours.
            String[] titles = str.split("--");

            // An empty first part, or the "month_grid_adapter" marker, takes the else branch and
            // hides the panel.
            if (titles[0] != null && !titles[0].equalsIgnoreCase("") && !titles[0].equalsIgnoreCase("month_grid_adapter")) {

                if (rel_events.getVisibility() == View.GONE) {
                    rel_events.setVisibility(View.VISIBLE);
                }

                if (MainActivity.session_month_string_list != null)
                    circle_month.setText(MainActivity.session_month_string_list.get(11).substring(0, 3));

                events.setTypeface(Constant.regular);
                events.setText(titles[0]);
                circle_date.setText(titles[1]);

                // A flag of "1" selects the disabled colour and any other value selects
                // holiday_color. In both cases the date text is white.
                if (titles[2].equalsIgnoreCase("1")) {
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // setBackgroundTintList exists only from API 21. On older devices the circle
                    // keeps its tint and only the text colours change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.disabled)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.disabled));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                } else {
                    events.setTextColor(getResources().getColor(R.color.holiday_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holiday_color)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.holiday_color));
                    circle_date.setTextColor(getResources().getColor(R.color.white));

                }
            } else {
                if (rel_events.getVisibility() == View.VISIBLE) {
                    rel_events.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onResume() {
        IntentFilter inf = new IntentFilter();

        inf.addAction(ActivityGridCalender.TITLE_BROADCAST);
        // From API 33 a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, inf, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, inf);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume. If onResume had not registered the receiver,
        // this call would throw IllegalArgumentException.
        context.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        // setId must run first because setAdapter uses calender2. initialize must come before
        // setAdapter because it supplies the context for the layout manager.
        setId(view);

        initialize();

        setAdapter();
        return view;
    }

    public void setAdapter() {
        // A span count of 7 puts seven cells in each row, filled left to right.
        calender2.setLayoutManager(new GridLayoutManager(context, 7));
        // Index 11 selects the twelfth entry of the session lists, which pins this fragment to
        // that month.
        adapter2 = new MonthGridAdapter(getActivity(), MainActivity.session_month_list.get(11), MainActivity.session_year_list.get(11));

        calender2.setAdapter(adapter2);

    }

    private void setId(View view) {

        calender2 = (RecyclerView) view.findViewById(R.id.calendar2);
        events = view.findViewById(R.id.events);
        circle_date = view.findViewById(R.id.circle_date);
        rel_events = view.findViewById(R.id.rel_events);
        circle_month = view.findViewById(R.id.circle_month);

        s = (TextView) view.findViewById(R.id.s);
        s.setTypeface(Constant.regular);
        m = (TextView) view.findViewById(R.id.m);
        m.setTypeface(Constant.regular);
        t = (TextView) view.findViewById(R.id.t);
        t.setTypeface(Constant.regular);
        w = (TextView) view.findViewById(R.id.w);
        w.setTypeface(Constant.regular);
        th = (TextView) view.findViewById(R.id.th);
        th.setTypeface(Constant.regular);
        f = (TextView) view.findViewById(R.id.f);
        f.setTypeface(Constant.regular);
        sa = (TextView) view.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);

    }

    private void initialize() {
        // The context is stored once here and later used for receiver registration in onResume and
        // onPause.
        context = getContext();
    }
}
