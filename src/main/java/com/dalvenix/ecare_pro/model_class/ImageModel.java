package com.dalvenix.ecare_pro.model_class;

/**
 * One attachment of a message being composed: its path (or "PDF" / "" for a picked PDF or a
 * camera image), its size in KB and its content in Base64.
 */
public class ImageModel {

    private String imagePath;
    private double imageSize;
    private String base64;

    public ImageModel(String imagePath, double imageSize, String base64) {
        this.imagePath = imagePath;
        this.imageSize = imageSize;
        this.base64 = base64;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getImageSize() {
        return imageSize;
    }

    public String getBase64() {
        return base64;
    }
}
