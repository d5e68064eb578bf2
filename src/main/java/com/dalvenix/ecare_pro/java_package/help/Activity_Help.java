/*
 * Shows a help screen with a school's logo, name, city, support phone and support email, plus an
 * FAQ link and a back icon. initView binds the views first. If the intent carries a non-empty
 * school code, it fetches the school's details with Retrofit. Otherwise it fills the views
 * straight from other intent extras. The network callback runs after initView returns and writes
 * to the same bound views, so binding must happen before the request starts.
 */
package com.dalvenix.ecare_pro.java_package.help;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Help extends BaseActivity {

    @BindView(R.id.tv_faq)
    TextView tv_faq;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.logo)
    ImageView back_go;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_contact_no)
    TextView tv_contact_no;
    @BindView(R.id.tv_email_id)
    TextView tv_email_id;
    /**
     * Kept so the anonymous Retrofit callback, where "this" is the callback, can still show toasts
     * against the activity.
     */
    private Context context = this;
    DatabaseAdapter databaseAdapter;
    School_info_db school_info_db;
    String school_code;
    ArrayList<Root> school_info_list=new ArrayList<>();


    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initView() {

        // Must run before any view field is touched below; until then every bound field is null.
        ButterKnife.bind(this);

        main_toolbar_title2.setText("Help");
        back_go.setImageResource(R.drawable.back);
        // This is null when the extra is absent, and both null and empty take the fallback branch.
        school_code = getIntent().getStringExtra("school_code");

        databaseAdapter = ((AppController) getApplication()).getAdapter();

        school_info_db = databaseAdapter.getSchool_info_db_table();

        // For example, a code of "S12" triggers the network fetch, while "" or no extra shows the
        // intent's own details instead.
        if(school_code!=null && school_code.length()>0){
            getSchoolDtl(school_code);
        }else {
            // No school code: show the details passed in with the intent
            Picasso.get().load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/schoolcare"+ getIntent().getStringExtra("school_logo")).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(iv_logo);
            tv_address.setText(getIntent().getStringExtra("school_city"));
            tv_name.setText(getIntent().getStringExtra("school_name"));
            // Joins the country id and phone, so "91" and "12345" give "+91-12345"; a missing
            // extra is concatenated as the text "null".
            tv_contact_no.setText("+" +getIntent().getStringExtra("country_id")+"-"+getIntent().getStringExtra("support_phone"));
            tv_email_id.setText(getIntent().getStringExtra("support_email"));

        }


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @OnClick(R.id.tv_faq)
    public void tv_faq() {
        // Hands the title and page address to ActivityWeb as extras, and this screen stays on the
        // back stack.
        startActivity(new Intent(this, ActivityWeb.class).putExtra("toolbar_title", "FAQ")
                .putExtra("web_url", "https://www.schoolcare.example/Default.aspx#faqBox"));
    }

    @OnClick(R.id.logo)
    public void BackIcon_Click() {
        // Closes this screen and returns to whatever activity started it.
        finish();
    }


    /**
     * Shows a loading dialog, then appends the school code and Constant.key to the request URL as
     * query parameters without encoding them. The request is enqueued asynchronously, so this
     * method returns before the views change.
     */
    private void getSchoolDtl(String SchCode) {
        showLoadingDialog();
        String url = "https://android.schoolcare.example/api/school/DTL?SchCode=" + SchCode + "&key=" + Constant.key;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        apiService.getverifyDetails(url).enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                // Hidden before the body is checked, so the dialog closes on both success and
                // error responses.
                hideLoadingDialog();


                // Success needs a body whose error code is 0; a null body or any other code only
                // shows the server error toast.
                if (response.body() != null && response.body().getErrorCode()==0) {

                    // The returned logo path is appended to a fixed base, and both network and
                    // memory caching are turned off, so the image is fetched again on every visit.
                    Picasso.get().load("https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/schoolcare"+ response.body().getLogo()).networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(iv_logo);
                    tv_address.setText(response.body().getCity());
                    tv_name.setText(response.body().getSchoolName());
                    // Shown as returned, without the "+country-" prefix that the fallback branch
                    // adds.
                    tv_contact_no.setText(response.body().getSupportPhone());
                    tv_email_id.setText(response.body().getSupportEmail());



                } else {
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                // On failure the dialog closes and a message shows; the views stay
                // unchanged.
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
