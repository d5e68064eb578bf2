/*
 * Gives typed access to the row views of the item_submitted_assignment layout and to a bindable
 * Submitted flag. Instances come from the inflate or bind methods, which all pass this layout's
 * resource id to ViewDataBinding. A concrete subclass supplies the views through the constructor
 * and implements setSubmitted.
 */
package com.dalvenix.ecare_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvenix.ecare_pro.R;

public abstract class ItemSubmittedAssignmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSNo;

  @NonNull
  public final TextView tvSubmitOFONLine;

  @NonNull
  public final TextView tvSubmittedOn;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View view1;

  /**
   * Null until setSubmitted runs; the concrete binding reads it when refreshing views, so
   * assigning it directly would skip the refresh.
   */
  @Bindable
  protected Boolean mSubmitted;

  protected ItemSubmittedAssignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDownload, TextView tvName, TextView tvSNo,
      TextView tvSubmitOFONLine, TextView tvSubmittedOn, TextView tvView, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvSNo = tvSNo;
    this.tvSubmitOFONLine = tvSubmitOFONLine;
    this.tvSubmittedOn = tvSubmittedOn;
    this.tvView = tvView;
    this.view1 = view1;
  }

  /**
   * Abstract so the concrete binding can both store the value and schedule the views to update.
   */
  public abstract void setSubmitted(@Nullable Boolean submitted);

  /**
   * Returns the stored Boolean unchanged, so a caller may see null.
   */
  @Nullable
  public Boolean getSubmitted() {
    return mSubmitted;
  }

  /**
   * Uses the default binding component; pass attachToRoot false when a list adapter adds the row
   * itself.
   */
  @NonNull
  public static ItemSubmittedAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubmittedAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubmittedAssignmentBinding>inflateInternal(inflater, R.layout.item_submitted_assignment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubmittedAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubmittedAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubmittedAssignmentBinding>inflateInternal(inflater, R.layout.item_submitted_assignment, null, false, component);
  }

  public static ItemSubmittedAssignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from item_submitted_assignment, the layout id passed
   * to ViewDataBinding.bind.
   */
  @Deprecated
  public static ItemSubmittedAssignmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSubmittedAssignmentBinding)bind(component, view, R.layout.item_submitted_assignment);
  }
}
