/*
 * Searches users by name and lists the matches through UserAdapter. BaseActivity's onCreate runs
 * initView, which sets up the toolbar and an empty list, and then initListener, which wires the
 * search icon to search. search checks the text and the network, stores the kind to search in the
 * static USER_TYPE, builds the URL and queues the call. Each reply or failure ends in show, which
 * hands the list to the adapter and sets the empty-list text.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.ecare_pro.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.ecare_pro.java_package.askForSearch.adapter.UserAdapter;
import com.dalvenix.ecare_pro.java_package.askForSearch.common.UrlConstant;
import com.dalvenix.ecare_pro.java_package.askForSearch.model.UserSearchResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User search (home search icon): students or staff found by name, listed through UserAdapter.
 * USER_TYPE is the kind searched last (1 students, 3 staff); UserAdapter opens the details screen
 * of that kind.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Static, so it outlives this screen and keeps the last searched kind; it changes only when a
     * search passes both checks.
     */
    public static int USER_TYPE = 1;
    private EditText etSearch;
    private RadioButton rbStaff;
    private TextView tvNoData;
    private UserAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String setToolbarName() {
        return "Search";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        etSearch = findViewById(R.id.et_search);
        rbStaff = findViewById(R.id.rb_staff);
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView rvUser = findViewById(R.id.rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(this, new ArrayList<>());
        rvUser.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_search).setOnClickListener(v -> search());
    }

    @Override
    protected void bindDataWithUi() {
    }

    private void search() {
        // Surrounding spaces are trimmed, so a keyword of spaces alone counts as empty and sends
        // nothing.
        String keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            showSnackBar(this, "Please enter a name");
            return;
        }
        if (!isNetworkAvailable()) {
            showSnackBar(this, Constant.INTERNET_CONNECTION);
            return;
        }
        // The staff radio button decides the kind: checked gives 3, otherwise 1.
        USER_TYPE = rbStaff.isChecked() ? 3 : 1;
        String url = UrlConstant.getUserFilterUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, 1,
                ConstantsResUserVar.USER_ID_APP_USER, USER_TYPE, keyword);
        showLoadingDialog();
        ApiClient.getClient().create(ApiInterface.class).getUserSearch(url).enqueue(new Callback<UserSearchResponse>() {
            @Override
            public void onResponse(Call<UserSearchResponse> call, Response<UserSearchResponse> response) {
                hideLoadingDialog();
                UserSearchResponse body = response.body();
                // A missing body or a non-zero ErrorCode gives an empty list with the server's
                // message, or with the generic error when there is no body.
                if (body == null || body.getErrorCode() != 0) {
                    show(new ArrayList<>(), body != null ? body.getMessage() : Constant.server_error);
                } else {
                    // With a good reply, a null result becomes an empty list, so the no-record
                    // text shows instead of a crash.
                    show(body.getResult() != null ? body.getResult() : new ArrayList<>(), Constant.no_record_found);
                }
            }

            @Override
            public void onFailure(Call<UserSearchResponse> call, Throwable t) {
                hideLoadingDialog();
                show(new ArrayList<>(), Constant.server_error);
            }
        });
    }

    private void show(ArrayList<UserSearchResponse.ResultBean> users, String emptyText) {
        adapter.setmData(users);
        tvNoData.setText(emptyText);
        // The text is set on every call but shown only when the list is empty, so it never covers
        // results.
        tvNoData.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
