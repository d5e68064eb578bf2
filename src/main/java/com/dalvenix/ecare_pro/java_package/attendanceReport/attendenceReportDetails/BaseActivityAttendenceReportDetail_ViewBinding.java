/*
 * Connects each view field of BaseActivityAttendenceReportDetail to its view in the layout and
 * releases those references again. The constructor looks up each id in a source view and casts it
 * to the field's type. For the activity-only constructor, that source is the window's decor view.
 * unbind() later nulls every one of those fields and can run only once per instance. Binding
 * assumes the activity's content view has already been set.
 */
package com.dalvenix.ecare_pro.java_package.attendanceReport.attendenceReportDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.ecare_pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityAttendenceReportDetail_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards marks the bindings as cleared.
   */
  private BaseActivityAttendenceReportDetail target;

  public BaseActivityAttendenceReportDetail_ViewBinding(
      BaseActivityAttendenceReportDetail target) {
    // Searches the whole window, so this works only after setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivityAttendenceReportDetail_ViewBinding(
      BaseActivityAttendenceReportDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name is used to identify the field in that error.
    target.total_leave_day = Utils.findRequiredViewAsType(source, R.id.total_leave_day, "field 'total_leave_day'", TextView.class);
    target.total_absent_day = Utils.findRequiredViewAsType(source, R.id.total_absent_day, "field 'total_absent_day'", TextView.class);
    target.total_present_day = Utils.findRequiredViewAsType(source, R.id.total_present_day, "field 'total_present_day'", TextView.class);
    target.total_school_day = Utils.findRequiredViewAsType(source, R.id.total_school_day, "field 'total_school_day'", TextView.class);
    target.schoolday = Utils.findRequiredViewAsType(source, R.id.schoolday, "field 'schoolday'", TextView.class);
    target.present_day = Utils.findRequiredViewAsType(source, R.id.present_day, "field 'present_day'", TextView.class);
    target.absent_day = Utils.findRequiredViewAsType(source, R.id.absent_day, "field 'absent_day'", TextView.class);
    target.leave_day = Utils.findRequiredViewAsType(source, R.id.leave_day, "field 'leave_day'", TextView.class);
    // Some ids differ from the field names, as here: tv_late_count fills late_count, and
    // tv_user_name fills tv_st_user_name below. A layout change must keep these pairs in step.
    target.late_count = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'late_count'", TextView.class);
    target.text_absent = Utils.findRequiredViewAsType(source, R.id.text_absent, "field 'text_absent'", TextView.class);
    target.text_absent_1 = Utils.findRequiredViewAsType(source, R.id.text_absent_1, "field 'text_absent_1'", TextView.class);
    target.text_absent2 = Utils.findRequiredViewAsType(source, R.id.text_absent2, "field 'text_absent2'", TextView.class);
    target.per_present = Utils.findRequiredViewAsType(source, R.id.per_present, "field 'per_present'", TextView.class);
    target.per_absent = Utils.findRequiredViewAsType(source, R.id.per_absent, "field 'per_absent'", TextView.class);
    target.per_leave = Utils.findRequiredViewAsType(source, R.id.per_leave, "field 'per_leave'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.rv_attendance_list = Utils.findRequiredViewAsType(source, R.id.rv_attendance_list, "field 'rv_attendance_list'", RecyclerView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.iv_profile_picture = Utils.findRequiredViewAsType(source, R.id.iv_profile_picture, "field 'iv_profile_picture'", CircleImageView.class);
    target.tv_time_ago = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'tv_time_ago'", TextView.class);
    target.tv_st_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_st_user_name'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.from_till_today_text = Utils.findRequiredViewAsType(source, R.id.from_till_today_text, "field 'from_till_today_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivityAttendenceReportDetail target = this.target;
    // A second unbind() throws, so each unbind has to match exactly one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the instance reads as already cleared from here on.
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer holds its views; any
    // access to them after unbind() finds null.
    target.total_leave_day = null;
    target.total_absent_day = null;
    target.total_present_day = null;
    target.total_school_day = null;
    target.schoolday = null;
    target.present_day = null;
    target.absent_day = null;
    target.leave_day = null;
    target.late_count = null;
    target.text_absent = null;
    target.text_absent_1 = null;
    target.text_absent2 = null;
    target.per_present = null;
    target.per_absent = null;
    target.per_leave = null;
    target.ll_status = null;
    target.rv_attendance_list = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.name_user = null;
    target.profile_image = null;
    target.iv_profile_picture = null;
    target.tv_time_ago = null;
    target.tv_st_user_name = null;
    target.iv_back = null;
    target.from_till_today_text = null;
  }
}
