/*
 * Adapts a list of students to rows showing the name, optional admission and roll numbers, a photo
 * and a message button. Binding reads straight from the list the adapter holds, and updateList
 * swaps in another list, such as a filtered one, then rebinds every row. A photo tap opens either
 * the student's profile or portfolio, chosen by the isProfile flag fixed at construction. The
 * message button opens the messaging screen. Every bind also checks connectivity and may show an
 * offline snackbar.
 */
package com.dalvenix.ecare_pro.java_package.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.StudentDetailsActivity;
import com.dalvenix.ecare_pro.java_package.message.MessageActivity;
import com.dalvenix.ecare_pro.java_package.portfolio.StudentPortfolioActivity;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference rather than copying it, so outside changes show up on
     * the next bind; getItemCount treats a null list as empty.
     */
    private ArrayList<Students> tryReportCardsArrayList = new ArrayList<>();
    public Context mcontext;
    /**
     * When true, a photo tap opens StudentDetailsActivity; when false, it opens
     * StudentPortfolioActivity with the student object attached.
     */
    private boolean isProfile;

    ClassListAdapter(Context c, ArrayList<Students> tryReportCardsArrayList1, boolean isProfile) {
        this.tryReportCardsArrayList = tryReportCardsArrayList1;

        this.mcontext = c;
        this.isProfile = isProfile;
    }


    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * rather than only the changed ones.
     */
    public void updateList(ArrayList<Students> filteredListContact) {
        tryReportCardsArrayList = filteredListContact;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.class_mate_single_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        viewHolder.text.setText(tryReportCardsArrayList.get(i).getStudentName());
        // Both branches set visibility, so a student with a null or empty admission number gets
        // the line hidden rather than showing text left from an earlier bind. The roll number
        // below follows the same rule.
        if (tryReportCardsArrayList.get(i).getAdmissionNo() != null && !tryReportCardsArrayList.get(i).getAdmissionNo().isEmpty()){
            viewHolder.admission.setVisibility(View.VISIBLE);
            viewHolder.admission.setText("Admission No : "+ tryReportCardsArrayList.get(i).getAdmissionNo());

        }else {
            viewHolder.admission.setVisibility(View.GONE);

        }
        if (tryReportCardsArrayList.get(i).getRollNumber() != null && !tryReportCardsArrayList.get(i).getRollNumber().isEmpty()){
            viewHolder.rollno.setVisibility(View.VISIBLE);

            viewHolder.rollno.setText("Roll No : "+ tryReportCardsArrayList.get(i).getRollNumber());

        }else {
            viewHolder.rollno.setVisibility(View.GONE);

        }
            // Both paths skip Picasso's memory and disk caching, so each bind fetches the photo
            // again. With a photo path, the default profile drawable is the placeholder. Without
            // one, a generic large icon serves as both placeholder and error image, and the image
            // is resized to fit the view.
            if (tryReportCardsArrayList.get(i).getPhoto() != null) {
                Picasso.get()
                        .load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/ecare-media"
                                + tryReportCardsArrayList.get(i).getPhoto())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .placeholder(R.drawable.default_profile).into(viewHolder.imageView);
            } else {
                Picasso.get()
                        .load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/ecare-media"
                                + tryReportCardsArrayList.get(i).getPhoto())
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .fit()
                        .placeholder(Generic.getIcNoProfileBig(mcontext))
                        .error(Generic.getIcNoProfileBig(mcontext))
                        .into(viewHolder.imageView);
            }

        viewHolder.image2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));
        ((GradientDrawable) viewHolder.discuss_rel.getBackground()).setColor(mcontext.getResources().getColor(R.color.app_color));

        viewHolder.text.setTypeface(Constant.light);
        viewHolder.image2.setTypeface(Constant.regular);
        viewHolder.image2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discuss3,0,0,0);
        viewHolder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the messaging screen with no extras, so nothing about the tapped student
                // is passed on.
                Intent intent = new Intent(mcontext, MessageActivity.class);
                mcontext.startActivity(intent);
            }
        });


        // The photo click handler is always attached. An offline bind also shows the snackbar,
        // and mcontext must then be an Activity.
        {
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows later list changes. NO_POSITION, as for a row that is being
                    // removed, makes the tap do nothing.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int UserID = tryReportCardsArrayList.get(pos).getUserID();
                    int UserType = tryReportCardsArrayList.get(pos).getUserType();

                    if (isProfile) {
                        //Student Profile
                        Intent userIntent = new Intent(mcontext, StudentDetailsActivity.class);
                        userIntent.putExtra("user_id", UserID);
                        userIntent.putExtra("user_type", UserType);
                        mcontext.startActivity(userIntent);
                    } else {
                        //Student Portfolio
                        Intent userIntent = new Intent(mcontext, StudentPortfolioActivity.class);
                        userIntent.putExtra("user_id", UserID);
                        userIntent.putExtra("user_type", UserType);
                        // The cast requires Students to implement Parcelable; otherwise the tap
                        // throws ClassCastException.
                        userIntent.putExtra("stuInfo", (Parcelable) tryReportCardsArrayList.get(pos));
                        mcontext.startActivity(userIntent);
                    }
                }
            });
        }
        if (!Connection.isNetworkAvailable()) {
            Generic.setSnackBarTheme((Activity) mcontext, Constant.INTERNET_CONNECTION);
        }


    }


    @Override
    public int getItemCount() {
        return tryReportCardsArrayList == null ? 0 : tryReportCardsArrayList.size();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView rollno, admission, text;
        CircleImageView imageView;
        RelativeLayout discuss_rel;
        TextView image2;

        public ViewHolder(View v) {
            super(v);
            rollno = v.findViewById(R.id.rollno);
            admission = v.findViewById(R.id.admission);
            text = v.findViewById(R.id.name);
            imageView = v.findViewById(R.id.image);
            discuss_rel = v.findViewById(R.id.discuss_rel);
            image2 = v.findViewById(R.id.image2);
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position and onCreateViewHolder runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
