/*
 * Builds one tab per class for the appreciation student picker, choosing the full or the
 * search-result class list by ActivityStudentDesciplineList's static searching flag. Each Page
 * receives only its position and the view flag, then reads its class from the host activity's own
 * list fields. A page shows the boy, girl and total counts, lists students two per row and
 * re-filters them whenever the shared SearchViewModel query changes.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.stud_lidt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.appreciation.DisciplineAllStudentViewAdapter;
import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.dalvenix.ecare_pro.listener.SearchViewModel;

import java.util.ArrayList;

/**
 * The appreciation student picker's pages: one per class of the full or the searching list, each
 * showing that class's students through DisciplineAllStudentViewAdapter (view or add appreciation)
 * and filtering them by the screen's search text.
 */
public class StudentDesListPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<StudentInClass> classes, classesSearching;
    private final boolean isView;

    public StudentDesListPagerAdapter(ArrayList<StudentInClass> classes, ArrayList<StudentInClass> classesSearching, boolean isView) {
        // The fragment manager comes from a static field of the picker screen, which must be set
        // before this adapter is built.
        super(ActivityStudentDesciplineList.fragmentManager);
        this.classes = classes;
        this.classesSearching = classesSearching;
        this.isView = isView;
    }

    /**
     * getCount and getPageTitle both go through this, so the tab count and titles follow the
     * searching flag at the moment they are asked; a null list gives zero tabs.
     */
    private ArrayList<StudentInClass> shown() {
        return ActivityStudentDesciplineList.searching ? classesSearching : classes;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position and the view flag travel in the arguments, so a page that the fragment
        // manager recreates can rebuild itself from the activity.
        Page page = new Page();
        Bundle args = new Bundle();
        args.putBoolean("isView", isView);
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return shown() == null ? 0 : shown().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return shown().get(position).getClassName();
    }

    /** One class's students. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.class_rpt, container, false);
            ActivityStudentDesciplineList screen = (ActivityStudentDesciplineList) getActivity();
            int position = getArguments().getInt("position");
            // The page picks its list by the same static flag, from the activity's fields rather
            // than from the lists the pager holds.
            ArrayList<StudentInClass> classes = ActivityStudentDesciplineList.searching
                    ? screen.tryReportCard_classesArrayList_Searching : screen.tryReportCard_classesArrayList;
            ArrayList<Students> students = new ArrayList<>();
            // A position past the end, or a class without students, leaves the list empty and the
            // boy and girl counts unset; the total then shows 0.
            if (position < classes.size() && classes.get(position).getStudents() != null) {
                students.addAll(classes.get(position).getStudents());
                ((TextView) root.findViewById(R.id.tv_boys_Count)).setText(String.valueOf(classes.get(position).getBoys()));
                ((TextView) root.findViewById(R.id.tv_girls_Count)).setText(String.valueOf(classes.get(position).getGirls()));
            }
            ((TextView) root.findViewById(R.id.tv_total_count)).setText(String.valueOf(students.size()));
            TextView notFound = root.findViewById(R.id.tv_student_not_found);
            // The callback shows the not-found text whenever the adapter reports an empty result,
            // and hides it otherwise.
            DisciplineAllStudentViewAdapter adapter = new DisciplineAllStudentViewAdapter(getActivity(), students,
                    getArguments().getBoolean("isView"), isEmpty -> notFound.setVisibility(isEmpty ? View.VISIBLE : View.GONE));
            RecyclerView list = root.findViewById(R.id.recycler_view);
            list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            list.setAdapter(adapter);
            // The query is observed with the view's lifecycle, so updates stop when the page's
            // view is destroyed; a null query is passed on as an empty string.
            new ViewModelProvider(requireActivity()).get(SearchViewModel.class).getQuery()
                    .observe(getViewLifecycleOwner(), query -> adapter.filter(query == null ? "" : query));
            return root;
        }
    }
}
