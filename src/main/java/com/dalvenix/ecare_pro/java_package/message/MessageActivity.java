/*
 * Shows the user's message inbox and sent list in one RecyclerView, switching between them with
 * two tabs and loading each list page by page from a remote API. onCreate reads the stored user
 * and school JSON, sets the date range to today, wires the views, then calls getMsgSetting. Its
 * success response decides which compose actions the speed dial offers, then loads inbox page 1.
 * getInbox and getSent share the list view, the adapter field, the page counter pg, the isLock
 * flag and apiTotalItem, and set the selected-tab flags only when a response arrives. Scrolling to
 * the last row, picking a date or returning from a detail screen requests a page of the current
 * tab.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.widget.ECareDataPicker;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends BaseActivity {
    public static final int DIALOG_LOADING = 1;

    /**
     * getInbox and getSent recolor the tab labels and backgrounds after a 200 response, not when a
     * tab is tapped.
     */
    @BindView(R.id.tv_inbox_tab)
    TextView tv_inbox_tab;

    @BindView(R.id.tv_sent_tab)
    TextView tv_sent_tab;

    @BindView(R.id.rl_inbox_tab)
    RelativeLayout rl_inbox_tab;

    @BindView(R.id.rl_sent_tab)
    RelativeLayout rl_sent_tab;
    /**
     * Activity
     */
    private Context context = MessageActivity.this;
    /**
     * Visible only after the Sent tab is tapped; tapping it reveals the date row, and getInbox
     * hides the icon again.
     */
    @BindView(R.id.iv_filter)
    ImageView iv_filter;

    /**
     * Widgets
     */
    LinearLayout llInboxSentHeader,llSelectDate;
    ImageView logo,toprightIcon;
    @BindView(R.id.ctvNoData)
    CustomTextView ctvNoData;
    private RecyclerView inbox_recyclerview;
    private TextView main_toolbar_title2;
    private SpeedDialView mSpeedDialView;
    private RelativeLayout rel;
    private RecyclerView.Adapter recycle_adapter;
    private CustomTextView tvFromDate,  tvToDate;

    /**
     * Provider
     */
    ArrayList<Sender> _InboxArrayList;
    /**
     * Rows accumulate here across pages and are cleared only when a page-1 request starts. The row
     * click handler reads this list or the inbox list, depending on isInboxSelected.
     */
    ArrayList<SentMessages> _SentArrayList;
    private Calendar nowTime = Calendar.getInstance();
    /**
     * Filled from the settings response; isAppMsg and isAppSMS each decide whether initSpeedDial
     * adds the matching action.
     */
    private boolean isAppMsg, isAppSMS, isCompose;
    /**
     * Initialize a Global variable
     **/
    boolean isInboxSelected = false;
    /**
     * Both flags start false and are set only in the response callbacks. Until the first inbox
     * response arrives, neither tab counts as selected, so a date pick calls getSent.
     */
    boolean isSentSelected = false;
    /**
     * Static, so it keeps the value from the last settings response across instances of this
     * activity.
     */
    public static boolean isBoardingType = false;


    /**
     * Shared static popup; onBackPressed dismisses it before anything else if it is showing.
     */
    public static PopupWindow _PopupWindow = new PopupWindow();

    /**
     * pg is the next page to request and rises only when a response brings rows. isloadMore is 0
     * until the "No more data" snackbar has been shown once, and a tab tap resets it.
     */
    int pg = 1,isloadMore;
    /**
     * Scratch values written by the scroll listener on each downward scroll.
     */
    int totalItemCount, visibleItemCount, pastVisiblesItems;
    /**
     * True while a page request is pending. The scroll listener checks it on both the Inbox and the
     * Sent tab.
     */
    private boolean isLock = false;
    LinearLayoutManager mLayoutManager;
    BoardLogo activeUserDetails;
    Root schoolInfo;
    private String mStartDate, mEndDate;
    private long mSessionStart = 0;
    /**
     * Total item count from the last response. For example, if it reports 45 and the list already
     * holds 45 rows, reaching the bottom sends no request and shows the snackbar instead.
     */
    int apiTotalItem;
    /**
     * While true, getSent sends no FromDate/TillDate, so the first Sent load is unfiltered. Picking
     * a date clears it.
     */
    boolean firstTime = true;
    /**
     * Layout supplied to BaseActivity; the other three overrides are empty because onCreate does
     * the setup here.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.discuss;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick methods. ctvNoData, iv_filter and
        // the tab views stay null until this runs.
        ButterKnife.bind(this);

        // Found here rather than in setId because onCreate sets their text before setId is called.
        tvFromDate =  findViewById(R.id.tvFromDate);
        tvToDate =  findViewById(R.id.tvToDate);

        // set Menu
        new FooterClickEvent(context, this, getIntent().getIntExtra ("footerIndex", 3));
        // Builds the shared side menu in this activity's menu RecyclerView; -1 is the same value
        // onResume passes to getPositionFromMID.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);

        // The user's ID and type and the school code from these two JSON blobs go into every
        // request URL built below.
        String getUser = PreferenceUtils.getString("userDetails");
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(getUser, BoardLogo.class);

        String strRoot = PreferenceUtils.getString("schoolDetails", this);
         Gson gson1 = new Gson();
        schoolInfo = gson1.fromJson(strRoot, Root.class);


            // Today as year-month-day. Calendar months count from 0, hence the +1, and month and
            // day are not zero-padded, so a single-digit month produces one digit.
            mEndDate = nowTime.get(Calendar.YEAR) + "-"
                    + (nowTime.get(Calendar.MONTH) + 1) + "-"
                    + nowTime.get(Calendar.DATE);
            // Start of the active session in milliseconds; both date pickers use it as their lower
            // bound and the current time as their upper bound.
            mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
            // Start and end are both today, so the initial range covers one day.
            mStartDate = mEndDate;
            tvFromDate.setText(Constant.parseDate(mStartDate));
            tvToDate.setText(Constant.parseDate(mEndDate));

            // setId must run before initialize, which uses the title view and the RecyclerView
            // that setId looks up.
            setId();
        initialize();

        // Settings, and with them the first inbox load, are requested only when online; offline,
        // nothing loads until a tab is tapped.
        if (isNetworkAvailable()) {
            getMsgSetting();
        } else {
            Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);
        }

        // The main button opens the compose screen in app-message mode (MessageSMS 0), except for
        // user type 3, where it returns false without opening anything.
        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                // user type 3 cannot compose
                if (activeUserDetails.getUserDTL().getUserType()==3){

                    return false;
                }
                Intent inte = new Intent(MessageActivity.this, ActivityComposeMessageSms.class);
                inte.putExtra("MessageSMS", 0);
                startActivity(inte);
                return true;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes -1 on every resume, the same value used when the menu was built in onCreate.
        MainMenu.getPositionFromMID(-1);
    }

    /**
     * Looks up the remaining views and keeps the LinearLayoutManager in mLayoutManager, which the
     * scroll listener queries for visible positions.
     */
    private void setId() {
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        rel = findViewById(R.id.rel);
        inbox_recyclerview = findViewById(R.id.rv_discussion);
        mLayoutManager = new LinearLayoutManager(MessageActivity.this, LinearLayoutManager.VERTICAL, false);
        inbox_recyclerview.setLayoutManager(mLayoutManager);
        mSpeedDialView = findViewById(R.id.speedDial);
        logo=findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        toprightIcon=findViewById(R.id.toprightIcon);
        llInboxSentHeader=findViewById(R.id.ll_inbox_sent);
        // The tab header stays hidden unless the settings response allows composing.
        llInboxSentHeader.setVisibility(View.GONE);
        llSelectDate=findViewById(R.id.llSelectDate);
        // The date row stays hidden until the filter icon is tapped, and every getInbox call hides
        // it again.
        llSelectDate.setVisibility(View.GONE);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current start date, limited to the span from session
                // start to now. A start date accepted by checkDateRange against the end date
                // resets paging and clears firstTime so the range goes into Sent requests.
                // getInbox sends no dates, so on the Inbox tab this only reloads page 1. A
                // rejected date shows a toast and changes nothing.
                new ECareDataPicker(MessageActivity.this, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String strQueryDate, boolean isCurrentDate) {
                        if (Generic.checkDateRange(strQueryDate, mEndDate)) {
                            tvFromDate.setText(Constant.parseDate(strQueryDate));
                            mStartDate = strQueryDate;
                            // Page 1 is passed explicitly below; after a response that brings
                            // rows, pg becomes 2 for the next scroll load.
                            pg = 1;
                            firstTime = false;
                            if (isInboxSelected) {
                                getInbox(1);
                            } else {
                                getSent(1);
                            }
                        } else {
                            Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart,nowTime.getTimeInMillis());
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the start picker, but the new date is checked as the end of the
                // range against the current start date.
                new ECareDataPicker(MessageActivity.this, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String strQueryDate, boolean isCurrentDate) {
                        if (Generic.checkDateRange(mStartDate,strQueryDate)) {
                            tvToDate.setText(Constant.parseDate(strQueryDate));
                            mEndDate = strQueryDate;
                            pg = 1;
                            firstTime = false;
                            if (isInboxSelected) {
                                getInbox(1);
                            } else {
                                getSent(1);
                            }
                        } else {
                            Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart,nowTime.getTimeInMillis());
            }
        });
    }

    private void initialize() {
        main_toolbar_title2.setText(R.string.message);
        // The title font is loaded from assets each time initialize runs.
        Typeface type5 = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(type5);
        _InboxArrayList = new ArrayList<>();
        _SentArrayList = new ArrayList<>();


        /**
         * Add OnClick Event
         */
        inbox_recyclerview.addOnItemTouchListener(
                new MainActivity.RecyclerTouchListener(MessageActivity.this, inbox_recyclerview, new MainActivity.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                        // position indexes the list of the tab that is currently selected. The
                        // size check ignores taps while that list is empty. Inbox rows open the
                        // sender thread with request code 200, and sent rows open the message with
                        // 300. onActivityResult reloads page 1 for both codes.
                        if (isNetworkAvailable()) {
                            if (isInboxSelected) {
                                if (_InboxArrayList.size() > 0) {
                                    // The inbox row passes both the sender ID and the sender type,
                                    // and the detail screen receives both.
                                    int sid = _InboxArrayList.get(position).getSenderID();
                                    int senderType = _InboxArrayList.get(position).getSenderType();

                                    Intent inte = new Intent(context, ActivityMessageInner.class);
                                    inte.putExtra("SenderID", sid);
                                    inte.putExtra("SenderType", senderType);
                                    startActivityForResult(inte, 200);
                                }
                            } else {
                                if (_SentArrayList.size() > 0) {

                                    int msgId = _SentArrayList.get(position).getMsgID();

                                    Intent inte = new Intent(context, ActivitySentInner.class);
                                    inte.putExtra("MsgId", msgId);
                                    startActivityForResult(inte, 300);

                                }
                            }
                        } else {

                            Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);

                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));



        inbox_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Upward scrolls (dy less than or equal to 0) never trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // True when the last row is on screen. For example, 20 items with the first
                    // visible at 14 and 6 children gives 14 + 6 = 20, which is at least 20, so a
                    // load is considered.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Once the adapter holds as many items as the API total, no further page
                        // is requested.
                        if (apiTotalItem != totalItemCount) {

                            if (isNetworkAvailable()) {
                                if (isInboxSelected) {
                                    // onScrolled fires repeatedly while the last row is visible,
                                    // so isLock keeps a second request for the same page from
                                    // going out while one is pending.
                                    if (!isLock){
                                        getInbox(pg);}
                                } else {
                                    if (!isLock){
                                        getSent(pg);}
                                }
                            } else {

                                Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);

                            }

                        } else {
                            // The snackbar appears once per tab tap, because isloadMore stays 1
                            // until a tab click resets it.
                            if (isloadMore==0){
                                Generic.setSnackBar(MessageActivity.this, "No more data  !!!");
                                isloadMore=1;
                            }

                          }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes reload page 1 whatever resultCode the detail screen returned.
        if (requestCode == 200) {
            pg = 1;
            getInbox(1);
        }
        if (requestCode == 300) {
            // Returning from a sent message drops the date range again, so the reload is
            // unfiltered.
            firstTime=true;
            pg = 1;
            getSent(1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, then an open speed dial, and only then leaves the activity.
        if (_PopupWindow.isShowing()) {
            _PopupWindow.dismiss();
            // setForeground on a plain view needs API 23; the foreground is cleared when the popup
            // closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rel.setForeground(null);
            }
        } else if (mSpeedDialView.isOpen()) {
            mSpeedDialView.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called only from the settings response when composing is allowed. It adds up to two actions,
     * one for each enabled flag, then routes their clicks.
     */
    private void initSpeedDial() {

        if (isAppMsg) {
            mSpeedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_msg_label, R.drawable.ic_float_message)
                    .setFabBackgroundColor(getResources().getColor(R.color.app_color))
                    .setLabel("Only App Message")
                    .setLabelColor(getResources().getColor(R.color.module))
                    .setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, getTheme())).create());
        }

        if (isAppSMS) {
            Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_float_sms);
            mSpeedDialView.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_sms_label, icon)
                    .setFabBackgroundColor(getResources().getColor(R.color.app_color))
                    .setLabel("SMS & App Message")
                    .setLabelColor(getResources().getColor(R.color.module))
                    .setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, getTheme())).create());
        }

        mSpeedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {

                // MessageSMS 0 opens the compose screen for app messages only, and 1 for SMS plus
                // app message. Each case closes the dial after starting the screen. Any other id
                // returns true without doing anything.
                switch (actionItem.getId()) {
                    case R.id.fab_msg_label:
                        Intent inte = new Intent(MessageActivity.this, ActivityComposeMessageSms.class);
                        inte.putExtra("MessageSMS", 0);
                        startActivity(inte);
                        mSpeedDialView.close();
                        return true;
                    case R.id.fab_sms_label:
                        Intent in = new Intent(MessageActivity.this, ActivityComposeMessageSms.class);
                        in.putExtra("MessageSMS", 1);
                        startActivity(in);
                        mSpeedDialView.close();
                        return true;
                }
                return true;

            }
        });
    }

    @OnClick(R.id.rl_inbox_tab)
    public void onClick_rl_inbox_tab() {
        // The lock is cleared on every tap, even when the inbox tab is already selected and
        // nothing is loaded.
        isLock=false;
        if (!isInboxSelected) {
            if (isNetworkAvailable()) {
                ctvNoData.setVisibility(View.GONE);
                // Paging state resets before page 1 is requested. firstTime is set after the call
                // because getInbox does not read it.
                apiTotalItem=0;
                 isloadMore=0;
                pg=1;
                iv_filter.setVisibility(View.GONE);
        getInbox(pg);
        firstTime =true;
            } else {
                Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);
            }

        }
    }

    @OnClick(R.id.rl_sent_tab)
    public void onClick_rl_sent_tab() {
        isLock=false;
        if (!isSentSelected) {
            if (isNetworkAvailable()) {
                ctvNoData.setVisibility(View.GONE);
                apiTotalItem=0;
                isloadMore=0;
                pg=1;
                // Sent is the only tab that shows the filter icon, and firstTime is set before
                // getSent so this first load carries no date range.
                iv_filter.setVisibility(View.VISIBLE);
                firstTime=true;
                getSent(pg);
            } else {
                Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);
            }
        }
    }
 /**
  * Only reveals the date row; a request starts when a date is picked.
  */
 @OnClick(R.id.iv_filter)
     public void onClick(){
        llSelectDate.setVisibility(View.VISIBLE);
  }
    /**
     * Sets the lock, clears the list on page 1, shows the loading dialog and requests one inbox
     * page. In the callback, pg rises and the lock clears only when rows arrive, so after an empty
     * page or a failed call the lock stays set.
     */
    private void getInbox(final int pageno) {
        isLock = true;
        if (pageno==1) {
            _InboxArrayList.clear();
            // The attached adapter is notified straight away, before the loading dialog appears.
            if (recycle_adapter != null) recycle_adapter.notifyDataSetChanged();
        }

        showLoadingDialog();
        llSelectDate.setVisibility(View.GONE);
       // Query values are concatenated without URL encoding; the page number is always the last
       // parameter.
       String supportKey =  "https://api.school-portal.example/api/Message/Inbox?SchCode="
               + schoolInfo.getSchoolCode()
               + "&key=" + Constant.key
               + "&UserID=" + activeUserDetails.getUserDTL().getUserID()
               + "&UserType=" + activeUserDetails.getUserDTL().getUserType()
               +"&pg="+pageno;

       ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<Message_Model> call = apiService.getInbox(supportKey);

        call.enqueue(new Callback<Message_Model>() {
            @Override
            public void onResponse(Call<Message_Model> call, Response<Message_Model> response) {

                // The dialog is hidden for every response code. A non-200 response leaves the
                // list, the lock and the selected tab as they were.
                hideLoadingDialog();
                if (response.code() == 200) {
                    apiTotalItem= response.body().getTotal();
                    // Rows are appended. An empty first page shows the empty label instead, and an
                    // empty later page shows a snackbar only when the list size already equals the
                    // total.
                    if (response.body().getSender()!=null && response.body().getSender().size() > 0) {

                            _InboxArrayList.addAll(response.body().getSender());
                            ctvNoData.setVisibility(View.GONE);
                            pg++;  /* increment API page number */
                            isLock = false; /* enable Pagination */
                        }
                        else if(pageno==1){
                            ctvNoData.setText("Inbox is Empty");
                            ctvNoData.setVisibility(View.VISIBLE);
                        }
                        else if(apiTotalItem==_InboxArrayList.size()){
                            Generic.setSnackBar(MessageActivity.this, "No more data!");
                        }
                    // The tab flags and colors change only here, after a 200 response, not when
                    // the tab is tapped.
                    isInboxSelected = true;
                    isSentSelected = false;
                    tv_inbox_tab.setTextColor(getResources().getColor(R.color.app_color));
                    tv_sent_tab.setTextColor(getResources().getColor(R.color.white));
                    rl_inbox_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                    rl_sent_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));

                    // Page 1 builds a new adapter over the same list; later pages only notify it,
                    // because addAll already appended the rows.
                    if(pageno==1){ recycle_adapter = new InboxAdapter(context, _InboxArrayList);
                    inbox_recyclerview.setAdapter(recycle_adapter);}
                    else{ recycle_adapter.notifyDataSetChanged();}
                }
            }

            @Override
            public void onFailure(Call<Message_Model> call, Throwable t) {
                // Only the dialog is hidden; pg and isLock keep the values set before the call.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Same shape as getInbox, except that the URL adds the date range when firstTime is false, and
     * it does not hide the date row.
     */
    private void getSent(final int pageno) {

        // Sent paging also sets the lock, and the scroll listener checks it for this tab as well.
        isLock = true;
        if (pageno==1) {
            _SentArrayList.clear();
            if (recycle_adapter != null) recycle_adapter.notifyDataSetChanged();
        }

        showLoadingDialog();
        String DateParams;
        // The first Sent load after opening the tab or returning from a sent message omits the
        // range, and so do its later pages. Loads after a date is picked send the picked dates.
        DateParams =(firstTime)?"":"&FromDate="+mStartDate+"&TillDate="+mEndDate;

        // With firstTime false, the range sits just before the page, for example
        // "...&UserType=2&FromDate=<start>&TillDate=<end>&pg=1", where the dates use the unpadded
        // year-month-day form built in onCreate.
        String supportKey =  "https://api.school-portal.example/api/Message/SentMessage?SchCode="
                + schoolInfo.getSchoolCode()
                + "&key=" + Constant.key
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID()
                + "&UserType=" + activeUserDetails.getUserDTL().getUserType()
                +DateParams+"&pg=" +pageno;

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<SentModel> call = apiService.getSent(supportKey);

        call.enqueue(new Callback<SentModel>() {
            @Override
            public void onResponse(Call<SentModel> call, Response<SentModel> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    apiTotalItem= response.body().getTotal();

                    // Same three outcomes as the inbox callback, and as there, the lock clears
                    // only when rows arrive.
                    if (response.body().getSentMessages()!=null && response.body().getSentMessages().size() > 0) {
                        _SentArrayList.addAll(response.body().getSentMessages());
                        ctvNoData.setVisibility(View.GONE);
                        pg++;  /* increment API page number */
                        isLock = false; /* enable Pagination */
                    }
                    else if(pageno==1){

                        ctvNoData.setText("Sentbox is Empty");
                        ctvNoData.setVisibility(View.VISIBLE);
                    }
                    else if(apiTotalItem==_SentArrayList.size()){
                        Generic.setSnackBar(MessageActivity.this, "No more data!");
                    }
                    // Marking Sent as selected makes later date picks and scroll loads call
                    // getSent.
                    isInboxSelected = false;
                    isSentSelected = true;
                    tv_sent_tab.setTextColor(getResources().getColor(R.color.app_color));
                    tv_inbox_tab.setTextColor(getResources().getColor(R.color.white));
                    rl_sent_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                    rl_inbox_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));

                    // Page 1 replaces the adapter with a SentAdapter, so row taps and scroll loads
                    // now work on the sent list.
                    if(pageno==1){ recycle_adapter = new SentAdapter(context, _SentArrayList);
                        inbox_recyclerview.setAdapter(recycle_adapter);}
                    else{ recycle_adapter.notifyDataSetChanged();}

                }}

            @Override
            public void onFailure(Call<SentModel> call, Throwable t) {
                hideLoadingDialog();

            }
        });
    }

    /**
     * Requested only from onCreate. A success needs both a successful HTTP status and errorCode 0;
     * any other reply loads nothing and shows no message, while a network failure shows the
     * connection snackbar.
     */
    private void getMsgSetting() {
        String supportKey =  "https://api.school-portal.example/api/Message/Setting?SchCode="
                + schoolInfo.getSchoolCode()
                + "&key=" + Constant.key
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID()
                + "&UserType=" + activeUserDetails.getUserDTL().getUserType();


        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<Message_Model> callMsg = apiService.getMessageSetting(supportKey);

        callMsg.enqueue(new Callback<Message_Model>() {
            @Override
            public void onResponse(Call<Message_Model> call, Response<Message_Model> resp) {
                if (resp.isSuccessful() && resp.body().getErrorCode() == 0) {
                    isAppMsg = resp.body().isOnlyMsg();
                    isAppSMS = resp.body().isMsgWithSMS();
                    // Stored in the static field before the compose check, so it is updated on
                    // every successful reply.
                    isBoardingType=resp.body().isBoardingSchool();
                    if (resp.body().isCompose()) {
                        isCompose = true;
                        // The inbox/sent header appears only together with composing; without
                        // compose rights, the tabs stay hidden and the user sees the inbox alone.
                        llInboxSentHeader.setVisibility(View.VISIBLE);
                        initSpeedDial();
                        mSpeedDialView.setVisibility(View.VISIBLE);
                    } else {
                        mSpeedDialView.setVisibility(View.GONE);
                    }
                    // Inbox page 1 loads on every successful settings reply, whether or not
                    // composing is allowed.
                    getInbox(1);

                }
            }

            @Override
            public void onFailure(Call<Message_Model> call, Throwable t) {
                Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);
            }
        });

    }

}
