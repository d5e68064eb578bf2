/*
 * Shows one class's students in a two-column grid with total, boys and girls counts, and filters
 * them by a search text shared across the host activity. The static of method packs the students,
 * counts, kind and tab position into arguments. onCreateView reads them back, picks
 * ReportCard_Adapter, MedicalStudentAdapter or ClassListAdapter by kind, and keeps that adapter's
 * updateList as one Consumer. A SearchViewModel scoped to the activity publishes the query, so
 * every tab of the same activity refilters its own list whenever the query changes.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.medicalReport.MedicalStudentAdapter;
import com.dalvenix.ecare_pro.java_package.reports.Model.StudentInClass;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.dalvenix.ecare_pro.listener.SearchViewModel;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * One class tab of the class-list, report-card and medical-card screens: the class's students
 * through the tree's adapter of that screen, the counts, and the screen's shared name search.
 */
public class ClassStudentsFragment extends Fragment {
    /**
     * Kind codes kept in the arguments; PROFILE and PORTFOLIO both use ClassListAdapter, differing
     * only in its boolean flag.
     */
    public static final int PROFILE = 0, PORTFOLIO = 1, REPORT_CARD = 2, MEDICAL = 3;

    /** Arguments of one tab, built by the three pager adapters. */
    public static ClassStudentsFragment of(StudentInClass studentInClass, int kind, int position) {
        Bundle args = new Bundle();
        ArrayList<Students> students = studentInClass.getStudents();
        // A null student list is stored as empty, so onCreateView can count and filter without
        // null checks.
        args.putParcelableArrayList("students", students == null ? new ArrayList<>() : students);
        args.putInt("boys", studentInClass.getBoys());
        args.putInt("girls", studentInClass.getGirls());
        args.putInt("kind", kind);
        // The position is read back only for the report-card adapter.
        args.putInt("position", position);
        ClassStudentsFragment fragment = new ClassStudentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.class_rpt, container, false);
        Bundle args = requireArguments();
        // The total is this list's size, while boys and girls come from the server's own counts,
        // so the three need not agree.
        ArrayList<Students> students = args.getParcelableArrayList("students");
        int kind = args.getInt("kind");
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        TextView notFound = root.findViewById(R.id.tv_student_not_found);
        ((TextView) root.findViewById(R.id.tv_total_count)).setText(String.valueOf(students.size()));
        ((TextView) root.findViewById(R.id.tv_boys_Count)).setText(String.valueOf(args.getInt("boys")));
        ((TextView) root.findViewById(R.id.tv_girls_Count)).setText(String.valueOf(args.getInt("girls")));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        RecyclerView.Adapter<?> adapter;
        // Holds the chosen adapter's updateList, so the search observer can refilter without
        // knowing which adapter it is.
        Consumer<ArrayList<Students>> update;
        if (kind == REPORT_CARD) {
            ReportCard_Adapter a = new ReportCard_Adapter(getActivity(), students, args.getInt("position"), getActivity());
            adapter = a;
            update = a::updateList;
        } else if (kind == MEDICAL) {
            MedicalStudentAdapter a = new MedicalStudentAdapter(getActivity(), students);
            adapter = a;
            update = a::updateList;
        } else {
            // Any kind other than REPORT_CARD or MEDICAL lands here; the flag is true only for
            // PROFILE.
            ClassListAdapter a = new ClassListAdapter(getActivity(), students, kind == PROFILE);
            adapter = a;
            update = a::updateList;
        }
        recyclerView.setAdapter(adapter);

        // Scoped to requireActivity, so all class tabs share one query; observing with the view
        // lifecycle owner stops updates once this tab's view is destroyed.
        new ViewModelProvider(requireActivity()).get(SearchViewModel.class).getQuery().observe(getViewLifecycleOwner(), s -> {
            // A null query leaves the shown list untouched.
            if (s == null) return;
            // Matching is a case-insensitive substring test on name, admission number or roll
            // number. For example, the query "Ra" becomes "ra" and keeps a student whose roll
            // number is "RA12". An empty query keeps every student with at least one of those
            // fields non-null.
            String q = s.toLowerCase();
            ArrayList<Students> filtered = new ArrayList<>();
            for (Students st : students) {
                if (contains(st.getStudentName(), q) || contains(st.getAdmissionNo(), q) || contains(st.getRollNumber(), q))
                    filtered.add(st);
            }
            // Filtering always starts from the full argument list, so clearing the query brings
            // every student back.
            update.accept(filtered);
            // Not-found appears only when a non-empty class yields no match; an empty class shows
            // neither the message nor any rows.
            notFound.setVisibility(filtered.isEmpty() && !students.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }

    private static boolean contains(String text, String q) {
        // A null field never matches; both sides are lowercased with the default locale.
        return text != null && text.toLowerCase().contains(q);
    }
}
