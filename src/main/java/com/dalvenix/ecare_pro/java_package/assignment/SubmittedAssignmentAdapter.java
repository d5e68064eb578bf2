/*
 * Binds the submission report's student rows into one item layout whose mode switches between
 * submitted and not-submitted. The screen supplies the list and an IItemListener, and each tap
 * reports the row's model plus an action code. The adapter never changes the data itself.
 * setSubmitted and setData both redraw the whole list, so switching mode or list takes a single
 * call.
 */
package com.dalvenix.ecare_pro.java_package.assignment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.databinding.ItemSubmittedAssignmentBinding;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

/**
 * Rows of the submission report. Submitted list: date, online/offline, View (0) and Download (1).
 * Not-submitted list: roll number and an "Submit" action (3) that records an offline submission.
 */
public class SubmittedAssignmentAdapter extends RecyclerView.Adapter<SubmittedAssignmentAdapter.Holder> {
    private final Context context;
    private ArrayList<SubmittedAssignStudentListModel> list;
    private final IItemListener<SubmittedAssignStudentListModel> listener;
    /**
     * Starts in submitted mode, so rows show dates and View/Download until setSubmitted(false) is
     * called.
     */
    private boolean submitted = true;

    public SubmittedAssignmentAdapter(Context context, ArrayList<SubmittedAssignStudentListModel> list,
                                      IItemListener<SubmittedAssignStudentListModel> listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * The mode applies to every row, so the whole list is rebound rather than single items.
     */
    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<SubmittedAssignStudentListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemSubmittedAssignmentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SubmittedAssignStudentListModel item = list.get(position);
        ItemSubmittedAssignmentBinding b = holder.binding;
        // Passes the mode into the data-binding layout too, so its expressions can react to it
        // alongside the explicit texts set below.
        b.setSubmitted(submitted);
        // Serial numbers are one-based: position 0 shows 1.
        b.tvSNo.setText(String.valueOf(position + 1));
        b.tvName.setText(item.getName());
        if (submitted) {
            b.tvSubmittedOn.setText(Constant.date_converter2(item.getSubmittedOn()));
            b.tvSubmitOFONLine.setText(item.isOffline() ? "Offline" : "Online");
            b.tvDownload.setText("Download");
            b.tvView.setOnClickListener(v -> listener.onItemClick(item, 0));
            b.tvDownload.setOnClickListener(v -> listener.onItemClick(item, 1));
        } else {
            // In not-submitted mode the date column is reused for the roll number, and the status
            // column is blanked so a recycled row keeps no Online/Offline text.
            b.tvSubmittedOn.setText(item.getRollNo());
            b.tvSubmitOFONLine.setText("");
            b.tvDownload.setText("Submit");
            b.tvDownload.setOnClickListener(v -> listener.onItemClick(item, 3));
        }
        // Applies the binding at once so the row is complete before RecyclerView measures it.
        b.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemSubmittedAssignmentBinding binding;

        Holder(ItemSubmittedAssignmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
