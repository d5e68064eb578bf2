/*
 * Shows a list of students, each as a name and a round photo loaded with Picasso, from a list
 * given by the caller. Tapping a photo while the network is up opens TryActivity_ReportCard with
 * that student's ID, name, class and photo path as extras. updateList swaps in another list and
 * redraws every row, and ViewHolder finds the two views of a row once.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.dalvenix.ecare_pro.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

class ReportCard_Adapter extends RecyclerView.Adapter<ReportCard_Adapter.ViewHolder> {
    public Context mcontext;
    private Activity activity;
    /**
     * Holds the reference from the constructor or updateList without copying it, so changes the
     * caller makes later show up at the next bind.
     */
    private ArrayList<Students> tryReportCardsArrayList = new ArrayList<>();
    private int mainPosition;

    ReportCard_Adapter(Context context, ArrayList<Students> tryReportCardsArrayList, int mainPosition, Activity activity) {
        this.tryReportCardsArrayList = tryReportCardsArrayList;
        this.mcontext = context;
        this.mainPosition = mainPosition;
        this.activity = activity;
    }

    /**
     * Replaces the list and redraws every row at once; there are no per-item change notifications.
     */
    public void updateList(ArrayList<Students> filteredListContact) {
        this.tryReportCardsArrayList = filteredListContact;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_mate_item_rpt, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            holder.text.setText(tryReportCardsArrayList.get(position).getStudentName());
            holder.text.setTypeface(Constant.medium);

            // The student's photo path is appended to the files base URL. Memory and network
            // caching are both off, so the image is fetched again on each bind, and the default
            // profile icon shows while it loads or if it fails.
            Picasso.get().load("https://storage.school-app.example:8080/files" + tryReportCardsArrayList.get(position).getPhoto()).placeholder(Generic.getIcNoProfileBig(mcontext)).error(Generic.getIcNoProfileBig(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.imageView);

            holder.text.setTypeface(Constant.light);

            // The tap listener is always attached and checks the network when tapped. A snackbar
            // is shown if the network is down at bind time.
            {
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Connection.isNetworkAvailable()) {
                            Intent intent = new Intent(mcontext, TryActivity_ReportCard.class);
                            // Reads the position at tap time, not bind time, so a row that has
                            // moved still opens the right student; a row already removed returns
                            // NO_POSITION and the tap is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Four extras under these keys carry the tapped student's ID, name,
                            // class and photo path.
                            intent.putExtra("user_id_rpt_card", tryReportCardsArrayList.get(pos).getUserID());
                            intent.putExtra("user_name_rpt_card", tryReportCardsArrayList.get(pos).getStudentName());
                            intent.putExtra("user_class_rpt_card", tryReportCardsArrayList.get(pos).getClassName());
                            intent.putExtra("user_photo_rpt_card", tryReportCardsArrayList.get(pos).getPhoto());
                            mcontext.startActivity(intent);
                        } else {
                            Snackbar.make(view, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
            }
            if (!Connection.isNetworkAvailable()) {
                Generic.setSnackBar(activity, Constant.INTERNET_CONNECTION);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so setting null through updateList shows no rows.
        return tryReportCardsArrayList == null ? 0 : tryReportCardsArrayList.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position and creates one holder for each position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Looks up the name text and the photo once for each holder, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextView text;

        public ViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.name);
            imageView = (CircleImageView) view.findViewById(R.id.image);
        }
    }
}
