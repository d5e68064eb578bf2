/*
 * Maps each data-binding layout to its binding class. getDataBinder first checks that the root
 * view's tag names the requested layout, using getLayoutId, and only then builds the matching
 * binding. The array overload passes on its first view. convertBrIdToString reads names from a
 * table indexed in the same order as BR's constants.
 */
package androidx.databinding;

import android.view.View;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.databinding.ItemSubmittedAssignmentBindingImpl;
import com.dalvenix.ecare_pro.databinding.LessionReasonDialogBindingImpl;
import com.dalvenix.ecare_pro.databinding.LessionReasonDialogItemBindingImpl;

/**
 * Normally generated: maps the app's data-binding layouts (root tag "layout/NAME_0") to their binding
 * classes, and BR ids to names, for DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The index is the BR id: _all is 0 and submitted is 4. The order must stay in step with BR.
     */
    private static final String[] BR_NAMES = {"_all", "clickEvent", "item", "poss", "submitted"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A missing tag, or a tag naming another layout, gives null instead of a binding of the
        // wrong shape. For example, the tag "layout/lession_reason_dialog_0" with layoutId
        // item_submitted_assignment returns null here.
        if (tag == null || layoutId != getLayoutId(tag.toString())) {
            return null;
        }
        if (layoutId == R.layout.item_submitted_assignment) {
            return new ItemSubmittedAssignmentBindingImpl(component, view);
        } else if (layoutId == R.layout.lession_reason_dialog) {
            return new LessionReasonDialogBindingImpl(component, view);
        } else if (layoutId == R.layout.lession_reason_dialog_item) {
            return new LessionReasonDialogItemBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root is bound. An empty array returns null instead of failing on
        // views[0].
        return views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/item_submitted_assignment_0": return R.layout.item_submitted_assignment;
            case "layout/lession_reason_dialog_0": return R.layout.lession_reason_dialog;
            case "layout/lession_reason_dialog_item_0": return R.layout.lession_reason_dialog_item;
            // Unknown tags give 0. Even if a caller passes 0 as layoutId, no branch matches and
            // getDataBinder returns null.
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0..4, negatives included, return null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
