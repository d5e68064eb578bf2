/*
 * Builds the grid for the month and year at index 9 of MainActivity's session lists, with an event
 * panel below it. onCreateView binds the views, stores the context and creates a seven-column
 * MonthGridAdapter. If that fails, the error is logged and a short toast shows
 * Constant.server_error. While resumed, a receiver for ActivityGridCalender.TITLE_BROADCAST reads
 * a "--"-separated title. It then either shows the label, its day and the short month name in
 * flag-chosen colours, or hides the panel. The RecyclerView sits in a static field shared by all
 * instances.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.grid_calender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;

public class TenMonth extends Fragment {


    /**
     * Static, so a newer TenMonth view replaces the grid that older instances and outside readers
     * of TenMonth.calender2 see.
     */
    public static RecyclerView calender2;
    /**
     * Recreated by setAdapter for the entries at index 9.
     */
    public MonthGridAdapter adapter2;
    /**
     * Assigned in initialize; setAdapter, the toast in its catch, onResume and onPause all read it
     * afterwards.
     */
    Context context;


    /**
     * The seven weekday headers plus the three views of the event panel.
     */
    private TextView s, m, t, w, th, f, sa, events, circle_date, circle_month;

    private RelativeLayout rel_events;

    public TenMonth() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setId must run before setAdapter because it binds calender2. initialize must run before
        // it too, because the layout manager and the toast use context.
        View rootView = inflater.inflate(R.layout.try_fragment_abcd, container, false);

        setId(rootView);

        initialize();

        setAdapter();

        return rootView;
    }


    public void setAdapter() {
        // Covers null or short session lists (fewer than ten entries) as well as a missing grid.
        // The catch logs under the tag TenMonth, then shows Constant.server_error in a short
        // toast.
        try {

            // Seven spans, one column per weekday from s to sa.
            calender2.setLayoutManager(new GridLayoutManager(context, 7));
            adapter2 = new MonthGridAdapter(getActivity(), MainActivity.session_month_list.get(9), MainActivity.session_year_list.get(9));
            calender2.setAdapter(adapter2);
        }
        catch (Exception e){

            Log.e("TenMonth", "Unable to set month grid adapter", e);

            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The "title" extra holds a label, a day and a flag, split on "--". For "Founders Day--3--0",
     * the panel shows "Founders Day" and 3, coloured holiday_color because the flag is not "1".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String titlenew = intent.getStringExtra("title");
            String[] title = titlenew.split("--");


            // An empty label or "month_grid_adapter" (case ignored) hides the panel; anything else
            // shows it. A shown label must have at least three parts, because the day and flag are
            // read by index.
            if (title[0] != null && !title[0].equalsIgnoreCase("") && !title[0].equalsIgnoreCase("month_grid_adapter")) {
                if (rel_events.getVisibility() == View.GONE)
                    rel_events.setVisibility(View.VISIBLE);

                if (MainActivity.session_month_string_list != null) {
                    // Shows the first three letters of the name at index 9, so "October" becomes
                    // "Oct"; the step is skipped while the list is null.
                    circle_month.setText(MainActivity.session_month_string_list.get(9).substring(0, 3));
                }

                events.setTypeface(Constant.regular);
                events.setText(title[0]);
                circle_date.setText(title[1]);
                // Flag "1" selects the disabled colour for the label, circle and month; otherwise
                // holiday_color is used. The circle's text stays white either way.
                if (title[2].equalsIgnoreCase("1")) {

                    events.setTextColor(getResources().getColor(R.color.disabled));
                    // Tinting needs API 21 or later; below that, only the text colours change.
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
                if (rel_events.getVisibility() == View.VISIBLE)
                    rel_events.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onResume() {
        // Registration is redone on every resume because onPause removes it each time.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityGridCalender.TITLE_BROADCAST);
        // Devices at API 33 or above get the overload with a flags argument.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter,4);
        } else {
            context.registerReceiver(receiver, filter);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pairs with onResume; an unmatched unregister throws IllegalArgumentException.
        context.unregisterReceiver(receiver);
        super.onPause();
    }

    private void setId(View rootView) {

        // Also rebinds the static calender2 for all TenMonth instances.
        calender2 = (RecyclerView) rootView.findViewById(R.id.calendar2);
        events = (TextView) rootView.findViewById(R.id.events);
        circle_date = (TextView) rootView.findViewById(R.id.circle_date);


        rel_events = (RelativeLayout) rootView.findViewById(R.id.rel_events);
        circle_month = (TextView) rootView.findViewById(R.id.circle_month);
        s = (TextView) rootView.findViewById(R.id.s);
        s.setTypeface(Constant.regular);

        m = (TextView) rootView.findViewById(R.id.m);
        m.setTypeface(Constant.regular);

        t = (TextView) rootView.findViewById(R.id.t);
        t.setTypeface(Constant.regular);

        w = (TextView) rootView.findViewById(R.id.w);
        w.setTypeface(Constant.regular);

        th = (TextView) rootView.findViewById(R.id.th);
        th.setTypeface(Constant.regular);

        f = (TextView) rootView.findViewById(R.id.f);
        f.setTypeface(Constant.regular);

        sa = (TextView) rootView.findViewById(R.id.sa);
        sa.setTypeface(Constant.regular);
    }

    private void initialize() {
        // onCreateView runs after attachment, so this is the host context.
        context = getContext();
    }

}
