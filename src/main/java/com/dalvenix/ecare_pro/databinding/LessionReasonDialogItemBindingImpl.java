/*
 * Binds one row of the lesson-reason list. The variables poss and item each set their own dirty
 * bit, 0x1 and 0x2, and invalidateAll sets 0x4; every setter then requests a rebind.
 * executeBindings clears the flags under the lock and rewrites only the views affected by the bits
 * it took.
 */
package com.dalvenix.ecare_pro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvenix.ecare_pro.BR;
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.GetLessionSlippageRecord;

/**
 * Concrete binding for lession_reason_dialog_item (normally generated): the three tagged text views show
 * poss, item.reason and item.createdOn.
 */
public class LessionReasonDialogItemBindingImpl extends LessionReasonDialogItemBinding {
  @NonNull
  private final TextView mboundView1, mboundView2, mboundView3;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessionReasonDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is no id map: the four slots are the root and the three text views mapBindings finds
    // through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private LessionReasonDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields are passed up, so onFieldChange never has anything to report.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // This queues a first pass that writes all three views, even if neither variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.poss == variableId) {
      setPoss((String) variable);
    } else if (BR.item == variableId) {
      setItem((GetLessionSlippageRecord.SlippageRecords) variable);
    } else {
      return false;
    }
    // true tells the caller that one of the two known variables was accepted.
    return true;
  }

  @Override
  public void setPoss(@Nullable String poss) {
    this.mPoss = poss;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.poss);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable GetLessionSlippageRecord.SlippageRecords item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 is the poss bit or the invalidate bit, so a poss change leaves the item's two views
    // alone.
    if ((dirtyFlags & 0x5L) != 0) {
      mboundView1.setText(mPoss);
    }
    // 0x6 is the item bit or the invalidate bit. A null item blanks both views instead of leaving
    // the previous text in place.
    if ((dirtyFlags & 0x6L) != 0) {
      GetLessionSlippageRecord.SlippageRecords item = mItem;
      mboundView2.setText(item == null ? null : item.getReason());
      mboundView3.setText(item == null ? null : item.getCreatedOn());
    }
  }
}
