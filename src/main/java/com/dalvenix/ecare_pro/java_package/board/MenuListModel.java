package com.dalvenix.ecare_pro.java_package.board;

/**
 * A module in the home strip: its icon and name.
 */
public class MenuListModel {
    private int icon;
    private String option;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
