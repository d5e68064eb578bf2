/*
 * Lists classes in the recipient popup as rows of a checkbox and a name. Ticking a box updates
 * that Classes object's checked flag and passes the class list to the chip helper. Tapping the
 * name switches the popup into a contact list for that class. The last list and helper given to
 * the full constructor are held in static fields, so the short constructor and every row's
 * checkbox use them, even across adapter instances.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;

import java.util.ArrayList;

/**
 * The class rows of the recipient popup: the box ticks a class, a tap on its name opens that
 * class's students or parents (tab RadioButtonIndex) to pick one by one.
 */
public class ComposePopupAdapter extends RecyclerView.Adapter<ComposePopupAdapter.ViewHolder> {
    /** The classes and helper of the last adapter, for the form that rebinds the cached classes. */
    private static ArrayList<Classes> lastClasses = new ArrayList<>();
    /**
     * Starts as a fresh helper so the short constructor also works before any full construction.
     */
    private static GetLayoutWidthInterfaceImplement lastHelper = new GetLayoutWidthInterfaceImplement();

    private final Activity context;
    private final int radioButtonIndex;
    private final ComposePopup popup;
    private final GetLayoutWidthInterfaceImplement helper;
    private ArrayList<Classes> shown;

    public ComposePopupAdapter(Activity context, int classContact, int radioButtonIndex, ArrayList<Classes> classes,
                               ComposePopup popup, GetLayoutWidthInterfaceImplement helper) {
        this.context = context;
        this.radioButtonIndex = radioButtonIndex;
        this.popup = popup;
        this.helper = helper;
        this.shown = classes;
        // Every full construction overwrites the shared statics, so a later adapter made with the
        // short constructor rebinds to this list and helper.
        lastClasses = classes;
        lastHelper = helper;
    }

    public ComposePopupAdapter(Activity context, int classContact, int radioButtonIndex, ComposePopup popup) {
        this(context, classContact, radioButtonIndex, lastClasses, popup, lastHelper);
    }

    /**
     * Swaps only the shown list; lastClasses keeps the list from the last full construction.
     */
    public void updateList(ArrayList<Classes> list) {
        shown = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(16, 8, 16, 8);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Classes cls = shown.get(position);
        holder.tv_class.setText(cls.getClassName());
        // The listener is cleared before setChecked. Otherwise, restoring a recycled row's state
        // would fire the previous class's listener and flip that class's flag.
        holder.cb_class.setOnCheckedChangeListener(null);
        holder.cb_class.setChecked(cls.isChecked());
        holder.cb_class.setOnCheckedChangeListener((button, isChecked) -> {
            cls.setChecked(isChecked);
            // Hands the helper lastClasses, not shown, so it gets the whole class list even while
            // a narrower list is displayed.
            helper.setClassesArrayListMain(lastClasses);
            helper.setChip(context);
        });
        holder.tv_class.setOnClickListener(v -> {
            // Sets classContact to 1 and relabels Cancel as Back before loading this class's
            // contacts. The call passes the class id as a string, along with the current tab and
            // boarding type.
            popup.classContact = 1;
            popup.tv_Cancel_popup.setText("Back");
            popup.getContact("Search by name", 1, ConstantsResUserVar.USER_ID_APP_USER,
                    ConstantsResUserVar.USER_TYPE_APP_USER, radioButtonIndex, String.valueOf(cls.getClassID()),
                    ComposePopup.boardingTypeIndex);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cb_class;
        TextView tv_class;

        ViewHolder(LinearLayout row) {
            super(row);
            cb_class = new CheckBox(row.getContext());
            tv_class = new TextView(row.getContext());
            tv_class.setTextSize(16f);
            tv_class.setPadding(16, 16, 16, 16);
            row.addView(cb_class);
            row.addView(tv_class, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
