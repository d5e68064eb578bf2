/*
 * Builds one label and one three-way radio group for each calendar day from startDt to endDt
 * inclusive, pre-checking each group from the earlier choices. Done turns the checked buttons back
 * into ModelHalfDayDTL entries. Radio ids are the choice index plus one, so a checked id minus one
 * is the half-day type. Full days are left out of the result.
 */
package com.dalvenix.ecare_pro.java_package.leave.teacherLeave;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.leave.model.ModelHalfDayDTL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Half-day choice for each day of a leave (extras startDt, endDt as "yyyy-MM-dd", leaveData = the
 * days chosen before): full day, first half or second half. Done returns the half days as
 * "halfDayData".
 */
public class ActivityHalfDaySelection extends AppCompatActivity {
    /**
     * The order matters: index 0 is the full day, and indexes 1 and 2 match half-day types 1 and
     * 2.
     */
    private static final String[] CHOICES = {"Full Day", "1st Half", "2nd Half"};
    /**
     * days and groups are filled in step, so entry i of one belongs to entry i of the other.
     */
    private final ArrayList<String> days = new ArrayList<>();
    private final ArrayList<RadioGroup> groups = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_day_selection);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Half Day");
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());
        // May be null when the caller sends no earlier choices; the loop below treats null as an
        // empty list.
        ArrayList<ModelHalfDayDTL> before = (ArrayList<ModelHalfDayDTL>) getIntent().getSerializableExtra("leaveData");
        LinearLayout list = findViewById(R.id.ll_days);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Constant.getLongTimeDate(getIntent().getStringExtra("startDt")));
        long end = Constant.getLongTimeDate(getIntent().getStringExtra("endDt"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // The end is inclusive: a start equal to the end gives one row, and a start after the end
        // gives none.
        while (day.getTimeInMillis() <= end) {
            String date = format.format(day.getTime());
            TextView label = new TextView(this);
            label.setText(Constant.parseDate(date));
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(RadioGroup.HORIZONTAL);
            int type = 0;
            for (ModelHalfDayDTL old : before == null ? new ArrayList<ModelHalfDayDTL>() : before) {
                // Only selected entries count, and if several match the same date the last one
                // wins.
                if (old.isSelected() && date.equals(old.getHalfDayOn())) type = old.getHalfdayType();
            }
            for (int i = 0; i < CHOICES.length; i++) {
                RadioButton choice = new RadioButton(this);
                // Ids 1 to 3 repeat in every group. They only need to be unique within a group for
                // check and getCheckedRadioButtonId.
                choice.setId(i + 1);
                // Saving is off because the repeated ids would make restored button states collide
                // across groups.
                choice.setSaveEnabled(false);
                choice.setText(CHOICES[i]);
                group.addView(choice);
            }
            // Type 0 (no earlier choice) checks id 1, Full Day; type 2 checks id 3, 2nd Half.
            group.check(type + 1);
            list.addView(label);
            list.addView(group);
            days.add(date);
            groups.add(group);
            // Calendar.add rolls over month and year ends, for example from 31 Jan to 1 Feb.
            day.add(Calendar.DATE, 1);
        }
        findViewById(R.id.done).setOnClickListener(v -> {
            ArrayList<ModelHalfDayDTL> halfDays = new ArrayList<>();
            for (int i = 0; i < days.size(); i++) {
                // A group with no checked button gives -1 and so type -2, which is skipped just
                // like Full Day (0).
                int type = groups.get(i).getCheckedRadioButtonId() - 1;
                if (type > 0) halfDays.add(new ModelHalfDayDTL(days.get(i), type));
            }
            // halfDays may be empty and is still returned with RESULT_OK.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("halfDayData", halfDays));
            finish();
        });
    }
}
