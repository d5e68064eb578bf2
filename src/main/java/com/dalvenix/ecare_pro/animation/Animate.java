package com.dalvenix.ecare_pro.animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvenix.ecare_pro.R;

/** Screen-opening transitions. */
public class Animate {
    /** Starts the screen of the intent, sliding it in over the current one. */
    public static void slideUpAnimationStartActivity(Context context, Intent intent, Activity activity) {
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
    }
}
