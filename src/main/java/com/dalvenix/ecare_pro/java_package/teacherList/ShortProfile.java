/*
 * Shows one user's profile, fetched from the server for the user id and user type passed in the
 * launching intent. initView binds the views, reads the logged-in user's stored details, reads the
 * intent extras and then starts an asynchronous Retrofit call. The response callback fills the
 * header, picks the subtitle by the returned user type, stores the social links that the icon
 * click handlers open, and shows the personal-detail rows only when the logged-in user is type 3
 * and the viewed profile is type 1. setId must run before anything touches a view, and
 * getIntentValue must run before profile_info, which reads userType.
 */
package com.dalvenix.ecare_pro.java_package.teacherList;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortProfile extends BaseActivity {
    /**
     * Both come from intent extras and default to 0 when an extra is missing; they go into the
     * request query and decide which rows are shown.
     */
    int userType, user_id;
    private ImageView back, rel_bg;
    private RelativeLayout parent_co;
    private CircleImageView rel_bg2;
    private TextView username, name_profiler, subject2, dob_date, dob_father;
    private ImageView iv_discuss;
    private CircleImageView civ_child_photo;
    private TextView main_toolbar_title2;
    /**
     * Logged-in user's details, parsed from the JSON stored in preferences; the response callback
     * reads its user type to decide whether student details are shown.
     */
    private BoardLogo activeUserDetails;
    private RelativeLayout rel_dob, rel_father, rel_stu_father, rel_mother, rel_address, rel_stu_mobile;
    private TextView address, tv_mother, father, tv_stu_father, tv_stu_mob;
    private LinearLayout ll_social_media;
    private ImageView iv_fb_icon,iv_tw_icon,iv_linkdn_icon;
      /**
       * Set only in the response callback and only for a type 2 profile; until then, or for any
       * other type, they stay null and a tap on an icon takes the snackbar branch.
       */
      private String fb_url,tw_url,li_url;
    private Context context = this;

    @Override
    protected int getLayoutId() {
        return R.layout.short_profile;
    }

    @Override
    protected void initView() {
        setId();
        String json = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        // The stored string is parsed with Gson into BoardLogo; the result is read later inside
        // the network callback.
        activeUserDetails = gson.fromJson(json, BoardLogo.class);

        main_toolbar_title2.setText(R.string.profile);
        // Must run before profile_info, whose URL and row visibility depend on userType and
        // user_id.
        getIntentValue();
        profile_info();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_fb_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so a link that was never loaded and
                // a blank link both show the snackbar.
                if (!TextUtils.isEmpty(fb_url)) {
                  try{
                      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fb_url));
                      startActivity(i);
                  }
                  catch (ActivityNotFoundException e) {
                      Toast.makeText(context, "Invalid url", Toast.LENGTH_SHORT).show();

                  }

                } else {
                    Snackbar.make(parent_co, "Fb Url not uploaded", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        iv_tw_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The twitter and linkedIn handlers show a toast on
                // ActivityNotFoundException, like the facebook handler.
                if (!TextUtils.isEmpty(tw_url)) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(tw_url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Invalid url", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Snackbar.make(parent_co, "twitter Url not uploaded", Snackbar.LENGTH_LONG).show();
                }

            }
        });

        iv_linkdn_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(li_url)) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(li_url));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Invalid url", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Snackbar.make(parent_co, "linkedIn Url not uploaded", Snackbar.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Left empty; the views are filled from the network callback in profile_info.
     */
    @Override
    protected void bindDataWithUi() {

    }

    private void getIntentValue() {
        Intent intent = getIntent();
        // Extra keys are "userType" and "userID"; a screen launched without them requests UserID=0
        // and UserType=0.
        userType = intent.getIntExtra("userType", 0);
        user_id = intent.getIntExtra("userID", 0);
    }

    private void profile_info() {
        showLoadingDialog();

        // The query carries the app's school code, the API key, the user id and the user type; for
        // example, user_id 15 and userType 2 end the URL with "&UserID=15&UserType=2".
        String url = "https://android.ecare.example/api/user/Profile?"
                + "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key +
                "&UserID=" + user_id +
                "&UserType=" + userType;

        // This row is decided by the requested type before any response arrives, so it stays shown
        // with the "Parent of" label even if the request later fails.
        if (userType == 2) {
            rel_father.setVisibility(View.VISIBLE);
            father.setText("Parent of");
        } else {
            rel_father.setVisibility(View.GONE);
        }

        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        // The whole prebuilt URL is passed to getProfile_info rather than separate query
        // parameters.
        retrofit2.Call<ProfileMainModel> listCall = service.getProfile_info(url);
        // enqueue runs the request off the main thread; both callbacks start by hiding the loading
        // dialog opened above, so it is closed whether the call succeeds or fails.
        listCall.enqueue(new Callback<ProfileMainModel>() {
            @Override
            public void onResponse(Call<ProfileMainModel> call, Response<ProfileMainModel> response) {
                hideLoadingDialog();
                // The UI changes only for HTTP 200 with status "ok" in any letter case and a
                // non-null profile; any other outcome leaves the views as the layout and setId
                // left them.
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {
                        if (response.body().getProfile() != null) {
                            // random query parameter bypasses cached images
                            double ran = Math.random();

                            // Each image URL is the image host prefix plus the returned path plus
                            // "?" and ran; for example, path "/p/7.jpg" with ran 0.42 loads
                            // ".../files/p/7.jpg?0.42". The cover fallback is used as both
                            // placeholder and error image.
                            if (response.body().getProfile().getCoverImg() != null) {
                                Picasso.get().load("https://images.ecare.example:8080/files" + response.body().getProfile().getCoverImg() + "?" + ran)
                                        .placeholder(Generic.getIcCoverPic(context))
                                        .error(Generic.getIcCoverPic(context))
                                        .into(rel_bg);
                            }
                            if (response.body().getProfile().getName() != null) {
                                name_profiler.setText(response.body().getProfile().getName());
                            }
                            if (response.body().getProfile().getPhoto() != null) {
                                Picasso.get().load("https://images.ecare.example:8080/files" + response.body().getProfile().getPhoto() + "?" + ran)
                                        .placeholder(Generic.getIcNoProfileBig(context))
                                        .error(Generic.getIcNoProfileBig(context))
                                        .into(rel_bg2);
                            }
                            if (response.body().getProfile().getUsername() != null) {
                                // The username is shown with an "@" prefix, so "sam" displays as
                                // "@sam".
                                username.setText("@" + response.body().getProfile().getUsername());
                            }

                            // Branches on the user type returned in the response, not the
                            // requested one. Type 2 shows the social links row, keeps the three
                            // URLs for the click handlers, shows the role name, and fills the
                            // second line as child name and class, such as "Ria, 5A".
                            if(response.body().getProfile().getUserType()==2){

                                ll_social_media.setVisibility(View.VISIBLE);
                                fb_url= response.body().getProfile().getSocialMedia().getFacebook();
                                tw_url= response.body().getProfile().getSocialMedia().getTwitter();
                                li_url= response.body().getProfile().getSocialMedia().getLinkedIn();

                                subject2.setText(response.body().getProfile().getRoleName());
                                dob_father.setText(response.body().getProfile().getChildName() + ", " + response.body().getProfile().getClassName());

                                // Unlike the cover and profile photos, the child photo URL has no
                                // random suffix, so a cached copy may be shown.
                                Picasso.get().load("https://images.ecare.example:8080/files" + response.body().getProfile().getChildPhoto())
                                        .placeholder(Generic.getIcNoProfileBig(context))
                                        .error(Generic.getIcNoProfileBig(context))
                                        .into(civ_child_photo);
                            }
                            else{
                                // Type 1 shows the class name as the subtitle; every other type
                                // besides 2 shows the designation.
                                if (response.body().getProfile().getUserType()==1){
                                    subject2.setText(response.body().getProfile().getClassName());
                                }
                                else {
                                    subject2.setText(response.body().getProfile().getDesignation());
                                }
                            }

                            // Personal rows appear only for a type 1 profile viewed by a type 3
                            // user. Each text is set only when the returned value is non-empty, so
                            // an empty field keeps the layout's own text in its visible row.
                            if (response.body().getProfile().getUserType() == 1 && activeUserDetails.getUserDTL().getUserType() == 3){
                                rel_dob.setVisibility(View.VISIBLE);
                                rel_stu_father.setVisibility(View.VISIBLE);
                                rel_mother.setVisibility(View.VISIBLE);
                                rel_address.setVisibility(View.VISIBLE);
                                rel_stu_mobile.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(response.body().getProfile().getDOB())){
                                    // The raw DOB string goes through Constant.date_converter2
                                    // before it is shown.
                                    dob_date.setText(Constant.date_converter2(response.body().getProfile().getDOB()));
                                }
                                if (!TextUtils.isEmpty(response.body().getProfile().getFatherName())){
                                    tv_stu_father.setText(response.body().getProfile().getFatherName());
                                }
                                if (!TextUtils.isEmpty(response.body().getProfile().getMotherName())){
                                    tv_mother.setText(response.body().getProfile().getMotherName());
                                }
                                if (!TextUtils.isEmpty(response.body().getProfile().getAddress())){
                                    address.setText(response.body().getProfile().getAddress());
                                }
                                if (!TextUtils.isEmpty(response.body().getProfile().getContactMob())){
                                    tv_stu_mob.setText(response.body().getProfile().getContactMob());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileMainModel> call, Throwable t) {
                // A failure only closes the dialog; no message is shown, and the views keep their
                // defaults.
                hideLoadingDialog();
            }
        });
    }

    private void setId() {
        // The footer index defaults to 6 when the launching intent has no "footerIndex" extra;
        // FooterClickEvent gets the context and this activity along with it.
        int footerIndex = getIntent().getIntExtra("footerIndex", 6);
        new FooterClickEvent(context, this, footerIndex);

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        father = (TextView) findViewById(R.id.father);
        ll_social_media = (LinearLayout) findViewById(R.id.ll_social_media);
        iv_fb_icon = (ImageView) findViewById(R.id.iv_fb_icon);
        iv_tw_icon = (ImageView) findViewById(R.id.iv_tw_icon);
        iv_linkdn_icon = (ImageView) findViewById(R.id.iv_linkdn_icon);
        rel_bg = (ImageView) findViewById(R.id.bg_imge);
        rel_bg2 = (CircleImageView) findViewById(R.id.bg_imge2);
        dob_date = (TextView) findViewById(R.id.dob_date);
        dob_father = (TextView) findViewById(R.id.dob_father);
        subject2 = (TextView) findViewById(R.id.subject);
        username = (TextView) findViewById(R.id.username);
        name_profiler = (TextView) findViewById(R.id.name_profiler);

        iv_discuss = (ImageView) findViewById(R.id.iv_discuss);
        // The discuss icon is always hidden on this screen.
        iv_discuss.setVisibility(View.GONE);
        civ_child_photo = (CircleImageView) findViewById(R.id.civ_child_photo);

        // The toolbar view with id logo acts as the back button; its image is switched to the back
        // arrow at the end of setId.
        back = (ImageView) findViewById(R.id.logo);

        rel_dob = (RelativeLayout) findViewById(R.id.rel_dob);
        rel_father = (RelativeLayout) findViewById(R.id.rel_father);

        rel_stu_father = (RelativeLayout) findViewById(R.id.rel_stu_father);
        tv_stu_father = (TextView) findViewById(R.id.tv_stu_father);

        rel_mother = (RelativeLayout) findViewById(R.id.rel_mother);
        tv_mother = (TextView) findViewById(R.id.tv_mother);

        rel_address = (RelativeLayout) findViewById(R.id.rel_address);
        address = (TextView) findViewById(R.id.address);

        rel_stu_mobile = (RelativeLayout) findViewById(R.id.rel_stu_mobile);
        tv_stu_mob = (TextView) findViewById(R.id.tv_stu_mob);

        back.setImageResource(R.drawable.back);
    }
}
