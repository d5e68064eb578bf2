/*
 * Shows the question board. initView sets the title, the list's layout manager and two action
 * buttons, which open MyQuestionActivity and UploadQuestion. Each onResume reads the stored user
 * details, builds the first-page list URL from them and loads it with Retrofit; the reply fills a
 * new QuestionAdapter and shows or hides the empty-list message. Because the load sits in
 * onResume, coming back from either button's screen fetches the list again. initListener lets the
 * logo close the screen, and bindDataWithUi does nothing.
 */
package com.dalvenix.ecare_pro.java_package.question;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.board.QuestionAdapter;
import com.dalvenix.ecare_pro.java_package.board.QuestionModel;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Q&A board: everyone's questions (first page) through QuestionAdapter, reloaded each time the
 * screen shows again; opens "my questions" and "ask a question".
 */
public class QuestionnaireActivity extends BaseActivity {
    /**
     * Assigned in initView and given a fresh adapter by every successful onResume reply.
     */
    private RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(R.string.question);
        list = findViewById(R.id.rv_records);
        list.setLayoutManager(new LinearLayoutManager(this));
        TextView mine = findViewById(R.id.tv_action1), ask = findViewById(R.id.tv_action2);
        mine.setText("My Question(s)");
        ask.setText(R.string.post_question);
        mine.setVisibility(View.VISIBLE);
        ask.setVisibility(View.VISIBLE);
        // Both buttons only start other screens; the board refreshes when it resumes after they
        // close.
        mine.setOnClickListener(v -> startActivity(new Intent(this, MyQuestionActivity.class)));
        ask.setOnClickListener(v -> startActivity(new Intent(this, UploadQuestion.class)));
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
        // The stored userDetails JSON is parsed on every resume. If nothing is stored, fromJson
        // yields null and the getUserDTL calls below throw.
        BoardLogo user = new Gson().fromJson(PreferenceUtils.getString("userDetails", this), BoardLogo.class);
        // Only the first page is asked for (pg=1); user id, type and category all come from the
        // stored login details.
        String url = "https://api.example/api/question/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + user.getUserDTL().getUserID() + "&UserType=" + user.getUserDTL().getUserType()
                + "&CatID=" + user.getUserDTL().getCatID() + "&all=1&dir=1&pg=1";
        RetrofitAdapter.createService(ApiInterface.class).getAllQuestion(url).enqueue(new Callback<ModelMainActivity<QuestionModel>>() {
            @Override
            public void onResponse(Call<ModelMainActivity<QuestionModel>> call, Response<ModelMainActivity<QuestionModel>> response) {
                // A missing body or list becomes an empty list, so the adapter and the empty check
                // always get a non-null list.
                ArrayList<QuestionModel> questions = response.body() != null && response.body().gettArrayList() != null
                        ? response.body().gettArrayList() : new ArrayList<>();
                // Each reload replaces the adapter rather than updating the old one.
                list.setAdapter(new QuestionAdapter(QuestionnaireActivity.this, questions));
                // Shown for an empty reply and hidden otherwise, so a later load that finds
                // questions clears an earlier no-record message.
                findViewById(R.id.tv_no_record).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
                // On a network failure the current list stays as it was and only the no-record
                // message is made visible.
                showNoData();
            }
        });
    }

    /** The board has no question left. */
    public void showNoData() {
        // Only shows the message; a later successful load with questions is what hides it again.
        findViewById(R.id.tv_no_record).setVisibility(View.VISIBLE);
    }
}
