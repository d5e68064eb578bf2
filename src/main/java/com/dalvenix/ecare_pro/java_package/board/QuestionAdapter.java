/*
 * Binds a list of QuestionModel items into RecyclerView rows and wires up every click a row
 * offers. Each bind reads the item's verification status, text, optional image, author line, and
 * like and answer counts. It then picks which of several paired views (outlined or filled like
 * icon, each with its own count label) are visible. A click either opens another screen with the
 * item's fields as Intent extras, or starts a Retrofit request whose callback edits the list, the
 * row's views and the model. A few adapter fields and PreferenceUtils keys ("which_id_like",
 * "reason_selected") carry values from a click to the request it starts, so each request reads
 * whatever the most recent click wrote.
 */
package com.dalvenix.ecare_pro.java_package.board;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.LikeBy;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.question.Question;
import com.dalvenix.ecare_pro.java_package.question.QuestionnaireActivity;
import com.dalvenix.ecare_pro.java_package.teacherList.ShortProfile;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    /**
     * The list the rows are drawn from. Positions given to RecyclerView index straight into it, so
     * each insert or removal here is followed by a notify call; without one the view falls out of
     * step with the data.
     */
    private ArrayList<QuestionModel> mDataset;
    /**
     * Used for assets, resources, preferences and starting screens. Several click paths cast it to
     * Activity, and the delete path casts it to QuestionnaireActivity, so those paths need the
     * adapter to be built with such a context or the cast throws ClassCastException.
     */
    public Context mcontext;
    /**
     * One value shared by all rows. onBindViewHolder writes the bound item's like flag into
     * isLiked and reads it back in the same call, so it only describes the row being bound at that
     * moment.
     */
    int isLiked,isAnswer;
    /**
     * Scratch and hand-off values shared by all rows. The name fields are rebuilt during each
     * bind. thid is written when a row's menu is tapped and read by the delete request.
     * islike_dislike is set to "0" or "1" by a like click and read when the like URL is built, so
     * a request uses whatever the latest click on any row left here.
     */
    String full_name, ss_name, ss_class, thid,islike_dislike;

    /**
     * Looks up all row views in field initializers. Java runs these after the super(v) call in the
     * constructor, so itemView is already set when each findViewById runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Like and answer counts copied from the item at bind time. The like click handlers update
         * the model, not these fields.
         */
        int count, answer_total;
        /**
         * Each is set to 1 when the matching reason is tapped in the report dialog. The reason
         * actually sent to the server is read from the "reason_selected" preference.
         */
        int reasonA,reasonB,reasonC,reasonD;
        public TextView image_dot;
        public TextView name = (TextView) itemView.findViewById(R.id.name);
        public TextView time_ago = (TextView) itemView.findViewById(R.id.time_ago);
        public CircleImageView userimg = (CircleImageView) itemView.findViewById(R.id.user_img);
        public TextView total_like = (TextView) itemView.findViewById(R.id.total_like);
        public TextView total_like2 = (TextView) itemView.findViewById(R.id.total_like2);
        public TextView question = (TextView) itemView.findViewById(R.id.question);
        public TextView answer_hover = (TextView) itemView.findViewById(R.id.like_hover2);
        public TextView visible_answer = (TextView) itemView.findViewById(R.id.visible_answer);
        public TextView like_hover = (TextView) itemView.findViewById(R.id.like_hover);
        public TextView like_fill2 = (TextView) itemView.findViewById(R.id.like_fill2);
        public TextView total_answer = (TextView) itemView.findViewById(R.id.total_answer);
        public ImageView question_img = (ImageView) itemView.findViewById(R.id.question_img);
        private RelativeLayout rel_answer = (RelativeLayout) itemView.findViewById(R.id.rel_answer);
        private RelativeLayout rel2 = (RelativeLayout) itemView.findViewById(R.id.rel2);
        private RelativeLayout rel5 = (RelativeLayout) itemView.findViewById(R.id.rel5);
        private RelativeLayout rel_1 = (RelativeLayout) itemView.findViewById(R.id.rel_1);
        LinearLayout linear2 = (LinearLayout) itemView.findViewById(R.id.linear2);
        public TextView tv_quesStatus = (TextView) itemView.findViewById(R.id.tv_quesStatus);

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Inserts at position and notifies only that slot, so RecyclerView can animate it. position
     * must lie in 0..size; ArrayList.add throws IndexOutOfBoundsException outside that range.
     */
    public void add(int position, QuestionModel item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Finds the first item whose QID, turned into decimal text by String.valueOf, equals item. For
     * example, QID 42 matches "42" but not "042". With no match, the list and the view stay as
     * they are.
     */
    public void remove(String item) {
        int position = -1;
        for (int i = 0; i < mDataset.size(); i++) {
            if (String.valueOf(mDataset.get(i).getQID()).equals(item)) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        // position is an int, so this calls the index overload of ArrayList.remove, not
        // remove(Object).
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    public QuestionAdapter(Context con, ArrayList<QuestionModel> myDataset) {
        // Keeps the caller's list itself, not a copy, so changes made by the caller and by this
        // adapter show up in both. The caller must notify the adapter after editing the list
        // directly.
        mDataset = myDataset;
        mcontext = con;
    }

    @Override
    public QuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row layout params that suit the parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_all_question, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Returning the position gives each row its own view type. A holder is then only reused for
     * the same position, and onCreateViewHolder runs once for each position that appears.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Fills the row from mDataset at position and installs every click listener. Listeners capture
     * movie, the item at bind time, while the handlers that edit the list look the item up again
     * through holder.getAdapterPosition() at click time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception in the bind is printed and the rest of the bind is skipped. The row is
        // left partly filled, and listeners not yet set are missing.
        try {
            // Loaded from assets on every bind and reused for all text views of this row.
            final Typeface font = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
            final QuestionModel movie = mDataset.get(position);

            // Status codes: 0 shows a "Pending" badge and 2 a "Rejected" badge, and both of these
            // hide linear2. Any other value hides the badge and shows linear2.
            if (movie.getIsVerified() == 0) {
                holder.linear2.setVisibility(View.GONE);
                holder.tv_quesStatus.setText("Pending");
                holder.tv_quesStatus.setVisibility(View.VISIBLE);
                // setBackgroundTintList exists only from API 21. Older devices get a flat
                // background colour instead, which replaces the badge's drawable rather than
                // tinting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_quesStatus.setBackgroundTintList(ColorStateList.valueOf(mcontext.getResources().
                            getColor(R.color.quiz_two)));
                }
                else {
                    holder.tv_quesStatus.setBackgroundColor(mcontext.getResources().
                            getColor(R.color.quiz_two));
                }
            }
            else if(movie.getIsVerified()==2){
                holder.linear2.setVisibility(View.GONE);
                holder.tv_quesStatus.setText("Rejected");
                holder.tv_quesStatus.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_quesStatus.setBackgroundTintList(ColorStateList.valueOf(mcontext.getResources().
                            getColor(R.color.red)));
                }
                else {
                    holder.tv_quesStatus.setBackgroundColor(mcontext.getResources().
                            getColor(R.color.red));
                }
            }

            else {
                // Reached for status 1 and for any value other than 0 and 2.
                holder.linear2.setVisibility(View.VISIBLE);
                holder.tv_quesStatus.setVisibility(View.GONE);
            }


            // With a null question text, the view keeps whatever text and typeface it already had.
            if (movie.getQue() != null) {
                holder.question.setText(movie.getQue());
                holder.question.setTypeface(font);
            }


            // For a verified question, the rel2 menu shows only when both the author id and author
            // type equal the app user's. For any other status it shows on every row. The rel2
            // click handler repeats the ownership test to choose delete or report.
            if (movie.getIsVerified() == 1) {

            if (movie.getUserID().equals(ConstantsResUserVar.USER_ID_APP_USER) && movie.getUserType().equals(ConstantsResUserVar.USER_TYPE_APP_USER)) {
                holder.rel2.setVisibility(View.VISIBLE);
            } else {
                holder.rel2.setVisibility(View.GONE);
            }
        }
            else {
                holder.rel2.setVisibility(View.VISIBLE);
            }

            // QType 2 marks a question with an image, and its path is appended to the fixed media
            // base. The same default icon serves as placeholder and as error image, so a failed
            // load still fills the view.
            if (movie.getQType() == 2) {
                holder.question_img.setVisibility(View.VISIBLE);
                Picasso.get().load("https://media.example:8080/files" + movie.getQueImg()).placeholder(Generic.getIcNoProfileBig(mcontext)).error(Generic.getIcNoProfileBig(mcontext)).into(holder.question_img);
            } else {
                holder.question_img.setVisibility(View.GONE);
            }

            // Author line by user type. "2" gives UpdatedBy plus ", " plus the parent_not_comma
            // string, or that string alone when UpdatedBy is null. "1" and "3" split UpdatedBy.
            // Any other type, or a null type, leaves the name view untouched.
            String userTypr = movie.getUserType();

            if (userTypr != null) {
                if (userTypr.equalsIgnoreCase("2")) {
                    if (movie.getUpdatedBy() != null) {
                        ss_name = movie.getUpdatedBy();
                        ss_class = mcontext.getResources().getString(R.string.parent_not_comma);
                        full_name = ss_name + ", " + ss_class;
                        holder.name.setText(full_name);
                    } else {
                        full_name = mcontext.getResources().getString(R.string.parent_not_comma);
                        holder.name.setText(full_name);
                    }
                } else if (userTypr.equalsIgnoreCase("1") || userTypr.equalsIgnoreCase("3")) {
                    if (movie.getUpdatedBy() != null) {
                        // "name|class"
                        String[] ss = movie.getUpdatedBy().split("\\|");
                        ss_name = ss[0];
                        if (ss.length > 1) {
                            ss_class = ss[1];
                        } else {
                            ss_class = " ";
                        }

                        if (ss_name != null) {
                            full_name = ss_name + ", " + ss_class;
                            holder.name.setText(full_name);
                        }
                    }
                }
            }


            // These two counts drive the answer and like labels below.
            holder.count = movie.getLikes();
            holder.answer_total = movie.getTotalAnswer();

            // Relative time text from the item's update timestamp. The answer-screen extras later
            // copy this text back out of time_ago.
            String timeAgoven = Generic.getTimeAgo("", movie.getUpdatedOn());


            holder.time_ago.setText(timeAgoven);
            holder.time_ago.setTypeface(font);
            holder.total_answer.setTypeface(font);

            isLiked = movie.getIsILike();

            holder.total_like.setTypeface(font);

            holder.visible_answer.setTypeface(font);
            holder.like_fill2.setTypeface(font);
            holder.like_hover.setTypeface(font);


            int isAnswer = movie.getTotalAnswer();
            int isAnswerMy = movie.getIsAnswered();

            // Zero or negative hides the label; 1 gives "1 Answer"; 3 gives "3 Answers".
            if (holder.answer_total <= 0) {
                holder.total_answer.setVisibility(View.GONE);
            } else if (holder.answer_total == 1) {
                holder.total_answer.setText(holder.answer_total + " Answer");
                holder.total_answer.setVisibility(View.VISIBLE);
            } else {
                holder.total_answer.setText(holder.answer_total + " Answers");
                holder.total_answer.setVisibility(View.VISIBLE);
            }

            // Both like labels get the same text because only one of them is shown: total_like
            // pairs with the outlined like_hover icon, and total_like2 with the filled like_fill2
            // icon. A count of 0 keeps both hidden; 1 reads "1 Like"; 5 reads "5 Likes".
            if (holder.count == 0) {
                holder.total_like.setText(holder.count + " Like");
                holder.total_like2.setText(holder.count + " Like");
                if (holder.total_like.getVisibility() == View.VISIBLE) {
                    holder.total_like.setVisibility(View.GONE);
                }
                if (holder.total_like2.getVisibility() == View.VISIBLE) {
                    holder.total_like2.setVisibility(View.GONE);
                }
            } else if (holder.count == 1) {
                holder.total_like.setText(holder.count + " Like");
                holder.total_like2.setText(holder.count + " Like");
            } else {
                holder.total_like2.setText(holder.count + " Likes");
                holder.total_like.setText(holder.count + " Likes");
            }
            // isLiked 0 shows the outlined icon and total_like, and 1 shows the filled icon and
            // total_like2. The count-0 checks hide the shown label again. Any other flag value
            // leaves icon visibility as it was.
            if (isLiked == 0) {
                holder.like_hover.setVisibility(View.VISIBLE);
                holder.like_fill2.setVisibility(View.GONE);
                holder.total_like.setVisibility(View.VISIBLE);
                if (holder.count == 0) {
                    holder.total_like.setVisibility(View.GONE);
                }
                holder.total_like2.setVisibility(View.GONE);
                holder.total_like.setTypeface(font);
                holder.like_hover.setTypeface(font);

            } else if (isLiked == 1) {
                holder.like_fill2.setVisibility(View.VISIBLE);
                holder.like_hover.setVisibility(View.GONE);
                holder.total_like2.setVisibility(View.VISIBLE);
                if (holder.count == 0) {
                    holder.total_like2.setVisibility(View.GONE);
                }
                holder.total_like.setVisibility(View.GONE);
                holder.total_like2.setTypeface(font);
                holder.like_fill2.setTypeface(font);
            }

            // isAnswerMy is the current user's answered flag. 0 shows answer_hover, 1 shows
            // visible_answer, and any other value leaves both as they were.
            if (isAnswerMy == 0) {
                holder.answer_hover.setVisibility(View.VISIBLE);

                holder.visible_answer.setVisibility(View.GONE);
            } else if (isAnswerMy == 1) {

                holder.answer_hover.setVisibility(View.GONE);

                holder.visible_answer.setVisibility(View.VISIBLE);
            }

            // NO_CACHE on both the network and the memory policy makes Picasso fetch the photo
            // again on each bind, so a new photo stored under the same path shows up.
            Picasso.get().load("https://media.example:8080/files" + movie.getPhoto()).placeholder(Generic.getIcNoProfileBig(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.userimg);
            // Opens the author's profile. User type and id are parsed with Integer.parseInt, so
            // both must be decimal integer strings. Anything else throws NumberFormatException
            // inside this click, which is outside the bind's try.
            holder.userimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without network, only a snackbar shows on the hosting Activity.
                    if (Connection.isNetworkAvailable()) {
                        Intent profile_intent=new Intent(mcontext,ShortProfile.class);

                        int user_type=Integer.parseInt(movie.getUserType());
                        int user_id=Integer.parseInt(movie.getUserID());

                        profile_intent.putExtra("userType",user_type);
                        profile_intent.putExtra("userID",user_id);


                        // The same ids also go into preferences. who_profile becomes "student" for
                        // types 1 and 2 and "teacher" for type 3; any other type leaves the value
                        // stored before.
                        PreferenceUtils.setInt("user_usertype",user_type,mcontext);
                        PreferenceUtils.setInt("user_userid",user_id,mcontext);
                        if (movie.getUserType().equalsIgnoreCase("1") || movie.getUserType().equalsIgnoreCase("2")){

                            PreferenceUtils.setString("who_profile","student",mcontext);
                        }
                        else if(movie.getUserType().equalsIgnoreCase("3")){

                            PreferenceUtils.setString("who_profile","teacher",mcontext);
                        }
                         mcontext.startActivity(profile_intent);

                    } else {
                        Generic.setSnackBarNoInternet((Activity) mcontext);
                    }
                }
            });


            // One Dialog per bind, shared by this row's delete and report flows. Each flow calls
            // setContentView on it again, which swaps the whole layout, so views found earlier
            // belong to the old content.
            final Dialog dialog = new Dialog(mcontext);

            holder.rel2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item is fetched at click time through getAdapterPosition, which follows
                    // rows inserted or removed after the bind. thid goes into the adapter field
                    // that the delete request reads.
                    thid = String.valueOf(mDataset.get(holder.getAdapterPosition()).getQID());
                    // Kept for the report request, which removes the item by reference, so the
                    // right row goes even if positions shift before the server answers.
                    final QuestionModel clicked = mDataset.get(holder.getAdapterPosition());


                    String  userId = mDataset.get(holder.getAdapterPosition()).getUserID();
                    String userType = mDataset.get(holder.getAdapterPosition()).getUserType();

                    // The delete branch needs both id and type to match, compared ignoring case.
                    String myUserID = ConstantsResUserVar.USER_ID_APP_USER;
                    String myUserType = ConstantsResUserVar.USER_TYPE_APP_USER;

                    // own question: offer delete, otherwise offer report
                    if (userId.equalsIgnoreCase(myUserID) && userType.equalsIgnoreCase(myUserType)) {
                        // A transparent window background lets the dialog layout's own shape show.
                        // The window is then made full width and as tall as its content.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // The content is set before any findViewById on the dialog, since the
                        // dialog has no views to find until then.
                        dialog.setContentView(R.layout.delete_dialog);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.show();

                        RelativeLayout remove = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);

                        CustomTextView deletedialog = (CustomTextView) dialog.findViewById(R.id.ctv_delete);
                        deletedialog.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete, 0, 0, 0);

                        remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (Connection.isNetworkAvailable()) {

                                    delete_question();
                                } else {
                                    Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();

                                }
                            }

                            // Sends the app user's school code, key, type and id, with thid as the
                            // question id. thid is the adapter field, so the id is that of the
                            // last menu click on any row.
                            private void delete_question() {

                                String userId = ConstantsResUserVar.USER_ID_APP_USER;
                                String userTypr = ConstantsResUserVar.USER_TYPE_APP_USER;

                                ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                                apiInterface.deleteQuestion(
                                        ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                                        Constant.key,
                                        userTypr,
                                        userId,
                                        thid
                                ).enqueue(new Callback<ModelMainActivity<QuestionModel>>() {
                                    @Override
                                    public void onResponse(Call<ModelMainActivity<QuestionModel>> call, Response<ModelMainActivity<QuestionModel>> response) {
                                        if (response.isSuccessful()) {
                                            // Error code 0 means success. The row is removed at
                                            // its position at response time. If it has already
                                            // left the list, getAdapterPosition returns
                                            // NO_POSITION (-1) and remove(-1) throws; the catch
                                            // below prints this without closing the dialog.
                                            if (response.body().getErrorCode() == 0) {
                                                try {


                                                    mDataset.remove(holder.getAdapterPosition());

                                                    // notifyDataSetChanged rebinds every row, so all
                                                    // listeners are set again with fresh positions. An
                                                    // empty list then asks the hosting
                                                    // QuestionnaireActivity to show its empty state.
                                                    notifyDataSetChanged();
                                                    if(mDataset.size() == 0) {
                                                        ((QuestionnaireActivity)mcontext).showNoData();
                                                    }

                                                    // The dialog closes only on success. A non-zero
                                                    // error code only logs, and an unsuccessful HTTP
                                                    // reply does nothing, so the dialog stays open in
                                                    // both cases.
                                                    dialog.cancel();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }else {
                                                Log.d("response.body()",""+response.body().getErrorCode());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
                                        // On a transport failure a toast shows and the dialog
                                        // stays open for another try.
                                        Toast.makeText(mcontext, Constant.server_error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } else {

                        // First step of reporting: report_dialog is shown in the shared row
                        // dialog. Tapping rel_report swaps in choose_reason, and the arrow there
                        // opens a separate dialog for free text.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog.setContentView(R.layout.report_dialog);

                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.show();

                        RelativeLayout remove = (RelativeLayout) dialog.findViewById(R.id.rel_report);


                        remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                report_question();

                            }

                            // Replaces the shared dialog's content with the reason list. Tapping
                            // reason A to D stores "1" to "4" under "reason_selected". It shows
                            // only that reason's *_disable view and hides its normal view,
                            // restores the other three, and shows right_enable in place of right.
                            private void report_question() {

                                final Typeface typeface = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
                                Typeface typeface_medium = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Medium.ttf");

                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                dialog.setContentView(R.layout.choose_reason);

                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.show();

                                final ImageView right_enable = (ImageView) dialog.findViewById(R.id.right_enable);

                                RelativeLayout rel_cancel = (RelativeLayout) dialog.findViewById(R.id.rel_cancel2);

                                rel_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                RelativeLayout rel_right = (RelativeLayout) dialog.findViewById(R.id.rel_right);

                                // Goes on only while right_enable is visible; the reason handlers
                                // are what make it visible here. The list dialog closes before the
                                // text dialog opens.
                                rel_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (right_enable.getVisibility() == View.VISIBLE) {
                                            dialog.dismiss();
                                            give_reason_dialog();
                                        }
                                    }
                                });

                                final TextView text_a_disable = (TextView) dialog.findViewById(R.id.text_a_disable);
                                final TextView text_a = (TextView) dialog.findViewById(R.id.text_a);
                                final TextView text_b_disable = (TextView) dialog.findViewById(R.id.text_b_disable);
                                final TextView text_b = (TextView) dialog.findViewById(R.id.text_b);
                                final TextView text_c_disable = (TextView) dialog.findViewById(R.id.text_c_disable);
                                final TextView text_c = (TextView) dialog.findViewById(R.id.text_c);
                                final TextView text_d_disable = (TextView) dialog.findViewById(R.id.text_d_disable);
                                final TextView text_d = (TextView) dialog.findViewById(R.id.text_d);

                                final ImageView right = (ImageView) dialog.findViewById(R.id.right);

                                text_a.setTypeface(typeface);
                                text_b.setTypeface(typeface);
                                text_c.setTypeface(typeface);
                                text_d.setTypeface(typeface);

                                text_a_disable.setTypeface(typeface);
                                text_b_disable.setTypeface(typeface);
                                text_c_disable.setTypeface(typeface);
                                text_d_disable.setTypeface(typeface);

                                // Worked case: tapping A stores "1", so give_reason_dialog labels
                                // the report with the nudity string and the request sends reason
                                // "1".
                                text_a.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.reasonA = 1;
                                        PreferenceUtils.setString("reason_selected", "1", mcontext);
                                        text_a_disable.setVisibility(View.VISIBLE);
                                        text_b_disable.setVisibility(View.GONE);
                                        text_c_disable.setVisibility(View.GONE);
                                        text_d_disable.setVisibility(View.GONE);

                                        text_a.setVisibility(View.GONE);
                                        text_c.setVisibility(View.VISIBLE);
                                        text_b.setVisibility(View.VISIBLE);
                                        text_d.setVisibility(View.VISIBLE);

                                        right_enable.setVisibility(View.VISIBLE);
                                        right.setVisibility(View.GONE);
                                    }
                                });


                                text_b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.reasonB = 1;
                                        PreferenceUtils.setString("reason_selected", "2", mcontext);
                                        text_a_disable.setVisibility(View.GONE);
                                        text_b_disable.setVisibility(View.VISIBLE);
                                        text_c_disable.setVisibility(View.GONE);
                                        text_d_disable.setVisibility(View.GONE);

                                        text_b.setVisibility(View.GONE);
                                        text_c.setVisibility(View.VISIBLE);
                                        text_d.setVisibility(View.VISIBLE);
                                        text_a.setVisibility(View.VISIBLE);

                                        right_enable.setVisibility(View.VISIBLE);
                                        right.setVisibility(View.GONE);
                                    }
                                });

                                text_c.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.reasonC = 1;
                                        PreferenceUtils.setString("reason_selected", "3", mcontext);
                                        text_a_disable.setVisibility(View.GONE);
                                        text_b_disable.setVisibility(View.GONE);
                                        text_c_disable.setVisibility(View.VISIBLE);
                                        text_d_disable.setVisibility(View.GONE);

                                        text_c.setVisibility(View.GONE);
                                        text_d.setVisibility(View.VISIBLE);
                                        text_b.setVisibility(View.VISIBLE);
                                        text_a.setVisibility(View.VISIBLE);

                                        right_enable.setVisibility(View.VISIBLE);
                                        right.setVisibility(View.GONE);
                                    }
                                });

                                text_d.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.reasonD = 1;
                                        PreferenceUtils.setString("reason_selected", "4", mcontext);
                                        text_a_disable.setVisibility(View.GONE);
                                        text_b_disable.setVisibility(View.GONE);
                                        text_c_disable.setVisibility(View.GONE);
                                        text_d_disable.setVisibility(View.VISIBLE);

                                        text_d.setVisibility(View.GONE);
                                        text_c.setVisibility(View.VISIBLE);
                                        text_b.setVisibility(View.VISIBLE);
                                        text_a.setVisibility(View.VISIBLE);

                                        right_enable.setVisibility(View.VISIBLE);
                                        right.setVisibility(View.GONE);
                                    }
                                });

                                // The rel_usernameof strip in the reason list gets the app colour.
                                RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);

                                ok.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));

                            }


                            // Opens a new Dialog for the written reason. The local name dialog
                            // hides the row's dialog, so every dismiss in here closes this dialog
                            // only.
                            private void give_reason_dialog() {


                                final Typeface typeface = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
                                Typeface typeface_medium = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Medium.ttf");


                                final Dialog dialog = new Dialog(mcontext);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                dialog.setContentView(R.layout.give_reason);

                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // Asks for the keyboard as soon as the dialog shows, since the
                                // only input is the reason text.
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.show();

                                final EditText et_reason = (EditText) dialog.findViewById(R.id.et_reason);
                                final ImageView right_enable = (ImageView) dialog.findViewById(R.id.right_enable);
                                final ImageView right = (ImageView) dialog.findViewById(R.id.right);
                                RelativeLayout rel_right2 = (RelativeLayout) dialog.findViewById(R.id.rel_right2);
                                et_reason.setTypeface(typeface);
                                // Submit is enabled only when the trimmed text is non-empty. "  "
                                // trims to length 0 and keeps right shown; " spam " trims to
                                // "spam" and shows right_enable.
                                et_reason.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                                        if (et_reason.getText().toString().trim().length() > 0) {
                                            right_enable.setVisibility(View.VISIBLE);
                                            right.setVisibility(View.GONE);
                                        } else {
                                            right_enable.setVisibility(View.GONE);
                                            right.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });

                                // Label from the stored reason: "1" nudity, "2" violence, "3"
                                // harassment, "4" spam string resources. Any other stored value
                                // leaves the layout's own text.
                                TextView selected_item = (TextView) dialog.findViewById(R.id.selected_item);
                                if (PreferenceUtils.getString("reason_selected", mcontext)
                                        .equalsIgnoreCase("1")) {
                                    selected_item.setText(mcontext.getResources().getString(R.string.nudity));
                                } else if (PreferenceUtils.getString("reason_selected", mcontext)
                                        .equalsIgnoreCase("2")) {
                                    selected_item.setText(mcontext.getResources().getString(R.string.violence));

                                } else if (PreferenceUtils.getString("reason_selected", mcontext)
                                        .equalsIgnoreCase("3")) {
                                    selected_item.setText(mcontext.getResources().getString(R.string.harassment));
                                } else if (PreferenceUtils.getString("reason_selected", mcontext)
                                        .equalsIgnoreCase("4")) {
                                    selected_item.setText(mcontext.getResources().getString(R.string.spam));
                                }
                                RelativeLayout rel_cancel = (RelativeLayout) dialog.findViewById(R.id.rel_cancel2);

                                rel_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);

                                ok.setBackgroundColor(mcontext.getResources().getColor(R.color.module));


                                // Submits only while right_enable is visible, that is, after the
                                // text watcher found non-blank text. The keyboard is hidden first,
                                // then network is checked; without network a toast shows and the
                                // dialog stays open.
                                rel_right2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (right_enable.getVisibility() == View.VISIBLE) {

                                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                                            if (Connection.isNetworkAvailable()) {
                                                InputMethodManager in = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                                in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                                report_question_service();

                                            } else {
                                                Toast.makeText(mcontext, "Internet is not available." +
                                                        "Please connect to internet.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }

                                    // Builds the report from the app user, clicked's QID, the
                                    // stored reason code and the trimmed text, then enqueues it.
                                    private void report_question_service() {
                                        String userId = ConstantsResUserVar.USER_ID_APP_USER;
                                        String userTypr = ConstantsResUserVar.USER_TYPE_APP_USER;

                                        // Read at send time, so it holds the reason from the
                                        // latest tap in any row's reason list.
                                        String reason_selected = PreferenceUtils.getString("reason_selected", mcontext);

                                        String question_id = String.valueOf(clicked.getQID());

                                        String reason_detail = et_reason.getText().toString().trim();

                                        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                                        apiInterface.reportQuestion(

                                                ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                                                Constant.key,
                                                userTypr,
                                                userId,
                                                question_id,
                                                reason_selected,
                                                reason_detail).enqueue(new Callback<ModelMainActivity<QuestionModel>>() {
                                            @Override
                                            public void onResponse(Call<ModelMainActivity<QuestionModel>> call, Response<ModelMainActivity<QuestionModel>> response) {
                                                if (response.isSuccessful()) {
                                                    // On error code 0 this hides the keyboard and
                                                    // removes the first item equal to clicked, wherever
                                                    // it now sits. It then rebinds all rows, closes the
                                                    // text dialog and shows the thanks dialog. Other
                                                    // codes only log, and the text dialog stays open.
                                                    if (response.body().getErrorCode() == 0) {
                                                        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                                        imm.hideSoftInputFromWindow(Generic.getViewContext((Activity) mcontext).getWindowToken(), 0);

                                                        mDataset.remove(clicked);
                                                        notifyDataSetChanged();
                                                        dialog.dismiss();

                                                        thanks_dialog();
                                                    } else {
                                                        Log.d("", "" + response.body().getErrorCode());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ModelMainActivity<QuestionModel>> call, Throwable t) {
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }
            });

            // Unlike, allowed only for verified questions and with network. islike_dislike "0" and
            // the QID stored in "which_id_like" feed the URL. The icon stops taking clicks until
            // the response or failure turns it back on, so one tap sends one request.
            holder.like_fill2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (movie.getIsVerified() == 1) {

                        if (Connection.isNetworkAvailable()) {
                            islike_dislike = "0";
                            PreferenceUtils.setString("which_id_like", String.valueOf(movie.getQID()), mcontext);

                            holder.like_fill2.setClickable(false);

                            getthought_like_dislike();

                        } else {
                            Generic.setSnackBarNoInternet((Activity) mcontext);
                        }
                    }
                }

                // Builds the full request URL by string concatenation: school code, key, app user
                // id and type, the QID read back from "which_id_like", and islike_dislike. It then
                // passes the URL whole to getAllLikeBy.
                private void getthought_like_dislike() {
                    String myUserID = ConstantsResUserVar.USER_ID_APP_USER;
                    String myUserType = ConstantsResUserVar.USER_TYPE_APP_USER;

                    String finaltr = PreferenceUtils.getString("which_id_like", mcontext);


                    String url = "https://app.example/api/like/Question?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                            "&key=" + Constant.key + "&UserID=" + myUserID +
                            "&UserType=" + myUserType + "&QID=" + finaltr + "&isLike=" + islike_dislike;


                    ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                    apiInterface.getAllLikeBy(url).enqueue(new Callback<ModelMainActivity<LikeBy>>() {
                        @Override
                        public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
                            // Every outcome re-enables the icon: HTTP 200 here, other codes in the
                            // else, and transport failure in onFailure. A 200 with a non-zero
                            // error code changes nothing else.
                            if (response.code() == 200) {
                                holder.like_fill2.setClickable(true);

                                if (response.body().getErrorCode() == 0) {


                                    try {


                                        Typeface typeface_ligh = Typeface.createFromAsset(
                                                mcontext.getAssets(),
                                                "font/Ubuntu-Light.ttf");

                                        // The swap runs only while the filled icon is still
                                        // showing; otherwise the views are left as they are. It
                                        // then shows the outlined icon with the server's total: 0
                                        // hides the label, 1 reads "1 Like", 7 reads "7 Likes".
                                        if (holder.like_fill2.getVisibility() == View.VISIBLE) {
                                            holder.like_fill2.setVisibility(View.GONE);
                                            holder.total_like2.setVisibility(View.GONE);
                                            holder.total_like2.setTypeface(typeface_ligh);
                                            holder.like_fill2.setTypeface(typeface_ligh);
                                            holder.total_like.setTypeface(typeface_ligh);
                                            holder.like_hover.setTypeface(typeface_ligh);

                                            // Stores the latest flag and total under
                                            // "question_islike" and "question_likes".
                                            PreferenceUtils.setInt("question_islike", 0, mcontext);
                                            PreferenceUtils.setInt("question_likes", response.body().getTotalLikes(), mcontext);
                                            if (response.body().getTotalLikes() == 0) {
                                                holder.total_like.setText(response.body().getTotalLikes() + " Like");
                                                holder.total_like.setVisibility(View.GONE);
                                                holder.like_hover.setVisibility(View.VISIBLE);


                                            } else if (response.body().getTotalLikes() == 1) {
                                                holder.total_like.setText(response.body().getTotalLikes() + " Like");
                                                holder.like_hover.setVisibility(View.VISIBLE);
                                                holder.total_like.setVisibility(
                                                        View.VISIBLE);

                                            } else if (response.body().getTotalLikes() > 1) {
                                                holder.total_like.setText(response.body().getTotalLikes() + " Likes");
                                                holder.total_like.setVisibility(
                                                        View.VISIBLE);
                                                holder.like_hover.setVisibility(View.VISIBLE);

                                            }
                                        }
                                        // The model takes the server total and the unliked flag
                                        // even when the swap above was skipped. The next bind of
                                        // this row then draws from these values.
                                        movie.setLikes(response.body().getTotalLikes());
                                        movie.setIsILike(0);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                holder.like_fill2.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {
                            holder.like_fill2.setClickable(true);

                        }
                    });


                }

            });


            holder.rel_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current place, since rows above may have been added after the bind.
                    int position = holder.getAdapterPosition();

                    // Opens the question screen only for verified items; taps on other items are
                    // ignored. The extras are read from mDataset at the click-time position, while
                    // the verification check uses movie from bind time.
                    if (movie.getIsVerified() == 1) {

                        if (Connection.isNetworkAvailable()) {
                            Intent i = new Intent(mcontext, Question.class);
                            // Author type and id go into preferences and also into extras under
                            // the same keys.
                            PreferenceUtils.setString("user_Type", mDataset.get(position).getUserType(), mcontext);
                            PreferenceUtils.setString("user_ID_", mDataset.get(position).getUserID(), mcontext);
                            i.putExtra("question_id_", mDataset.get(position).getQID());
                            i.putExtra("question_que", mDataset.get(position).getQue());
                            i.putExtra("question_islike", mDataset.get(position).getIsILike());
                            i.putExtra("question_isAnswer", mDataset.get(position).getIsAnswered());
                            i.putExtra("question_likes", mDataset.get(position).getLikes());
                            i.putExtra("question_userphoto", "https://media.example:8080/files" + mDataset.get(holder.getAdapterPosition()).getPhoto());
                            i.putExtra("question_total_answer", mDataset.get(position).getTotalAnswer());
                            i.putExtra("question_img", "https://media.example:8080/files" + mDataset.get(position).getQueImg());
                            i.putExtra("user_Type", mDataset.get(position).getUserType());
                            i.putExtra("user_ID_", mDataset.get(position).getUserID());
                            // The click-time index is passed along as "position".
                            i.putExtra("position", position);
                            // The relative time is copied from the row's view rather than
                            // recomputed, so it matches what the row shows.
                            i.putExtra("time_ago", holder.time_ago.getText().toString().trim());
                            // question_name: "abc|5A" becomes "abc ,5A", joined with " ," here
                            // against ", " in the row label. "abc" becomes "abc ,". "a|b|c" splits
                            // into three parts, fails the length-2 test and becomes "a ,". A null
                            // UpdatedBy sends "".
                            if (mDataset.get(position).getUpdatedBy() != null) {
                                String updatedBy = mDataset.get(position).getUpdatedBy();
                                String[] splitQQquestion = updatedBy.split("\\|");
                                if (splitQQquestion[0] != null) {
                                    String nameQuestion = splitQQquestion[0];
                                    String schoolQuestion = "";

                                    if (splitQQquestion.length == 2) {
                                        if (splitQQquestion[1] != null) {
                                            schoolQuestion = splitQQquestion[1];
                                        }
                                    }
                                    String fullNameQ = nameQuestion + " ," + schoolQuestion;

                                    i.putExtra("question_name", fullNameQ);
                                } else {
                                    i.putExtra("question_name", "");

                                }
                            } else {
                                i.putExtra("question_name", "");

                            }

                            mcontext.startActivity(i);


                        } else {
                            Generic.setSnackBarNoInternet((Activity) mcontext);

                        }
                    }
                }
            });

            // Same checks and extras as rel_answer, so a tap on rel5 opens the same question
            // screen.
            holder.rel5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current place, since rows above may have been added after the bind.
                    int position = holder.getAdapterPosition();
                    if (movie.getIsVerified() == 1) {
                        if (Connection.isNetworkAvailable()) {
                            Intent i = new Intent(mcontext, Question.class);
                            PreferenceUtils.setString("user_Type", mDataset.get(position).getUserType(), mcontext);
                            PreferenceUtils.setString("user_ID_", mDataset.get(position).getUserID(), mcontext);
                            i.putExtra("question_id_", mDataset.get(position).getQID());
                            i.putExtra("question_que", mDataset.get(position).getQue());
                            i.putExtra("question_islike", mDataset.get(position).getIsILike());
                            i.putExtra("question_isAnswer", mDataset.get(position).getIsAnswered());
                            i.putExtra("question_likes", mDataset.get(position).getLikes());
                            i.putExtra("question_userphoto", "https://media.example:8080/files" + mDataset.get(position).getPhoto());
                            i.putExtra("question_total_answer", mDataset.get(position).getTotalAnswer());
                            i.putExtra("question_img", "https://media.example:8080/files" + mDataset.get(position).getQueImg());
                            i.putExtra("user_Type", mDataset.get(position).getUserType());
                            i.putExtra("user_ID_", mDataset.get(position).getUserID());
                            i.putExtra("position", position);

                            i.putExtra("time_ago", holder.time_ago.getText().toString().trim());

                            if (mDataset.get(position).getUpdatedBy() != null) {
                                String updatedBy = mDataset.get(position).getUpdatedBy();
                                String[] splitQQquestion = updatedBy.split("\\|");
                                if (splitQQquestion[0] != null) {
                                    String nameQuestion = splitQQquestion[0];
                                    String schoolQuestion = "";

                                    if (splitQQquestion.length == 2) {
                                        if (splitQQquestion[1] != null) {
                                            schoolQuestion = splitQQquestion[1];
                                        }
                                    }
                                    String fullNameQ = nameQuestion + " ," + schoolQuestion;

                                    i.putExtra("question_name", fullNameQ);
                                } else {
                                    i.putExtra("question_name", "");

                                }
                            } else {
                                i.putExtra("question_name", "");

                            }


                            mcontext.startActivity(i);


                        } else {
                            Generic.setSnackBarNoInternet((Activity) mcontext);

                        }
                    }
                }
            });

            // Same as rel_answer and rel5, except that the preferences are written after the
            // extras. The order does not change what the Intent carries.
            holder.rel_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current place, since rows above may have been added after the bind.
                    int position = holder.getAdapterPosition();

                    if (movie.getIsVerified() == 1) {

                        if (Connection.isNetworkAvailable()) {
                            Intent i = new Intent(mcontext, Question.class);

                            i.putExtra("question_id_", mDataset.get(position).getQID());
                            i.putExtra("question_que", mDataset.get(position).getQue());
                            i.putExtra("question_islike", mDataset.get(position).getIsILike());
                            i.putExtra("question_isAnswer", mDataset.get(position).getIsAnswered());
                            i.putExtra("question_likes", mDataset.get(position).getLikes());
                            i.putExtra("question_userphoto", "https://media.example:8080/files" + mDataset.get(position).getPhoto());
                            i.putExtra("question_total_answer", mDataset.get(position).getTotalAnswer());
                            i.putExtra("question_img", "https://media.example:8080/files" + mDataset.get(position).getQueImg());
                            i.putExtra("user_Type", mDataset.get(position).getUserType());
                            i.putExtra("user_ID_", mDataset.get(position).getUserID());
                            i.putExtra("time_ago", holder.time_ago.getText().toString().trim());
                            i.putExtra("position", position);
                            PreferenceUtils.setString("user_Type", mDataset.get(position).getUserType(), mcontext);
                            PreferenceUtils.setString("user_ID_", mDataset.get(position).getUserID(), mcontext);

                            if (mDataset.get(position).getUpdatedBy() != null) {
                                String updatedBy = mDataset.get(position).getUpdatedBy();
                                String[] splitQQquestion = updatedBy.split("\\|");
                                if (splitQQquestion[0] != null) {
                                    String nameQuestion = splitQQquestion[0];
                                    String schoolQuestion = "";

                                    if (splitQQquestion.length == 2) {
                                        if (splitQQquestion[1] != null) {
                                            schoolQuestion = splitQQquestion[1];
                                        }
                                    }
                                    String fullNameQ = nameQuestion + " ," + schoolQuestion;

                                    i.putExtra("question_name", fullNameQ);
                                } else {
                                    i.putExtra("question_name", "");

                                }
                            } else {
                                i.putExtra("question_name", "");
                            }

                            mcontext.startActivity(i);


                        } else {
                            Generic.setSnackBarNoInternet((Activity) mcontext);
                        }
                    }
                }
            });

            // Like: the mirror of the unlike handler, with islike_dislike set to "1". like_hover
            // stops taking clicks until the request ends.
            holder.like_hover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (movie.getIsVerified() == 1) {
                        if (Connection.isNetworkAvailable()) {
                            PreferenceUtils.setString("which_id_like", String.valueOf(movie.getQID()), mcontext);

                            islike_dislike = "1";
                            holder.like_hover.setClickable(false);
                            getQuestion_like_dislike2();

                        } else {
                            Generic.setSnackBarNoInternet((Activity) mcontext);
                        }
                    }
                }

                // Same URL as the unlike request; only the isLike value differs, because
                // islike_dislike was just set to "1".
                private void getQuestion_like_dislike2() {
                    String myUserID = ConstantsResUserVar.USER_ID_APP_USER;
                    String myUserType = ConstantsResUserVar.USER_TYPE_APP_USER;

                    String finaltr = PreferenceUtils.getString("which_id_like", mcontext);


                    String url = "https://app.example/api/like/Question?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                            "&key=" + Constant.key + "&UserID=" + myUserID +
                            "&UserType=" + myUserType + "&QID=" + finaltr + "&isLike=" + islike_dislike;

                    ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                    apiInterface.getAllLikeBy(url).enqueue(new Callback<ModelMainActivity<LikeBy>>() {
                        @Override
                        public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
                            if (response.code() == 200) {
                                holder.like_hover.setClickable(true);
                                if (response.body().getErrorCode() == 0) {
                                    try {
                                        Typeface typeface_ligh = Typeface.createFromAsset
                                                (mcontext.getAssets(),
                                                        "font/Ubuntu-Light.ttf");
                                        // The swap runs only while the outlined icon still shows.
                                        // After a like, the filled icon and total_like2 show the
                                        // server count: 1 reads "1 Like", 4 reads "4 Likes". A
                                        // total of 0 hides total_like2, and like_fill2 is not made
                                        // visible.
                                        if (holder.like_hover.getVisibility() == View.VISIBLE) {
                                            holder.like_hover.setVisibility(View.GONE);
                                            holder.total_like.setVisibility(View.GONE);
                                            holder.total_like.setTypeface(typeface_ligh);
                                            holder.like_hover.setTypeface(typeface_ligh);
                                            holder.total_like2.setTypeface(typeface_ligh);
                                            holder.like_fill2.setTypeface(typeface_ligh);

                                            PreferenceUtils.setInt("question_likes", response.body().getTotalLikes(), mcontext);
                                            PreferenceUtils.setInt("question_islike", 1, mcontext);
                                            if (response.body().getTotalLikes() == 0) {
                                                holder.total_like2.setText(response.body().getTotalLikes() + " Like");
                                                holder.total_like2.setVisibility(View.GONE);

                                            } else if (response.body().getTotalLikes() == 1) {
                                                holder.total_like2.setText(response.body().getTotalLikes() + " Like");
                                                holder.total_like2.setVisibility(View.VISIBLE);
                                                holder.like_fill2.setVisibility(View.VISIBLE);

                                            } else if (response.body().getTotalLikes() > 1) {
                                                holder.total_like2.setText(response.body().getTotalLikes() + " Likes");
                                                holder.total_like2.setVisibility(View.VISIBLE);
                                                holder.like_fill2.setVisibility(View.VISIBLE);

                                            }
                                        }

                                        // The model is updated whether or not the swap ran, so
                                        // later binds show the liked state and the server total.
                                        movie.setLikes(response.body().getTotalLikes());
                                        movie.setIsILike(1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                holder.like_hover.setClickable(true);

                            }
                        }

                        @Override
                        public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {
                            holder.like_hover.setClickable(true);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shown after a successful report. The message is thanks_info_first, the word "question" and
     * thanks_info_last joined directly, with no spaces added. The person line comes from the
     * "short_name" preference, and the dismiss text closes the dialog.
     */
    private void thanks_dialog() {

        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.thanks_dialog);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView thx_txt = (TextView) dialog.findViewById(R.id.thanks_message22);
        TextView thx_txt1 = (TextView) dialog.findViewById(R.id.thanks_message23);
        TextView dist = (TextView) dialog.findViewById(R.id.dismiss);
        TextView person = (TextView) dialog.findViewById(R.id.selected_person);

        RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);

        ok.setBackgroundColor(mcontext.getResources().getColor(R.color.module));

        Typeface typeface_ligh = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
        Typeface typeface_medium = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Medium.ttf");

        // A failure while setting texts is printed. The dismiss listener below is still attached
        // because it sits outside the try.
        try {
            person.setText(PreferenceUtils.getString("short_name", mcontext));
            dist.setTypeface(typeface_ligh);
            thx_txt.setText(mcontext.getResources().getString(R.string.thanks_info_first) + "question" + mcontext.getResources().getString(R.string.thanks_info_last));
            thx_txt.setTypeface(typeface_ligh);
            thx_txt1.setTypeface(typeface_medium);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the shared list. It reflects edits made by the caller as soon as they are made,
        // whether or not the adapter has been notified.
        return mDataset.size();

    }

}
