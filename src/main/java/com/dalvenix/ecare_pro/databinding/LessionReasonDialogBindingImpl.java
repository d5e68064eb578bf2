/*
 * Binds the lesson-reason dialog layout. The constructor maps the layout's ten views that have ids
 * into the fields of LessionReasonDialogBinding. The only variable is clickEvent. setClickEvent
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind. executeBindings
 * takes and clears the flags under the object's lock; if either bit is set, it installs or removes
 * the click listeners on the close icon and the submit button.
 */
package com.dalvenix.ecare_pro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvenix.ecare_pro.BR;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.lessonPlan.dialog.LessionReasonDialog;

/**
 * Concrete binding for lession_reason_dialog (normally generated): the views are found by id, and the
 * clickEvent variable drives the close icon and the submit button.
 */
public class LessionReasonDialogBindingImpl extends LessionReasonDialogBinding {
  /**
   * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so ids take
   * slots 1 to 10 and the array has 11 entries, which is the count passed in the public
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnSumbit, 1);
    sViewsWithIds.put(R.id.evReason, 2);
    sViewsWithIds.put(R.id.ivClose, 3);
    sViewsWithIds.put(R.id.llHeading, 4);
    sViewsWithIds.put(R.id.llList, 5);
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.recycler, 7);
    sViewsWithIds.put(R.id.tvHeading, 8);
    sViewsWithIds.put(R.id.tvHeadingTarget, 9);
    sViewsWithIds.put(R.id.tvTargetDate, 10);
  }
  /**
   * All bits start set, so hasPendingBindings reports work even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessionReasonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private LessionReasonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This queues the first binding pass, so the listeners are set once even if clickEvent is
    // never assigned; in that case they are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    if (BR.clickEvent == variableId) {
      setClickEvent((LessionReasonDialog.ClickEvents) variable);
      return true;
    }
    // false tells the caller the variable does not belong to this layout.
    return false;
  }

  @Override
  public void setClickEvent(@Nullable LessionReasonDialog.ClickEvents clickEvent) {
    this.mClickEvent = clickEvent;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickEvent);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The lambdas capture this local copy, read once per pass, so a later setClickEvent takes
    // effect only after the next rebind.
    final LessionReasonDialog.ClickEvents clickEvent = mClickEvent;
    // 0x3 covers both the clickEvent bit and the full-invalidate bit.
    if ((dirtyFlags & 0x3L) != 0) {
      // android:onClick="@{() -> clickEvent.onClose()}" / "@{() -> clickEvent.onSubmit()}"
      ivClose.setOnClickListener(clickEvent == null ? null : v -> clickEvent.onClose());
      // A null clickEvent removes the listeners instead of wrapping a missing target, so a tap
      // never calls into null.
      btnSumbit.setOnClickListener(clickEvent == null ? null : v -> clickEvent.onSubmit());
    }
  }
}
