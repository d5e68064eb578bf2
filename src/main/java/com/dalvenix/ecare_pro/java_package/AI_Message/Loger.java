package com.dalvenix.ecare_pro.java_package.AI_Message;

import android.util.Log;

/**
 * The AI-message screen's log: one instance, writing to Logcat under "AI_Message".
 */
public class Loger {
    private static final Loger INSTANCE = new Loger();

    public static Loger getInstance() {
        return INSTANCE;
    }

    public void log(String text) {
        Log.d("AI_Message", String.valueOf(text));
    }
}
