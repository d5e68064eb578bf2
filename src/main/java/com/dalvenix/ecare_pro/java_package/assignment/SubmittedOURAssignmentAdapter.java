/*
 * Lists the signed-in student's own submissions with the same item layout and Holder as
 * SubmittedAssignmentAdapter, always in submitted mode. The screen supplies the list and listener.
 * Each row reports its Sub_Assi_Detail with 0 for View or 1 for Download, and setData swaps the
 * list and redraws every row.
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

/** The signed-in student's own submissions: date, View (0) and Download (1). */
public class SubmittedOURAssignmentAdapter extends RecyclerView.Adapter<SubmittedAssignmentAdapter.Holder> {
    private final Context context;
    private ArrayList<Sub_Assi_Detail> list;
    private final IItemListener<Sub_Assi_Detail> listener;

    public SubmittedOURAssignmentAdapter(Context context, ArrayList<Sub_Assi_Detail> list, IItemListener<Sub_Assi_Detail> listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setData(ArrayList<Sub_Assi_Detail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubmittedAssignmentAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Borrows the package-visible Holder of SubmittedAssignmentAdapter, so both adapters share
        // one row class and binding.
        return new SubmittedAssignmentAdapter.Holder(ItemSubmittedAssignmentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubmittedAssignmentAdapter.Holder holder, int position) {
        Sub_Assi_Detail item = list.get(position);
        ItemSubmittedAssignmentBinding b = holder.binding;
        // Fixed to true because every row here is a submission; there is no mode switch.
        b.setSubmitted(true);
        b.tvSNo.setText(String.valueOf(position + 1));
        // The name column shows the submission's own text, since these rows carry no student name.
        b.tvName.setText(item.getAsgData());
        b.tvSubmittedOn.setText(Constant.date_converter2(item.getSubmittedOn()));
        // Blanked because this list has no online/offline flag.
        b.tvSubmitOFONLine.setText("");
        b.tvDownload.setText("Download");
        b.tvView.setOnClickListener(v -> listener.onItemClick(item, 0));
        b.tvDownload.setOnClickListener(v -> listener.onItemClick(item, 1));
        b.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
