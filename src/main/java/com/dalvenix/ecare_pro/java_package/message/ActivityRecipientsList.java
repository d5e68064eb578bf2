/*
 * Reads the recipients from ActivitySentInner's static field at creation, so that list must be set
 * before this screen starts. rows turns each recipient into one line of text for a plain ListView.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The recipients of a sent message (ActivitySentInner._RecipientsArrayList) and whether each has
 * read it.
 */
public class ActivityRecipientsList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Recipients");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows(ActivitySentInner._RecipientsArrayList)));
        setContentView(list);
    }

    /** "Name (child, class) - Read at ..." or "... - Not read", one per recipient. */
    public static ArrayList<String> rows(ArrayList<Recipients> recipients) {
        ArrayList<String> rows = new ArrayList<>();
        for (Recipients r : recipients) {
            // ChildName is checked first, then Designation. For example, with ChildName null,
            // Designation Teacher and Name N, the result is "N (Teacher)"; with both null it is
            // just N.
            String who = r.getChildName() != null ? r.getName() + " (" + r.getChildName() + ", " + r.getClassName() + ")"
                    : r.getDesignation() != null ? r.getName() + " (" + r.getDesignation() + ")" : r.getName();
            rows.add(who + (r.isHasRead() ? " - Read at " + r.getReadAt() : " - Not read"));
        }
        return rows;
    }
}
