package com.dalvenix.ecare_pro.java_package.activity_calender.grid_calender;

import androidx.fragment.app.Fragment;

import com.dalvenix.ecare_pro.java_package.activity_calender.new_activity_grid.Activity_New_GridView;

/**
 * The calendar pager with the month pages the tree has (FirstMonth ... TweleveMonth); the months
 * without a class of their own (2nd, 8th, 9th, 11th) use the newer month page.
 */
public class ActivityGridCalender extends Activity_New_GridView {
    @Override
    protected Fragment monthPage(int index) {
        switch (index) {
            case 0: return new FirstMonth();
            case 2: return new ThirdMonth();
            case 3: return new FourMonth();
            case 4: return new FifthMonth();
            case 5: return new SixMonth();
            case 6: return new SevenMonth();
            case 9: return new TenMonth();
            case 11: return new TweleveMonth();
            default: return super.monthPage(index);
        }
    }
}
