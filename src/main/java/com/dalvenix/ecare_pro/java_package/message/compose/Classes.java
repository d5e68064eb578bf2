package com.dalvenix.ecare_pro.java_package.message.compose;

/**
 * One class a message can go to; checked marks the ones picked, bgColor is its chip colour.
 */
public class Classes {
    private int ClassID;
    private String ClassName;
    private transient int bgColor;
    private transient boolean checked;

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
