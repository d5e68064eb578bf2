/*
 * Specializes PickListAdapter for consequences. It hands the list and listener through unchanged
 * and adds a function that picks each item's consequences string.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.discipline_logs.model.AddInfractionModel;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.PickListAdapter;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/** Consequence picker of the add-infraction screen. */
public class SubjectListAdapter extends PickListAdapter<AddInfractionModel.InfractionConsequence> {
    public SubjectListAdapter(Context context, ArrayList<AddInfractionModel.InfractionConsequence> list, IItemListener<AddInfractionModel.InfractionConsequence> listener) {
        super(context, list, listener, c -> c.consequences);
    }
}
