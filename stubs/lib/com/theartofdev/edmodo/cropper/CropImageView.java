package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the cropper library's view class (see CropImage): only the option enums the app
 * passes to CropImage.activity().
 */
public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
