/*
 * Renders each marked day of the static list in BaseActivityAttendanceReport as a row with a
 * formatted date and a coloured status word. The adapter keeps no list of its own:
 * onBindViewHolder and getItemCount both read the static field, so whoever replaces that list must
 * notify the adapter afterwards, or the row count and the bound rows fall out of step.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.ModelAttendance;

/**
 * Day-wise rows of BaseActivityAttendanceReport.modelAttendanceArrayList: the date and its mark.
 */
public class AdapterAttendanceList extends RecyclerView.Adapter<AdapterAttendanceList.ViewHolder> {
    /**
     * The array is indexed by status code, and index 0 is the blank fallback. For example, status
     * 3 gives "Leave", while status 7 is out of range and gives "".
     */
    private static final String[] MARKS = {"", "Present", "Absent", "Leave", "NA"};
    private final Context context;

    public AdapterAttendanceList(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attendance_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelAttendance day = BaseActivityAttendanceReport.modelAttendanceArrayList.get(position);
        holder.tv_date.setText(Constant.parseDate(day.getAttDate()));
        // Out-of-range codes are clamped to 0, so MARKS is never read outside its bounds.
        int status = day.getStatus() >= 0 && day.getStatus() < MARKS.length ? day.getStatus() : 0;
        holder.tv_status.setText(MARKS[status] + (status == 1 && day.getIsLate() == 1 ? " (Late)" : ""));
        // Present is shown in the app colour and absent in red; every other value, including NA
        // and the blank fallback, uses the leave colour.
        holder.tv_status.setTextColor(context.getResources().getColor(status == 1 ? R.color.app_color
                : status == 2 ? R.color.absent_red : R.color.att_leave_color));
    }

    @Override
    public int getItemCount() {
        // Before the first fetch the list is null, and this check gives zero rows instead of
        // throwing.
        return BaseActivityAttendanceReport.modelAttendanceArrayList == null ? 0 : BaseActivityAttendanceReport.modelAttendanceArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
