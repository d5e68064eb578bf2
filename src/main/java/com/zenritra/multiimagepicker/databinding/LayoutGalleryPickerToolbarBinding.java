/*
 * Binds the picker toolbar layout. Its root view is itself the Toolbar, and the binding exposes
 * that Toolbar plus the done button. inflate builds the view and passes it to bind. bind needs to
 * look up only the button by ID, because it reaches the toolbar by casting the root.
 */
package com.zenritra.multiimagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenritra.multiimagepicker.R;

public final class LayoutGalleryPickerToolbarBinding implements ViewBinding {
   private final Toolbar rootView;
   public final Button btnGalleryPickDone;
   public final Toolbar toolbar;

   private LayoutGalleryPickerToolbarBinding(Toolbar rootView, Button btnGalleryPickDone, Toolbar toolbar) {
      this.rootView = rootView;
      this.btnGalleryPickDone = btnGalleryPickDone;
      this.toolbar = toolbar;
   }

   @Override
   public Toolbar getRoot() {
      return this.rootView;
   }

   public static LayoutGalleryPickerToolbarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static LayoutGalleryPickerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent while attachToRoot is false still lets the inflater build layout params
      // from the parent. The view is attached afterwards only when attachToParent asks for it.
      View root = inflater.inflate(R.layout.layout_gallery_picker_toolbar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LayoutGalleryPickerToolbarBinding bind(View rootView) {
      Button doneButton = (Button)ViewBindings.findChildViewById(rootView, R.id.btnGalleryPickDone);
      if (doneButton == null) {
         // The message carries the full resource name of the missing ID, so the exception shows
         // which view was absent.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnGalleryPickDone)));
      } else {
         // One object backs both getRoot() and the toolbar field. A root that is not a Toolbar
         // fails here with ClassCastException.
         Toolbar toolbarView = (Toolbar)rootView;
         return new LayoutGalleryPickerToolbarBinding(toolbarView, doneButton, toolbarView);
      }
   }
}
