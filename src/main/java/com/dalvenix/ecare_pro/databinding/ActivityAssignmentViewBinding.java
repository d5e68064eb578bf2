/*
 * Gives typed access to the views of the activity_assignment_view layout and to the bindable
 * Submitted flag that the layout can read. A binding is obtained through one of the static inflate
 * or bind methods, each of which ends in ViewDataBinding.inflateInternal or bind with this
 * layout's resource id. The caller then reaches widgets directly through the public final fields.
 * The constructor only stores the views a concrete subclass passes in, and setSubmitted is
 * abstract, so that subclass decides how a new value reaches the views.
 */
package com.dalvenix.ecare_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.CustomTextView;

public abstract class ActivityAssignmentViewBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each reference stays fixed
   * for the life of the binding; the non-null annotations rely on the subclass passing real views.
   */
  @NonNull
  public final AppCompatButton btnNotSubmitted;

  @NonNull
  public final AppCompatButton btnSubmitted;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CheckBox cbActive;

  @NonNull
  public final CheckBox cbMultipleActive;

  @NonNull
  public final CustomTextView ctvAddFile;

  @NonNull
  public final CustomTextView ctvAssignmentDt;

  @NonNull
  public final CustomTextView ctvDownload;

  @NonNull
  public final CustomTextView ctvSubmissionDt;

  @NonNull
  public final CustomTextView ctvSubmit;

  @NonNull
  public final CustomTextView ctvSubmited;

  @NonNull
  public final CustomTextView ctvSubmitedStd;

  @NonNull
  public final CustomTextView ctvView;

  /**
   * download, incFooter and toolbar are typed only as View, so any widget-specific method on them
   * needs a cast by the caller.
   */
  @NonNull
  public final View download;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final View incFooter;

  @NonNull
  public final ImageView ivFileRemove;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llSubmitted;

  @NonNull
  public final LinearLayout llSubmittedList;

  @NonNull
  public final LinearLayout llSubmittedOurList;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final LinearLayout llViewDownload;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvStudData;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvAssignmentDate;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLblFineAmt;

  @NonNull
  public final TextView tvLblFineAmt2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubmittedCount;

  @NonNull
  public final TextView tvSubmittedCountst;

  @NonNull
  public final TextView tvSubmittedDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  /**
   * view12 through view1234567 and the viewAfter and viewBefore fields are plain View references,
   * usable for visibility or layout changes without a cast.
   */
  @NonNull
  public final View view12;

  @NonNull
  public final View view123;

  @NonNull
  public final View view1234;

  @NonNull
  public final View view12345;

  @NonNull
  public final View view123456;

  @NonNull
  public final View view1234567;

  @NonNull
  public final View viewAfterSubmittedLable;

  @NonNull
  public final View viewAfterTable;

  @NonNull
  public final View viewBeforeTable;

  @NonNull
  public final View viewView;

  @Bindable
  protected Boolean mSubmitted;

  /**
   * Only subclasses can call this; it hands the binding component, root and count of observed
   * fields to ViewDataBinding, then stores each view exactly as passed, with no checks.
   */
  protected ActivityAssignmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNotSubmitted, AppCompatButton btnSubmitted, Button btnUpdate,
      CheckBox cbActive, CheckBox cbMultipleActive, CustomTextView ctvAddFile,
      CustomTextView ctvAssignmentDt, CustomTextView ctvDownload, CustomTextView ctvSubmissionDt,
      CustomTextView ctvSubmit, CustomTextView ctvSubmited, CustomTextView ctvSubmitedStd,
      CustomTextView ctvView, View download, EditText etDescription, EditText etTitle,
      View incFooter, ImageView ivFileRemove, LinearLayout llFile, LinearLayout llMain,
      LinearLayout llStatus, LinearLayout llSubmitted, LinearLayout llSubmittedList,
      LinearLayout llSubmittedOurList, LinearLayout llTable, LinearLayout llViewAll,
      LinearLayout llViewDownload, RecyclerView rvData, RecyclerView rvStudData, View toolbar,
      TextView tvAssignmentDate, TextView tvData, TextView tvDownload, TextView tvLblFineAmt,
      TextView tvLblFineAmt2, TextView tvName, TextView tvSubject, TextView tvSubmittedCount,
      TextView tvSubmittedCountst, TextView tvSubmittedDate, TextView tvTitle, TextView tvView,
      View view12, View view123, View view1234, View view12345, View view123456, View view1234567,
      View viewAfterSubmittedLable, View viewAfterTable, View viewBeforeTable, View viewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotSubmitted = btnNotSubmitted;
    this.btnSubmitted = btnSubmitted;
    this.btnUpdate = btnUpdate;
    this.cbActive = cbActive;
    this.cbMultipleActive = cbMultipleActive;
    this.ctvAddFile = ctvAddFile;
    this.ctvAssignmentDt = ctvAssignmentDt;
    this.ctvDownload = ctvDownload;
    this.ctvSubmissionDt = ctvSubmissionDt;
    this.ctvSubmit = ctvSubmit;
    this.ctvSubmited = ctvSubmited;
    this.ctvSubmitedStd = ctvSubmitedStd;
    this.ctvView = ctvView;
    this.download = download;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.incFooter = incFooter;
    this.ivFileRemove = ivFileRemove;
    this.llFile = llFile;
    this.llMain = llMain;
    this.llStatus = llStatus;
    this.llSubmitted = llSubmitted;
    this.llSubmittedList = llSubmittedList;
    this.llSubmittedOurList = llSubmittedOurList;
    this.llTable = llTable;
    this.llViewAll = llViewAll;
    this.llViewDownload = llViewDownload;
    this.rvData = rvData;
    this.rvStudData = rvStudData;
    this.toolbar = toolbar;
    this.tvAssignmentDate = tvAssignmentDate;
    this.tvData = tvData;
    this.tvDownload = tvDownload;
    this.tvLblFineAmt = tvLblFineAmt;
    this.tvLblFineAmt2 = tvLblFineAmt2;
    this.tvName = tvName;
    this.tvSubject = tvSubject;
    this.tvSubmittedCount = tvSubmittedCount;
    this.tvSubmittedCountst = tvSubmittedCountst;
    this.tvSubmittedDate = tvSubmittedDate;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.view12 = view12;
    this.view123 = view123;
    this.view1234 = view1234;
    this.view12345 = view12345;
    this.view123456 = view123456;
    this.view1234567 = view1234567;
    this.viewAfterSubmittedLable = viewAfterSubmittedLable;
    this.viewAfterTable = viewAfterTable;
    this.viewBeforeTable = viewBeforeTable;
    this.viewView = viewView;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and pushed to the views.
   */
  public abstract void setSubmitted(@Nullable Boolean submitted);

  /**
   * Returns the boxed value as stored, so callers get null before any setSubmitted call and must
   * not unbox it blindly.
   */
  @Nullable
  public Boolean getSubmitted() {
    return mSubmitted;
  }

  /**
   * Inflates the layout with the default binding component; with attachToRoot false the parent
   * only supplies layout parameters and the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityAssignmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the two-argument component variant are the only ones that call
   * inflateInternal, each passing R.layout.activity_assignment_view so the correct binding class
   * is created.
   */
  @NonNull
  @Deprecated
  public static ActivityAssignmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAssignmentViewBinding>inflateInternal(inflater, R.layout.activity_assignment_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root has no container layout
   * parameters until it is attached somewhere.
   */
  @NonNull
  public static ActivityAssignmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAssignmentViewBinding>inflateInternal(inflater, R.layout.activity_assignment_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAssignmentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_assignment_view; the resource id passed to
   * ViewDataBinding.bind is what ties the view to this binding type.
   */
  @Deprecated
  public static ActivityAssignmentViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAssignmentViewBinding)bind(component, view, R.layout.activity_assignment_view);
  }
}
