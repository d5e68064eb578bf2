/*
 * Shows the signed-in user's own questions. initView parses the stored "userDetails" JSON, binds
 * views with ButterKnife, sets up the footer and toolbar, and requests page pg of the question
 * list. getQuestionDetails copies each returned item into a fresh QuestionModel and hands the list
 * to a new QuestionAdapter. The back control sets result 200 before going back.
 */
package com.dalvenix.ecare_pro.java_package.question;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.board.QuestionAdapter;
import com.dalvenix.ecare_pro.java_package.board.QuestionModel;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyQuestionActivity extends BaseActivity {
    @BindView(R.id.logo)
    ImageView iv_back;
    @BindView(R.id.main_toolbar_title2)
    TextView tv_title;
    @BindView(R.id.rl_my_question)
    RecyclerView rl_my_question;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    /**
     * Parsed in initView before getQuestionDetails runs, since the request URL takes the user id,
     * type and category from it.
     */
    private BoardLogo activeUserDetails;

    /**
     * Only read when building the request URL; nothing here changes it, so it stays at 1.
     */
    private int pg = 1;
    public static final int DIALOG_LOADING = 1;
    private Context context = this;

    private ArrayList<QuestionModel> questionArraylist;
    private RecyclerView.Adapter adapter_recycle_question;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView() {
        String userDetailsPref = PreferenceUtils.getString("userDetails",this);
        activeUserDetails = new Gson().fromJson(userDetailsPref, BoardLogo.class);
        // Must run before the next lines use tv_title and iv_back, which are null until bound.
        ButterKnife.bind(this);
        // The footer index defaults to 6 when the starting Intent has no "footerIndex" extra.
        new FooterClickEvent(context,this,getIntent().getIntExtra("footerIndex", 6));
        tv_title.setText("My Question(s)");
        iv_back.setImageResource(R.drawable.back);

        mLayoutManager = new LinearLayoutManager(this);
        rl_my_question.setLayoutManager((mLayoutManager));

        getQuestionDetails();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @OnClick(R.id.logo)
    public void onClickBack(){
        // The result code 200 and empty Intent are set before going back, so they are in place
        // when the activity closes.
        setResult(200,new Intent());
        onBackPressed();
    }

    private void getQuestionDetails(){
        // The list is rebuilt on each call, so a reload never appends to the old rows.
        questionArraylist = new ArrayList<>();
        // Opens the loading dialog; the getCreateDialog(0, context) calls in both callbacks are
        // its counterpart.
        Generic.getCreateDialog(DIALOG_LOADING, context);
        String getApiUrl = "https://api.example/api/question/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID="+activeUserDetails.getUserDTL().getUserID()+"&UserType="+activeUserDetails.getUserDTL().getUserType()+"&CatID="+activeUserDetails.getUserDTL().getCatID()+"&all="+0+"&dir="+1+"&pg="+pg;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        retrofit2.Call<ModelMainActivity<QuestionModel>> call = apiInterface.getAllQuestion(getApiUrl);
        call.enqueue(new retrofit2.Callback<ModelMainActivity<QuestionModel>>() {
            @Override
            public void onResponse(retrofit2.Call<ModelMainActivity<QuestionModel>> call, retrofit2.Response<ModelMainActivity<QuestionModel>> response) {
                Generic.getCreateDialog(0, context);
                // Any status other than 200 skips the adapter set-up, so the RecyclerView keeps
                // whatever adapter it had.
                if (response.code() == 200){
                    if (response.body().gettArrayList().size() > 0){
                        for (int i = 0; i < response.body().gettArrayList().size(); i++) {
                            // Each item is copied field by field into a new QuestionModel; only
                            // the fifteen fields set below are carried over.
                            QuestionModel questionModel = new QuestionModel();
                            questionModel.setQID(response.body().gettArrayList().get(i).getQID());
                            questionModel.setQType(response.body().gettArrayList().get(i).getQType());
                            questionModel.setQue(response.body().gettArrayList().get(i).getQue());
                            questionModel.setQueImg(response.body().gettArrayList().get(i).getQueImg());
                            questionModel.setPhoto(response.body().gettArrayList().get(i).getPhoto());
                            questionModel.setIsILike(response.body().gettArrayList().get(i).getIsILike());
                            questionModel.setLikes(response.body().gettArrayList().get(i).getLikes());
                            questionModel.setUpdatedBy(response.body().gettArrayList().get(i).getUpdatedBy());
                            questionModel.setUpdatedOn(response.body().gettArrayList().get(i).getUpdatedOn());
                            questionModel.setUserType(response.body().gettArrayList().get(i).getUserType());
                            questionModel.setUserID(response.body().gettArrayList().get(i).getUserID());
                            questionModel.setTotalAnswer(response.body().gettArrayList().get(i).getTotalAnswer());
                            questionModel.setIsAnswered(response.body().gettArrayList().get(i).getIsAnswered());
                            questionModel.setIsVerified(response.body().gettArrayList().get(i).getIsVerified());
                            questionModel.setIsReported(response.body().gettArrayList().get(i).getIsReported());
                            questionArraylist.add(questionModel);
                        }
                    }else {
                        // An empty reply still falls through to the adapter set-up below, so an
                        // empty adapter replaces any earlier rows.
                        Generic.setSnackBar(MyQuestionActivity.this, getString(R.string.no_data_for_today));
                    }
                    Generic.getCreateDialog(0, context);
                    // A new QuestionAdapter is built for each reply instead of updating an
                    // existing one.
                    adapter_recycle_question = new QuestionAdapter(MyQuestionActivity.this,questionArraylist);
                    rl_my_question.setAdapter(adapter_recycle_question);
                    adapter_recycle_question.notifyDataSetChanged();
                    Generic.getCreateDialog(0, context);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
                // A network failure closes the loading dialog and shows Constant.server_error.
                Generic.getCreateDialog(0, context);
                Generic.setSnackBar(MyQuestionActivity.this, Constant.server_error);
            }
        });
    }

}
