package com.dalvenix.ecare_pro.java_package.payment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A module screen that the fee sub-menu opens (Pay fees); its content is not part of this program.
 */
public class ActivityPayment extends AppCompatActivity {
}
