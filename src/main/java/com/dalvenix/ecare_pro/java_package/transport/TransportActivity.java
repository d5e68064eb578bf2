package com.dalvenix.ecare_pro.java_package.transport;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A module screen that the profile's transport row opens; its content is not part of this program.
 */
public class TransportActivity extends AppCompatActivity {
}
