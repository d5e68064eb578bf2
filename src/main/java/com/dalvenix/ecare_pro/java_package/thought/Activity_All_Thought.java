/*
 * Shows page 1 of the thought feed in a RecyclerView. The feed is refetched in onResume, so the
 * list is rebuilt on first show and again after returning from Activity_Post_Thought. Each reply
 * builds a new ThoughtAdapter_Test with this activity passed twice. An empty or failed reply shows
 * the no-record text. bindDataWithUi does nothing, because loading happens only in onResume. The
 * nested ClickListener and RecyclerTouchListener simply reuse MainActivity's.
 */
package com.dalvenix.ecare_pro.java_package.thought;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The thought feed (first page) through ThoughtAdapter_Test, reloaded each time the screen shows
 * again; opens "post a thought".
 */
public class Activity_All_Thought extends BaseActivity {
    private RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Thought of the Day");
        list = findViewById(R.id.rv_records);
        list.setLayoutManager(new LinearLayoutManager(this));
        TextView post = findViewById(R.id.tv_action1);
        post.setText(R.string.post_thought);
        post.setVisibility(View.VISIBLE);
        post.setOnClickListener(v -> startActivity(new Intent(this, Activity_Post_Thought.class)));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.logo).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only page 1 is requested. UserType is sent along with the school code, key and user id,
        // all read when the call is made.
        String url = "https://api.school-portal.example/api/Thoughts/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&pg=1";
        RetrofitAdapter.createService(ApiInterface.class).getAllThought(url).enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                // A null body or a null list becomes an empty list, so the adapter always gets a
                // non-null list and the empty check below holds.
                ArrayList<ListThought> thoughts = response.body() != null && response.body().getList() != null
                        ? response.body().getList() : new ArrayList<>();
                // A new adapter replaces the old one on every successful resume; no loading dialog
                // is shown around this load.
                list.setAdapter(new ThoughtAdapter_Test(Activity_All_Thought.this, thoughts, Activity_All_Thought.this));
                // Visible only when the reply held no thoughts; otherwise it is hidden, which
                // undoes an earlier failure's showNoData.
                findViewById(R.id.tv_no_record).setVisibility(thoughts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                // On failure the previous adapter stays in place, so rows from an earlier load can
                // remain under the no-record text.
                showNoData();
            }
        });
    }

    /** The feed has no thought left. */
    public void showNoData() {
        // Only shows the text and never hides it; onResume's success path does the hiding.
        findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
    }

    /** Taps on a list's rows (as MainActivity's). */
    public interface ClickListener extends MainActivity.ClickListener {
    }

    /** Turns touches on a list into ClickListener calls (as MainActivity's). */
    public static class RecyclerTouchListener extends MainActivity.RecyclerTouchListener {
        /**
         * Only forwards to MainActivity.RecyclerTouchListener. This file's ClickListener is
         * accepted because it extends MainActivity's.
         */
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
