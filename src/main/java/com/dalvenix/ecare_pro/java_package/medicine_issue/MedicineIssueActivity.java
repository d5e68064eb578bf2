package com.dalvenix.ecare_pro.java_package.medicine_issue;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A module screen that the home menu opens; its content is not part of this program.
 */
public class MedicineIssueActivity extends AppCompatActivity {
}
