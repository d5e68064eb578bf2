/*
 * Shows one question with its answers and lets the current user like or unlike it, post an answer,
 * delete their own answer, and open the author's profile or the list of who liked it. onCreate
 * binds the views, wires the listeners and fills the screen from the launching intent's extras,
 * then fetches the answer list and the full question from the server, and the response redraws the
 * screen. The static questionmodelQue and positionQList carry the question's state between the
 * intent, the server responses and the click handlers. Every onResponse handler ends with
 * sendBroadcast, which publishes the like and answer counts under the action "answer_like_data".
 */
package com.dalvenix.ecare_pro.java_package.question;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.LikeBy;
import com.dalvenix.ecare_pro.animation.Animate;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.LikeList;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.board.QuestionModel;
import com.dalvenix.ecare_pro.java_package.teacherList.ShortProfile;
import com.dalvenix.ecare_pro.java_package.thought.Root;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener and text watcher, so one onClick switch and the three
 * TextWatcher callbacks serve every wired view.
 */
public class Question extends  BaseActivity implements  View.OnClickListener ,TextWatcher {
    private TextView main_toolbar_title2;
    private ImageView logo;
    public TextView answer_hover;
    public TextView name;
    public TextView time_ago;
    public TextView like_fill2;
    public TextView visible_answer;
    public CircleImageView userimg;
    public TextView total_like;
    public TextView question;
    public TextView like_hover;
    public TextView total_answer;
    public ImageView post_answer;
    public ImageView post_answer2;
    public ImageView question_img_;
    private EditText et1;
    private Context context = this;
    /**
     * Static, so it outlives any one screen; setTextImageQueBeforeService overwrites it from the
     * intent on each onCreate, and the static sendBroadcast can read it without an instance.
     */
    public static QuestionModel questionmodelQue =new QuestionModel();
    private RelativeLayout img_post_answer;
    /**
     * Holds only other users' answers; the adapter keeps this same list, so clearing and refilling
     * it and then calling notifyDataSetChanged updates the RecyclerView. The current user's own
     * answer is kept out of it and shown in answer2.
     */
    private ArrayList<Answer> answerArrayList = new ArrayList<Answer>();
    private RecyclerView recyclerView;
    private RelativeLayout rel_recycler2;
    private TextView time_ago2;
    private TextView answer2;
    private RelativeLayout rel2_answer;
    private RelativeLayout rel_answer_hide;
    private ScrollView scroll_view;
    private AnswerListAdapter adapter_recycle;
    ViewGroup viewGroup;

  /**
   * Sent through the application context, so it works from callbacks after the activity is gone. A
   * receiver registered for "answer_like_data" gets the latest totals, the answered and liked
   * flags, and positionQList, the row index it passed in.
   */
  public static void sendBroadcast() {
      Intent intent = new Intent();
      intent.setAction("answer_like_data");
      intent.putExtra("total_answers",questionmodelQue.getTotalAnswer());
      intent.putExtra("question_isAnswer",questionmodelQue.getIsAnswered());
      intent.putExtra("total_likes",questionmodelQue.getLikes());
      intent.putExtra("position",positionQList);
      intent.putExtra("islike_dislikeQue",questionmodelQue.getIsILike());
      AppController.getAppControllerContext().sendBroadcast(intent);
  }



    /**
     * Holds the intent's ready-made time text at first; setTextImageQue later replaces it with the
     * server's raw UpdatedOn string before building the relative time.
     */
    String time_ago_="";
    /**
     * The answer text last read from et1 by post_answer_api.
     */
    String s="";
    /**
     * Row index taken from the intent's "position" extra (0 when absent); it is only echoed back
     * in sendBroadcast.
     */
    static int positionQList =0;
    @Override
protected void onCreate(Bundle savedInstanceState){
// The order of the calls below matters: setid fills the view fields that every later step
// dereferences, the adapter must exist before answer_list notifies it, and initial_process stores
// the intent's question ID that answer_list puts in its request.
super.  onCreate(savedInstanceState);
    viewGroup = (ViewGroup) findViewById(android.R.id.content);
    setid();
    setinitialize();
    setOnClickListener();
    initial_process();
    // Offline, only a snackbar is shown and the screen keeps the values from the intent.
    if (isNetworkAvailable()) {
        answer_list();
    } else {
        showSnackBar(this,Constant.INTERNET_CONNECTION);
    }
}

    /**
     * Routes taps on the icons, the like label, the author photo and the answer rows to onClick,
     * and typing in et1 to the TextWatcher callbacks; rl_answer_co_in gets its listener in setid
     * instead.
     */
    private void setOnClickListener() {
      logo.setOnClickListener(this);
      et1.addTextChangedListener(this);
      img_post_answer.setOnClickListener(this);
      post_answer2.setOnClickListener(this);
      post_answer.setOnClickListener(this);
      rel2_answer.setOnClickListener(this);
      like_hover.setOnClickListener(this);
      like_fill2.setOnClickListener(this);
      total_like.setOnClickListener(this);
      userimg.setOnClickListener(this);
  }

    /**
     * Reads the caller's list position first, then sets the toolbar title and back icon, and draws
     * the question from the intent so the screen is filled before the network reply.
     */
    private void initial_process() {
       positionQList =getIntent().getIntExtra("position",0);
        main_toolbar_title2.setText(getResources().getString(R.string.question));
        logo.setImageResource(R.drawable.back);
//        Call this method for set text Image Question before web service and set value in Question model
        setTextImageQueBeforeService();


    }

    /**
     * The adapter is built on answerArrayList and also gets total_answer. Any exception here is
     * printed and swallowed, which leaves the RecyclerView without an adapter.
     */
    private void setinitialize() {
      try{
          adapter_recycle = new AnswerListAdapter(context,answerArrayList,total_answer);
          LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
          recyclerView.setLayoutManager(layoutManager);
          recyclerView.setItemAnimator(new DefaultItemAnimator());
          recyclerView.setAdapter(adapter_recycle);

      }catch(Exception e)
      {
          e.printStackTrace();
      }
    }


    /**
     * Copies the intent extras into questionmodelQue and draws them. Missing int extras become 0
     * and missing string extras become null, so a bare intent shows an unliked, unanswered
     * question with no count labels. The author name is shown but not stored in the model.
     */
    private void setTextImageQueBeforeService() {

      Intent intent=  getIntent();
       //todo Initial Set all Question Value which is passed in the Intent
      //todo set in question class for without web service access
      questionmodelQue.setQID(getIntExtra(intent,"question_id_"));
      questionmodelQue.setQue(getStringExtra(intent,"question_que"));
      questionmodelQue.setIsILike(getIntExtra(intent,"question_islike"));
      questionmodelQue.setIsAnswered(getIntExtra(intent,"question_isAnswer"));
      questionmodelQue.setLikes(getIntExtra(intent,"question_likes"));

      questionmodelQue.setPhoto(getStringExtra(intent,"question_userphoto"));
      questionmodelQue.setTotalAnswer(getIntExtra(intent,"question_total_answer"));
      String name_home = getStringExtra(intent,"question_name");
      questionmodelQue.setQueImg(getStringExtra(intent,"question_img"));

      questionmodelQue.setUserType(getStringExtra(intent, "user_Type"));
      questionmodelQue.setUserID(getStringExtra(intent, "user_ID_"));
      time_ago_ =getStringExtra(intent,"time_ago");
      String total_ans = String.valueOf(questionmodelQue.getTotalAnswer());

                question.setText(questionmodelQue.getQue());
            name.setText(name_home);


            Picasso.get().load(questionmodelQue.getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(userimg);

            //todo Liked and disliked icon Set
            if (questionmodelQue.getIsILike() == 0) {
                // A like flag of 0 shows the outline icon and 1 shows the filled one; any other
                // value leaves both icons as the layout set them.
                like_hover.setVisibility(View.VISIBLE);
                like_fill2.setVisibility(View.GONE);
            } else if (questionmodelQue.getIsILike() == 1) {
                like_fill2.setVisibility(View.VISIBLE);
                like_hover.setVisibility(View.GONE);
            }
            //todo Show and set total Like and dislike
            if (questionmodelQue.getLikes() > 1) {
                // Pluralised count: 3 gives "3 Likes", 1 gives "1 Like", and 0 or a negative count
                // hides the label.
                total_like.setText(questionmodelQue.getLikes() + " Likes");

            } else if (questionmodelQue.getLikes() == 1) {
                total_like.setText(questionmodelQue.getLikes() + " Like");
            } else if (questionmodelQue.getLikes() <= 0) {
                total_like.setVisibility(View.GONE);
            }

            //todo Set Answer icon
            if (questionmodelQue.getIsAnswered() == 0) {

                    // An unanswered question moves focus to the answer box so the user can type at
                    // once.
                    answer_hover.setVisibility(View.VISIBLE);
                    visible_answer.setVisibility(View.GONE);
                    et1.requestFocus();

            } else if (questionmodelQue.getIsAnswered() == 1) {

                answer_hover.setVisibility(View.GONE);
                visible_answer.setVisibility(View.VISIBLE);

            }

            //todo Show Total Answers
            if (questionmodelQue.getTotalAnswer() > 1) {
                // Same pluralising as the likes label: 2 gives "2 Answers", 1 gives "1 Answer",
                // and 0 hides it.
                total_answer.setVisibility(View.VISIBLE);
                total_answer.setText(total_ans+" Answers");
            } else if (questionmodelQue.getTotalAnswer() == 1) {
                total_answer.setVisibility(View.VISIBLE);
                total_answer.setText(total_ans + " Answer");
            } else
                total_answer.setVisibility(View.GONE);

            //todo set time Ago
            time_ago.setText(time_ago_);

        // The question image loads only for a non-null, non-empty URL; the NO_CACHE policies make
        // Picasso fetch it from the network each time instead of reusing a cached copy.
        if (questionmodelQue.getQueImg() != null && !questionmodelQue.getQueImg().equalsIgnoreCase("")) {

            Picasso.get().load(questionmodelQue.getQueImg()).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(question_img_);

        }

    }
    /**
     * Returns 0 both for a null intent and for an absent key, so callers cannot tell the two apart
     * from a real 0.
     */
    private int getIntExtra(Intent intent, String nameValue){
        if(intent != null){
            return intent.getIntExtra(nameValue,0);
        }

        return 0;
    }
    /**
     * A null intent gives an empty string, while an absent key gives null from
     * Intent.getStringExtra, so callers must handle both.
     */
    private String getStringExtra(Intent intent, String nameValue){
        if(intent != null){
            return intent.getStringExtra(nameValue);
        }

        return "";
    }

    /**
     * Redraws the whole question from the server-filled model; it is called only from
     * answer_list's callback, inside that callback's try block.
     */
    private void setTextImageQue() {
        if (questionmodelQue != null) {
            question.setText(questionmodelQue.getQue());
        }
        if (questionmodelQue != null) {
            question.setText(questionmodelQue.getQue());
        }
        // Author line by user type: for "2" it is UpdatedBy followed by the parent label, or the
        // parent-only label when UpdatedBy is null.
        if (questionmodelQue.getUserType().equalsIgnoreCase("2")) {
            if (questionmodelQue.getUpdatedBy() != null) {
                String name_plus_student = questionmodelQue.getUpdatedBy() + ", " + context.getResources().getString(R.string.parent_comma);
                name.setText(name_plus_student);
            } else {
                name.setText(context.getResources().getString(R.string.parent_not_comma));
            }
        } else if ((questionmodelQue.getUserType().equalsIgnoreCase("1")) ||
                (questionmodelQue.getUserType().equalsIgnoreCase("3"))) {
            // For types "1" and "3", UpdatedBy must have the form "name|detail": "A|B" is shown as
            // "A, B". A value without a '|' makes array_UpdatedBy[1] throw, which ends this method
            // in answer_list's catch.
            if (questionmodelQue.getUpdatedBy() != null) {
                String[] array_UpdatedBy = questionmodelQue.getUpdatedBy().split("\\|");
                String UpdatedBy_name = array_UpdatedBy[0];
                String name_plus_student = UpdatedBy_name + ", " + array_UpdatedBy[1];
                name.setText(name_plus_student);
                if (UpdatedBy_name != null) {
                    name.setText(name_plus_student);
                }
            }

        }


        // Here the server's Photo value is appended to a fixed image host, while
        // setTextImageQueBeforeService loads the intent's photo value as given.
        Picasso.get().load("https://images.example:8080/school" + questionmodelQue.getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(userimg);

        // Unlike the intent-based version, any non-zero like flag shows the filled icon.
        if (questionmodelQue.getIsILike() ==0) {
            like_hover.setVisibility(View.VISIBLE);
            like_fill2.setVisibility(View.GONE);

        }else{
            like_fill2.setVisibility(View.VISIBLE);
            like_hover.setVisibility(View.GONE);
        }
        if(questionmodelQue.getLikes() >1)
        {
            total_like.setVisibility(View.VISIBLE);
            total_like.setText(questionmodelQue.getLikes()+" Likes");
        }
        else if(questionmodelQue.getLikes() == 1)
        {
            total_like.setVisibility(View.VISIBLE);
            total_like.setText(questionmodelQue.getLikes()+" Like");
        }    else if (questionmodelQue.getLikes() <=0)
        {
            total_like.setVisibility(View.GONE);
        }

        if (questionmodelQue.getIsAnswered() == 0)
        {
            answer_hover.setVisibility(View.VISIBLE);
            visible_answer.setVisibility(View.GONE);
            // When unanswered, the scroll view jumps to the bottom so the answer input is in view.
            scroll_view.fullScroll(View.FOCUS_DOWN);
        }else{
            answer_hover.setVisibility(View.GONE);
            visible_answer.setVisibility(View.VISIBLE);
        }

        if(questionmodelQue.getTotalAnswer() > 1)
        {
            total_answer.setVisibility(View.VISIBLE);
            total_answer.setText(questionmodelQue.getTotalAnswer() +" Answers");
        }
        else if(questionmodelQue.getTotalAnswer()==1)
        {
            total_answer.setVisibility(View.VISIBLE);
            total_answer.setText(questionmodelQue.getTotalAnswer()+" Answer");
        }
        else
            total_answer.setVisibility(View.GONE);
        // UpdatedOn is expected as date, 'T', then time. For a time part "10:15:30.123", the first
        // 8 characters "10:15:30" are joined to the date with ':' so the result matches the
        // "yyyy-MM-dd:HH:mm:ss" pattern below. A value with no 'T' or fewer than 8 time characters
        // throws here.
        String updatedOn_dateTime = questionmodelQue.getUpdatedOn();
        String updatedOn = questionmodelQue.getUpdatedOn();
        time_ago_ = updatedOn;
        if (updatedOn != null) {
            String[] updatedOn_ = updatedOn.split("T");
            String time_ = updatedOn_[1];
            String New_time = time_.substring(0, 8);
            String date_ = updatedOn_[0];
            String old_date_time = date_ + ":" + New_time;
                /* HH for hour of the day (0 - 23) */
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss");
            // SimpleDateFormat parses in the device's default time zone. If parsing fails,
            // givenDate stays null and date_milli stays 0, and getTimeAgo still gets the raw
            // string as a second input.
            Date givenDate = null;
            try {
                givenDate = sdf.parse(old_date_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long date_milli = 0;
            if (givenDate != null) {
                date_milli = givenDate.getTime();
            }
            String timeAgo;
            try {
                timeAgo = Constant.getTimeAgo(date_milli, time_ago_);
            } catch (ParseException e) {
                e.printStackTrace();
                timeAgo = "";
            }
            // A ParseException from getTimeAgo turns into an empty label; a null result leaves the
            // previous time text.
            if (timeAgo != null) {
                time_ago.setText(timeAgo);
            }
        }

    }

    /**
     * Looks up every view from the activity_question layout; the rl_answer_co_in container is
     * wired here so that tapping it hides the keyboard.
     */
    private void setid() {
        recyclerView = findViewById(R.id.recycler_view);
      RelativeLayout relativeLayout = findViewById(R.id.rl_answer_co_in);
      relativeLayout.setOnClickListener(this);
      main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        logo = findViewById(R.id.logo);
      name = findViewById(R.id.name);
      time_ago =findViewById(R.id.time_ago);
      userimg = findViewById(R.id.user_img);
      total_like = findViewById(R.id.total_like);

        question =findViewById(R.id.question);
        answer_hover =findViewById(R.id.like_hover2);
        visible_answer = findViewById(R.id.visible_answer);
      like_hover = findViewById(R.id.like_hover);
      like_fill2 = findViewById(R.id.like_fill2);

      total_answer = findViewById(R.id.total_answer);
      question_img_ = findViewById(R.id.question_img);
        et1 = findViewById(R.id.et1);
      rel_recycler2 = findViewById(R.id.rel_recycler2);
      post_answer = findViewById(R.id.post_answer);
      post_answer2 = findViewById(R.id.post_answer2);

      img_post_answer = findViewById(R.id.img_post_answer);
      time_ago2 = findViewById(R.id.time_ago2);
      answer2 =findViewById(R.id.answer2);
        rel2_answer = findViewById(R.id.rel2_answer);

        rel_answer_hide = findViewById(R.id.rel_answer_hide);
        scroll_view =findViewById(R.id.scroll_view);

    }
    /**
     * Loads the answers and the full question for questionmodelQue's ID, so it depends on
     * initial_process having run. Generic.getCreateDialog is called with 1 before the request and
     * with 0 at the start of both callbacks.
     */
    private void answer_list() {

       Generic.getCreateDialog(1,context);


        String url = "https://app.example/api/question/QAnslst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&qid=" + questionmodelQue.getQID()
        + "&UserId=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType="+ConstantsResUserVar.USER_TYPE_APP_USER;

        RetrofitAdapter.createService(ApiInterface.class).getAllAnswer(url).enqueue(new Callback<MainAnswerModel>() {
            @Override
            public void onResponse(Call<MainAnswerModel> call, Response<MainAnswerModel> response) {
                Generic.getCreateDialog(0,context);
                // Only HTTP 200 is processed; any other code skips straight to sendBroadcast,
                // which then reports the values taken from the intent.
                if(response.code() == 200)
                {
                    try {


                        // The list is rebuilt only when the server returns at least one answer; an
                        // empty or missing list leaves the previous entries in place.
                        if (response.body().getList() != null && response.body().getList().size() > 0) {
                            answerArrayList.clear();
                            for (int i = 0; i < response.body().getList().size(); i++) {
                                Answer answer_ = new Answer();
                                answer_.setAnID(response.body().getList().get(i).getAnID());
                                answer_.setUserType(response.body().getList().get(i).getUserType());
                                answer_.setAnsweredBy(response.body().getList().get(i).getAnsweredBy());
                                answer_.setAnsweredOn(response.body().getList().get(i).getAnsweredOn());
                                answer_.setPhoto(response.body().getList().get(i).getPhoto());
                                answer_.setIsReported(response.body().getList().get(i).getIsReported());
                                answer_.setIsVerified(response.body().getList().get(i).getIsVerified());
                                answer_.setUserID(response.body().getList().get(i).getUserID());
                                answer_.setAnswer(response.body().getList().get(i).getAnswer());

                                //todo show the current user's own answer separately from the list
                                int is_user = Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER);
                                int is_usertType = Integer.parseInt(ConstantsResUserVar.USER_TYPE_APP_USER);

                                // An answer whose user ID and user type both match the logged-in
                                // user goes to the answer2 area, and its answer ID, type and user
                                // ID are saved in preferences for the delete flow; every other
                                // answer goes into the list. A non-numeric stored user ID or type
                                // makes parseInt throw, which the surrounding catch absorbs.
                                if (response.body().getList().get(i).getUserID() == is_user && response.body().getList().get(i).getUserType() == is_usertType) {
                                    String Answer = response.body().getList().get(i).getAnswer();
                                    answer2.setText(Answer);
                                    PreferenceUtils.setInt("your_answer_id_",response.body().getList().get(i).getAnID(), context);
                                    String str_userType = String.valueOf(response.body().getList().get(i).getUserType());
                                    String str_userid = String.valueOf(response.body().getList().get(i).getUserID());
                                    PreferenceUtils.setString("your_answer_UserType",str_userType, context);
                                    PreferenceUtils.setString("your_answer_UserID",str_userid, context);
                                    String answeredOn_selfuser = response.body().getList().get(i).getAnsweredOn();
                                    String time_ago2_user = "";
                                    time_ago2.setText(Generic.getTimeAgo(time_ago2_user, answeredOn_selfuser));
                                } else {
                                    answerArrayList.add(answer_);
                                }
                            }

                            adapter_recycle.notifyDataSetChanged();
                        }


                        if (response.body() != null) {

                            // Replaces every intent-derived field with the server's copy,
                            // including UpdatedBy and UpdatedOn, which only the server supplies
                            // and which setTextImageQue needs.
                            questionmodelQue.setQID(response.body().getQuestion().getQID());
                            questionmodelQue.setQType(response.body().getQuestion().getQType());
                            questionmodelQue.setQue(response.body().getQuestion().getQue());
                            questionmodelQue.setQueImg(response.body().getQuestion().getQueImg());
                            questionmodelQue.setUpdatedBy(response.body().getQuestion().getUpdatedBy());
                            questionmodelQue.setUpdatedOn(response.body().getQuestion().getUpdatedOn());
                            questionmodelQue.setPhoto(response.body().getQuestion().getPhoto());
                            questionmodelQue.setLikes(response.body().getQuestion().getLikes());
                            questionmodelQue.setIsILike(response.body().getQuestion().getIsILike());
                            questionmodelQue.setTotalAnswer(response.body().getQuestion().getTotalAnswer());
                            questionmodelQue.setIsVerified(response.body().getQuestion().getIsVerified());
                            questionmodelQue.setIsReported(response.body().getQuestion().getIsReported());
                            questionmodelQue.setIsAnswered(response.body().getQuestion().getIsAnswered());
                            questionmodelQue.setUserID(response.body().getQuestion().getUserID());
                            questionmodelQue.setUserType(response.body().getQuestion().getUserType());


                            // Once the user has answered, the input area rel_recycler2 is hidden
                            // and rel_answer_hide is shown; otherwise the input area is shown.
                            if (questionmodelQue.getIsAnswered() == 1) {
                                rel_recycler2.setVisibility(View.GONE);
                                rel_answer_hide.setVisibility(View.VISIBLE);

                            } else {
                                rel_recycler2.setVisibility(View.VISIBLE);
                                rel_answer_hide.setVisibility(View.GONE);

                            }
                            setTextImageQue();
                        }

                        adapter_recycle.notifyDataSetChanged();
                    }catch(Exception e){

                        e.printStackTrace();
                    }
                }

                // Runs for every HTTP response, so listeners are updated even when the body was
                // not processed.
                sendBroadcast();
            }

            @Override
            public void onFailure(Call<MainAnswerModel> call, Throwable t) {
                // On a network failure the dialog is only closed: the screen keeps the intent data
                // and no broadcast is sent.
                Generic.getCreateDialog(0,context);

            }
        });


    }
    /**
     * Confirms leaving with unsent text; "Discard Post" finishes the activity and drops the typed
     * answer, and "Cancel" only closes the dialog.
     */
    private void alertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Question.this);
        alertDialogBuilder.setMessage("Are you sure you want to discard this Post?");
        alertDialogBuilder.setPositiveButton("Discard Post",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * The back press and the toolbar back icon ask for confirmation only when et1 holds something
     * other than whitespace.
     */
    @Override
    public void onBackPressed() {

        if (et1.getText().toString().trim().isEmpty()) {
            super.onBackPressed();
        } else {
            alertDialog();
        }

    }
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.rl_answer_co_in:
                Generic.hideKeyboard(context,Generic.getViewContext(this));
                break;

            case R.id.logo:
                onBackPressed();
                break;
            // Tapping the filled icon means unlike, so the flag is set to 0 before the call
            // because getWord_like_dislike sends the flag as isLike.
            case R.id.like_fill2:
                if (isNetworkAvailable()){
                    questionmodelQue.setIsILike(0);
                    getWord_like_dislike();
                }else {
                    showSnackBar(this,Constant.INTERNET_CONNECTION);
                }

                break;
            // Tapping the outline icon means like, so the flag is set to 1 before the request is
            // built.
            case R.id.like_hover:
                if (isNetworkAvailable()) {
                    questionmodelQue.setIsILike(1);
                    getWord_like_dislike();
                }else {
                    showSnackBar(this,Constant.INTERNET_CONNECTION);
                }

                break;
            case R.id.post_answer2:
                if (isNetworkAvailable()) {
                    post_answer_api();

                }else {
                    showSnackBar(this,Constant.INTERNET_CONNECTION);
                }

                break;
            case R.id.rel2_answer:
                if (isNetworkAvailable()) {
                    // Deletion is offered only when the user ID and type saved by answer_list
                    // match the logged-in user. If no answer was saved, equalsIgnoreCase gets null
                    // and returns false, so nothing opens.
                    if(ConstantsResUserVar.USER_ID_APP_USER.equalsIgnoreCase(PreferenceUtils.getString("your_answer_UserID",context))
                            && ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase(PreferenceUtils.getString("your_answer_UserType",context)))
                    {
                        deleteself_answer();
                    }



                }else {
                    showSnackBar(this,Constant.INTERNET_CONNECTION);
                }
                break;
            case R.id.total_like:
                if (isNetworkAvailable()) {
                    // LikeList is told which ID to list and that the ID belongs to a question,
                    // through preferences rather than intent extras.
                    PreferenceUtils.setString("which_id_like",String.valueOf(questionmodelQue.getQID()),context);
                    PreferenceUtils.setString("id_liked_by","question_id",context);
                    Intent intent = new Intent(this, LikeList.class);
                    Animate.slideUpAnimationStartActivity(context, intent,this);
                }else {
                    showSnackBar(this,Constant.INTERNET_CONNECTION);
                }
                break;
            case R.id.user_img:
                if (isNetworkAvailable()) {

                    Intent intent = new Intent(this, ShortProfile.class);
                    // Both IDs must be numeric or parseInt throws. Types "1" and "2" save student
                    // profile preferences, "3" saves teacher preferences, and the IDs are also
                    // passed as extras in every case.
                    int user_type = Integer.parseInt(questionmodelQue.getUserType());
                    int user_id =Integer.parseInt(questionmodelQue.getUserID());
                    if(questionmodelQue.getUserType().equalsIgnoreCase("1") || questionmodelQue.getUserType().equalsIgnoreCase("2")){
                        PreferenceUtils.setInt("user_usertype",user_type, context);
                        PreferenceUtils.setInt("user_userid",user_id, context);
                        PreferenceUtils.setString("who_profile","student", context);
                    }else if(questionmodelQue.getUserType().equalsIgnoreCase("3")){

                        PreferenceUtils.setString("who_profile","teacher", context);
                        PreferenceUtils.setString("teacher_userId",questionmodelQue.getUserID(), context);

                    }
                    intent.putExtra("userType", user_type);
                    intent.putExtra("userID", user_id);
                    startActivity(intent);

                }else {
                    showSnackBar(this,Constant.INTERNET_CONNECTION);
                }
                break;
        }
    }

    /**
     * Both icons are made unclickable until a callback re-enables them, so a second tap cannot
     * send another request while one is pending. The server's TotalLikes replaces the local count
     * instead of adding or subtracting locally.
     */
    private void getWord_like_dislike() {

        like_hover.setClickable(false);
        like_fill2.setClickable(false);
        // todo set code for API call dislike and like count

        String url = "https://app.example/api/like/Question?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType="+ConstantsResUserVar.USER_TYPE_APP_USER+"&QID="+questionmodelQue.getQID()+"&isLike="+questionmodelQue.getIsILike();
        RetrofitAdapter.createService(ApiInterface.class).getAllLikeBy(url).enqueue(new Callback<ModelMainActivity<LikeBy>>() {
            @Override
            public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
            if(response.code()==200)
            {

                if (response.body().getErrorCode()==0)
                {

                    try {
                        // On success the icons flip based on which one is visible now: filled
                        // becomes outline (unlike) and outline becomes filled (like).
                        if (like_fill2.getVisibility() == View.VISIBLE){
                            like_fill2.setVisibility(View.GONE);
                            like_hover.setVisibility(View.VISIBLE);
                            total_like.setVisibility(View.VISIBLE);
                            questionmodelQue.setLikes(response.body().getTotalLikes());
                            // A negative server count is clamped to 0, but only after an unlike.
                            if(questionmodelQue.getLikes() <0)
                            {
                                questionmodelQue.setLikes(0);
                            }

                        }else{

                            like_hover.setVisibility(View.GONE);
                            like_fill2.setVisibility(View.VISIBLE);
                            total_like.setVisibility(View.VISIBLE);
                            total_like.setVisibility(View.VISIBLE);
                            questionmodelQue.setLikes(response.body().getTotalLikes());

                        }
                        // A count of 0 hides the label, even though its text is set first.
                        if (questionmodelQue.getLikes()==0) {
                            total_like.setText(questionmodelQue.getLikes()+" Like");
                            total_like.setVisibility(View.GONE);

                        } else if (questionmodelQue.getLikes()==1) {

                            total_like.setText(questionmodelQue.getLikes()+" Like");
                            total_like.setVisibility(View.VISIBLE);
                        } else if (questionmodelQue.getLikes()>1) {
                            total_like.setText(questionmodelQue.getLikes()+" Likes");
                            total_like.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();

                    }



                }

            }
            like_hover.setClickable(true);
            like_fill2.setClickable(true);
            // The flag is taken again from the visible icon. If the server rejects the change, the
            // icons did not flip, so this undoes the flag set in onClick: with the filled icon
            // showing, a tap sets 0, a non-zero error code leaves the filled icon, and the flag
            // returns to 1.
            questionmodelQue.setIsILike(like_fill2.getVisibility() == View.VISIBLE ? 1 : 0);
            sendBroadcast();
            }

            @Override
            public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {
                // On network failure the flag is resynced from the icons in the same way, but no
                // broadcast is sent.
                questionmodelQue.setIsILike(like_fill2.getVisibility() == View.VISIBLE ? 1 : 0);
                like_hover.setClickable(true);
                like_fill2.setClickable(true);
            }
        });


    }
    /**
     * Shows the delete dialog at full width; tapping its rel_usernameof row deletes the answer
     * whose ID answer_list saved under "your_answer_id_".
     */
    private void deleteself_answer() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RelativeLayout rel_usernameof = dialog.findViewById(R.id.rel_usernameof);

        CustomTextView ctv_deleted = dialog.findViewById(R.id.ctv_delete);
        ctv_deleted.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete, 0, 0, 0);
        rel_usernameof.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               if(isNetworkAvailable())
               {
                   delete_question();
               } else
               {
                   showSnackBar(Question.this,Constant.INTERNET_CONNECTION);
               }
            }

            //todo set code for API delete of the user's own answer
            private void delete_question() {
                String userid = ConstantsResUserVar.USER_ID_APP_USER;
                String userType = ConstantsResUserVar.USER_TYPE_APP_USER;
                int your_answer_id_ = PreferenceUtils.getInt("your_answer_id_",context);

                String Ans_id = String.valueOf(your_answer_id_);

                RetrofitAdapter.createService(ApiInterface.class).deleteAnswer(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key,userType,userid,Ans_id).enqueue(new Callback<Root>() {
                    @Override
                    public void onResponse(Call<Root> call, Response<Root> response) {
                        // Only a successful HTTP response with error code 0 changes the screen: it
                        // reopens the input area, clears et1, marks the question unanswered and
                        // lowers the total without going below 0. For example, a total of 2
                        // becomes 1 and is shown as "1 Answer".
                        if (response.isSuccessful()) {
                            if(response.body().getErrorCode()==0) {
                                try {
                                    dialog.cancel();
                                    if (rel_recycler2.getVisibility() == View.GONE) {
                                        rel_recycler2.setVisibility(View.VISIBLE);
                                    }
                                    if (rel_answer_hide.getVisibility() == View.VISIBLE) {
                                        rel_answer_hide.setVisibility(View.GONE);
                                    }
                                    et1.requestFocus();
                                    if (et1.getText().length() > 0) {
                                        et1.getText().clear();
                                    }
                                    questionmodelQue.setIsAnswered(0);
                                    if(questionmodelQue.getTotalAnswer()!=0) {
                                        questionmodelQue.setTotalAnswer(questionmodelQue.getTotalAnswer() - 1);
                                    }
                                    answer_hover.setVisibility(View.VISIBLE);
                                    visible_answer.setVisibility(View.GONE);

                                    if(questionmodelQue.getTotalAnswer() >1)
                                    {
                                        total_answer.setVisibility(View.VISIBLE);
                                        total_answer.setText(questionmodelQue.getTotalAnswer() +" Answers");
                                    }
                                    else if(questionmodelQue.getTotalAnswer()==1)
                                    {
                                        total_answer.setVisibility(View.VISIBLE);
                                        total_answer.setText(questionmodelQue.getTotalAnswer()+" Answer");
                                    }
                                    else

                                        total_answer.setVisibility(View.GONE);
                                Generic.setSnackBar(Question.this,response.body().getMessage());
                                } catch (Exception e) {

                                    e.printStackTrace();

                                }
                            }


                        }
                        // The broadcast runs after every HTTP response, including refused deletes.
                        sendBroadcast();                    }

                    // On failure nothing happens, and the dialog stays open for another try.
                    @Override
                    public void onFailure(Call<Root> call, Throwable t) {

                    }
                });




            }
        });



    }

    /**
     * Empty input sends nothing. The text is sent as typed, apart from the leading spaces that
     * onTextChanged already strips.
     */
    private void post_answer_api() {

        String userid = ConstantsResUserVar.USER_ID_APP_USER;
        String userType = ConstantsResUserVar.USER_TYPE_APP_USER;
        s = et1.getText().toString();
        if (s.length() > 0) {
            RetrofitAdapter.createService(ApiInterface.class).post_answer(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userType, userid, String.valueOf(questionmodelQue.getQID()), s).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    if (response.isSuccessful()) {

                        // On error code 0 the total goes up by one, the question is marked
                        // answered, and the input is cleared and hidden.
                        if (response.body().getErrorCode() == 0) {
                            questionmodelQue.setTotalAnswer(questionmodelQue.getTotalAnswer() + 1);
                            questionmodelQue.setIsAnswered(1);
                            adapter_recycle.notifyDataSetChanged();
                            et1.setText("");
                            rel_recycler2.setVisibility(View.GONE);

                        } else {
                            showSnackBar(Question.this, response.body().getMessage());
                        }
                    } else {
                        showSnackBar(Question.this, Constant.server_error);
                    }
                    // answer_list only queues a reload, so the sendBroadcast below runs first with
                    // the locally updated counts, and answer_list's callback broadcasts again with
                    // the server's values.
                    answer_list();
                    sendBroadcast();
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    showSnackBar(Question.this, Constant.server_error);
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only acts while the input area is shown. Non-empty text swaps in the post_answer2 icon,
        // whose click posts, and empty text restores the post_answer icon.
        if (rel_recycler2.getVisibility() == View.VISIBLE) {
            if (et1.getText().toString().length() > 0) {
                if (post_answer2.getVisibility() == View.GONE) {
                    post_answer2.setVisibility(View.VISIBLE);
                    post_answer.setVisibility(View.GONE);


                }
            } else {
                if (post_answer2.getVisibility() == View.VISIBLE) {
                    post_answer2.setVisibility(View.GONE);
                    post_answer.setVisibility(View.VISIBLE);
                }

            }
            // The leading space is removed with trim, which also drops trailing whitespace, so " a
            // " becomes "a". setText triggers this watcher again, but the trimmed text no longer
            // starts with a space, so it stops after one round.
            if (et1.getText().toString().startsWith(" ")) {
                et1.setText(et1.getText().toString().trim());

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Left empty; this activity does its setup in onCreate through setid, setinitialize,
     * setOnClickListener and initial_process.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns the activity_question layout, whose view IDs setid looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void bindDataWithUi() {

    }
}
