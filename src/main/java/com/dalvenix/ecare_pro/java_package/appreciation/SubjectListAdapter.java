/*
 * Lists AppreciationReward items through the shared PickListAdapter, labelling each row with its
 * reward text.
 */
package com.dalvenix.ecare_pro.java_package.appreciation;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.appreciation.model.AppreciationReward;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.PickListAdapter;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/** Reward picker of the add-appreciation screen. */
public class SubjectListAdapter extends PickListAdapter<AppreciationReward> {
    public SubjectListAdapter(Context context, ArrayList<AppreciationReward> list, IItemListener<AppreciationReward> listener) {
        // AppreciationReward::getReward supplies each row's label; the list and listener go to
        // PickListAdapter unchanged.
        super(context, list, listener, AppreciationReward::getReward);
    }
}
