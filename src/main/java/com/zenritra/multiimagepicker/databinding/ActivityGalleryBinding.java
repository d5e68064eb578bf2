/*
 * Holds typed references to the views in the gallery screen layout, so callers do not have to look
 * them up by ID again. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child by ID and wraps the toolbar in its own nested binding. If a required
 * view is absent, bind throws at once, with that view's resource name in the message.
 */
package com.zenritra.multiimagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritra.multiimagepicker.R;

public final class ActivityGalleryBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final LayoutGalleryPickerToolbarBinding layoutToolbar;
   public final RecyclerView recyclerViewImages;

   private ActivityGalleryBinding(ConstraintLayout rootView, LayoutGalleryPickerToolbarBinding layoutToolbar, RecyclerView recyclerViewImages) {
      this.rootView = rootView;
      this.layoutToolbar = layoutToolbar;
      this.recyclerViewImages = recyclerViewImages;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, and the root is added by hand below. With
      // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
      View root = inflater.inflate(R.layout.activity_gallery, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivityGalleryBinding bind(View rootView) {
      // The toolbar is looked up before the list. If both views are missing, the exception names
      // only the toolbar ID.
      View toolbarView = ViewBindings.findChildViewById(rootView, R.id.layoutToolbar);
      if (toolbarView != null) {
         LayoutGalleryPickerToolbarBinding toolbarBinding = LayoutGalleryPickerToolbarBinding.bind(toolbarView);
         RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recyclerViewImages);
         if (recyclerView != null) {
            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ActivityGalleryBinding((ConstraintLayout)rootView, toolbarBinding, recyclerView);
         } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerViewImages)));
         }
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutToolbar)));
      }
   }
}
