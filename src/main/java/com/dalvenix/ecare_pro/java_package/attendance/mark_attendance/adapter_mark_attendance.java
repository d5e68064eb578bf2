/*
 * Binds a list of students to rows of an attendance screen, where each row shows a name, a photo,
 * up to two extra detail lines and five mark buttons: present, absent, leave, late and not
 * applicable. When a row is bound, the constructor flags and the student's status, late and
 * constant values decide which button starts highlighted and which buttons are enabled. Tapping a
 * button recolors the row's buttons and writes the new status straight into the shared StudentList
 * object, so the list passed in holds the marks taken on screen. Each position is given its own
 * view type, so a row's holder is only reused for that same position.
 */
package com.dalvenix.ecare_pro.java_package.attendance.mark_attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.Generic;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Keeps no selection state of its own. The only record of a mark is the StudentList entry, which
 * the click handlers change in place.
 */
public class adapter_mark_attendance extends RecyclerView.Adapter<adapter_mark_attendance.ViewHolder>{
    /**
     * Used for color and drawable lookups and for the Picasso placeholder, on every bind and every
     * click.
     */
    private Context context;
    /**
     * Stored by reference, so the click handlers edit the caller's own list and its StudentList
     * objects.
     */
    private ArrayList<StudentList> studentListArrayList;
    /**
     * Fixed for the adapter's lifetime and applied to every row. hasMarked is only consulted when
     * isEdit is false.
     */
    private boolean hasMarked, isLateEnable, isEdit;

    /**
     * No copy of the list is made, so later changes the caller makes to it show up here and the
     * reverse.
     */
    public adapter_mark_attendance(Context context, ArrayList<StudentList> studentListArrayList, boolean hasMarked, boolean isLateEnable, boolean isEdit) {
        this.context = context;
        this.studentListArrayList = studentListArrayList;
        this.hasMarked = hasMarked;
        this.isLateEnable = isLateEnable;
        this.isEdit = isEdit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mark_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // This exact object is captured by the five click listeners below, so their setStatus
        // calls change the element the list already holds.
        final StudentList studentList = studentListArrayList.get(position);

        holder.tv_stu_name.setText(studentList.getStName());
        // The image URL is a fixed base followed by the student's photo path. The default profile
        // icon shows while the image loads and stays if the load fails.
        Picasso.get()
                .load("https://files.example:8080/documents" + studentList.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.civ_stu_img);
        // Only the first two extra details are shown
        for (int i=0; i<studentList.getOtherDTL().size(); i++){
            // With three details, i = 0 fills the first line, i = 1 the second, and i = 2 matches
            // neither branch and is dropped. With an empty list, both lines keep whatever text the
            // layout gives them.
            if (i == 0){
                holder.tv_key_value1.setText(studentList.getOtherDTL().get(0).getKey() +" : "+studentList.getOtherDTL().get(0).getValue());
            }else if (i == 1){
                holder.tv_key_value2.setText(studentList.getOtherDTL().get(1).getKey() +" : "+studentList.getOtherDTL().get(1).getValue());
            }
        }


        // Only ever shows the late button and its separator. With the flag false, their visibility
        // is whatever the inflated layout sets.
        if (isLateEnable){
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tv_mark_late.setVisibility(View.VISIBLE);
        }

        // isEdit wins over hasMarked. When both are false, the buttons keep the enabled state from
        // the layout. Any of these results can still be overridden by the isConstant checks in the
        // switch below.
        if (isEdit){
            holder.tv_mark_present.setEnabled(true);
            holder.tv_mark_absent.setEnabled(true);
            holder.tv_mark_leave.setEnabled(true);
            holder.tv_mark_late.setEnabled(true);
            holder.tv_mark_na.setEnabled(true);
        }else {
            if (hasMarked){
                holder.tv_mark_present.setEnabled(false);
                holder.tv_mark_absent.setEnabled(false);
                holder.tv_mark_leave.setEnabled(false);
                holder.tv_mark_late.setEnabled(false);
                holder.tv_mark_na.setEnabled(false);
            }
        }

        // 1 = present, 2 = absent, 3 = leave, 4 = not applicable
        switch (studentList.getStatus()){
            // Status 1 is present. isLate 0 highlights only P, isLate 1 highlights both P and Lt,
            // and any other isLate value highlights nothing.
            case 1 :
                if (studentList.getIsLate() == 0){
                    // This runs after the isEdit block, so a constant mark locks the row even in
                    // edit mode. For example, isEdit true with status 1, isLate 0 and isConstant 1
                    // first enables all five buttons, then disables them here, and the row shows a
                    // locked white P.
                    if (studentList.getIsConstant() == 1) {
                        holder.tv_mark_present.setEnabled(false);
                        holder.tv_mark_absent.setEnabled(false);
                        holder.tv_mark_leave.setEnabled(false);
                        holder.tv_mark_late.setEnabled(false);
                        holder.tv_mark_na.setEnabled(false);
                    }
                    holder.tv_mark_present.setText("P");
                    holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                }else if (studentList.getIsLate() == 1){
                    if (studentList.getIsConstant() == 1) {
                        holder.tv_mark_present.setEnabled(false);
                        holder.tv_mark_absent.setEnabled(false);
                        holder.tv_mark_leave.setEnabled(false);
                        holder.tv_mark_late.setEnabled(false);
                        holder.tv_mark_na.setEnabled(false);
                    }
                    holder.tv_mark_present.setText("P");
                    holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));

                    holder.tv_mark_late.setText("Lt");
                    holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                }
                break;
            // Status 2 is absent. Only the absent button is highlighted, and the constant flag
            // locks the row as in the present case.
            case 2 :
                if (studentList.getIsConstant() == 1){
                    holder.tv_mark_present.setEnabled(false);
                    holder.tv_mark_absent.setEnabled(false);
                    holder.tv_mark_leave.setEnabled(false);
                    holder.tv_mark_late.setEnabled(false);
                    holder.tv_mark_na.setEnabled(false);
                }
                holder.tv_mark_absent.setText("A");
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                break;
            // Status 3 is leave. Same pattern: lock if constant, then highlight L.
            case 3:
                if (studentList.getIsConstant() == 1){
                    holder.tv_mark_present.setEnabled(false);
                    holder.tv_mark_absent.setEnabled(false);
                    holder.tv_mark_leave.setEnabled(false);
                    holder.tv_mark_late.setEnabled(false);
                    holder.tv_mark_na.setEnabled(false);
                }
                holder.tv_mark_leave.setText("L");
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                break;
            // Status 4 is not applicable. A status outside 1 to 4, such as 0, matches no case and
            // leaves every button in its layout style.
            case 4:
                if (studentList.getIsConstant() == 1){
                    holder.tv_mark_present.setEnabled(false);
                    holder.tv_mark_absent.setEnabled(false);
                    holder.tv_mark_leave.setEnabled(false);
                    holder.tv_mark_late.setEnabled(false);
                    holder.tv_mark_na.setEnabled(false);
                }
                holder.tv_mark_na.setText("NA");
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_na));
                break;
        }

        // Android does not deliver clicks to a disabled view, so this listener and the ones below
        // only fire for buttons left enabled above. Each handler repaints all five buttons so that
        // only the chosen one or ones look selected.
        holder.tv_mark_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Choosing plain present also clears the late flag, which undoes an earlier tap on
                // the late button.
                studentList.setStatus(1);
                studentList.setIsLate(0);
                // The list already holds this same object, so this set stores the reference it
                // already had. getAdapterPosition is read at click time, not the position captured
                // at bind.
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });



        // Marks absent by setting status 2. This handler does not touch isLate.
        holder.tv_mark_absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                studentList.setStatus(2);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });



        // Marks leave by setting status 3, painting L with the leave circle and every other button
        // grey.
        holder.tv_mark_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                studentList.setStatus(3);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });

        // The text colors are written twice. After both passes, present and late are white, and
        // absent, leave and NA are grey. Backgrounds end with present and late colored and the
        // rest grey, which matches how a bound status 1, isLate 1 row looks.
        holder.tv_mark_late.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                // Late is stored as status 1 plus isLate 1, the same pair the bind switch reads
                // back to draw P and Lt together.
                studentList.setStatus(1);
                studentList.setIsLate(1);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });



        // Marks not applicable by setting status 4. Like absent and leave, it changes only the
        // status value.
        holder.tv_mark_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_na));
                studentList.setStatus(4);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so rows the caller adds or removes show up once the
        // adapter is told of the change.
        return studentListArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. Holders are then recycled only
        // for the same position, so the one-way visibility and enabled changes in onBindViewHolder
        // never carry into another student's row.
        return position;
    }

    /**
     * Looks up the row's views once per inflated row, so a bind or click reuses these references
     * instead of searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_mark_present, tv_mark_absent, tv_mark_leave, tv_stu_name, tv_key_value1, tv_key_value2, tv_mark_late, tv_mark_na;
        CircleImageView civ_stu_img;
        /**
         * Separator shown next to the late button, made visible only when late marking is enabled.
         */
        View viewLine;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_mark_present = itemView.findViewById(R.id.tv_mark_present);
            tv_mark_absent = itemView.findViewById(R.id.tv_mark_absent);
            tv_mark_leave = itemView.findViewById(R.id.tv_mark_leave);
            tv_stu_name = itemView.findViewById(R.id.tv_stu_name);
            tv_key_value1 = itemView.findViewById(R.id.tv_key_value1);
            tv_key_value2 = itemView.findViewById(R.id.tv_key_value2);
            civ_stu_img = itemView.findViewById(R.id.civ_stu_img);
            tv_mark_late = itemView.findViewById(R.id.tv_mark_late);
            tv_mark_na = itemView.findViewById(R.id.tv_mark_na);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
