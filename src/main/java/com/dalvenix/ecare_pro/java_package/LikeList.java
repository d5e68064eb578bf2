/*
 * Asks the like API who liked one item and lists the replies. initView reads the two prefs, builds
 * the request URL and enqueues the call. The callback then shows either a ListView of the replies
 * or the no-record text, and the logo closes the screen.
 */
package com.dalvenix.ecare_pro.java_package;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.LikeBy;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Who liked a question or a thought: the id comes in pref "which_id_like", and pref "id_liked_by"
 * says which ("question_id" or "thought_id").
 */
public class LikeList extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Liked by");
        // Only the exact value thought_id selects Thought. question_id, any other value, or an
        // unset pref (read as "") all query Question.
        String type = "thought_id".equals(PreferenceUtils.getString("id_liked_by", this)) ? "Thought" : "Question";
        String url = "https://app.example/api/like/LikedBy?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&Type=" + type + "&ID=" + PreferenceUtils.getString("which_id_like", this);
        RetrofitAdapter.createService(ApiInterface.class).getAllLikeBy(url).enqueue(new Callback<ModelMainActivity<LikeBy>>() {
            @Override
            public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
                // An absent body, a null list and an empty list all end in the no-record message.
                if (response.body() != null && response.body().gettArrayList() != null && !response.body().gettArrayList().isEmpty()) {
                    ListView list = findViewById(R.id.lv_records);
                    // The shared layout holds both a RecyclerView and a ListView. This screen uses
                    // the ListView and hides the other.
                    findViewById(R.id.rv_records).setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    // ArrayAdapter fills each select_dialog_item row with the LikeBy item's
                    // toString().
                    list.setAdapter(new ArrayAdapter<>(LikeList.this, R.layout.select_dialog_item, response.body().gettArrayList()));
                } else {
                    findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {
                // A network or parsing failure shows the same message as an empty reply.
                findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.logo).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindDataWithUi() {
    }
}
