/*
 * Lists the sub-modules of a menu stored as JSON in preferences. A tap opens a picker screen, with
 * isView telling it whether the tapped entry is the view sub-module. The hooks subMenuPref,
 * viewSubModule and picker supply the preference key, the view id and the picker class, so a
 * subclass can point the same screen at another module by overriding them.
 */
package com.dalvenix.ecare_pro.java_package.discipline_logs;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.discipline_logs.stud_lidt.ActivityStudentDesciplineList;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The discipline module's sub-menu (pref "disciplineSubMenu", stored at login): each entry opens
 * the student picker, in view mode for the "view" sub-module and in add mode otherwise.
 */
public class ActivityDisciplineLogsSelection extends BaseActivity {
    /** S_MdlID of the discipline sub-module that views recorded infractions. */
    public static final int VIEW_INFRACTIONS = 48;

    protected String subMenuPref() { return "disciplineSubMenu"; }
    protected int viewSubModule() { return VIEW_INFRACTIONS; }
    protected Class<?> picker() { return ActivityStudentDesciplineList.class; }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        // The stored JSON must hold a menu with a sub-menu list. names is built in that list's
        // order, so list position p is sub-menu p.
        Menu menu = new Gson().fromJson(PreferenceUtils.getString(subMenuPref()), Menu.class);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(menu.getModule());
        ArrayList<String> names = new ArrayList<>();
        for (Menu.SubMenu sub : menu.getSubMenu()) names.add(sub.getSubModule());
        ListView list = findViewById(R.id.lv_records);
        // The shared layout has both a RecyclerView and a ListView; this screen hides the first
        // and shows the second.
        findViewById(R.id.rv_records).setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.select_dialog_item, names));
        // isView is true only when the tapped entry's S_MdlID equals viewSubModule (48 unless
        // overridden). Any other entry opens the picker in add mode.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, picker())
                .putExtra("isView", menu.getSubMenu().get(position).getS_MdlID() == viewSubModule())));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.logo).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindDataWithUi() {
    }
}
