/*
 * Lists AppreciationType categories through the shared PickListAdapter, one row per category.
 */
package com.dalvenix.ecare_pro.java_package.appreciation;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.appreciation.model.AppreciationType;
import com.dalvenix.ecare_pro.java_package.discipline_logs.model.PickListAdapter;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/** Appreciation category picker. */
public class select_category_adapter extends PickListAdapter<AppreciationType> {
    public select_category_adapter(Context context, ArrayList<AppreciationType> list, IItemListener<AppreciationType> listener) {
        // AppreciationType::getAppreciation gives each row's label; the list and listener go to
        // PickListAdapter unchanged.
        super(context, list, listener, AppreciationType::getAppreciation);
    }
}
