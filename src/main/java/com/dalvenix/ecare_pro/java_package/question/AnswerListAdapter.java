/*
 * Lists the answers to a question in a RecyclerView and binds each Answer's photo, author label,
 * age and text. It also lets the stored app user delete an answer through a confirmation dialog.
 * The adapter works on the caller's own ArrayList and shares the question's answer count through
 * Question.questionmodelQue and the TextView given to the constructor. After a successful delete,
 * the row is removed, the shared total is lowered and shown, Question.sendBroadcast is called, and
 * the list is redrawn.
 */
package com.dalvenix.ecare_pro.java_package.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.teacherList.ShortProfile;
import com.dalvenix.ecare_pro.java_package.thought.Root;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.ViewHolder> {

    public Context mcontext;
    int count;
    TextView total_answer;
    int isLiked;
    /**
     * thid holds, as a string, the answer id of the row most recently tapped for deletion; the
     * rel2 click handler sets it and delete_answer reads it when building the request, so every
     * row shares this one field.
     */
    String islike_dislike ,thid;

    /**
     * Maps an epoch value to a relative phrase by age band. For example, a time 30 minutes before
     * now gives diff 1,800,000 ms, which is under the 50-minute band and yields 30 followed by
     * Constant._MINUTE_AGO.
     */
    public static String getTimeAgo(long time, Context context) {
        // timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            // For example, 1,700,000,000 becomes 1,700,000,000,000, while any value already at or
            // above 10^12 is kept as milliseconds.
            time *= 1000;
        }

        long now =System.currentTimeMillis();
        // Times in the future, and zero or negative times, return null rather than a phrase.
        if (time > now || time <= 0) {
            return null;
        }

        long diff = now - time;
        if (diff < 60 * 1000) {
            return Constant.JUST_NOW;
        } else if (diff < 2 * 60 * 1000) {
            return Constant.A_MINUTE_AGO;
        } else if (diff < 50 * 60 * 1000) {
            return diff / (60 * 1000) + Constant._MINUTE_AGO;
        } else if (diff < 90 * 60 * 1000) {
            return "an hour ago";
        } else if (diff < 24 * 60 * 60 * 1000) {
            // Integer division truncates: 3.5 hours is 12,600,000 ms, and 12,600,000 / 3,600,000
            // gives "3 hours ago".
            return diff / (60 * 60 * 1000) + " hours ago";
        } else if (diff < 48 * 60 * 60 * 1000) {
            return "yesterday";
        } else {
            // From 48 hours on, an absolute date is formatted with the device's default locale.
            Date date = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy, hh:mm a", Locale.getDefault());
            return sdf.format(calendar.getTime());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.answer_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            // Any exception while filling the row is caught and printed below, so the delete
            // control after the try block is still set up for this holder.
            Answer movie = mDataset.get(position);
            // Both cache policies are off, so each bind fetches the photo again; the placeholder
            // and the error image are the same no-profile icon.
            Picasso.get()
                    .load("https://storage.example:8080/files"+movie.getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(mcontext)).error(Generic.getIcNoProfileBig(mcontext))
                    .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.userimg);
            if (movie.getAnsweredBy()!=null){
                // User types 1 and 3 get a "name,status" label, and type 2 gets the parent suffix
                // string; other types leave the label as it was, so a recycled holder keeps the
                // earlier row's text.
                if (movie.getUserType() == 1 || movie.getUserType() == 3){
                    // answeredBy holds "name|status"
                    String[] split_result = movie.getAnsweredBy().split("\\|");
                    String name = split_result[0];
                    String status = split_result.length > 1 ? split_result[1] : "";
                    if (name!=null){
                        holder.name.setText(name+","+status);
                    }
                }else if (movie.getUserType() == 2){
                    if (movie.getAnsweredBy()!=null){
                        holder.name.setText(movie.getAnsweredBy()+mcontext.getResources().getString(R.string.parent_comma));
                    }else {
                        holder.name.setText(mcontext.getResources().getString(R.string.parent_not_comma));
                    }
                }

            }

            String dateInString = movie.getAnsweredOn();

            // The raw answeredOn string is passed to Generic.getTimeAgo.
            holder.time_ago.setText(Generic.getTimeAgo("",dateInString));

            if (movie.getAnswer()!=null){
                if (movie.getAnswer()!=null){
                    holder.answer.setText(movie.getAnswer());
                }
                // The profile tap is only wired when the answer text is non-null. Before
                // ShortProfile starts, types 1 and 2 store their type and id and mark "student",
                // and type 3 marks "teacher" with teacher_userId. Any other type stores nothing
                // but still passes both extras.
                holder.userimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, ShortProfile.class);
                        int usertype = movie.getUserType();
                        int userID = movie.getUserID();
                        if (usertype == 1 || usertype == 2) {
                            PreferenceUtils.setInt("user_usertype", usertype, mcontext);
                            PreferenceUtils.setInt("user_userid", userID, mcontext);
                            PreferenceUtils.setString("who_profile", "student", mcontext);

                        } else if (usertype == 3) {
                            PreferenceUtils.setString("who_profile", "teacher", mcontext);
                            PreferenceUtils.setInt("teacher_userId", userID, mcontext);
                        }
                        intent.putExtra("userType", usertype);
                        intent.putExtra("userID", userID);
                        mcontext.startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh Dialog is made on every bind, even for rows that hide the delete control; the
        // click handler below reuses this instance.
        final Dialog dialog = new Dialog(mcontext);
        String user_id = PreferenceUtils.getString("user_ID_",mcontext);

        // Both branches set visibility, so a recycled holder never keeps the previous row's state;
        // the control shows only when the stored id and type match the app user constants.
        if (user_id.equalsIgnoreCase(ConstantsResUserVar.USER_ID_APP_USER) && PreferenceUtils.getString("user_ID_",mcontext).equalsIgnoreCase(ConstantsResUserVar.USER_ID_APP_USER) && PreferenceUtils.getString("user_Type",mcontext).equalsIgnoreCase(ConstantsResUserVar.USER_TYPE_APP_USER)) {
            holder.rel2.setVisibility(View.VISIBLE);

        }else {
            holder.rel2.setVisibility(View.GONE);

        }
        // The answer is looked up by getAdapterPosition at click time, not by the bind-time
        // position, so the handler targets the row's current slot after other inserts or removals.
        // The user check is repeated before the dialog opens.
        holder.rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Answer clicked = mDataset.get(holder.getAdapterPosition());
                thid = String.valueOf(clicked.getAnID());
                String user_id = PreferenceUtils.getString("user_ID_",mcontext);

                if (user_id.equalsIgnoreCase(ConstantsResUserVar.USER_ID_APP_USER) && PreferenceUtils.getString("user_ID_",mcontext).equalsIgnoreCase(ConstantsResUserVar.USER_ID_APP_USER) && PreferenceUtils.getString("user_Type",mcontext).equalsIgnoreCase(ConstantsResUserVar.USER_TYPE_APP_USER)) {

                    // The dialog gets a transparent background, fullscreen flags, the
                    // delete_dialog content and full width; tapping rel_usernameof inside it sends
                    // the delete.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                    RelativeLayout rel = dialog.findViewById(R.id.rel_usernameof);
                    CustomTextView customTextView = dialog.findViewById(R.id.ctv_delete);
                    customTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete, 0,0,0);
                    rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delete_answer();
                        }

                        // Sends the school code, key and app user constants with thid; thid is
                        // read when this runs, so it holds the id from the last row tapped.
                        private void delete_answer() {
                            String user_type = ConstantsResUserVar.USER_TYPE_APP_USER;
                            String user_id = ConstantsResUserVar.USER_ID_APP_USER;
                            ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                            retrofit2.Call<Root> call = apiInterface.deleteAnswer(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, user_type, user_id, thid);
                            call.enqueue(new retrofit2.Callback<Root>() {
                                @Override
                                public void onResponse(retrofit2.Call<Root> call, retrofit2.Response<Root> response) {
                                    // Only a successful HTTP response whose body has error code 0
                                    // changes anything; in every other case the dialog stays open
                                    // and the list is unchanged.
                                    if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                                        try {
                                            // The row is removed by the answer captured at click
                                            // time. The count is then decremented and broadcast
                                            // before the list is redrawn.
                                            mDataset.remove(clicked);
                                            deleteDataChangeBroadcast();
                                            Question.sendBroadcast();
                                            notifyDataSetChanged();
                                            // The context is cast to Activity for the snackbar, so
                                            // the adapter must be built with an Activity context.
                                            Generic.setSnackBar((Activity) mcontext,response.body().getMessage());
                                            dialog.cancel();
                                        }catch (Exception e){
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(retrofit2.Call<Root> call, Throwable t) {

                                }
                            });
                        }
                    });
                }

            }
        });
    }

    /**
     * Lowers the shared total by one and picks the label. A total of 3 becomes "2 Answers", 2
     * becomes "1 Answer", and 1 drops to 0, which hides the view.
     */
    private void deleteDataChangeBroadcast(){
        Question.questionmodelQue.setTotalAnswer(Question.questionmodelQue.getTotalAnswer() - 1);
        if (Question.questionmodelQue.getTotalAnswer() > 1){
            total_answer.setVisibility(View.VISIBLE);
            total_answer.setText(Question.questionmodelQue.getTotalAnswer() + " Answers");
        }else if (Question.questionmodelQue.getTotalAnswer() == 1){
            total_answer.setVisibility(View.VISIBLE);
            total_answer.setText(Question.questionmodelQue.getTotalAnswer() + " Answer");
        }else {
            total_answer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so changes the caller makes to it show up here once
        // the adapter is notified.
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView question,visible_answer;
        public TextView total_like,like_fill2;
        public TextView name;
        public TextView time_ago;
        public CircleImageView userimg;
        public TextView like_hover;
        public TextView total_like2;
        public TextView answer_hover,image_dot;
        public TextView total_answer;
        public TextView answer;
        private RelativeLayout rel2;
        private int spareIntA;
        private int spareIntB;
        private int spareIntC;
        private int spareIntD;

        /**
         * Looks up the five views that onBindViewHolder uses.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            time_ago = (TextView) itemView.findViewById(R.id.time_ago);
            userimg = (CircleImageView) itemView.findViewById(R.id.user_img);
            answer = (TextView) itemView.findViewById(R.id.answer);
            rel2 = (RelativeLayout) itemView.findViewById(R.id.rel2);
        }
    }

    /**
     * Inserts into the shared list and animates only that slot; position must be from 0 to size,
     * or ArrayList throws IndexOutOfBoundsException.
     */
    public void add(int position, Answer item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int question) {
        int position = mDataset.indexOf(question);
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * This is the list the caller passed in, not a copy, so removals here change the caller's list
     * too.
     */
    private ArrayList<Answer> mDataset;

    /**
     * totalAnswer is the label that deleteDataChangeBroadcast rewrites after each successful
     * delete.
     */
    public AnswerListAdapter(Context context, ArrayList<Answer> myDataset,TextView totalAnswer) {
        mDataset = myDataset;
        this.mcontext = context;
        this.total_answer = totalAnswer;
    }
}
