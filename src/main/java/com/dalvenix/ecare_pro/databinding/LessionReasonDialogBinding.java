/*
 * Gives typed access to the views of the lession_reason_dialog layout and to a bindable
 * click-event handler of type LessionReasonDialog.ClickEvents. A caller gets an instance from one
 * of the inflate or bind methods, each of which passes this layout's resource id to
 * ViewDataBinding. The caller then reads the list, progress and input widgets through the public
 * final fields. A concrete subclass passes the views into the constructor and implements
 * setClickEvent, which decides how the handler reaches the layout.
 */
package com.dalvenix.ecare_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.LessionReasonDialog;

public abstract class LessionReasonDialogBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once by the constructor from what the subclass passes, so
   * each keeps the same widget for the binding's lifetime.
   */
  @NonNull
  public final AppCompatButton btnSumbit;

  @NonNull
  public final AppCompatEditText evReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llHeading;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvHeadingTarget;

  @NonNull
  public final AppCompatTextView tvTargetDate;

  @Bindable
  protected LessionReasonDialog.ClickEvents mClickEvent;

  /**
   * Only subclasses call this; it forwards the component, root and observed-field count to
   * ViewDataBinding and stores the ten views unchecked.
   */
  protected LessionReasonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSumbit, AppCompatEditText evReason, ImageView ivClose,
      LinearLayoutCompat llHeading, LinearLayout llList, ProgressBar progress,
      RecyclerView recycler, AppCompatTextView tvHeading, AppCompatTextView tvHeadingTarget,
      AppCompatTextView tvTargetDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSumbit = btnSumbit;
    this.evReason = evReason;
    this.ivClose = ivClose;
    this.llHeading = llHeading;
    this.llList = llList;
    this.progress = progress;
    this.recycler = recycler;
    this.tvHeading = tvHeading;
    this.tvHeadingTarget = tvHeadingTarget;
    this.tvTargetDate = tvTargetDate;
  }

  /**
   * Abstract so the concrete binding can store the handler and schedule the views to refresh.
   */
  public abstract void setClickEvent(@Nullable LessionReasonDialog.ClickEvents clickEvent);

  /**
   * Returns the handler as stored, which is null before any setClickEvent call.
   */
  @Nullable
  public LessionReasonDialog.ClickEvents getClickEvent() {
    return mClickEvent;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static LessionReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessionReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessionReasonDialogBinding>inflateInternal(inflater, R.layout.lession_reason_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LessionReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessionReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessionReasonDialogBinding>inflateInternal(inflater, R.layout.lession_reason_dialog, null, false, component);
  }

  public static LessionReasonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from lession_reason_dialog, the layout id given to
   * ViewDataBinding.bind.
   */
  @Deprecated
  public static LessionReasonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LessionReasonDialogBinding)bind(component, view, R.layout.lession_reason_dialog);
  }
}
