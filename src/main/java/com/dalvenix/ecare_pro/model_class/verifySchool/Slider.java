/*
 * Holds one slider entry: a description, an image path and a module name, each a plain String with
 * a getter and a setter and no checks.
 */
package com.dalvenix.ecare_pro.model_class.verifySchool;

/**
 * One slider entry of a school's details.
 */
public class Slider {

    private String Description;
    private String ImgPath;
    private String Module;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }
}
