/*
 * Lets the signed-in user write a short thought with an optional author name and submit it to the
 * server. initView reads the stored user record, binds the views, applies fonts, wires listeners,
 * then fills the header with the user's name and photo. Each edit in either text field decides
 * whether Done is enabled and recomputes the author name kept in a field. Tapping Done while
 * online sends the thought, that author name and the user's type and ID through a Retrofit call. A
 * successful response closes the screen with a toast.
 */
package com.dalvenix.ecare_pro.java_package.thought;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalvenix.ecare_pro.model_class.LoginModel.Forgot_Username_Model;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Post_Thought extends BaseActivity implements View.OnClickListener,TextWatcher {

    private TextView done, main_toolbar_title2, class_name, name_user ;
    private RelativeLayout parent_co;
    private EditText enter_authorname, enterthought;
    /**
     * The activity itself, used for resources and toasts inside the listener and network
     * callbacks.
     */
    private Context context = this;
    private CircleImageView userimg,profile_image;
    private RelativeLayout rel;
    /**
     * Written only by onTextChanged, so it stays null until one of the text fields changes;
     * post_thought sends whatever value it holds.
     */
    private String authorname;
    private ImageView logo;
    /**
     * Parsed first in initView, before any setup step that reads it.
     */
    private BoardLogo activeUserDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.post_thought;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The user record is kept as JSON under "userDetails"; setId must run before the other
        // setup calls because they all use the views it binds.
        final String prefString = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(prefString, BoardLogo.class);

        setId();
        setFonts();
        setOnClickListener();
        initialize();
        setInitialProcess();
    }

    private void setInitialProcess() {

        // The header depends on user type. For type 2 the name is followed by a string resource.
        // For types 1 and 3 the name holds "name|class", split on a pipe escaped because split
        // takes a regex, so "Name|7A" shows as "Name, 7A". Other types leave the label unchanged.
        String nameprof = activeUserDetails.getUserDTL().getName();

        if (activeUserDetails.getUserDTL().getUserType() == 2) {
            if (nameprof != null) {
                class_name.setText(String.format("%s%s", nameprof, context.getResources().getString(R.string.parent_comma)));
            } else {
                class_name.setText(context.getResources().getString(R.string.parent_not_comma));
            }
        } else if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 3) {
            if (nameprof != null) {
                String[] separated = nameprof.split("\\|");
                String nameprf = separated[0];
                String classnoprf = separated[1];
                class_name.setText(String.format("%s, %s", nameprf, classnoprf));
            }
        }

        // Network and memory caching are both turned off, so the photo is fetched again on every
        // visit. The same no-profile icon serves as placeholder and error image.
        Picasso.get()
                .load("https://storage.example:8080/files" +
                        ConstantsResUserVar.PHOTO_PATH_DATABASE)
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(userimg);
    }

    private void setFonts() {
        Typeface m_light = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface m_light_italic = Typeface.createFromAsset(getAssets(), "font/Ubuntu-LightItalic.ttf");
        Typeface m_medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");

        main_toolbar_title2.setTypeface(m_medium);
        done.setTypeface(m_medium);
        enter_authorname.setTypeface(m_light_italic);
        enterthought.setTypeface(m_light_italic);
        // This second call replaces the medium face set above, so Done shows in the light face.
        done.setTypeface(m_light);
        class_name.setTypeface(m_light);
        name_user.setTypeface(m_medium);
    }

    private void setOnClickListener() {
        // One listener watches both fields, so onTextChanged runs after an edit to either of them.
        enterthought.addTextChangedListener(this);
        enter_authorname.addTextChangedListener(this);
        done.setOnClickListener(this);
    }

    private void initialize() {
        done.setText(R.string.done);
        main_toolbar_title2.setText(R.string.post_thought);
        logo.setImageResource(R.drawable.back);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 200 with an empty intent is set before going back, so the calling
                // screen receives it.
                Intent intent = new Intent();
                setResult(200, intent);
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    private void setId() {
        // The "footerIndex" extra defaults to 6 when the starting intent lacks it.
        int footer_index = getIntent().getIntExtra("footerIndex", 6);
        new FooterClickEvent(context, this, footer_index);
        done = (TextView) findViewById(R.id.done);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        enter_authorname = (EditText) findViewById(R.id.enter_authorname);
        enterthought = (EditText) findViewById(R.id.enter_thought);
        userimg=(CircleImageView) findViewById(R.id.user_img);
        class_name=(TextView) findViewById(R.id.class_name);
        profile_image=(CircleImageView) findViewById(R.id.profile_image);
        name_user=(TextView) findViewById(R.id.name_user);
        rel=(RelativeLayout) findViewById(R.id.rel) ;
        logo=(ImageView) findViewById(R.id.logo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done:
                // Only the network check reports to the user. When online, a thought of 4
                // characters or fewer (counted untrimmed) is silently not posted.
                if (isNetworkAvailable()) {
                    if (enterthought.getText().toString().length() > 4)
                        post_thought();
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                }
        }
    }

    private void post_thought() {
        // On the path from onClick the length has already passed, so message is always the entered
        // text here.
        String message = null;
        if (enterthought.getText().toString().length() > 4)
            message = enterthought.getText().toString();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // User type and ID are turned into strings by concatenating them with an empty string
        // before sending.
        apiInterface.IsthoughtPosted(ConstantsResUserVar.SCHOOL_CODE_APP_USER,Constant.key,
        "" + activeUserDetails.getUserDTL().getUserType(),
                "" + activeUserDetails.getUserDTL().getUserID(),
                message,authorname).enqueue(new Callback<Forgot_Username_Model>() {
            @Override
            public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                // Success needs both HTTP 200 and errorCode 0. The screen finishes before the
                // toast is shown, so the toast is created from this finishing activity. A non-zero
                // errorCode gives the server-error text, while other HTTP codes and failed calls
                // both give the same generic toast.
                if (response.code() == 200) {
                    if (response.body().getErrorCode()==0) {
                        finish();
                        Toast.makeText(context, "Thanks for your submission. Your thought will be added after verification", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Oops ! something went wrong...", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, "Oops ! something went wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed length decides whether Done is coloured and clickable. For example, "  hi  "
        // trims to 2, so Done is greyed and unclickable, while "hello" has 5 characters and
        // enables it.
        if (enterthought.getText().toString().trim().length() > 4){
            done.setTextColor(getResources().getColor(R.color.app_color));
            done.setClickable(true);
        }else{
            done.setTextColor(getResources().getColor(R.color.module));
            done.setClickable(false);
        }
        // Non-empty author text is used exactly as typed. An empty field falls back to the literal
        // "Anonymous", so clearing the name box resets the sent author.
        if (enter_authorname.getText().toString() == null) {
            authorname = getResources().getString(R.string.Annonyms);
        } else {
            if (enter_authorname.getText().toString().length() > 0) {
                authorname = enter_authorname.getText().toString();
            } else {
                authorname = "Anonymous";
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
