package com.dalvenix.ecare_pro.java_package.board;

import android.content.Context;

import com.dalvenix.ecare_pro.java_package.Menu.MenuAdapterRecycler;

import java.util.ArrayList;

/**
 * The principal's reports strip: icon and title of each report, shown as the module strip shows
 * its modules.
 */
public class ReportMenuAdapter extends MenuAdapterRecycler {

    public ReportMenuAdapter(Context context, ArrayList<ReportModel> reports, int selectedPosition) {
        super(context, asMenus(reports), selectedPosition);
    }

    private static ArrayList<MenuListModel> asMenus(ArrayList<ReportModel> reports) {
        ArrayList<MenuListModel> menus = new ArrayList<>();
        for (ReportModel report : reports) {
            MenuListModel menu = new MenuListModel();
            menu.setIcon(report.getReport_icon());
            menu.setOption(report.getReport_title());
            menus.add(menu);
        }
        return menus;
    }
}
