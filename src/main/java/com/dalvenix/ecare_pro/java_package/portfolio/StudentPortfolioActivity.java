/*
 * Shows one student's portfolio as tabs in a ViewPager. onCreate sets the toolbar from the passed
 * student, shows a progress dialog and starts an asynchronous portfolio request. A reply with
 * ErrorCode 0 fills the tab list and installs a pager adapter; an empty body, a non-zero code or a
 * failure shows a toast instead. heading, request, addTabs and tabFragment are protected hooks, so
 * a subclass can change the title, the call, the tabs and their fragments while reusing this flow.
 */
package com.dalvenix.ecare_pro.java_package.portfolio;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioFragment.StuPortfolioProfileFragment;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.ecare_pro.java_package.portfolio.portfolioModel.TabHeaderModel;
import com.dalvenix.ecare_pro.java_package.reports.Model.Students;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's portfolio (from ClassListAdapter: extras user_id, user_type, stuInfo): loads the
 * portfolio and shows its tabs; the tree has the Profile tab (StuPortfolioProfileFragment).
 */
public class StudentPortfolioActivity extends AppCompatActivity {
    /**
     * Read from the user_id extra, 0 when absent, and sent as StudentID.
     */
    protected int userId;
    /**
     * Filled only by addTabs in the success callback. The pager adapter reads it for the page
     * count, titles and fragments.
     */
    private final ArrayList<TabHeaderModel> tabs = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio);
        userId = getIntent().getIntExtra("user_id", 0);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(heading());
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.viewpager);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // 1 shows the dialog; each callback path passes 0 to dismiss it.
        Generic.getCreateDialog(1, this);
        request(RetrofitAdapter.createService(ApiInterface.class)).enqueue(new Callback<PortfolioApiResponse>() {
            @Override
            public void onResponse(Call<PortfolioApiResponse> call, Response<PortfolioApiResponse> response) {
                Generic.getCreateDialog(0, StudentPortfolioActivity.this);
                // Both a body and ErrorCode 0 are needed. Otherwise the toast shows the reply's
                // Message, or the generic server error when the body is empty.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    addTabs(response.body(), tabs);
                    // With this behaviour only the visible page's fragment is resumed; off-screen
                    // pages stay merely started.
                    viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        @NonNull
                        @Override
                        public Fragment getItem(int position) {
                            return tabFragment(tabs.get(position));
                        }

                        @Override
                        public int getCount() {
                            return tabs.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return tabs.get(position).getTabName();
                        }
                    });
                } else {
                    Toast.makeText(StudentPortfolioActivity.this, response.body() != null ? response.body().getMessage() : Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PortfolioApiResponse> call, Throwable t) {
                Generic.getCreateDialog(0, StudentPortfolioActivity.this);
                Toast.makeText(StudentPortfolioActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The toolbar text: the student's name from the list row. */
    protected String heading() {
        // Falls back to the app name when no stuInfo parcel was passed.
        Students student = getIntent().getParcelableExtra("stuInfo");
        return student != null ? student.getStudentName() : getString(R.string.app_name);
    }

    /**
     * Builds the full URL from the school code, key, user id and userId as query values.
     */
    protected Call<PortfolioApiResponse> request(ApiInterface api) {
        return api.getStudentPortfolio("https://api.school-portal.example/api/Portfolio/Student?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&StudentID=" + userId);
    }

    protected void addTabs(PortfolioApiResponse reply, ArrayList<TabHeaderModel> tabs) {
        TabHeaderModel profile = new TabHeaderModel();
        // The only tab here is Profile, id 1, which carries the reply's details.
        profile.setHeaderId(1);
        profile.setTabName("Profile");
        profile.setDetails(reply.getDetails());
        tabs.add(profile);
    }

    protected Fragment tabFragment(TabHeaderModel tab) {
        Bundle args = new Bundle();
        // The fragment reads the details under the key StuInfo, with a capital S, unlike the
        // stuInfo intent extra.
        args.putParcelable("StuInfo", tab.getDetails());
        Fragment fragment = new StuPortfolioProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
