/*
 * Binds one image cell of the gallery list. The binding exposes a preview ImageView, the
 * imgSelected FrameLayout and the root ConstraintLayout. inflate builds the cell and hands it to
 * bind, which looks up both children by ID. bind throws a NullPointerException naming the first
 * missing ID it finds.
 */
package com.zenritra.multiimagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritra.multiimagepicker.R;

public final class LayoutImageItemBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ImageView imgPreview;
   public final FrameLayout imgSelected;
   public final ConstraintLayout layoutRoot;

   private LayoutImageItemBinding(ConstraintLayout rootView, ImageView imgPreview, FrameLayout imgSelected, ConstraintLayout layoutRoot) {
      this.rootView = rootView;
      this.imgPreview = imgPreview;
      this.imgSelected = imgSelected;
      this.layoutRoot = layoutRoot;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static LayoutImageItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static LayoutImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // A RecyclerView adapter would usually pass its parent with attachToParent false. The parent
      // then supplies layout params, and attaching is left to the list itself.
      View root = inflater.inflate(R.layout.layout_image_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutImageItemBinding bind(View rootView) {
      // The preview is checked before imgSelected. If both are missing, only the preview ID is
      // reported.
      ImageView previewView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imgPreview);
      if (previewView != null) {
         FrameLayout selectedView = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.imgSelected);
         if (selectedView != null) {
            // The root ConstraintLayout is stored twice: as rootView for getRoot() and as the
            // public layoutRoot field. Both fields refer to the same view.
            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
            return new LayoutImageItemBinding(rootLayout, previewView, selectedView, rootLayout);
         } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imgSelected)));
         }
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imgPreview)));
      }
   }
}
