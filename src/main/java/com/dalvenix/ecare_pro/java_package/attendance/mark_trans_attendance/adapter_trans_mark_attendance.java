/*
 * Renders one row per TransStudentList for a transport attendance screen and lets the user change
 * each student's mark in place. The tripType value picks one of three row modes. Mode 3 is a drop
 * flow (Drop, then Confirm or Cancel) whose Confirm sends a request through getClassList. Mode 1
 * marks pickup status. Mode 2 marks drop status and also shows the student's pickup result. Clicks
 * change the model objects in studentListArrayList, redraw rows, and report count changes back to
 * ActivityTransMarkAttendance through its onCount…Click methods.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_trans_attendance;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class adapter_trans_mark_attendance extends RecyclerView.Adapter<adapter_trans_mark_attendance.ViewHolder> {
    private Context context;
    /**
     * The same list object the constructor received, not a copy; mark clicks and a successful drop
     * request change its elements in place, and getItemCount reads its size.
     */
    private ArrayList<TransStudentList> studentListArrayList;
    /**
     * When true, these disable all five mark buttons for pickup rows (isFreezPickup, trip 1) or
     * drop rows (isFreezDrop, trip 2); a disabled view does not deliver clicks, so those rows
     * become read-only.
     */
    private boolean isFreezPickup, isFreezDrop;
    /**
     * Selects the row mode: 3 shows the drop panel, 2 marks drop status, and any other value takes
     * the pickup branches; the status code 0 is Absent, 1 Present and 2 Leave (shown as "OP").
     */
    private int tripType;
    /**
     * Receives the count callbacks from mark clicks; getClassList instead reaches the activity by
     * casting context, so the two may refer to different objects.
     */
    ActivityTransMarkAttendance activityTransMarkAttendance;

    /**
     * Stores every argument as given; the list must not be null, since binding and getItemCount
     * dereference it at once.
     */
    public adapter_trans_mark_attendance(Context context, ArrayList<TransStudentList> studentListArrayList
            , boolean isFreezPickup, boolean isFreezDrop, int tripType, ActivityTransMarkAttendance activityTransMarkAttendance) {
        this.context = context;
        this.studentListArrayList = studentListArrayList;
        this.isFreezPickup = isFreezPickup;
        this.isFreezDrop = isFreezDrop;
        this.tripType = tripType;
        this.activityTransMarkAttendance = activityTransMarkAttendance;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent (false), as RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trans_mark_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The model is read by position on each bind, and the click listeners below capture both
        // this object and position.
        TransStudentList studentList = studentListArrayList.get(position);
        holder.tv_stu_name.setText(studentList.getStName());
        holder.tv_key_value1.setText("Class: " + studentList.getClassName());
        holder.tv_key_value2.setText("Roll No.:" + studentList.getRollNo());
        holder.tv_key_value3.setText("Admission No.:" + studentList.getAdmissionNo());

        // The photo path is appended to a fixed base address; the no-profile icon serves as both
        // placeholder and error image, so a missing or failed photo still shows a default avatar.
        Picasso.get().load("https://storage.example:8080/school" + studentList.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.civ_stu_img);

        // Drop mode hides the mark buttons and shows only the drop panel, whose contents depend on
        // isIsdropped and statusStatic.
        if (tripType == 3) {
            holder.llstatus.setVisibility(View.GONE);
            holder.llDrop.setVisibility(View.VISIBLE);
            // Once the server has confirmed the drop, only the "dropped" label stays visible and
            // no action button is shown.
            if (studentList.isIsdropped()) {
                holder.tvDropped.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvConfirm.setVisibility(View.GONE);
                holder.tvDrop.setVisibility(View.GONE);
            } else {
                // Every button is hidden first, so a statusStatic value other than 0 or 1 leaves
                // the row with no action at all.
                holder.tvDropped.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvConfirm.setVisibility(View.GONE);
                holder.tvDrop.setVisibility(View.GONE);
                // statusStatic is a two-step toggle: 0 shows the Drop button, and 1 shows Confirm
                // and Cancel together.
                switch (studentList.statusStatic) {
                    case 0:
                        holder.tvDrop.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.tvConfirm.setVisibility(View.VISIBLE);
                        holder.tvCancel.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Confirm always sends hasDrop true; the row switches to "dropped" only after
            // getClassList gets HTTP 200 back.
            holder.tvConfirm.setOnClickListener(view -> getClassList(position, true, studentList.getStID() + ""));
            // Drop goes no further than the local row: it sets statusStatic to 1 and rebinds just
            // this item, which brings up Confirm and Cancel.
            holder.tvDrop.setOnClickListener(view -> {
                studentListArrayList.get(position).statusStatic = 1;
                notifyItemChanged(position);
            });
            // Cancel resets statusStatic to 0, so the rebind shows the Drop button again and no
            // request is sent.
            holder.tvCancel.setOnClickListener(view -> {
                studentListArrayList.get(position).statusStatic = 0;
                notifyItemChanged(position);
            });
        } else {
            // Modes 1 and 2 share the mark buttons; the drop panel is hidden.
            holder.llstatus.setVisibility(View.VISIBLE);
            holder.llDrop.setVisibility(View.GONE);
            if (tripType == 2) {
                holder.llname.setVisibility(View.VISIBLE);
                // In drop mode the pickup result is shown read-only: red "Absent" for pickup 0,
                // otherwise green "Present", so a pickup of 2 (Leave) also reads "Present".
                if (studentList.getPickupStatus() == 0) {
                    holder.statusNew.setTextColor(context.getColor(R.color.red));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.statusNew.setTextColor(context.getColor(R.color.green));
                    }
                }
                holder.statusNew.setText(studentList.getPickupStatus() == 0 ? "Absent" : "Present");
            }

            // The freeze only disables buttons; it does not change stored statuses or how they are
            // highlighted.
            if (tripType == 1) {
                if (isFreezPickup) {
                    holder.tv_mark_present.setEnabled(false);
                    holder.tv_mark_absent.setEnabled(false);
                    holder.tv_mark_leave.setEnabled(false);
                    holder.tv_mark_late.setEnabled(false);
                    holder.tv_mark_na.setEnabled(false);
                }
            }
            // Drop mode explicitly shows opView and the leave button before the freeze check, so
            // frozen rows still show them, disabled.
            if (tripType == 2) {
                holder.opView.setVisibility(View.VISIBLE);
                holder.tv_mark_leave.setVisibility(View.VISIBLE);
                if (isFreezDrop) {
                    holder.tv_mark_present.setEnabled(false);
                    holder.tv_mark_absent.setEnabled(false);
                    holder.tv_mark_leave.setEnabled(false);
                    holder.tv_mark_late.setEnabled(false);
                    holder.tv_mark_na.setEnabled(false);
                }
            }

            // Highlights the button that matches the stored status, using pickup status in mode 1
            // and drop status otherwise; an unknown code highlights nothing.
            if (tripType == 1) {
                switch (studentList.getPickupStatus()) {
                    case 0://Absent
                        holder.tv_mark_absent.setText("A");
                        holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                        break;
                    case 1://Present
                        holder.tv_mark_present.setText("P");
                        holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                        break;
                    case 2://leave
                        holder.tv_mark_leave.setText("OP");
                        holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                        break;
                }
            } else {
                // Mode 2 reads the drop status here, so a row can show pickup "Present" in
                // statusNew while the drop status is 0 and highlights A.
                switch (studentList.getDropStatus()) {
                    case 0://Absent
                        holder.tv_mark_absent.setText("A");
                        holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                        break;
                    case 1://Present
                        holder.tv_mark_present.setText("P");
                        holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                        break;
                    case 2://leave
                        holder.tv_mark_leave.setText("OP");
                        holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                        break;
                }
            }


            // Present handler: each branch first styles the buttons directly, then updates the
            // model and redraws the whole list so other rows pick up the change.
            holder.tv_mark_present.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows whose isConstant() is true ignore every mark click, in this and the
                    // other handlers.
                    if (!studentList.isConstant()) {
                        // In drop mode, Present is accepted only for a student marked present at
                        // pickup; anyone else gets the alert popup instead.
                        if (tripType == 2) {
                            if (studentList.getPickupStatus() == 1) {
                                // A student whose drop status is already 1 is left alone, so
                                // repeated taps neither redraw nor recount.
                                if (studentList.getDropStatus() != 1) {
                                    holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                                    holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                                    holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                    holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                    holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                    holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));

                                    // Moving from Leave (2) to Present does not call
                                    // onCountPresntClick; moving from Absent (0) does, e.g. a drop
                                    // status of 0 triggers one call with argument 1.
                                    if (studentList.getDropStatus() != 2)
                                        activityTransMarkAttendance.onCountPresntClick(1);

                                    if (tripType == 1) {
                                        studentList.setPickupStatus(1);//1-Present
                                    } else {
                                        studentList.setDropStatus(1);//1-Present

                                    }
                                    // notifyDataSetChanged rebinds every row from the model,
                                    // replacing the direct styling done just above.
                                    notifyDataSetChanged();
                                }
                            } else {
                                // Shown when the pickup status is not 1, for example 0, because
                                // drop marks depend on a successful pickup.
                                SuccessAlertPopup("Alert", "Absent student  status can not be change ");
                            }
                        } else {
                            // Pickup mode: a tap changes things only when the pickup status is not
                            // already 1, and it then counts a present once.
                            if (studentList.getPickupStatus() != 1) {
                                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                if (tripType == 1) {
                                    studentList.setPickupStatus(1);//1-Present
                                } else {
                                    studentList.setDropStatus(1);//1-Present

                                }
                                // In this branch the list redraws before the count callback, while
                                // the drop-mode branch above calls the count first.
                                notifyDataSetChanged();
                                activityTransMarkAttendance.onCountPresntClick(1);
                            }
                        }
                    }
                }
            });

            // Absent handler: unlike Present, it does not check the pickup status, so in drop mode
            // a student can be marked absent whatever their pickup result was.
            holder.tv_mark_absent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!studentList.isConstant()) {
                        if (tripType == 2) {
                            // Only a real change (drop status not already 0) restyles the row,
                            // stores 0 and calls onCountAbsentClick(1).
                            if (studentList.getDropStatus() != 0) {
                                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));
                                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                if (tripType == 1) {
                                    studentList.setPickupStatus(0);//0-Absent
                                } else {
                                    studentList.setDropStatus(0);//0-Absent
                                }
                                notifyDataSetChanged();
                                activityTransMarkAttendance.onCountAbsentClick(1);
                            }
                        } else {
                            // Pickup mode works the same way on the pickup status: a tap on a row
                            // already at 0 does nothing.
                            if (studentList.getPickupStatus() != 0) {
                                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));
                                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                if (tripType == 1) {
                                    studentList.setPickupStatus(0);//0-Absent
                                } else {
                                    studentList.setDropStatus(0);//0-Absent

                                }
                                notifyDataSetChanged();
                                activityTransMarkAttendance.onCountAbsentClick(1);
                            }
                        }
                    }
                }
            });

            // Leave ("OP") handler, used in both modes; it always requires the pickup status to be
            // 1, even in pickup mode.
            holder.tv_mark_leave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!studentList.isConstant()) {
                        if (studentList.getPickupStatus() == 1) {
                            // A row already at drop status 2 is ignored, so Leave cannot be
                            // counted twice.
                            if (studentList.getDropStatus() != 2) {
                                // onCountDropClick fires only when the prior drop status was
                                // neither 1 nor 2; for example, 0 to Leave counts, while 1 to
                                // Leave does not.
                                if (studentList.getDropStatus() != 1)
                                    activityTransMarkAttendance.onCountDropClick(1);
                                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.white));
                                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));

                                // In pickup mode this writes pickup status 2, so a pickup row
                                // needs status 1 to reach Leave, and once it holds 2 it fails the
                                // pickup check above.
                                if (tripType == 1) {
                                    studentList.setPickupStatus(2);//2-Leave
                                } else {
                                    studentList.setDropStatus(2);//2-Leave
                                }
                                notifyDataSetChanged();
                            }
                        } else {
                            // The same alert as the Present handler, shown when the pickup status
                            // is not 1.
                            SuccessAlertPopup("Alert", "Absent student  status can not be change ");
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a one-button notice dialog: the heading is the fixed attention string, headingString
     * and subHeading fill the two text lines, and Done dismisses it.
     */
    void SuccessAlertPopup(String headingString, String subHeading) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_attention);
        LinearLayout ILlYesNo = (LinearLayout)
                dialog.findViewById(R.id.ll_yes_no);
        TextView IBtnDone = (TextView)
                dialog.findViewById(R.id.tv_done);
        TextView ITxtSubText = (TextView)
                dialog.findViewById(R.id.tv_sub_text);
        TextView ITxtMainText = (TextView)
                dialog.findViewById(R.id.tv_main_text);
        TextView header = dialog.findViewById(R.id.tv_heading);
        header.setText(R.string.attention);
        ITxtMainText.setText(headingString);
        ITxtSubText.setText(subHeading);
        IBtnDone.setVisibility(View.VISIBLE);
        // Hides the yes/no row so Done is the only way to close the dialog from its content.
        ILlYesNo.setVisibility(View.GONE);
        IBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        // Must run on the UI thread with a context that can host a window, since it is only called
        // from click handlers.
        dialog.show();

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size; the list must not be resized without
        // notifying the adapter.
        return studentListArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for the
        // same position and never rebinds it to a different student.
        return position;
    }

    /**
     * Holds the row's views, found once per holder so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llname;
        TextView statusNew, tv_mark_present, tv_mark_absent, tv_mark_leave, tv_stu_name, tv_key_value1, tv_key_value2, tv_key_value3,
                tv_mark_late, tv_mark_na;
        CircleImageView civ_stu_img;
        View viewLine, opView;
        LinearLayout llDrop;
        LinearLayout llstatus;
        TextView tvConfirm, tvCancel, tvDropped, tvDrop;

        /**
         * Every id is looked up on the inflated item layout; a missing id yields null, and the
         * bind methods would then fail when they touch that view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llname = itemView.findViewById(R.id.llname);
            statusNew = itemView.findViewById(R.id.statusNew);
            tv_mark_present = (TextView) itemView.findViewById(R.id.tv_mark_present);
            tv_mark_absent = (TextView) itemView.findViewById(R.id.tv_mark_absent);
            tv_mark_leave = (TextView) itemView.findViewById(R.id.tv_mark_leave);
            opView = itemView.findViewById(R.id.opView);
            tv_stu_name = (TextView) itemView.findViewById(R.id.tv_stu_name);
            tv_key_value1 = (TextView) itemView.findViewById(R.id.tv_key_value1);
            tv_key_value2 = (TextView) itemView.findViewById(R.id.tv_key_value2);
            tv_key_value3 = (TextView) itemView.findViewById(R.id.tv_key_value3);
            civ_stu_img = (CircleImageView) itemView.findViewById(R.id.civ_stu_img);
            tv_mark_late = (TextView) itemView.findViewById(R.id.tv_mark_late);
            tv_mark_na = (TextView) itemView.findViewById(R.id.tv_mark_na);
            viewLine = (View) itemView.findViewById(R.id.viewLine);
            llDrop = itemView.findViewById(R.id.llDrop);
            llstatus = itemView.findViewById(R.id.llStatus);
            tvConfirm = itemView.findViewById(R.id.tvConfirm);
            tvCancel = itemView.findViewById(R.id.tvCancel);
            tvDropped = itemView.findViewById(R.id.tvDropped);
            tvDrop = itemView.findViewById(R.id.tvDrop);
        }
    }

    /**
     * Sends the drop confirmation for one student and, only on HTTP 200, sets isdropped on the row
     * at poss and rebinds it; other codes and failures leave the row unchanged.
     */
    void getClassList(int poss, boolean hasDrop, String stId) {
        // The loading dialog is shown only when the context is the attendance activity; otherwise
        // the request runs without it.
        if (context instanceof ActivityTransMarkAttendance) {
            ((ActivityTransMarkAttendance) context).showLoadingDialog();
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; values are not zero-padded, so month index 2
        // and day 5 give "-3-5", not "-03-05".
        String todaysDate = calendar.get(Calendar.YEAR) + "-" + ((calendar.get(Calendar.MONTH) + 1)) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // The whole query is built by string concatenation with no encoding, and hasDrop becomes
        // "true" or "false".
        String url = Constant.FEE_RECEIPT_BASE_URL + "/api/NFC/DropToStudent?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&StID=" + stId + "&AttDate=" + todaysDate + "&hasDroped=" + hasDrop;
        // The full URL is passed directly to the interface method, and the response body is never
        // read; only the status code matters here.
        Call<MyRoutesModel> call = RetrofitAdapter.createService(ApiInterface.class).getTranRoutesList(url);
        call.enqueue(new Callback<MyRoutesModel>() {
            @Override
            public void onResponse(Call<MyRoutesModel> call, Response<MyRoutesModel> response) {
                // A toast always shows the HTTP reason message, whether or not the code is 200.
                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                if (context instanceof ActivityTransMarkAttendance) {
                    ((ActivityTransMarkAttendance) context).hideLoadingDialog();
                }
                // Only code 200 counts as success; on any other code the row keeps showing Confirm
                // and Cancel.
                if (response.code() == 200) {
                    // Uses the position captured at click time, so the list must not be reordered
                    // while a request is in flight.
                    studentListArrayList.get(poss).setIsdropped(hasDrop);
                    notifyItemChanged(poss);
                }
            }

            @Override
            public void onFailure(Call<MyRoutesModel> call, Throwable t) {
                if (context instanceof ActivityTransMarkAttendance) {
                    ((ActivityTransMarkAttendance) context).hideLoadingDialog();
                }
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
