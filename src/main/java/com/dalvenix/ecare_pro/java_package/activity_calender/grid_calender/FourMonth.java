/*
 * Shows one month of a paged calendar as a seven-column grid, with a panel below it that describes
 * a selected day. onCreateView binds the views, stores the context and attaches a MonthGridAdapter
 * built from index 3 of MainActivity's session month and year lists. While the fragment is
 * resumed, an inner receiver listens for ActivityGridCalender.TITLE_BROADCAST and fills or hides
 * the panel from a "--"-separated title string. The static calender2 is shared by every instance
 * of this class, so it holds the grid of the most recently created view.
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

public class FourMonth extends Fragment
{
    Context context;
    private TextView sa, m, t, w, th, f, events, s, circle_date, circle_month;
    public  static RecyclerView calender2;
    private RelativeLayout rel_events;
    public MonthGridAdapter adapter2;

    @Override
    public void onResume()
    {
        // The receiver is registered here and removed in onPause, so the panel only reacts to
        // broadcasts while this page is resumed.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityGridCalender.TITLE_BROADCAST);

        // From API 33 the register call accepts an export flag, and RECEIVER_NOT_EXPORTED limits
        // the receiver to broadcasts sent from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            context.registerReceiver(receiver, filter);
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // This must use the same context and receiver as onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(this.receiver);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);




    }

    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The title joins three parts with "--": the event text, the day for the circle and a
            // flag. For example, "Holiday--15--0" shows "Holiday", the circle "15" and the holiday
            // colour.
            String data = intent.getStringExtra("title");
            String[] dta = data.split("--");
            // An empty first part, or the marker "month_grid_adapter", hides the panel. An empty
            // title splits to [""], so it is hidden too.
            if(dta[0] != null && !dta[0].equalsIgnoreCase("") && !dta[0].equalsIgnoreCase("month_grid_adapter"))
            {
                if(rel_events.getVisibility() == View.GONE)
                {
                    rel_events.setVisibility(View.VISIBLE);
                }

                if(MainActivity.session_month_string_list != null)
                {
                    // The circle shows the first three characters of the fourth month name, so
                    // "December" becomes "Dec".
                    circle_month.setText(MainActivity.session_month_string_list.get(3).substring(0,3));
                }

                events.setTypeface(Constant.regular);
                events.setText(dta[0]);
                circle_date.setText(dta[1]);

                // Flag "1" greys the text, the circle tint and the month label, and any other
                // value uses the holiday colour. Both branches keep the date digits white.
                if(dta[2].equalsIgnoreCase("1"))
                {
                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // setBackgroundTintList exists only from API 21, so older devices keep the
                    // layout's default circle background.
                    if (Build.VERSION.SDK_INT >= 21) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.disabled)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.disabled));
                    circle_date.setTextColor(getResources().getColor(R.color.white));

                }
                else
                {
                    events.setTextColor(getResources().getColor(R.color.holiday_color));
                    if (Build.VERSION.SDK_INT >= 21) {
                        circle_date.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.holiday_color)));
                    }
                    circle_month.setTextColor(getResources().getColor(R.color.holiday_color));
                    circle_date.setTextColor(getResources().getColor(R.color.white));
                }
            }
            else
            {
                if(rel_events.getVisibility() == View.VISIBLE)
                {
                    rel_events.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The order matters: setId must find calender2 and initialize must set context before
        // setAdapter uses both.
        View viewe = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        setId(viewe);
        initialize();
        setAdapter();
        return viewe;
    }

    public void setAdapter()
    {
        // The grid has seven columns, one for each weekday header bound in setId.
        calender2.setLayoutManager(new GridLayoutManager(context, 7));
        // Index 3 selects this page's month and year, so both session lists need at least four
        // entries.
        adapter2 = new MonthGridAdapter(getActivity(), MainActivity.session_month_list.get(3), MainActivity.session_year_list.get(3));
        calender2.setAdapter(adapter2);
    }

    private void setId(View viewe)
    {
        calender2 = viewe.findViewById(R.id.calendar2);
        events = viewe.findViewById(R.id.events);
        circle_date = viewe.findViewById(R.id.circle_date);
        rel_events = viewe.findViewById(R.id.rel_events);
        circle_month = viewe.findViewById(R.id.circle_month);

        s = viewe.findViewById(R.id.s);
        s.setTypeface(Constant.regular);

        m = viewe.findViewById(R.id.m);
        m.setTypeface(Constant.regular);

        t = viewe.findViewById(R.id.t);
        t.setTypeface(Constant.regular);

        w = viewe.findViewById(R.id.w);
        w.setTypeface(Constant.regular);

        th = viewe.findViewById(R.id.th);
        th.setTypeface(Constant.regular);

        f = viewe.findViewById(R.id.f);
        f.setTypeface(Constant.regular);

        sa = viewe.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);
    }

    private void initialize()
    {
        // The context is kept for onResume and onPause, which register and unregister the receiver
        // on it.
        context = getContext();
    }
}
