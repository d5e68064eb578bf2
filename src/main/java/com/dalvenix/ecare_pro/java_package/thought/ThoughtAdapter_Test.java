/*
 * Binds a list of ListThought records to scrollable rows, each showing a quotation, its author, a
 * verification badge, an updater line, a like count and the poster's photo. onBindViewHolder fills
 * the row, then attaches listeners: like and unlike buttons send a request, and the row's widgets
 * switch once the server replies. The count labels open LikeList, and the avatar opens
 * ShortProfile. On the current user's own rows, a dot opens a delete dialog. Click handlers and
 * their requests pass the thought id through PreferenceUtils keys and the adapter fields
 * islike_dislike and thid, so each handler writes those values just before the method that reads
 * them.
 */
package com.dalvenix.ecare_pro.java_package.thought;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.ModelMainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.LikeBy;
import com.dalvenix.ecare_pro.animation.Animate;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.LikeList;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.teacherList.ShortProfile;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.dalvenix.ecare_pro.global.ConstantsResUserVar.SCHOOL_CODE_APP_USER;
import static com.dalvenix.ecare_pro.global.ConstantsResUserVar.USER_ID_APP_USER;
import static com.dalvenix.ecare_pro.global.ConstantsResUserVar.USER_TYPE_APP_USER;

/**
 * RecyclerView adapter over one mutable list of thoughts, one row per ListThought. Every change to
 * the list goes through this class, so each edit is paired with a notify call that keeps the
 * visible rows in step with mDataset.
 */
public class ThoughtAdapter_Test extends RecyclerView.Adapter<ThoughtAdapter_Test.ViewHolder> {
    public Context mcontext;

    /**
     * Both fields are shared by every row, not kept per row. islike_dislike is set to "1" by the
     * like button and to "0" by the unlike button right before the request that reads it. thid is
     * set by a dot click and read later by delete_thought, so the last click before a request
     * decides its value.
     */
    String islike_dislike, thid;
    /**
     * Passed to Animate.slideUpAnimationStartActivity when the like list is opened.
     */
    Activity activity;

    /**
     * The list object handed to the constructor is kept by reference. add, remove and the delete
     * callback edit it in place, so the caller's list changes too.
     */
    private ArrayList<ListThought> mDataset;

    public ThoughtAdapter_Test(Context context, ArrayList<ListThought> myDataset, Activity activity) {
        mDataset = myDataset;
        mcontext = context;
        this.activity = activity;
    }

    // This method will add new items to the existing list.
    public void add(int position, ListThought item) {
        // position must lie in 0..size, or ArrayList throws IndexOutOfBoundsException before any
        // notify. notifyItemInserted refreshes only the new row and shifts the ones below it.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Finds a row by thought id compared as text, so getThID() 42 matches "42". The loop stops at
     * the first match, so only one row is removed even if ids repeat.
     */
    public void remove(String item) {
        int position = -1;
        for (int i = 0; i < mDataset.size() && position == -1; i++) {
            if (String.valueOf(mDataset.get(i).getThID()).equals(item)) position = i;
        }
        // An id that is not in the list leaves both the list and the view untouched.
        if (position == -1) return;
        mDataset.remove(position);
        notifyItemRemoved(position);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_all_thought, parent, false);
        // A fresh row is inflated from activity_all_thought for each view type. Since
        // getItemViewType returns the position, this runs once per distinct position that needs a
        // holder.
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Almost all binding sits in this try, so an exception such as a null isVerified or
        // userType stops binding partway and is only printed. The rel_dot listener below is
        // attached outside the try, so it is set even then.
        try {
            // Both typefaces are loaded from assets on every bind. The like callbacks load
            // Ubuntu-Light again when a reply arrives.
            Typeface custom_font2 = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Italic.ttf");
            Typeface custom_font_light = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");


            // - get element from your dataSet at this position
            final ListThought movie = mDataset.get(position);

            // The dot (and so the delete dialog) appears only when both the poster's id and type
            // equal the current user's. Matching only one of the two is not enough.
            if (movie.getUserID().equals(USER_ID_APP_USER) && movie.getUserType().equals(USER_TYPE_APP_USER)) {
                holder.rel_dot.setVisibility(View.VISIBLE);

            } else {
                holder.rel_dot.setVisibility(View.GONE);
            }

            // For example, author X and quotation Q are shown as ~X and "Q" with literal double
            // quotes.
            holder.author.setText("~" + movie.getAuthor());
            holder.word.setText("\"" + movie.getQuotation() + "\"");
            holder.word.setTypeface(custom_font2);
            holder.author.setTypeface(custom_font2);
            String user_type = movie.getUserType();
            // The status is compared as text. "0" hides the likes panel and shows a Pending badge
            // in quiz_two. "2" hides it and shows a Rejected badge in red. Any other value shows
            // the likes panel and hides the badge.
            if (movie.getIsVerified().equals("0")) {

                holder.rl_likes.setVisibility(View.GONE);
                holder.tv_thoughtStatus.setText("Pending");
                holder.tv_thoughtStatus.setVisibility(View.VISIBLE);

                // setBackgroundTintList exists only from API 21 and tints the existing background
                // drawable. Older versions replace the background with a flat color instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    holder.tv_thoughtStatus.setBackgroundTintList(ColorStateList.valueOf(mcontext.getResources().getColor(R.color.quiz_two)));
                } else {
                    holder.tv_thoughtStatus.setBackgroundColor(mcontext.getResources().getColor(R.color.quiz_two));
                }
            } else if (movie.getIsVerified().equals("2")) {

                holder.rl_likes.setVisibility(View.GONE);
                holder.tv_thoughtStatus.setText("Rejected");
                holder.tv_thoughtStatus.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    holder.tv_thoughtStatus.setBackgroundTintList(ColorStateList.valueOf(mcontext.getResources().getColor(R.color.red)));
                } else {
                    holder.tv_thoughtStatus.setBackgroundColor(mcontext.getResources().getColor(R.color.red));
                }
            } else {
                holder.rl_likes.setVisibility(View.VISIBLE);
                holder.tv_thoughtStatus.setVisibility(View.GONE);
            }

            // What the updater line shows depends on the poster's type. Type "2" appends the
            // parent_comma string to updatedBy, or shows parent_not_comma when updatedBy is null.
            // Any type other than "1", "2" or "3" leaves the text unchanged.
            if (user_type.equalsIgnoreCase("2")) {
                if (movie.getUpdatedBy() != null) {
                    holder.updated_by_person.setText(movie.getUpdatedBy() + mcontext.getResources().getString(R.string.parent_comma));
                } else {
                    holder.updated_by_person.setText(mcontext.getResources().getString(R.string.parent_not_comma));
                }
            } else if (user_type.equalsIgnoreCase("1") || user_type.equalsIgnoreCase("3")) {
                // For types "1" and "3", updatedBy is expected as two parts joined by "|"; a value
                // without the second part is shown as it is. When it is null the text view keeps
                // whatever it already had.
                if (movie.getUpdatedBy() != null) {
                    String updated_by_person_comma = movie.getUpdatedBy();
                    // String.split takes a regex, so the pipe is escaped. "A|B" becomes ["A", "B"]
                    // and is shown as "A , B", while "A" stays "A".
                    String[] separated = updated_by_person_comma.split("\\|");
                    String updated_by_person = separated[0];
                    String updated_by_teacher = separated.length > 1 ? separated[1] : null;
                    holder.updated_by_person.setText(updated_by_teacher == null ? updated_by_person : updated_by_person + " , " + updated_by_teacher);
                }
            }

            // The holder keeps the like count from the list. The label is singular for 0 and 1 and
            // plural above, so 3 gives "3 Likes". At 0, both labels are hidden.
            holder.count = movie.getLikes();

            if (holder.count == 0) {
                holder.total_like.setText(holder.count + " Like");
                holder.total_like2.setText(holder.count + " Like");

                holder.total_like.setVisibility(View.GONE);
                holder.total_like2.setVisibility(View.GONE);

            } else if (holder.count == 1) {
                holder.total_like.setText(holder.count + " Like");
                holder.total_like2.setText(holder.count + " Like");
            } else {
                holder.total_like.setText(holder.count + " Likes");
                holder.total_like2.setText(holder.count + " Likes");
            }

            // The photo path is appended to a fixed base URL. Both Picasso's network and memory
            // caches are skipped, so each bind downloads the image again. default_profile shows
            // while loading and when the load fails.
            Picasso.get().load("https://media.school-portal.example:8080/files" + movie.getPhoto())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.default_profile)
                    .error(R.drawable.default_profile)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.userimg);

            holder.count = movie.getLikes();


            // isILike decides which of two paired widget sets is shown. 0 shows like_hover with
            // total_like, and 1 shows like_fill2 with total_like2. Any other value changes neither
            // set's visibility here.
            int islike = movie.getIsILike();

            holder.total_like.setTypeface(custom_font_light);
            holder.total_like2.setTypeface(custom_font_light);
            holder.like_hover.setTypeface(custom_font_light);
            holder.like_fill2.setTypeface(custom_font_light);


            // Not liked yet: the outline button is shown, and its count label only when there is
            // at least one like. The filled pair is hidden.
            if (islike == 0) {
                holder.like_hover.setVisibility(View.VISIBLE);
                holder.like_fill2.setVisibility(View.GONE);

                if (holder.count == 0) {
                    holder.total_like.setVisibility(View.GONE);
                } else {
                    holder.total_like.setVisibility(View.VISIBLE);
                }

                holder.total_like2.setVisibility(View.GONE);
                holder.total_like.setTypeface(custom_font_light);
                holder.like_hover.setTypeface(custom_font_light);

            } else if (islike == 1) {
                // Already liked: the filled button is shown, with total_like2 only when the count
                // is above 0. The outline label is hidden.
                holder.like_fill2.setVisibility(View.VISIBLE);
                holder.like_hover.setVisibility(View.GONE);

                if (holder.count == 0) {
                    holder.total_like2.setVisibility(View.GONE);
                } else {
                    holder.total_like2.setVisibility(View.VISIBLE);
                }

                holder.total_like.setVisibility(View.GONE);
                holder.total_like2.setTypeface(custom_font_light);
                holder.total_like2.setTypeface(custom_font_light);
            }

            // The intent carries no extras. The kind marker "thought_id" and the thought id are
            // written to preferences under id_liked_by and which_id_like before LikeList is
            // started.
            holder.total_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String thid = String.valueOf(movie.getThID());
                    PreferenceUtils.setString("id_liked_by", "thought_id", mcontext);
                    PreferenceUtils.setString("which_id_like", thid, mcontext);
                    Intent i = new Intent(mcontext.getApplicationContext(), LikeList.class);
                    Animate.slideUpAnimationStartActivity(mcontext, i, activity);
                }
            });

            // Same as the total_like listener, for the label shown when the user already likes the
            // thought.
            holder.total_like2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PreferenceUtils.setString("id_liked_by", "thought_id", mcontext);
                    PreferenceUtils.setString("which_id_like", String.valueOf(movie.getThID()), mcontext);
                    Intent i = new Intent(mcontext.getApplicationContext(), LikeList.class);
                    Animate.slideUpAnimationStartActivity(mcontext, i, activity);
                }
            });

            // Tapping the avatar opens ShortProfile. Type "3" stores the id as a string under
            // teacher_userId and sets who_profile to "teacher". Types "1" and "2" store the id and
            // type as ints and set who_profile to "student". Other types do nothing.
            // Integer.parseInt throws NumberFormatException for non-numeric ids, and this runs on
            // click, outside the bind's try.
            holder.userimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (movie.getUserType().equalsIgnoreCase("3")) {

                        Intent intent = new Intent(mcontext, ShortProfile.class);
                        PreferenceUtils.setString("teacher_userId", movie.getUserID(), mcontext);
                        PreferenceUtils.setString("who_profile", "teacher", mcontext);
                        intent.putExtra("userType", Integer.parseInt(movie.getUserType()));
                        intent.putExtra("userID", Integer.parseInt(movie.getUserID()));

                        // For type "3", is_title_discuss is "show" when the profile is the current
                        // user's own and "hide" otherwise.
                        if (USER_TYPE_APP_USER.equalsIgnoreCase(movie.getUserType()) && USER_ID_APP_USER.equalsIgnoreCase(movie.getUserID())) {
                            PreferenceUtils.setString("is_title_discuss", "show", mcontext);
                        } else
                            PreferenceUtils.setString("is_title_discuss", "hide", mcontext);

                        mcontext.startActivity(intent);

                    } else if (movie.getUserType().equalsIgnoreCase("1") || movie.getUserType().equalsIgnoreCase("2")) {
                        Intent intent = new Intent(mcontext, ShortProfile.class);

                        int usertype = Integer.parseInt(movie.getUserType());
                        int userID = Integer.parseInt(movie.getUserID());
                        PreferenceUtils.setInt("user_userid", userID, mcontext);
                        PreferenceUtils.setInt("user_usertype", usertype, mcontext);
                        PreferenceUtils.setString("who_profile", "student", mcontext);

                        // For types "1" and "2" the rule is reversed: "hide" on the user's own
                        // profile, "show" on anyone else's.
                        if (USER_TYPE_APP_USER.equalsIgnoreCase(movie.getUserType()) && USER_ID_APP_USER.equalsIgnoreCase(movie.getUserID())) {
                            PreferenceUtils.setString("is_title_discuss", "hide", mcontext);
                        } else
                            PreferenceUtils.setString("is_title_discuss", "show", mcontext);

                        intent.putExtra("userType", usertype);
                        intent.putExtra("userID", userID);
                        mcontext.startActivity(intent);
                    }
                }
            });


            // Like tap: the thought id goes to which_id_like and islike_dislike becomes "1". The
            // helper then reads both back to build the request.
            holder.like_hover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        PreferenceUtils.setString("which_id_like", String.valueOf(movie.getThID()), mcontext);
                        islike_dislike = "1";
                        getthought_like_dislike();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Builds a GET URL whose query carries the school code, Constant.key, the user's
                // id and type, the thought id and isLike. It enqueues the call through
                // RetrofitAdapter, and of the reply uses only getErrorCode and getTotalLikes.
                public void getthought_like_dislike() {

                    String user_type = ConstantsResUserVar.USER_TYPE_APP_USER;
                    String user_id = ConstantsResUserVar.USER_ID_APP_USER;
                    String school_code = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
                    String thought_id = PreferenceUtils.getString("which_id_like", mcontext);
                    String like_status = islike_dislike;   //0 dislike & 1 like


                    String url = "https://api.school-portal.example/api/like/Thought?" + "SchCode=" + school_code + "&key=" + Constant.key + "&UserID=" +
                            user_id + "&UserType=" + user_type + "&thid=" + thought_id + "&isLike=" + like_status;

                    ApiInterface callPending = RetrofitAdapter.createService(ApiInterface.class);
                    callPending.getAllLikeBy(url).enqueue(new Callback<ModelMainActivity<LikeBy>>() {
                        @Override
                        public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
                            // The row changes only on HTTP 200 with errorCode 0. Other codes and
                            // onFailure leave every widget as it was.
                            if (response.code() == 200) {
                                if (response.body().getErrorCode() == 0) {
                                    try {
                                        Typeface custom_font_light = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");

                                        // Acting only while like_hover is visible means a reply
                                        // that arrives after the row already switched to liked
                                        // changes nothing.
                                        if (holder.like_hover.getVisibility() == View.VISIBLE) {
                                            holder.like_hover.setVisibility(View.GONE);
                                            holder.total_like.setVisibility(View.GONE);
                                            holder.total_like.setTypeface(custom_font_light);
                                            holder.like_hover.setTypeface(custom_font_light);

                                            holder.total_like2.setTypeface(custom_font_light);
                                            holder.like_fill2.setTypeface(custom_font_light);

                                            // The label uses the server's new total rather than
                                            // the holder's count, with the same wording rule as
                                            // binding: 1 gives "1 Like" and 5 gives "5 Likes".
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
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {
                        }
                    });
                }
            });


            // Unlike tap: islike_dislike becomes "0" and the id goes to which_id_like before the
            // helper reads them.
            holder.like_fill2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        islike_dislike = "0";
                        PreferenceUtils.setString("which_id_like", String.valueOf(movie.getThID()), mcontext);
                        getthought_like_dislike();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sends the same request as the like helper with isLike=0. On success it switches
                // the row back from the filled pair to the outline pair.
                private void getthought_like_dislike() {

                    String user_type = ConstantsResUserVar.USER_TYPE_APP_USER;
                    String user_id = ConstantsResUserVar.USER_ID_APP_USER;
                    String school_code = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
                    String thought_id = PreferenceUtils.getString("which_id_like", mcontext);
                    String like_status = islike_dislike;   //0 dislike & 1 like


                    String url = "https://api.school-portal.example/api/like/Thought?" + "SchCode=" + school_code + "&key=" + Constant.key + "&UserID=" +
                            user_id + "&UserType=" + user_type + "&thid=" + thought_id + "&isLike=" + like_status;

                    ApiInterface callPending = RetrofitAdapter.createService(ApiInterface.class);
                    callPending.getAllLikeBy(url).enqueue(new Callback<ModelMainActivity<LikeBy>>() {
                        @Override
                        public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
                            if (response.code() == 200) {
                                if (response.body().getErrorCode() == 0) {
                                    try {
                                        Typeface custom_font_light = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");

                                        // Mirrors the like callback. It acts only while like_fill2
                                        // is visible, then hides the filled pair and shows
                                        // like_hover. total_like is shown with the new count
                                        // unless the total is 0, in which case the label stays
                                        // hidden.
                                        if (holder.like_fill2.getVisibility() == View.VISIBLE) {
                                            holder.like_fill2.setVisibility(View.GONE);
                                            holder.total_like2.setVisibility(View.GONE);
                                            holder.total_like2.setTypeface(custom_font_light);
                                            holder.like_fill2.setTypeface(custom_font_light);

                                            holder.total_like.setTypeface(custom_font_light);
                                            holder.like_hover.setTypeface(custom_font_light);

                                            if (response.body().getTotalLikes() == 0) {
                                                holder.total_like.setText(response.body().getTotalLikes() + " Like");
                                                holder.total_like.setVisibility(View.GONE);
                                                holder.like_hover.setVisibility(View.VISIBLE);
                                            } else if (response.body().getTotalLikes() == 1) {
                                                holder.total_like.setText(response.body().getTotalLikes() + " Like");
                                                holder.like_hover.setVisibility(View.VISIBLE);
                                                holder.total_like.setVisibility(View.VISIBLE);

                                            } else if (response.body().getTotalLikes() > 1) {
                                                holder.total_like.setText(response.body().getTotalLikes() + " Likes");
                                                holder.total_like.setVisibility(View.VISIBLE);
                                                holder.like_hover.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new Dialog is made on every bind and captured by the dot listener. delete_thought
        // cancels that same instance after a successful delete.
        final Dialog dialog = new Dialog(mcontext);

        holder.rel_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is stored in the shared thid field at click time, because delete_thought
                // reads thid rather than taking a parameter.
                thid = String.valueOf(mDataset.get(position).getThID());

                // Ownership is checked again on click, so tapping the dot on another user's row
                // shows nothing.
                if ((mDataset.get(position).getUserID()).equalsIgnoreCase(USER_ID_APP_USER) &&
                        (mDataset.get(position).getUserType()).equalsIgnoreCase(USER_TYPE_APP_USER)) {
                    // A transparent window background lets the layout's own shape show. The window
                    // is then sized full width with content height.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                    // In delete_dialog, tapping rel_usernameof triggers the delete request.
                    RelativeLayout rel_usernameof = dialog.findViewById(R.id.rel_usernameof);

                    CustomTextView ctv_delete = dialog.findViewById(R.id.ctv_delete);

                    // Puts the delete drawable at the start of the label, with no top, end or
                    // bottom drawables.
                    ctv_delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete, 0, 0, 0);
                    rel_usernameof.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delete_thought();
                        }
                    });
                }
            }


            private void give_reason_dialog() {

                Typeface custom_font_light = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");

                final Dialog dialog2 = new Dialog(mcontext);

                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog2.setContentView(R.layout.give_reason);
                dialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog2.show();

                final EditText et_reason = dialog2.findViewById(R.id.et_reason);

                final ImageView right_enable = dialog2.findViewById(R.id.right_enable);
                final ImageView right = dialog2.findViewById(R.id.right);
                RelativeLayout rel_right2 = dialog2.findViewById(R.id.rel_right2);

                et_reason.setTypeface(custom_font_light);

                et_reason.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        if ((et_reason.getText().toString().trim()).length() > 0) {
                            right_enable.setVisibility(View.VISIBLE);
                            right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                TextView selected_item = (TextView) dialog2.findViewById(R.id.selected_item);

                if (PreferenceUtils.getString("reason_selected", mcontext).equalsIgnoreCase("1")) {

                    selected_item.setText(mcontext.getResources().getString(R.string.nudity));
                } else if (PreferenceUtils.getString("reason_selected", mcontext).equalsIgnoreCase("2")) {

                    selected_item.setText(mcontext.getResources().getString(R.string.violence));

                } else if (PreferenceUtils.getString("reason_selected", mcontext).equalsIgnoreCase("3")) {

                    selected_item.setText(mcontext.getResources().getString(R.string.harassment));
                } else if (PreferenceUtils.getString("reason_selected", mcontext).equalsIgnoreCase("4")) {

                    selected_item.setText(mcontext.getResources().getString(R.string.spam));
                }

                RelativeLayout rel_cancel2 = dialog2.findViewById(R.id.rel_cancel2);
                rel_cancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });

                RelativeLayout rel_usernameof = dialog2.findViewById(R.id.rel_usernameof);
                rel_usernameof.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));

                rel_right2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (right_enable.getVisibility() == View.VISIBLE) {
                            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            if (Connection.isNetworkAvailable()) {
                                InputMethodManager imm2 = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
                                    imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                report_thought_service();
                            } else {
                                Toast.makeText(mcontext, "Internet is not available.Please connect to internet.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    private void report_thought_service() {
                        String user_id = ConstantsResUserVar.USER_ID_APP_USER;
                        String user_type = ConstantsResUserVar.USER_TYPE_APP_USER;
                        String get_selected_reason = PreferenceUtils.getString("reason_selected", mcontext);
                        String thoughtId = String.valueOf(mDataset.get(position).getThID());
                        String reason = et_reason.getText().toString().trim();

                        ApiInterface callPending = RetrofitAdapter.createService(ApiInterface.class);
                        callPending.reportThought(SCHOOL_CODE_APP_USER, Constant.key, user_type, user_id, thoughtId, get_selected_reason, reason).enqueue(new Callback<Root>() {
                            @Override
                            public void onResponse(Call<Root> call, Response<Root> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getErrorCode() == 0) {
                                        InputMethodManager imm2 = (InputMethodManager) mcontext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE && imm2 != null)
                                            imm2.hideSoftInputFromWindow(Generic.getViewContext((Activity) mcontext).getWindowToken(), 0);

                                        mDataset.remove(position);
                                        notifyDataSetChanged();
                                        dialog2.dismiss();

                                        thanks_dialog();


                                    } else {
                                        Log.d("", "" + response.body().getErrorCode());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Root> call, Throwable t) {
                            }
                        });
                    }
                });
            }

            // Sends the school code, Constant.key, the user's type and id, and thid. On success
            // with errorCode 0, it removes the row at the position captured at bind, refreshes the
            // whole list and cancels the dialog. When the list becomes empty it casts mcontext to
            // Activity_All_Thought to call showNoData. Any exception here, including a failed
            // cast, is swallowed by the empty catch.
            private void delete_thought() {

                String user_id = ConstantsResUserVar.USER_ID_APP_USER;
                String user_type = ConstantsResUserVar.USER_TYPE_APP_USER;

                ApiInterface callPending = RetrofitAdapter.createService(ApiInterface.class);
                callPending.deleteThought(SCHOOL_CODE_APP_USER, Constant.key, user_type, user_id, thid).enqueue(new Callback<Root>() {
                    @Override
                    public void onResponse(Call<Root> call, Response<Root> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrorCode() == 0) {
                                try {
                                    mDataset.remove(position);
                                    notifyDataSetChanged();

                                    dialog.cancel();
                                    if (mDataset.size() == 0) {
                                        ((Activity_All_Thought) mcontext).showNoData();
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // A non-zero error code is only logged with an empty tag. The row
                                // and dialog stay as they are.
                                Log.d("", "" + response.body().getErrorCode());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Root> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * Shows the thanks_dialog layout full width, with the preference short_name in selected_person
     * and Ubuntu typefaces on the messages. The dismiss label closes it.
     */
    private void thanks_dialog() {

        final Dialog finished_show_thought = new Dialog(mcontext);

        finished_show_thought.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finished_show_thought.setContentView(R.layout.thanks_dialog);
        finished_show_thought.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        finished_show_thought.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        finished_show_thought.show();

        TextView thanks_message22 = (TextView) finished_show_thought.findViewById(R.id.thanks_message22);
        TextView thanks_message23 = (TextView) finished_show_thought.findViewById(R.id.thanks_message23);
        TextView dismiss = (TextView) finished_show_thought.findViewById(R.id.dismiss);
        TextView selected_person = (TextView) finished_show_thought.findViewById(R.id.selected_person);
        RelativeLayout rel_usernameof = (RelativeLayout) finished_show_thought.findViewById(R.id.rel_usernameof);
        // The header strip is painted app_color in code, overriding whatever the layout sets.
        rel_usernameof.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));

        final Typeface custom_font_light = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
        final Typeface custom_font_medium = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Medium.ttf");

        try {
            selected_person.setText(PreferenceUtils.getString("short_name", mcontext));
            dismiss.setTypeface(custom_font_light);
            thanks_message22.setTypeface(custom_font_light);
            thanks_message23.setTypeface(custom_font_medium);

        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finished_show_thought.dismiss();
            }
        });
    }

    /**
     * Each position is its own view type, and RecyclerView pools holders by type. So a holder is
     * only ever reused for the same position, and onCreateViewHolder runs once for each distinct
     * position that needs a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Follows mDataset directly, so it reflects add, remove and the delete callback as soon as
        // they change the list.
        return mDataset.size();
    }


    /**
     * Looks up each row's views once when it is inflated. onBindViewHolder and the click callbacks
     * then work on these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView word;
        public TextView author;
        public CircleImageView userimg;
        public TextView updated_by_person;
        public TextView total_like, total_like2;

        public TextView like_hover, like_fill2;

        public ImageView dot;
        public RelativeLayout rel_dot;

        public TextView tv_thoughtStatus;
        public RelativeLayout rl_likes;

        /**
         * count holds the like total from the last bind and is read to choose between the singular
         * and plural label.
         */
        int reservedIntA, reservedIntB, reservedIntC, reservedIntD, count;


        public ViewHolder(View view) {
            super(view);

            word = view.findViewById(R.id.word);
            // The author text goes to the view with id english.
            author = view.findViewById(R.id.english);
            userimg = view.findViewById(R.id.user_img);
            updated_by_person = view.findViewById(R.id.updated_by_person);

            total_like = view.findViewById(R.id.total_like);
            total_like2 = view.findViewById(R.id.total_like2);

            // like_hover (id like) and like_fill2 (id like2) are the not-liked and liked buttons.
            // After a bind with isILike 0 or 1, exactly one of them is visible.
            like_hover = view.findViewById(R.id.like);
            like_fill2 = view.findViewById(R.id.like2);

            dot = view.findViewById(R.id.dot);
            // rel_dot is the tappable area around dot. Its visibility and click listener are set
            // at bind.
            rel_dot = view.findViewById(R.id.rel_dot);

            tv_thoughtStatus = view.findViewById(R.id.tv_thoughtStatus);
            // rl_likes wraps the like widgets and is hidden for Pending and Rejected thoughts.
            rl_likes = view.findViewById(R.id.rl_likes);

        }
    }
}
