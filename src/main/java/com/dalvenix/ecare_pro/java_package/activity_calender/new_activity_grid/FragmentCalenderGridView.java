/*
 * Shows one month of activities as a seven-column grid. initialize picks the month and year from
 * MainActivity's session lists at the "YEAR_AND_MONTH" argument position and reads the stored user
 * details. setAdapter then attaches MonthGridAdapterNew to a shared list of cell strings and
 * requests that month's activities over Retrofit. When the response succeeds, printMonth rebuilds
 * the list as "--"-joined cells and hands it to the adapter. The fragment passes itself to the
 * adapter and implements getTitleOfDate, which fills or hides the events panel. A receiver is
 * registered while resumed, and onDestroyView clears the static grid reference.
 */
package com.dalvenix.ecare_pro.java_package.activity_calender.new_activity_grid;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.CalenderInstance;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.activity_calender.model.ActivityCalenderRoot;
import com.dalvenix.ecare_pro.java_package.attendance.model.Activities;
import com.dalvenix.ecare_pro.listener.OnDateClickListener;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCalenderGridView extends Fragment implements OnDateClickListener {
    private static final int DAY_OFFSET = 1;
    /**
     * Static and shared, so it points at the grid of the instance that last ran setId.
     * onDestroyView clears it only when it still belongs to this instance.
     */
    public static RecyclerView calender2;
    CustomTextView no_activity;
    RelativeLayout word_details;
    /**
     * Rebuilt by each fetch: it is cleared first and then filled in response order. printMonth
     * reads it.
     */
    ArrayList<Activities> activity_arraylistq = new ArrayList<>();
    Context context;
    private RelativeLayout rel_events;
    private TextView events, circle_date, circle_month, s, m, t, w, th, f, sa;
    private int month, year, classId;
    private BoardLogo activeUserDetails;
    /**
     * Indexed from 0 for January, which matches java.util.Calendar month numbers.
     */
    private final String[] months = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October",
            "November", "December"};
    public MonthGridAdapterNew adapter2;

    /**
     * The same list object is given to the adapter's constructor and again to setmDataset.
     * printMonth clears and refills it, so the adapter and this fragment always share one
     * instance.
     */
    private final List<String> list = new ArrayList<>();

    /**
     * Registered while resumed but does nothing on receipt. Updates to the events panel come
     * through getTitleOfDate.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private void activity_calenderData() {

        // Shows the grid area before the request. Each failure path below swaps it for the
        // no_activity text.
        no_activity.setVisibility(View.GONE);
        word_details.setVisibility(View.VISIBLE);

        activity_arraylistq.clear();


        // Month and year are the 1-based month and the year chosen in initialize. The user id and
        // type come from the stored user details.
        String url = "https://android.school-portal.example/api/Academic/MonthlyActivity?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType() + "&Month=" + month + "&Year=" + year;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        final Call<ActivityCalenderRoot> call = apiInterface.activity_calender_details(url);
        call.enqueue(new Callback<ActivityCalenderRoot>() {
            @Override
            public void onResponse(Call<ActivityCalenderRoot> call, Response<ActivityCalenderRoot> response) {

                int statusCode = response.code();
                switch (statusCode) {

                    case 200:

                        // A 200 response is assumed to carry a body. A null activity list and an
                        // empty one both end in the no_activity state.
                        if (response.body().getActivities() != null) {

                            if (response.body().getActivities().size() > 0) {

                                if (response.body().getActivities() != null && response.body().getActivities().size() > 0) {

                                    for (int i = 0; i < response.body().getActivities().size(); i++) {


                                        // Copies each returned activity into an Activities object.
                                        // After every append the whole grid is rebuilt, so the
                                        // final call is the one that reflects every activity.
                                        Activities activity = new Activities();

                                        activity.setActID(response.body().getActivities().get(i).getActID());
                                        activity.setFromDate(response.body().getActivities().get(i).getFromDate());
                                        activity.setTillDate(response.body().getActivities().get(i).getTillDate());
                                        activity.setDuration(response.body().getActivities().get(i).getDuration());
                                        activity.setIsWorking(response.body().getActivities().get(i).getIsWorking());
                                        activity.setTitle(response.body().getActivities().get(i).getTitle());

                                        activity_arraylistq.add(activity);
                                        printMonth(month, year, activity_arraylistq);

                                    }
                                }

                            } else {
                                no_activity.setVisibility(View.VISIBLE);
                                word_details.setVisibility(View.GONE);
                            }
                        } else {
                            no_activity.setVisibility(View.VISIBLE);
                            word_details.setVisibility(View.GONE);
                        }

                        break;

                    // Any status other than 200 shows no_activity without a toast. Only onFailure
                    // shows the server error message.
                    default:
                        no_activity.setVisibility(View.VISIBLE);
                        word_details.setVisibility(View.GONE);

                        break;
                }
            }

            @Override
            public void onFailure(Call<ActivityCalenderRoot> call, Throwable t) {
                no_activity.setVisibility(View.VISIBLE);
                word_details.setVisibility(View.GONE);
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {

        // A SecurityException from registration is caught, so the fragment still resumes, just
        // without the receiver.
        try {

            IntentFilter inf = new IntentFilter();

            inf.addAction(Activity_New_GridView.TITLE_BROADCAST);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, inf, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, inf);
            }
        } catch (SecurityException exception) {
            exception.getStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        context.unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops the shared reference when it still points at this fragment's grid.
        if (getView() != null && calender2 == getView().findViewById(R.id.calendar2)) {
            calender2 = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.try_fragment_abcd, container, false);
        setId(view);

        initialize();

        setAdapter();
        return view;
    }

    public void setAdapter() {
        // The seven-column span matches printMonth, which pads the list to a multiple of seven
        // cells.
        calender2.setLayoutManager(new GridLayoutManager(context, 7));

        adapter2 = new MonthGridAdapterNew(getActivity(), this, list);

        calender2.setAdapter(adapter2);

        // The fetch starts only after the adapter exists, because printMonth pushes its result
        // through adapter2.
        activity_calenderData();
    }

    private void setId(View view) {

        calender2 = (RecyclerView) view.findViewById(R.id.calendar2);
        no_activity = (CustomTextView) view.findViewById(R.id.no_activity);
        word_details = (RelativeLayout) view.findViewById(R.id.word_details);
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

        // "YEAR_AND_MONTH" is a position in the session lists, not a month number. Without
        // arguments, month, year and classId keep their default of 0.
        if (this.getArguments() != null) {
            int mPositionFromClass = getArguments().getInt("YEAR_AND_MONTH");

            classId = getArguments().getInt("ClassId");


            month = MainActivity.session_month_list.get(mPositionFromClass);
            year = MainActivity.session_year_list.get(mPositionFromClass);

        }

        String dtlUser = PreferenceUtils.getString("userDetails", getActivity());
        // The user details are parsed from the JSON saved under "userDetails".
        // activity_calenderData reads the user id and type from the result.
        activeUserDetails = new Gson().fromJson(dtlUser, BoardLogo.class);


        context = getContext();
    }


    /**
     * @param month
     * @return month full name
     */
    private String getMonthAsString(int month) {
        // Expects a 0-based month from 0 to 11. For example, 0 gives "January" and 11 gives
        // "December".
        return months[month];
    }


    /**
     * @param year
     * @param month
     * @return number of days of month
     */
    private int getNumberOfDaysOfMonth(int year, int month) {
        // The month is 0-based as GregorianCalendar expects, and getActualMaximum returns that
        // month's real length. For example, (a leap year, 1) gives 29 and (any year, 3) gives 30.
        GregorianCalendar gc = new GregorianCalendar(year, month, 1);

        return gc.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * add days to list
     */
    private void printMonth(int mm, int yy, ArrayList<Activities> activity_arraylist) {

        // set list as empty

        list.clear();

        int trailingSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;

        // mm is 1-based, as in the request URL, so it is shifted to the 0-based value that the
        // calendar and months use.
        int currentMonth = mm - 1;
        int daysInMonth = getNumberOfDaysOfMonth(yy, currentMonth);

        // December and January cross a year boundary, so the neighbouring month wraps to 0 or 11
        // and its year moves by one.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(yy, prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            // The day count uses yy rather than prevYear. December has 31 days in every year, so
            // the result is the same.
            daysInPrevMonth = getNumberOfDaysOfMonth(yy, prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(yy, prevMonth);
            nextMonth = currentMonth + 1;
            prevYear = yy;
            nextYear = yy;
        }

        CalenderInstance.setGCalendar(yy, currentMonth, 1);

        // compute how much to leave before before the first day of the
        // month.
        // getDay() returns 0 for Sunday.

        int currentWeekDay = CalenderInstance.gCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives the number of grid
        // cells before day 1. For example, a month starting on Wednesday gives 4 - 1 = 3 leading
        // cells.
        trailingSpaces = currentWeekDay;

        //Add in days for last month
        for (int i = 0; i < trailingSpaces; i++) {
            // Leading cells count up to the previous month's last day. For example, with 3 spaces
            // and a 30-day previous month they read 28, 29 and 30. All of them carry the
            // "month_grid_adapter" marker in place of a title.
            list.add(String.valueOf((daysInPrevMonth - trailingSpaces + 1) + i)
                    + "--White--"
                    + getMonthAsString(prevMonth) + "--" + prevYear + "--" + "month_grid_adapter" + "--" + "month_grid_adapter");
        }


        // Populate the days of the month
        boolean isSelectedDate = false;

        CalenderInstance.setCalendar();


        for (int i = 1; i <= daysInMonth; i++) {

            // Uses the month and year fields rather than mm and yy. The call from
            // activity_calenderData passes those same fields, so the Sunday test below sees day i
            // of this month.
            CalenderInstance.calendar.set(year, month - 1, i);
            Calendar monthStartDay = new GregorianCalendar(yy, currentMonth, 1);


            if (activity_arraylist.size() > 0) {


                for (int j = 0; j < activity_arraylist.size(); j++) {


                    // The search stops at the first activity that starts after day i. This assumes
                    // activities arrive in ascending start-day order. The start day comes from
                    // Constant.date_converterDay and must parse as an int.
                    if (i < Integer.parseInt(Constant.date_converterDay(activity_arraylist.get(j).getFromDate()))) {
                        isSelectedDate = false;

                        break;
                    }

                    if (i == Integer.parseInt(Constant.date_converterDay(activity_arraylist.get(j).getFromDate()))) {

                        // isWorking 0 tags cells "holiday", 1 tags them "present", and any other
                        // value gives a single "nothing" cell. Each cell string is day--tag--month
                        // name--year--title--isWorking.
                        switch (activity_arraylist.get(j).getIsWorking()) {
                            case 0:

                                if (activity_arraylist.get(j).getDuration() > 1) {

                                    // A span adds one cell per day and advances i for every day
                                    // except the last, so the outer loop's i++ continues after the
                                    // span. For example, a start on day 10 with Duration 3 adds
                                    // days 10, 11 and 12, and the next day processed is 13.
                                    for (int k = 0; k < activity_arraylist.get(j).getDuration(); k++) {

                                        // Days that would fall past the month's end are skipped.
                                        // For example, in a 30-day month a 3-day activity starting
                                        // on day 30 adds day 30 only, leaves i at 31 and ends the
                                        // outer loop.
                                        if (i <= monthStartDay.getActualMaximum(Calendar.DAY_OF_MONTH)) {

                                            list.add(i + "--holiday--" + getMonthAsString(currentMonth) + "--" + yy + "--" + activity_arraylist.get(j).getTitle() + "--" + activity_arraylist.get(j).getIsWorking());

                                            if (k < (activity_arraylist.get(j).getDuration() - 1)) {
                                                i = i + 1;
                                            }
                                        }

                                    }
                                } else {
                                    list.add(i + "--holiday--" + getMonthAsString(currentMonth) + "--" + yy + "--" + activity_arraylist.get(j).getTitle() + "--" + activity_arraylist.get(j).getIsWorking());

                                }

                                isSelectedDate = true;
                                break;

                            case 1:
                                if (activity_arraylist.get(j).getDuration() > 1) {

                                    for (int k = 0; k < activity_arraylist.get(j).getDuration(); k++) {

                                        if (i <= monthStartDay.getActualMaximum(Calendar.DAY_OF_MONTH)) {

                                            list.add(i + "--present--" + getMonthAsString(currentMonth) + "--" + yy + "--" + activity_arraylist.get(j).getTitle() + "--" + activity_arraylist.get(j).getIsWorking());

                                            if (k < (activity_arraylist.get(j).getDuration() - 1)) {
                                                i = i + 1;
                                            }
                                        }
                                    }
                                } else {
                                    list.add(i + "--present--" + getMonthAsString(currentMonth) + "--" + yy + "--" + activity_arraylist.get(j).getTitle() + "--" + activity_arraylist.get(j).getIsWorking());

                                }

                                isSelectedDate = true;

                                break;
                            default:
                                list.add(i + "--nothing--" + getMonthAsString(currentMonth) + "--" + yy + "--" + activity_arraylist.get(j).getTitle() + "--" + activity_arraylist.get(j).getIsWorking());
                                isSelectedDate = true;

                                break;
                        }
                        break;
                    }

                    // Reached only when activity j neither starts after day i nor starts on it.
                    // The search then moves on to the next activity.
                    isSelectedDate = false;
                }
            }

            // Days covered by no activity become plain cells: Sundays are tagged "BLUE" and other
            // days "GREY".
            if (!isSelectedDate) {

                if (CalenderInstance.calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    list.add(String.valueOf(i) + "--BLUE--" + getMonthAsString(currentMonth)
                            + "--" + yy + "--" + "month_grid_adapter" + "--" + "month_grid_adapter");
                    isSelectedDate = false;

                } else {

                    list.add(String.valueOf(i) + "--GREY--" + getMonthAsString(currentMonth)
                            + "--" + yy + "--" + "month_grid_adapter" + "--" + "month_grid_adapter");
                    isSelectedDate = false;
                }

            }

        }

        // Fill the last row with days of the next month
        for (int j = 0; j < list.size() % 7; j++)
            list.add(String.valueOf(j + 1) + "--White--"
                    + getMonthAsString(nextMonth) + "--" + nextYear + "--" + "month_grid_adapter" + "--" + "month_grid_adapter");

        // Passes back the same list the adapter was built with, after printMonth has refilled it.
        adapter2.setmDataset(list);
    }

    @Override
    public void getTitleOfDate(String str) {
        // The string is read as event text, date and flag. A first part that is neither empty nor
        // "month_grid_adapter" needs at least three parts. Example: "Annual Day--15--0" shows
        // "Annual Day" on 15 in holiday_color.
        String[] titles = str.split("--");

        if (titles[0] != null && !titles[0].equalsIgnoreCase("") && !titles[0].equalsIgnoreCase("month_grid_adapter")) {

            if (rel_events.getVisibility() == View.GONE) {
                rel_events.setVisibility(View.VISIBLE);
            }

            rel_events.setVisibility(View.VISIBLE);

            if (MainActivity.session_month_string_list != null)
                circle_month.setText(MainActivity.session_month_string_list.get(getArguments().getInt("YEAR_AND_MONTH")).substring(0, 3));

            events.setTypeface(Constant.regular);
            events.setText(titles[0]);
            circle_date.setText(titles[1]);

            // A flag of "1" selects the disabled colour and any other value selects holiday_color.
            // The background tint applies only from API 21.
            if (titles[2].equalsIgnoreCase("1")) {
                events.setTextColor(getResources().getColor(R.color.disabled));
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


}
