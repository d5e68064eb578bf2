/*
 * Reuses the shared pick-list behaviour to show infraction categories as a single-choice list.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs.model;

import android.content.Context;

import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/** Infraction category picker. */
public class select_category_adapter extends PickListAdapter<CateogryInfractionTypes> {
    /**
     * Rows are labelled with getInfraction, the same getter the subcategory picker uses.
     */
    public select_category_adapter(Context context, ArrayList<CateogryInfractionTypes> list, IItemListener<CateogryInfractionTypes> listener) {
        super(context, list, listener, CateogryInfractionTypes::getInfraction);
    }
}
