// Library stand-in (not app code): the edmodo image cropper (com.theartofdev.edmodo.cropper), served
// nowhere here; a small working replacement with only the members the app calls.
package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the cropper library's view class (see CropImage): only the option enums the app
 * passes to CropImage.activity().
 */
public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
