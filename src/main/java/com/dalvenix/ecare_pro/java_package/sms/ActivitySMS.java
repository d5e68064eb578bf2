/*
 * Shows the signed-in user's SMS for the last 30 days and links to the search screen. onCreate
 * finds the views, then sets up the toolbar, side menu, footer and list layout. Only when a
 * network is available does it fetch the messages, once; otherwise it shows a snackbar and the
 * list stays empty. The fetch clears _SMSArrayList and queries with 0 for sender, sender type and
 * SMS type. On a 200 reply with rows it copies each row into a new SMSs and installs a fresh
 * SMSAdapter. setId must run before initialize, because initialize uses the views it finds.
 */
package com.dalvenix.ecare_pro.java_package.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySMS extends AppCompatActivity {
    /**
     * Set in the constructor rather than onCreate, so it is non-null for every later use,
     * including the Retrofit callbacks.
     */
    private Context context;
    public static final int DIALOG_LOADING = 1;
    ImageView logo, toprightIcon;
    /**
     * Rows shown by the list; getSMS refills it and hands it to a new SMSAdapter on each
     * successful reply.
     */
    ArrayList<SMSs> _SMSArrayList = new ArrayList<>();
    private RecyclerView.Adapter recycle_adapter;
    private RecyclerView.LayoutManager mLayoutManager, mLayoutManager1;
    RecyclerView rv_sms;
    private TextView main_toolbar_title2, name_user;
    ImageView iv_searchicon;
    private CircleImageView profile_image;
    public ActivitySMS(){
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_conversation);
        setId();
        initialize();
        if (Connection.isNetworkAvailable()) {
            getSMS();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    private void setId() {
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        logo = (ImageView) findViewById(R.id.logo);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        rv_sms = (RecyclerView) findViewById(R.id.rv_sms);
        iv_searchicon = (ImageView) findViewById(R.id.iv_searchicon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same 16 that initialize passes to setMainMenuForAll, and runs on every return
        // to this screen, not only at creation.
        MainMenu.getPositionFromMID(16);
    }

    private void initialize() {
        new FooterClickEvent(context, this, 100);//footerId =100 for this SMS activity
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 16);
        main_toolbar_title2.setText("SMS");
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code 200 is set before onBackPressed finishes the activity, because a
                // result set after finishing is not delivered to the caller.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        iv_searchicon.setVisibility(View.VISIBLE);
        iv_searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Started without a request code, so nothing comes back here from the search
                // screen and this list is not refreshed by it.
                intent.setClass(ActivitySMS.this,ActivitySearchSMS.class);
                startActivity(intent);
            }
        });

        // Without a layout manager the RecyclerView draws no rows, so this must be in place before
        // getSMS installs its adapter.
        mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sms.setLayoutManager(mLayoutManager1);
    }

    private void getSMS() {
        // Cleared first so that calling this again does not append to earlier rows.
        _SMSArrayList.clear();
        Generic.getCreateDialog(DIALOG_LOADING, context);
        // 0 for SenderID, SenderType and SMSType is the same value the search screen sends for its
        // "All" entries. The dates are the last 30 days, the range the search screen offers.
        String url = "https://api.school-app.example/api/Message/SMSDTL" +
                "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key +
                "&SenderID=" + '0' +
                "&SenderType=" + '0' +
                "&SMSType=" + '0' +
                "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +
                "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER +
                "&FromDate=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2592000000L)) +
                "&TillDate=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The URL above subtracts 2,592,000,000 ms, which is 30 × 86,400,000, so FromDate is the
        // day 30 days before TillDate; both use the yyyy-MM-dd format.
        ApiInterface _api = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSModule> callResult;
        callResult = _api.getSMS(url);
        // enqueue returns at once, and Retrofit on Android runs the callbacks on the main thread,
        // which is why they can touch views directly.
        callResult.enqueue(new Callback<SMSModule>() {
            @Override
            public void onResponse(Call<SMSModule> call, Response<SMSModule> response) {
                // Both callbacks pass 0 to the helper that got DIALOG_LOADING before the request,
                // so the loading state ends whatever the outcome.
                Generic.getCreateDialog(0, context);
                // A non-200 reply, a null list or an empty list leaves rv_sms without an adapter,
                // so the screen shows no rows and no message.
                if (response.code() == 200 && response.body().getSMSs() != null && response.body().getSMSs().size() > 0) {
                    for (int i = 0; i < response.body().getSMSs().size(); i++) {
                        // Each row's seven fields are copied into a new SMSs instead of keeping
                        // the response objects.
                        SMSs _SMS = new SMSs();
                        _SMS.setSMSType(response.body().getSMSs().get(i).getSMSType());
                        _SMS.setText(response.body().getSMSs().get(i).getText());
                        _SMS.setSenderName(response.body().getSMSs().get(i).getSenderName());
                        _SMS.setDesignation(response.body().getSMSs().get(i).getDesignation());
                        _SMS.setPhoto(response.body().getSMSs().get(i).getPhoto());
                        _SMS.setSentOn(response.body().getSMSs().get(i).getSentOn());
                        _SMS.setStatus(response.body().getSMSs().get(i).getStatus());
                        _SMSArrayList.add(_SMS);
                    }
                    // A new adapter is built on each reply instead of notifying an existing one;
                    // rv_sms has no adapter before this point.
                    recycle_adapter = new SMSAdapter(context, _SMSArrayList);
                    rv_sms.setAdapter(recycle_adapter); //data set to recycler adapter
                }
            }

            @Override
            public void onFailure(Call<SMSModule> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                // Only transport failures land here; HTTP error codes arrive through onResponse
                // and fall under the check above.
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
