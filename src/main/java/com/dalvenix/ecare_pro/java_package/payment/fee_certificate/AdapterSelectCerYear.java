/*
 * Lists certificate sessions by year name for the year dialog and passes a tapped session and its
 * position to an IItemListener. The highlight is a checked flag on the session objects themselves.
 * A tap marks only the tapped session, clears the rest and rebinds every row, and binding colors
 * each row by its flag. Because the list is held by reference, the flags outlive this adapter
 * while the owner keeps the same objects.
 */
package com.dalvenix.ecare_pro.java_package.payment.fee_certificate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectCerYear extends RecyclerView.Adapter<AdapterSelectCerYear.ViewHolder> {

    private ArrayList<CertificateSession> yearModelArrayList;
    private Context context;
    private IItemListener<CertificateSession> iItemListener;


    public AdapterSelectCerYear(Context context, ArrayList<CertificateSession> yearModelArrayList, IItemListener<CertificateSession> iItemListener) {
        this.yearModelArrayList = yearModelArrayList;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    /**
     * Replaces the held list and redraws all rows; the new list's own checked flags decide the
     * highlight.
     */
    public void setData(ArrayList<CertificateSession> yearModelArrayList) {
        this.yearModelArrayList = yearModelArrayList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public AdapterSelectCerYear.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new AdapterSelectCerYear.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterSelectCerYear.ViewHolder holder, final int position) {
        final CertificateSession yearModel = yearModelArrayList.get(position);

        holder.tvYear.setText(yearModel.getYearname());
        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener runs before the flags change. getAdapterPosition gives the row's
                // current position. If the row was removed it returns NO_POSITION, no item matches
                // in the loop, and every flag is cleared.
                iItemListener.onItemClick(yearModel, holder.getAdapterPosition());
                for (int i = 0; i < yearModelArrayList.size(); i++) {
                    if (i == holder.getAdapterPosition())
                        yearModelArrayList.get(i).setChecked(true);

                    else
                        yearModelArrayList.get(i).setChecked(false);
                }
                // Rebinds every row so the old highlight is cleared and the new one is drawn.
                notifyDataSetChanged();
            }
        });

        // Both branches set a color, because a recycled holder would otherwise keep the previous
        // row's color.
        if (yearModel.isChecked())
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        else
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.module));

    }

    @Override
    public int getItemCount() {
        return yearModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYear;

        public ViewHolder(View itemView) {
            super(itemView);
            tvYear = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }
}
