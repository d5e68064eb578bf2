/*
 * Lists the Thursday timetable entries, taken from a static list on Activity_TimeTable, in a
 * vertical RecyclerView. After inflating the shared day layout, onCreateView runs setId, intialize
 * and setProcess in sequence, because setProcess reads the views that setId finds. setProcess
 * toggles the "no timetable" text by list size, binds a TimeTableAdapter with vertical dividers,
 * and hooks a title click on the host activity to scroll to the first row.
 */
package com.dalvenix.ecare_pro.java_package.time_table;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.circular.Activity_Circular;

import java.util.ArrayList;

public class ThursdayFragment extends Fragment {
    private RecyclerView recycler_view;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<TimeTable> today_arraylist;
    private TimeTableAdapter adapter;
    private TextView tv_no_time_table;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daywise_fragment, container, false);
        // Looks up the views that setProcess will use, so it must come first.
        setId(view);
        intialize();
        setProcess();
        return view;
    }

    private void setProcess() {
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        mLayoutManager1.setReverseLayout(true);
        mLayoutManager = new LinearLayoutManager(getActivity());

        recycler_view.setLayoutManager(mLayoutManager);
        // The Thursday list is taken as it stands at view creation; the empty-state text is set
        // only once, from the size at that moment.
        today_arraylist = Activity_TimeTable.thursday_arraylist;
        // For example, two entries set the text to GONE and zero entries set it to VISIBLE; a
        // visibility of INVISIBLE matches neither check and stays unchanged.
        if (today_arraylist.size() > 0) {
            if (tv_no_time_table.getVisibility() == View.VISIBLE) {
                tv_no_time_table.setVisibility(View.GONE);
            }
        } else {
            if (tv_no_time_table.getVisibility() == View.GONE) {
                tv_no_time_table.setVisibility(View.VISIBLE);
            }
        }
        adapter = new TimeTableAdapter(getActivity(), today_arraylist);
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new Activity_Circular.DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // The host cast below requires Activity_TimeTable; any other host activity causes a
        // ClassCastException.
        adapter.notifyDataSetChanged();

        ((Activity_TimeTable) getActivity()).setTitleClickListener(new Activity_TimeTable.TitleListener() {
            @Override
            public void onClick() {
                // Skips the scroll when the list is empty, since there is no first row.
                if (today_arraylist.size() != 0){
                    recycler_view.smoothScrollToPosition(0);
                }
            }
        });
    }

    private void intialize() {
        // Overwritten in setProcess by the Thursday list.
        today_arraylist = new ArrayList<>();
    }

    private void setId(View rootView) {
        recycler_view = rootView.findViewById(R.id.recycler_view);
        tv_no_time_table = rootView.findViewById(R.id.tv_no_time_table);
    }
}
