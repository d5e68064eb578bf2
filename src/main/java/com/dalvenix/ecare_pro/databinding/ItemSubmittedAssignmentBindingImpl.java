/*
 * Shows or hides two views of an item_submitted_assignment row according to the Submitted flag.
 * The constructor maps the views into a nine-slot array, passes them to the base class and calls
 * invalidateAll. setSubmitted and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits under the same lock before applying
 * visibility.
 */
package com.dalvenix.ecare_pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvenix.ecare_pro.R;

@SuppressWarnings("unchecked")
public class ItemSubmittedAssignmentBindingImpl extends ItemSubmittedAssignmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps each view id to its slot in the bindings array; slots 0, 1 and 2 have no id entry here
    // and are located by mapBindings another way.
    sViewsWithIds.put(R.id.tvSNo, 3);
    sViewsWithIds.put(R.id.tvName, 4);
    sViewsWithIds.put(R.id.view1, 5);
    sViewsWithIds.put(R.id.tvSubmittedOn, 6);
    sViewsWithIds.put(R.id.tvSubmitOFONLine, 7);
    sViewsWithIds.put(R.id.tvDownload, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.view.View mboundView2;

  public ItemSubmittedAssignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots because indexes 0 to 8 are used: 0 is the root layout, 1 and 2 are the views
    // driven by Submitted, and 3 to 8 are the id entries above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemSubmittedAssignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields; the array elements are cast in the order of the base constructor's
    // parameters, so for example tvView comes from slot 1 and tvDownload from slot 8.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.tvView.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the all-ones initial flags with 0x2, so the first executeBindings
    // still passes the 0x3 check and sets visibility from the current value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 routes to setSubmitted, the same id that setSubmitted passes to notifyPropertyChanged;
    // any other id returns false.
    if (4 == variableId) {
      setSubmitted((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubmitted(@Nullable Boolean Submitted) {
    this.mSubmitted = Submitted;
    synchronized(this) {
      // Bit 0x1 records a Submitted change; ORing keeps an invalidateAll bit that is still
      // pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together means a setSubmitted arriving during this pass sets
      // fresh bits for another pass.
      mDirtyFlags = 0;
    }
    java.lang.Boolean Submitted = mSubmitted;
    int viewSubmittedViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                  // read Submitted
                  boolean submittedJavaLangBooleanFalse = false;
                  // read androidx.databinding.ViewDataBinding.safeUnbox(Submitted)
                  submittedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(Submitted);
        if((dirtyFlags & 0x3L) != 0) {
          if(submittedJavaLangBooleanFalse) {
                    dirtyFlags |= 0x8L;
          }
          else {
                    dirtyFlags |= 0x4L;
          }
        }


                  // read Submitted ? View.VISIBLE : View.GONE
                  viewSubmittedViewVISIBLEViewGONE = ((submittedJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView2.setVisibility(viewSubmittedViewVISIBLEViewGONE);
      this.tvView.setVisibility(viewSubmittedViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
