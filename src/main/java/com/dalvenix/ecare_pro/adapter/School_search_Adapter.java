/*
 * An ArrayAdapter whose displayed list starts empty, while the full school list is kept aside. The
 * Filter from getFilter copies matching schools into the displayed list, so nothing shows until a
 * filtering has run. Each row shows the name above "code, city". When from is "help", a row click
 * calls the help screen's code fetch with that school's code. convertResultToString makes a chosen
 * suggestion read as its school code.
 */
package com.dalvenix.ecare_pro.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalvenix.ecare_pro.java_package.help.ActivityHelpSchoolCode;
import com.dalvenix.ecare_pro.model_class.Find_school.SchoolInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Find-school suggestions over the school list: a school matches when its name, code or city
 * holds the typed text. On the help screen ("help") a picked school's code is verified at once;
 * on the school-code screen the pick puts the school's code in the search field, to be typed
 * into the boxes.
 */
public class School_search_Adapter extends ArrayAdapter<SchoolInfo> {
    private final Activity activity;
    private final ArrayList<SchoolInfo> schools;
    private final String from;

    public School_search_Adapter(Activity activity, ArrayList<SchoolInfo> schools, String from) {
        // The list passed to super starts empty and is filled only by publishResults. Passing
        // schools here would show every school, and clear() would then empty the caller's list.
        super(activity, android.R.layout.simple_list_item_2, new ArrayList<SchoolInfo>());
        this.activity = activity;
        this.schools = schools;
        this.from = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        // getItem reads the filtered, displayed list, not schools.
        final SchoolInfo school = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(school.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(school.getSchoolCode() + ", " + school.getCity());
        // from is fixed for the adapter, so every recycled row gets the same click handling.
        if (from.equals("help")) {
            // When from is "help", the activity must be an ActivityHelpSchoolCode, or the click
            // throws ClassCastException.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityHelpSchoolCode) activity).FetchSchool_CodeFromServer2(school.getSchoolCode());
                }
            });
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<SchoolInfo> found = new ArrayList<>();
                // Matching ignores case under Locale.ROOT. A null constraint becomes "", which
                // every string contains, so every school matches.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                for (SchoolInfo school : schools) {
                    // String.valueOf turns a null field into "null" instead of throwing, so such a
                    // school also matches typed text like "nul".
                    if (String.valueOf(school.getName()).toLowerCase(Locale.ROOT).contains(text)
                            || String.valueOf(school.getSchoolCode()).toLowerCase(Locale.ROOT).contains(text)
                            || String.valueOf(school.getCity()).toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(school);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The displayed list is replaced, not merged, so each filtering shows only its own
                // matches.
                clear();
                if (results.values != null) {
                    addAll((ArrayList<SchoolInfo>) results.values);
                }
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The field receives the school's code, not its name. For example, picking a
                // school with code "ABC12" puts "ABC12" in the field.
                return ((SchoolInfo) resultValue).getSchoolCode();
            }
        };
    }
}
