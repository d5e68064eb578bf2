/*
 * Fills the leave status list from the static
 * BaseActivityLeaveApplication.modelStatusDTLArrayList, one card per entry, with an optional
 * attachment link on each card. Each bind reads the entry at its position for the date range,
 * applicant, reason, duration and reviewer fields. It then styles the status badge by status, and
 * for pending entries it shows a delete icon that sends the entry's lvID through
 * APILeaveApplication. An entry with an attachment shows a link area; tapping it opens the
 * attachment address in another app through an ACTION_VIEW intent. Photos come through Picasso
 * with its caches skipped.
 */
package com.dalvenix.ecare_pro.java_package.leave.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.leave.APILeaveApplication.APILeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.ActivityLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.BaseActivityLeaveApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class AdapterLeaveStatus extends RecyclerView.Adapter<AdapterLeaveStatus.ViewHolder> {
    private final Context context;
    /**
     * This activity provides resources, starts the attachment intent and is passed as the first
     * argument and the view context of the delete request.
     */
    private ActivityLeaveApplication activityLeaveApplication;

    private RadioButton lastCheckedRB = null;


    public AdapterLeaveStatus(ActivityLeaveApplication activityLeaveApplication, Context context) {
        this.activityLeaveApplication = activityLeaveApplication;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used to choose a layout, so every row shares one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_application_status, parent, false);
        AdapterLeaveStatus.ViewHolder viewHolder = new AdapterLeaveStatus.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The start date is the day part of getFromDate, formatted by
        // Constant.date_converter_only_date.
        holder.tv_start_date.setText(Constant.date_converter_only_date(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));

        // A multi-day leave (duration above 1) ends on the till date; otherwise the end date
        // repeats the from date. Example: duration 2 with a set till date shows two different
        // dates, while duration 1 shows the from date twice.
        if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getDuration() > 1) {
            if (BaseActivityLeaveApplication.modelStatusDTLArrayList != null && BaseActivityLeaveApplication.modelStatusDTLArrayList.size() > 0) {
                // an unset till date comes back as the minimum date, so fall back to the from date
                if (Constant.date_converter_only_date(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTillDate()).equals("01 Jan, 0001")) {
                    holder.tv_end_date.setText(Constant.date_converter_only_date(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));
                } else {
                    holder.tv_end_date.setText(Constant.date_converter_only_date(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTillDate()));
                }
            } else {
                holder.tv_end_date.setText(Constant.date_converter_only_date(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));
            }


        } else {
            holder.tv_end_date.setText(Constant.date_converter_only_date(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getFromDate()));
        }

        holder.name_user.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getApplicantName());
        // The submitted and action times use the full date formatter; the range above uses the
        // date-only one.
        holder.tv_school_name.setText("Applied On: " + Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getSubmittedOn()));
        holder.tv_ttl_leaves.setText("Total Leave(s): " + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getDuration());
        holder.tv_reason.setText("Reason: " + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getReason());
        holder.tv_status.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus());
        holder.tv_action_on.setText("On " + Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));

        // The status doubles as a label, so a rejected entry reads "Rejected By:" beside the
        // teacher name.
        holder.tv_user_name.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus() + " By:");
        holder.tv_time_ago.setText(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getTeacherName());

        // Only a null attachment hides the link area. An empty attachment string still shows it.
        if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getAttachment() != null) {
            holder.rel_view.setVisibility(View.VISIBLE);
        } else {
            holder.rel_view.setVisibility(View.GONE);
        }
        // On a tap, the listener reads the attachment of the entry at the position captured in
        // this bind. It hands the base address plus that path to whichever app handles ACTION_VIEW
        // for the parsed URI.
        holder.view12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.example:8080/app" + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getAttachment()));
                activityLeaveApplication.startActivity(browserIntent);
            }
        });

        // The listener makes the profile area clickable, and the empty handler takes its taps.
        holder.rl_c_profile_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.rl_c_profile_item.setVisibility(View.VISIBLE);
        holder.iv_remove.setVisibility(View.GONE);
        // Status comparison ignores case, so "pending" and "Pending" both take the blue branch. A
        // status outside the three keeps the badge background from the holder's last bind.
        if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Approved")) {
            // setBackground is available from API 16, so earlier devices fall back to a flat
            // color.
            if (Build.VERSION.SDK_INT >= 16) {
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_green));
            } else {
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.green));
            }
            holder.tv_action_on.setText("On " + Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));
        } else if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Rejected")) {
            if (Build.VERSION.SDK_INT >= 16) {
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_red));
            } else {
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.absent_red));
            }

            holder.tv_action_on.setText("On " + Constant.date_converter(BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getActionOn()));
        } else if (BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getStatus().equalsIgnoreCase("Pending")) {
            // These visibility changes are reset before this chain, so a holder that later shows
            // another status gets the default visibility back.
            holder.rl_c_profile_item.setVisibility(View.GONE);
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.iv_remove.setImageDrawable(activityLeaveApplication.getResources().getDrawable(R.drawable.delete));
            // Pending entries have no action date yet, so the "On …" line is cleared.
            holder.tv_action_on.setText("");

            // The lvID is looked up at click time through getAdapterPosition. If the holder has no
            // current position, that returns -1 and the click is ignored.
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    new APILeaveApplication().getAPILeaveApplicationDelete(activityLeaveApplication,
                            Generic.getViewContext(activityLeaveApplication),
                            BaseActivityLeaveApplication.modelStatusDTLArrayList.get(holder.getAdapterPosition()).getLvID()
                    );
                }
            });

            if (Build.VERSION.SDK_INT >= 16) {
                holder.tv_status.setBackground(activityLeaveApplication.getResources().getDrawable(R.drawable.tv_bg_rounded_status_blue));
            } else {
                holder.tv_status.setBackgroundColor(activityLeaveApplication.getResources().getColor(R.color.tv_blue));
            }
        }
        // The base address is joined to the model's photo path. A null path becomes the text
        // "null" in the URL.
        String img_url = "https://api.example:8080/app" + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getApplicantPhoto();

        // The NO_CACHE policies make Picasso bypass its memory and disk cache lookups, so each
        // bind downloads the photo again. The placeholder shows meanwhile, and default_profile
        // appears if the load fails.
        Picasso.get().load(img_url)
                .placeholder(Generic.getIcNoProfileBig(activityLeaveApplication))
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.default_profile)
                .into(holder.circle_image);

        // The same request is made for the reviewer photo, shown inside the profile area that
        // pending rows hide.
        String img_url_ = "https://api.example:8080/app" + BaseActivityLeaveApplication.modelStatusDTLArrayList.get(position).getPhoto();

        Picasso.get().load(img_url_)
                .placeholder(Generic.getIcNoProfileBig(activityLeaveApplication))
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .error(R.drawable.default_profile)
                .into(holder.iv_profile_picture);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so binding never starts before the list exists.
        if (BaseActivityLeaveApplication.modelStatusDTLArrayList != null)
            return BaseActivityLeaveApplication.modelStatusDTLArrayList.size();
        else
            return 0;
    }

    /**
     * The position serves as the view type, so each index has its own pool and a holder is only
     * reused for the same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * The holder finds each child view once when its row is inflated, and binds reuse these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_start_date;
        TextView tv_end_date;
        TextView name_user;
        ImageView circle_image;
        TextView tv_school_name;
        TextView tv_ttl_leaves;
        TextView tv_reason;
        TextView tv_status;
        TextView tv_action_on;
        TextView tv_user_name;
        TextView tv_time_ago;

        ImageView iv_profile_picture;
        LinearLayout rl_c_profile_item;

        ImageView iv_remove;
        ImageView view12;
        RelativeLayout rel_view;

        public ViewHolder(View view) {
            super(view);

            tv_start_date = view.findViewById(R.id.tv_start_date);
            tv_end_date = view.findViewById(R.id.tv_end_date);
            name_user = view.findViewById(R.id.name_user);
            circle_image = view.findViewById(R.id.circle_image);
            tv_school_name = view.findViewById(R.id.tv_school_name);
            tv_ttl_leaves = view.findViewById(R.id.tv_ttl_leaves);
            tv_reason = view.findViewById(R.id.tv_reason);
            tv_status = view.findViewById(R.id.tv_status);
            tv_action_on = view.findViewById(R.id.tv_action_on);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_time_ago = view.findViewById(R.id.tv_time_ago);
            iv_profile_picture = view.findViewById(R.id.iv_profile_picture);
            rl_c_profile_item = view.findViewById(R.id.rl_c_profile_item);
            iv_remove = view.findViewById(R.id.iv_remove);
            // view12 and rel_view come from the ids view1234 and rel_view_. view12 is the tap
            // target for the attachment, and rel_view is the area shown or hidden by attachment
            // presence.
            view12 = view.findViewById(R.id.view1234);
            rel_view = view.findViewById(R.id.rel_view_);
        }
    }
}
