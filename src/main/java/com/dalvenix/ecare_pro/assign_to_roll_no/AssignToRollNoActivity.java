package com.dalvenix.ecare_pro.assign_to_roll_no;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A module screen that the home menu opens; its content is not part of this program.
 */
public class AssignToRollNoActivity extends AppCompatActivity {
}
