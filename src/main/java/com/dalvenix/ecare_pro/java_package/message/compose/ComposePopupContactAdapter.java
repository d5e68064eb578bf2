/*
 * Shows Contacts as checkbox rows in the recipient popup. Each row's label is the name, with a
 * second line of detail. Ticking a box writes the checked flag back to the Contacts object and
 * then calls the helper's setChip.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.chipWorkOur.GetLayoutWidthInterfaceImplement;

import java.util.ArrayList;

/**
 * The people rows of the recipient popup (students, parents or staff): the box ticks a recipient.
 */
public class ComposePopupContactAdapter extends RecyclerView.Adapter<ComposePopupContactAdapter.ViewHolder> {
    private final Activity context;
    private final int radioButtonIndex;
    private final GetLayoutWidthInterfaceImplement helper;
    private ArrayList<Contacts> shown;

    public ComposePopupContactAdapter(Activity context, int radioButtonIndex, ArrayList<Contacts> contacts,
                                      GetLayoutWidthInterfaceImplement helper) {
        this.context = context;
        this.radioButtonIndex = radioButtonIndex;
        this.helper = helper;
        this.shown = contacts;
    }

    public void updateList(ArrayList<Contacts> list) {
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
        final Contacts contact = shown.get(position);
        // Tab 3, or a contact without ChildName, shows Designation; otherwise the row shows child
        // and class. For example, ChildName "Kid" with ClassName "5A" gives "Kid, 5A".
        String detail = radioButtonIndex == 3 || contact.getChildName() == null ? contact.getDesignation()
                : contact.getChildName() + ", " + contact.getClassName();
        // A null detail leaves just the name; otherwise the detail goes on a second line below it.
        holder.tv_name.setText(detail == null ? contact.getName() : contact.getName() + "\n" + detail);
        // Detach the listener first so that restoring a recycled row's state does not fire the
        // previous contact's listener.
        holder.cb_item.setOnCheckedChangeListener(null);
        holder.cb_item.setChecked(contact.isChecked());
        holder.cb_item.setOnCheckedChangeListener((button, isChecked) -> {
            contact.setChecked(isChecked);
            helper.setChip(context);
        });
        // Tapping the name toggles the box, which runs the listener above, so both tap targets
        // change the same state.
        holder.tv_name.setOnClickListener(v -> holder.cb_item.toggle());
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cb_item;
        TextView tv_name;

        /**
         * The label gets zero width and weight 1, so it fills whatever space the checkbox leaves.
         */
        ViewHolder(LinearLayout row) {
            super(row);
            cb_item = new CheckBox(row.getContext());
            tv_name = new TextView(row.getContext());
            tv_name.setTextSize(16f);
            tv_name.setPadding(16, 16, 16, 16);
            row.addView(cb_item);
            row.addView(tv_name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
