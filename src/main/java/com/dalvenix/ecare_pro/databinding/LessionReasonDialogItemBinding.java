/*
 * Binds the lession_reason_dialog_item layout to two variables, a position string and a
 * GetLessionSlippageRecord.SlippageRecords item. No views are exposed as fields, so a caller
 * reaches the layout only through getRoot or by setting the two variables. The static inflate and
 * bind methods all pass this layout's resource id to ViewDataBinding, and a concrete subclass
 * implements both setters.
 */
package com.dalvenix.ecare_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.GetLessionSlippageRecord;

public abstract class LessionReasonDialogItemBinding extends ViewDataBinding {
  /**
   * Null until setPoss runs; it is a String, so a numeric position must be converted before it is
   * set.
   */
  @Bindable
  protected String mPoss;

  @Bindable
  protected GetLessionSlippageRecord.SlippageRecords mItem;

  protected LessionReasonDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding can store the value and schedule the item views to refresh;
   * setItem below follows the same pattern.
   */
  public abstract void setPoss(@Nullable String poss);

  @Nullable
  public String getPoss() {
    return mPoss;
  }

  public abstract void setItem(@Nullable GetLessionSlippageRecord.SlippageRecords item);

  @Nullable
  public GetLessionSlippageRecord.SlippageRecords getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; attachToRoot false leaves adding the row to the caller.
   */
  @NonNull
  public static LessionReasonDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessionReasonDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessionReasonDialogItemBinding>inflateInternal(inflater, R.layout.lession_reason_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static LessionReasonDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessionReasonDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessionReasonDialogItemBinding>inflateInternal(inflater, R.layout.lession_reason_dialog_item, null, false, component);
  }

  public static LessionReasonDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from lession_reason_dialog_item, the layout id passed to
   * ViewDataBinding.bind.
   */
  @Deprecated
  public static LessionReasonDialogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LessionReasonDialogItemBinding)bind(component, view, R.layout.lession_reason_dialog_item);
  }
}
