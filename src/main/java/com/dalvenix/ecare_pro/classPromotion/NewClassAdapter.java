/*
 * Lists next-session classes by ClassName in the same popup item layout as the section picker and
 * keeps one tapped row highlighted. A tap hands the class and its adapter position to the
 * listener, records that position in lastIndex and rebinds all rows. The colour check in
 * onBindViewHolder then gives the recorded row app_color and every other row the module colour.
 */
package com.dalvenix.ecare_pro.classPromotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.listener.IItemListener;

import java.util.List;

public class NewClassAdapter extends RecyclerView.Adapter<NewClassAdapter.ViewHolder> {

    private List<PromoationStudentListModel.Student.NextSessionClasses> houseList;
    private Context context;
    /**
     * A value of 1000 matches no row of a list with at most 1000 entries, so nothing is
     * highlighted until a class is tapped.
     */
    private int lastIndex = 1000;
    private IItemListener<PromoationStudentListModel.Student.NextSessionClasses> iItemListener;

    public NewClassAdapter(Context context, List<PromoationStudentListModel.Student.NextSessionClasses> Years, IItemListener<PromoationStudentListModel.Student.NextSessionClasses> iItemListener) {
        this.houseList = Years;
        this.context = context;
        this.iItemListener = iItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_class_name.setText(houseList.get(position).ClassName);
        holder.tv_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iItemListener.onItemClick(houseList.get(position), holder.getAdapterPosition());
                lastIndex = holder.getAdapterPosition();
                // Rebinding every row is what removes the highlight from the class tapped before.
                notifyDataSetChanged();

            }
        });
        // The check uses the holder's adapter position, so a recycled holder takes the colour of
        // the row it now shows rather than keeping its old one.
        if (lastIndex == holder.getAdapterPosition()) {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tv_class_name.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        // Fails if the list passed to the constructor was null, since no null check is made.
        return houseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_class_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
        }
    }


}
