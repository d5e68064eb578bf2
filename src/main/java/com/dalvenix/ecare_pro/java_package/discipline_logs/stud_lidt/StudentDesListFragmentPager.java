/*
 * Shows one class's students as a page in the discipline-log pager, reading the class lists from
 * the host ActivityStudentDesciplineList and using the pager position from the arguments to pick
 * the class. onCreateView reads the arguments, binds the views, builds the adapter from either the
 * normal or the searching class list depending on the activity's static searching flag, and then
 * subscribes to the activity-scoped SearchViewModel. Each query change filters this page's full
 * student list and hands the result to the adapter, showing a not-found message when nothing
 * matches. The total, boys and girls counters are filled only on the normal path.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.dalvenix.ecare_pro.listener.SearchViewModel;

import java.util.ArrayList;

public class StudentDesListFragmentPager extends Fragment {

    private int position;
    private RecyclerView recycler_view;
    private LinearLayout ll_total_count, ll_total_boys_girls;
    private TextView tv_total_count, tv_boys_Count, tv_girls_Count;
    /**
     * Set while the adapter is built in setAdapterRView, which runs before the search observer is
     * registered.
     */
    StudentDesListAdapter tryReportCardAdapter;


    private ActivityStudentDesciplineList activityClassListReport;
    /**
     * Full student list of this page's class; filtering hands new lists to the adapter and leaves
     * this one whole, so each query starts from all students.
     */
    private ArrayList<Students> tryReportCardsArrayList = new ArrayList<>();

    TextView tv_student_not_found;
    private SearchViewModel searchViewModel;
    private boolean isView = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reads position again from the arguments; onCreateView, which runs earlier in the
        // lifecycle, has already done so.
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position", 0);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.class_rpt, container, false);
        Bundle args = getArguments();
        if (args != null) {
            isView = args.getBoolean("isView");
            position = args.getInt("position", 0);
        }
        // The host must be ActivityStudentDesciplineList, since the class lists are read from its
        // fields; any other host makes this cast throw ClassCastException.
        activityClassListReport = (ActivityStudentDesciplineList) getActivity();

        setId(root);

        setAdapterRView();


        // Scoped to the activity, so every page in the pager observes the same query; the observer
        // is tied to this view's lifecycle.
        searchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        searchViewModel.getQuery().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                // Nothing is filtered while the page has no students.
                if (tryReportCardsArrayList != null && tryReportCardsArrayList.size() > 0) {
                    ArrayList<Students> filteredList = new ArrayList<>();
                    for (Students studentsInClass : tryReportCardsArrayList) {
                        // Case-insensitive substring match on name, roll number or admission
                        // number; e.g. query "an" keeps "Anita", and an empty query matches
                        // everyone, restoring the full list.
                        if (studentsInClass.getStudentName().toLowerCase().contains(s.toLowerCase())
                                || studentsInClass.getRollNumber().toLowerCase().contains(s.toLowerCase())
                                || studentsInClass.getAdmissionNo().toLowerCase().contains(s.toLowerCase())) {
                            filteredList.add(studentsInClass);
                        }
                    }
                    tryReportCardAdapter.updateList(filteredList);
                    if (filteredList.isEmpty()) {
                        tv_student_not_found.setVisibility(View.VISIBLE);
                    } else {
                        tv_student_not_found.setVisibility(View.GONE);
                    }
                }
            }
        });

        return root;
    }


    private void setId(View root) {
        recycler_view = (RecyclerView) root.findViewById(R.id.recycler_view);
        ll_total_count = (LinearLayout) root.findViewById(R.id.ll_total_count);
        tv_total_count = (TextView) root.findViewById(R.id.tv_total_count);
        ll_total_boys_girls = (LinearLayout) root.findViewById(R.id.ll_total_boys_girls);
        tv_boys_Count = (TextView) root.findViewById(R.id.tv_boys_Count);
        tv_girls_Count = (TextView) root.findViewById(R.id.tv_girls_Count);
        tv_student_not_found = (TextView) root.findViewById(R.id.tv_student_not_found);
    }


    /**
     * Set Adapter
     */
    private RecyclerView.Adapter setRecyclerVAdapter() {
        try {
            // The page's class is found by its pager position; if the list, the class or its
            // students are null, the page is emptied. Any exception, such as a position beyond the
            // list's size, falls back to an adapter with no students.
            if (activityClassListReport.tryReportCard_classesArrayList != null && activityClassListReport.tryReportCard_classesArrayList.get(position) != null &&
                    activityClassListReport.tryReportCard_classesArrayList.get(position).getStudents() != null) {
                // Clearing and then calling addAll keeps the same list object, which the adapter
                // and the search filter share.
                tryReportCardsArrayList.clear();
                tryReportCardsArrayList.addAll(activityClassListReport.tryReportCard_classesArrayList.get(position).getStudents());
            } else {
                tryReportCardsArrayList.clear();
            }
            // This two-column grid replaces the linear layout manager that setAdapterRView set
            // just before.
            recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            tryReportCardAdapter = new StudentDesListAdapter(getActivity(), tryReportCardsArrayList, isView);
            if (tryReportCardsArrayList.size() > 0) {

                // Counts come from the class record: the total from its students list size, boys
                // and girls from its own fields; with no students all three show 0.
                tv_total_count.setText(activityClassListReport.tryReportCard_classesArrayList.get(position).getStudents() != null ?
                        activityClassListReport.tryReportCard_classesArrayList.get(position).getStudents().size() + "" : "0");
                tv_boys_Count.setText(String.valueOf(activityClassListReport.tryReportCard_classesArrayList.get(position).getBoys()));
                tv_girls_Count.setText(String.valueOf(activityClassListReport.tryReportCard_classesArrayList.get(position).getGirls()));
            } else {
                tv_total_count.setText("0");
                tv_boys_Count.setText("0");
                tv_girls_Count.setText("0");
            }
            return tryReportCardAdapter;
        } catch (Exception e) {
            e.getStackTrace();
            return new StudentDesListAdapter(getActivity(), new ArrayList<Students>(), isView);
        }
    }


    /**
     * Builds the page the same way from the activity's searching class list, but without the try
     * block and without updating the count views.
     */
    private RecyclerView.Adapter setRecyclerVAdapter_Searching() {
        if (activityClassListReport.tryReportCard_classesArrayList_Searching != null && activityClassListReport.tryReportCard_classesArrayList_Searching.get(position) != null &&
                activityClassListReport.tryReportCard_classesArrayList_Searching.get(position).getStudents() != null) {
            tryReportCardsArrayList.clear();
            tryReportCardsArrayList.addAll(activityClassListReport.tryReportCard_classesArrayList_Searching.get(position).getStudents());
        } else {
            tryReportCardsArrayList.clear();
        }
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tryReportCardAdapter = new StudentDesListAdapter(getActivity(), tryReportCardsArrayList, isView);
        return tryReportCardAdapter;
    }


    /**
     * Set Adapter
     */
    private void setAdapterRView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        // The static searching flag must match the one StudentDesListPagerAdapter used for its
        // page count, so position indexes the same list.
        if (ActivityStudentDesciplineList.searching) {
            recycler_view.setAdapter(setRecyclerVAdapter_Searching());
        } else {
            recycler_view.setAdapter(setRecyclerVAdapter());
        }
    }


}
