/*
 * Specialises SelectAdapter for MyClass rows: the picker list, the highlighting and the tap
 * reporting come from SelectAdapter, and this class supplies only the row text.
 */
package com.dalvenix.ecare_pro.java_package.marks.adapter;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.marks.model.MyClass;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

/**
 * Picker of the teacher's classes.
 */
public class ClassSelectAdapter extends SelectAdapter<MyClass> {

    public ClassSelectAdapter(Context context, List<MyClass> items, IItemListener<MyClass> listener) {
        super(context, items, listener);
    }

    /**
     * Each row shows the class name.
     */
    @Override
    String nameOf(MyClass item) {
        return item.getClassName();
    }
}
