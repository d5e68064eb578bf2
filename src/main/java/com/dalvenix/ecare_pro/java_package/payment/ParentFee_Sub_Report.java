/*
 * Builds the fee sub-menu screen. It sets up the footer, title and back arrow, then parses the
 * stored fee menu JSON and hands its sub-menus to SubFeeMenuAdpter for the grid.
 */
package com.dalvenix.ecare_pro.java_package.payment;

import android.os.Bundle;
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
 * The fee sub-menu: the Fees module's sub-modules (pref "FeeSubMenu", kept at login) as a grid of
 * tiles through SubFeeMenuAdpter.
 */
public class ParentFee_Sub_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        // footerIndex defaults to 6 when the intent does not carry it.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Fees");
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());
        Menu menu = new Gson().fromJson(PreferenceUtils.getString("FeeSubMenu", this), Menu.class);
        // A missing pref, or a menu without sub-menus, yields an empty list, so the grid shows no
        // tiles instead of failing on null.
        ArrayList<Menu.SubMenu> subMenus = menu != null && menu.getSubMenu() != null ? menu.getSubMenu() : new ArrayList<>();
        ((GridView) findViewById(R.id.grid_view)).setAdapter(new SubFeeMenuAdpter(this, subMenus));
    }
}
