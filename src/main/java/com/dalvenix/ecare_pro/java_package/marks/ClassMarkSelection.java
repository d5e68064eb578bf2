/*
 * Shows the sub-modules of the Class Test menu entry as a grid, reading that entry as JSON from
 * the "ClassTest" preference and parsing it with Gson. Each cell opens ActivitySetMarks with an
 * isSetMarks extra that is true only for the sub-module whose S_MdlID equals MARKS_ENTRY. The same
 * target screen therefore serves marks entry and every other sub-module.
 */
package com.dalvenix.ecare_pro.java_package.marks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The Class Test module's sub-menu (pref "ClassTest", kept at login). The "Marks Entry" sub-module
 * (S_MdlID 41) opens ActivitySetMarks to enter marks; any other opens it to send results.
 */
public class ClassMarkSelection extends AppCompatActivity {

    /**
     * Sub-module id compared with S_MdlID to choose marks-entry mode.
     */
    static final int MARKS_ENTRY = 41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        // The footer index defaults to 6 when the launching intent carries none.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        // If parsing yields null, the title falls back to "Class Test" and the grid gets an empty
        // list.
        Menu menu = new Gson().fromJson(PreferenceUtils.getString("ClassTest", this), Menu.class);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(menu != null ? menu.getModule() : "Class Test");
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());
        // An empty list is used when there is no menu or no sub-menu, so the adapter never works
        // on null.
        final ArrayList<Menu.SubMenu> subMenus = menu != null && menu.getSubMenu() != null ? menu.getSubMenu() : new ArrayList<>();
        ((GridView) findViewById(R.id.grid_view)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return subMenus.size();
            }

            @Override
            public Object getItem(int position) {
                return subMenus.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a view is inflated only when none is passed in, and its text
                // and click listener are reset for every position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ClassMarkSelection.this).inflate(R.layout.sub_report_list_item, parent, false);
                }
                final Menu.SubMenu subMenu = subMenus.get(position);
                ((TextView) convertView.findViewById(R.id.name)).setText(subMenu.getSubModule());
                // The listener sits on the inner "linear" view, not the whole cell; the captured
                // subMenu decides the extra at tap time.
                convertView.findViewById(R.id.linear).setOnClickListener(v -> startActivity(new Intent(ClassMarkSelection.this, ActivitySetMarks.class)
                        .putExtra("isSetMarks", subMenu.getS_MdlID() == MARKS_ENTRY)));
                return convertView;
            }
        });
    }
}
