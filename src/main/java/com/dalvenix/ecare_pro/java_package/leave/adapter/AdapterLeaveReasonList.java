/*
 * Shows one radio button per entry of the static leave-type list, reading that list on every bind
 * and every count. The list must be filled before the adapter is laid out, and the adapter
 * notified after the list changes. A click moves the single checked row and redraws all rows. It
 * then walks the view's context up to the leave screen and calls onReasonSelected with that index.
 */
package com.dalvenix.ecare_pro.java_package.leave.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.leave.BaseActivityLeaveApplication;

/**
 * Reason suggestions: one radio per leave type of BaseActivityLeaveApplication.leaveTypes. A new
 * adapter starts with none checked; checking one fills the reason through the screen.
 */
public class AdapterLeaveReasonList extends RecyclerView.Adapter<AdapterLeaveReasonList.ViewHolder> {
    /**
     * -1 means no row is checked; any other value is an index into leaveTypes.
     */
    private int checked = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.rb_reason.setText(BaseActivityLeaveApplication.leaveTypes.get(position).getSuggestion());
        // Set on every bind because a recycled holder keeps the previous row's checked state.
        holder.rb_reason.setChecked(position == checked);
        holder.rb_reason.setOnClickListener(v -> {
            checked = holder.getAdapterPosition();
            // Full redraw, so the previously checked row is unchecked as well.
            notifyDataSetChanged();
            Context context = v.getContext();
            // The view's context may wrap the activity. Unwrapping stops at the leave screen or
            // when no wrapper is left, and nothing is called if no leave screen is found.
            while (!(context instanceof BaseActivityLeaveApplication) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof BaseActivityLeaveApplication) {
                ((BaseActivityLeaveApplication) context).onReasonSelected(checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return BaseActivityLeaveApplication.leaveTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rb_reason;

        public ViewHolder(View itemView) {
            super(itemView);
            rb_reason = itemView.findViewById(R.id.rb_reason);
        }
    }
}
