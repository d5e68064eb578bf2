package com.dalvenix.ecare_pro.java_package.busLocation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A module screen that the home menu opens; its content is not part of this program.
 */
public class BusLocationActivity extends AppCompatActivity {
}
