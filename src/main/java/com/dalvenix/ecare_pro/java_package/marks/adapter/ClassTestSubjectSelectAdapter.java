/*
 * Specialises SelectAdapter for MySubject rows: the picker behaviour comes from SelectAdapter, and
 * this class supplies only the text shown on each row.
 */
package com.dalvenix.ecare_pro.java_package.marks.adapter;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.marks.model.MySubject;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

/**
 * Picker of a test's subjects.
 */
public class ClassTestSubjectSelectAdapter extends SelectAdapter<MySubject> {

    public ClassTestSubjectSelectAdapter(Context context, List<MySubject> items, IItemListener<MySubject> listener) {
        super(context, items, listener);
    }

    /**
     * Each row shows the full subject name.
     */
    @Override
    String nameOf(MySubject item) {
        return item.getSubjectName();
    }
}
