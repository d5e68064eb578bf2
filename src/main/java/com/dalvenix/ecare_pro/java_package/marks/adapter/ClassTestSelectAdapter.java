/*
 * Specialises SelectAdapter for ClassTest rows: the picker behaviour comes from SelectAdapter, and
 * this class supplies only the text shown on each row.
 */
package com.dalvenix.ecare_pro.java_package.marks.adapter;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.marks.model.ClassTest;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

/**
 * Picker of a class's tests.
 */
public class ClassTestSelectAdapter extends SelectAdapter<ClassTest> {

    public ClassTestSelectAdapter(Context context, List<ClassTest> items, IItemListener<ClassTest> listener) {
        super(context, items, listener);
    }

    /**
     * Each row shows the test name.
     */
    @Override
    String nameOf(ClassTest item) {
        return item.getTestName();
    }
}
