/*
 * Lets a user type a six-character school code into six single-character boxes, checks it against
 * a remote school-details service, saves the returned school profile to a local database table and
 * to preferences, and then opens the login screen. On creation it also fetches a school list into
 * the static customers list, and the find-school dialog feeds that list to an autocomplete
 * adapter. All six boxes share one text watcher and one focus listener. The box that last changed
 * focus is kept in et_current, which lets the watcher upper-case each entry and move focus along
 * the layout's next-focus ids, while per-box key listeners handle delete. A rejected code paints
 * the boxes red and shows the not-registered label, and the next text change in any box clears
 * that state.
 */
package com.dalvenix.ecare_pro.java_package.school_code;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.School_search_Adapter;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.database.DatabaseAdapter;
import com.dalvenix.ecare_pro.database.School_info_db;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.help.ActivityHelpSchoolCode;
import com.dalvenix.ecare_pro.java_package.login.Activity_Login;
import com.dalvenix.ecare_pro.model_class.Find_school.List_School;
import com.dalvenix.ecare_pro.model_class.Find_school.MyPojo;
import com.dalvenix.ecare_pro.model_class.Find_school.SchoolInfo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.model_class.verifySchool.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity itself is the click listener for the two buttons, the text watcher for all six code
 * boxes and their focus listener, so those callbacks must work out which box they concern from
 * et_current or by checking every box.
 */
public class Activity_School_Code extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    /**
     * Static, so the list outlives this instance. initialize replaces it with a fresh list on
     * every onCreate, and only the no-argument verify call fills it.
     */
    public static ArrayList<Slider> sliderArraylist;
    private TextView enter_school_code_text, text_palmboard2, find_school, btAddSchoolCode, not_registered;
    private ImageView text_palmboard, image_drp, powered_by;
    public DatabaseAdapter databaseAdapter;
    private CoordinatorLayout parent_co;
    /**
     * et1 to et6 hold one part of the code each. et_current is whichever box last had a focus
     * change; it stays null until a box first gets or loses focus, which is why onTextChanged
     * wraps its use in a try block.
     */
    private EditText et1, et2, et3, et4, et5, et6, et_current;
    /**
     * The six box texts joined in order, built by FetchSchool_CodeFromServer and read by the
     * no-argument verify call when it builds its query and database key.
     */
    private String school_code;
    private String code1, code2, code3, code4, code5, code6;
    private ArrayList<String> arraylist;
    private School_search_Adapter adapter = null;
    private Context context = Activity_School_Code.this;
    public School_info_db school_database;
    /**
     * School profile values copied from a verify response. Most of them are turned from null into
     * an empty string before they are written to the school table.
     */
    private String logo_name_url, logo_url, website, school_name, support_email, support_phone,
            contact_email, school_address, school_address2, theme_color, city;
    /**
     * Of these, marksEntryUrl, assessmentMarksUrl and lastUpdatedOn are stored exactly as the
     * response gives them, so they can be null. boardingType is the response's boolean written as
     * "1" or "0".
     */
    private String country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, date_time, name, user_photo, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn, boardingType;
    private String message;
    private boolean isVerified;
    private AutoCompleteTextView edt;
    private AlertDialog alertDialog;
    private Typeface bold;
    /**
     * Copied from the verify response and saved under the preference keys "palmboard" and "quiz".
     */
    int active, quiz;

    /**
     * Gives BaseActivity the layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_code;
    }

    /**
     * Left empty; view lookup, data loading and listener setup all run from onCreate instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    /**
     * Static list of SchoolInfo entries that getItemListApi fills and findSchoolCode hands to the
     * autocomplete adapter. initialize resets it, so entries from an earlier instance do not pile
     * up.
     */
    public static ArrayList<SchoolInfo> customers = new ArrayList<SchoolInfo>();

    private int smsService;
    /**
     * Raw school list items in response order; getItemListApi reads it by the same index it is
     * appending at.
     */
    public ArrayList<List_School> myPojoArrayList;

    /**
     * The order matters. Views must be found before listeners are attached, and initialize must
     * create the lists before getItemListApi's callback appends to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView help text and the @OnClick help handler before the manual lookups
        // below run.
        ButterKnife.bind(this);

        setId();
        initialize();
        // Without a connection the school list is never requested, so the find-school dialog later
        // opens with an empty customers list.
        if (isNetworkAvailable()) {
            getItemListApi();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
        }
        setFonts();
        setClickListener();

    }

    /**
     * Fetches the database adapter from the application object and takes its school table. Both
     * verify callbacks later use that table to look up, insert or update the record for a code.
     */
    private void initialize() {
        myPojoArrayList = new ArrayList<>();
        sliderArraylist = new ArrayList<>();
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        school_database = databaseAdapter.getSchool_info_db_table();
        // customers is static, so it is replaced here so that each new screen starts from an empty
        // list.
        customers = new ArrayList<>();


    }

    private void setClickListener() {
        find_school.setOnClickListener(this);
        btAddSchoolCode.setOnClickListener(this);


        // Every box gets the same two listeners, so the shared callbacks cannot tell boxes apart
        // by listener and rely on et_current instead.
        et1.setOnFocusChangeListener(Activity_School_Code.this);
        et1.addTextChangedListener(this);
        et2.setOnFocusChangeListener(Activity_School_Code.this);
        et2.addTextChangedListener(this);
        et3.addTextChangedListener(this);
        et3.setOnFocusChangeListener(Activity_School_Code.this);
        et4.setOnFocusChangeListener(Activity_School_Code.this);
        et4.addTextChangedListener(this);
        et5.setOnFocusChangeListener(Activity_School_Code.this);
        et5.addTextChangedListener(this);
        et6.setOnFocusChangeListener(Activity_School_Code.this);
        et6.addTextChangedListener(this);
        // This listener is replaced further down when a new one is set on rel_main, because a view
        // holds only one click listener. In the end a background tap hides the keyboard rather
        // than going through onClick.
        rel_main.setOnClickListener(this);

        // et1 is the first box, so delete only clears it and never moves focus. Returning false
        // lets the key event go on to its normal handling.
        et1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    et1.setText("");
                }
                return false;
            }
        });

        et2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // With text in the box, delete clears it; with the box already empty, focus goes
                // to the view whose id the focused box lists as next-focus-right. The key action
                // is not checked, so a key's down and up events both arrive here: down clears the
                // text, and up then finds the box empty and moves focus.
                if (keyCode == KeyEvent.KEYCODE_DEL)

                    if (et2.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et2.setText("");
                    }
                return false;
            }
        });

        // Same delete handling as et2: clear the box if it has text, otherwise move focus to
        // et_current's next-focus-right view.
        et3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (et3.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et3.setText("");
                    }
                }
                return false;
            }
        });

        // Same delete handling as the boxes before it, applied to et4.
        et4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (et4.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et4.setText("");
                    }
                }
                return false;
            }
        });

        // Same delete handling as the boxes before it, applied to et5.
        et5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (et5.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et5.setText("");
                    }
                }
                return false;
            }
        });

        // Same delete handling as the boxes before it, applied to et6, the last box.
        et6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (et6.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et6.setText("");
                    }
                }
                return false;
            }
        });


        // Tapping the background hides the soft keyboard, using the window token of the view that
        // Generic.getViewContext returns for this activity.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Generic.getViewContext((Activity) context).getWindowToken(), 0);
            }
        });

    }

    /**
     * Formats the current moment with the shared date pattern in the device's default locale. The
     * result is stored as the record's timestamp whenever a school row is inserted or updated.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.D_PATTERN_SPLIT_BY_SPACE, Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Root layout of the screen; its click listener hides the keyboard.
     */
    private RelativeLayout rel_main;
    /**
     * Bound by ButterKnife and looked up again in setId; both give the same view.
     */
    @BindView(R.id.text_help)
    TextView text_help;

    private void setFonts() {
        // ORs in the underline flag so the paint flags already set on the text are kept.
        find_school.setPaintFlags(find_school.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        find_school.setText(R.string.find_my_school_code);
    }

    /**
     * Every view found here must exist before setClickListener attaches listeners to it, because
     * onCreate calls this method first.
     */
    private void setId() {
        enter_school_code_text = (TextView) findViewById(R.id.add_school_tv_entr_sch_code);
        text_palmboard2 = (TextView) findViewById(R.id.text_palmboard2);
        find_school = (TextView) findViewById(R.id.find_school);
        btAddSchoolCode = (TextView) findViewById(R.id.btAddSchoolCode);
        text_help = (TextView) findViewById(R.id.text_help);
        parent_co = (CoordinatorLayout) findViewById(R.id.parent_co);
        et1 = (EditText) findViewById(R.id.et1);
        et2 = (EditText) findViewById(R.id.et2);
        et3 = (EditText) findViewById(R.id.et3);
        et4 = (EditText) findViewById(R.id.et4);
        et5 = (EditText) findViewById(R.id.et5);
        et6 = (EditText) findViewById(R.id.et6);

        // Only et6 receives the filter that getEditTextFilter returns; the other five boxes have
        // no extra filter.
        et6.setFilters(new InputFilter[]{getEditTextFilter()});


        not_registered = (TextView) findViewById(R.id.not_registered);
        powered_by = (ImageView) findViewById(R.id.powered_by);
        rel_main = (RelativeLayout) findViewById(R.id.rel_main);

        // Puts the help icon at the start of the help text and no drawables on the other three
        // sides.
        text_help.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_help_one_appcolor, 0, 0, 0);

    }

    /**
     * Only the add-code button and the find-school link arrive here; rel_main and the help text
     * have their own handlers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btAddSchoolCode:
                if (isNetworkAvailable()) {
                    // FetchSchool_CodeFromServer checks the network again before it calls the
                    // verify service.
                    FetchSchool_CodeFromServer();
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.find_school:
                findSchoolCode();
                break;

        }
    }


    /**
     * Loads every listed school once per onCreate. The response is handled asynchronously, and
     * each item is appended to both myPojoArrayList and customers.
     */
    private void getItemListApi() {
        showLoadingDialog();
        String url = "https://api.schoolapp.example/api/school/lst?key=" + Constant.key + "&filter=2";

        // The full query URL is passed to the interface method, so the request goes to that
        // address.
        Call<MyPojo> call = RetrofitAdapter.createService(ApiInterface.class).findSchoolDetails(url);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update the snackbar and dialog directly.
        call.enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {
                hideLoadingDialog();
                // Only an HTTP 200 is accepted; any other status, including other 2xx codes, shows
                // the server-error snackbar.
                if (response.code() == 200) {
                    // A 200 with an empty body leaves both lists unchanged and shows no message.
                    if (response.body() != null) {

                        // The status is compared with "Ok" ignoring case, so "OK" and "ok" are
                        // also accepted.
                        if (response.body().getList() != null && response.body().getStatus().equalsIgnoreCase("Ok")) {

                            for (int i = 0; i < response.body().getList().size(); i++) {
                                List_School current_item = response.body().getList().get(i);
                                List_School myPojo = new List_School();
                                myPojo.setName(current_item.getName());
                                myPojo.setSchoolCode(current_item.getSchoolCode());
                                myPojo.setLogo(current_item.getLogo());
                                myPojo.setCity(current_item.getCity());
                                myPojo.setActive(current_item.getActive());
                                myPojo.setPalmboard(current_item.getPalmboard());
                                myPojo.setAddress(current_item.getAddress());
                                myPojo.setState(current_item.getState());
                                // The response item itself is what gets stored in the list.
                                myPojoArrayList.add(current_item);
                                // get(i) returns the item just appended only because the list
                                // starts empty from initialize and grows by one each pass. For a
                                // three-school list, index 2 reads the third appended item.
                                customers.add(new SchoolInfo(myPojoArrayList.get(i).getName(), myPojoArrayList.get(i).getSchoolCode(),
                                        myPojoArrayList.get(i).getLogo(), myPojoArrayList.get(i).getCity(), myPojoArrayList.get(i).getAddress()));
                            }


                        } else {
                            Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                        }

                    }


                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Verifies the code held in school_code. Success needs HTTP 200, a body, error code 0, status
     * "Ok" and a further boolean flag on the body. On success it copies the profile, refills the
     * slider list, writes the school row and preferences, and opens the login screen.
     */
    public void getItemList_verify_school_Api() {
        showLoadingDialog();
        // The code goes into the query exactly as it was typed into the boxes.
        String url = "https://api.schoolapp.example/api/school/DTL?SchCode=" + school_code + "&key=" + Constant.key;

        Call<Root> call = RetrofitAdapter.createService(ApiInterface.class).getverifyDetails(url);
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                hideLoadingDialog();
                // A non-200 status or an empty body gets the generic server-error snackbar, not
                // the red-box treatment.
                if (response.code() == 200 && response.body() != null) {

                    // Error code 0 and a case-insensitive "Ok" status are both required; failing
                    // either marks the code as not registered.
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("Ok")) {

                        if (response.body().iseCareProSch()) {
                            // If anything in this block throws, the fields not yet reached keep
                            // their earlier values, but the database write, preference saves and
                            // navigation below still run.
                            try {
                                school_name = response.body().getSchoolName();
                                // Null becomes an empty string so the database row never receives
                                // null for this column; otherwise the value is read from the body
                                // again. The same pattern repeats for the fields that follow.
                                if (school_name == null) {
                                    school_name = "";
                                } else {
                                    school_name = response.body().getSchoolName();
                                }

                                logo_url = response.body().getLogo();
                                if (logo_url == null) {
                                    logo_url = "";
                                } else {
                                    logo_url = response.body().getLogo();
                                }

                                logo_name_url = response.body().getLogoScName();
                                if (logo_name_url == null) {
                                    logo_name_url = "";
                                } else {
                                    logo_name_url = response.body().getLogoScName();
                                }


                                website = response.body().getWebSite();
                                if (website == null) {
                                    website = "";
                                } else {
                                    website = response.body().getWebSite();
                                }

                                contact_email = response.body().getContactEmail();
                                if (contact_email == null) {
                                    contact_email = "";
                                } else {
                                    contact_email = response.body().getContactEmail();
                                }

                                support_email = response.body().getSupportEmail();
                                if (support_email == null) {
                                    support_email = "";
                                } else {
                                    support_email = response.body().getSupportEmail();
                                }

                                support_phone = response.body().getSupportPhone();
                                if (support_phone == null) {
                                    support_phone = "";
                                } else {
                                    support_phone = response.body().getSupportPhone();
                                }

                                school_address = response.body().getSchAdd_1();
                                if (school_address == null) {
                                    school_address = "";
                                } else {
                                    school_address = response.body().getSchAdd_1();
                                }

                                school_address2 = response.body().getSchAdd_2();
                                if (school_address2 == null) {
                                    school_address2 = "";
                                } else {
                                    school_address2 = response.body().getSchAdd_2();
                                }

                                // The theme color is saved through PreferenceUtils straight away,
                                // before the database write below.
                                theme_color = (response.body() == null || response.body().getThemColor() == null) ? "" : response.body().getThemColor();
                                PreferenceUtils.setColor(theme_color, Activity_School_Code.this);

                                city = response.body().getCity();
                                if (city == null) {
                                    city = "";
                                } else {
                                    city = response.body().getCity();
                                }

                                smsProviderId = response.body().getSMS_Prvd_ID();
                                if (smsProviderId == null) {
                                    smsProviderId = "";
                                } else {
                                    smsProviderId = response.body().getSMS_Prvd_ID();
                                }

                                country_code = response.body().getCountryCode();
                                if (country_code == null) {
                                    country_code = "";
                                } else {
                                    country_code = response.body().getCountryCode();
                                }

                                // These three URLs only get the null-to-empty default; a non-null
                                // value is kept from the first read.
                                additional_mobile_url = response.body().getAdditionalMobileURL();
                                if (additional_mobile_url == null) {
                                    additional_mobile_url = "";
                                }

                                payment_url = response.body().getFeePayemtURL();
                                if (payment_url == null) {
                                    payment_url = "";
                                }

                                fee_report_url = response.body().getFeeReportURL();
                                if (fee_report_url == null) {
                                    fee_report_url = "";
                                }

                                smsService = response.body().getSMSService();




                                // These three values have no null default, so null is passed to
                                // the database call as it is.
                                marksEntryUrl =response.body().getMarksEntryURL();
                                assessmentMarksUrl = response.body().getAssessmentMarksURL();
                                lastUpdatedOn = response.body().getSchUpdatedOn();
                                // The database stores the boarding flag as the text "1" or "0".
                                if (response.body().isBoardingSchool()) {
                                    boardingType = "1";
                                } else {
                                    boardingType = "0";
                                }

                                active = response.body().getActive();
                                quiz = response.body().getPlmQuiz();


                                // Both integers are saved under fixed preference keys for screens
                                // later in the flow.
                                PreferenceUtils.setInt("palmboard", active, context);
                                PreferenceUtils.setInt("quiz", quiz, context);


                                // The static list is cleared first, so it holds only the sliders
                                // of the latest successful verify in this screen.
                                sliderArraylist.clear();
                                // A null or empty slider list leaves sliderArraylist empty;
                                // otherwise each response item is appended in order.
                                if (response.body().getSlider() != null && response.body().getSlider().size() > 0) {
                                    for (int i = 0; i < response.body().getSlider().size(); i++) {
                                        Slider current_item = response.body().getSlider().get(i);
                                        Slider slider = new Slider();
                                        slider.setDescription(current_item.getDescription());
                                        slider.setImgPath(current_item.getImgPath());
                                        slider.setModule(current_item.getModule());
                                        sliderArraylist.add(current_item);

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // The row key is the lower-cased code, so "AB12CD" and "ab12cd" find
                            // the same row; an existing row is updated, otherwise a new one is
                            // inserted.
                            if (school_database.IsSchoolCodeExists(school_code.toLowerCase().trim())) {
                                school_database.updateSchoolRecord(school_code.toLowerCase(), logo_name_url, logo_url, website, school_name,
                                        support_email, support_phone, contact_email,
                                        school_address, school_address2, theme_color, getDateTime(), city, country_code,
                                        smsProviderId, additional_mobile_url, payment_url, fee_report_url
                                        , marksEntryUrl, assessmentMarksUrl, lastUpdatedOn,boardingType);
                            } else {
                                school_database.insertSchoolRecord(school_code.toLowerCase().trim(), logo_name_url, logo_url, website, school_name,
                                        support_email, support_phone, contact_email,
                                        school_address, school_address2, theme_color, getDateTime(), city, country_code,
                                        smsProviderId, additional_mobile_url, payment_url, fee_report_url
                                        , marksEntryUrl, assessmentMarksUrl, lastUpdatedOn,boardingType);
                            }

                            // Clears the "find_school_code" preference flag once a code has been
                            // accepted.
                            PreferenceUtils.setBoolean("find_school_code", false);

                            // Puts the "1"/"0" boarding text on the body before serialising, so
                            // the stored JSON includes it.
                            response.body().setBoardingSchoolType(response.body().isBoardingSchool() ? "1" : "0");

                            // The whole response body is stored as JSON under "schoolDetails",
                            // separate from the database row.
                            PreferenceUtils.setString("schoolDetails", new Gson().toJson(response.body()),
                                    context);
                            // The next line overwrites this, so the global ends up holding
                            // school_code as built from the boxes, with no case change or
                            // trimming.
                            ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code.toUpperCase().trim();
                            ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code;
                            // The login screen is started without finishing this activity, so this
                            // screen remains underneath it.
                            Intent intent = new Intent(context, Activity_Login.class);
                            context.startActivity(intent);


                        } else {
                            // The school was found but the extra flag is false: every box turns
                            // red, and the not-registered label and the bold find link appear. The
                            // next keystroke resets this in onTextChanged.
                            et1.setTextColor(getResources().getColor(R.color.absent_red));
                            et2.setTextColor(getResources().getColor(R.color.absent_red));
                            et3.setTextColor(getResources().getColor(R.color.absent_red));
                            et4.setTextColor(getResources().getColor(R.color.absent_red));
                            et5.setTextColor(getResources().getColor(R.color.absent_red));
                            et6.setTextColor(getResources().getColor(R.color.absent_red));
                            et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            not_registered.setVisibility(View.VISIBLE);
                            find_school.setTypeface(bold);
                        }

                    } else {
                        // Same red-box treatment for a nonzero error code or a status other than
                        // "Ok".
                        et1.setTextColor(getResources().getColor(R.color.absent_red));
                        et2.setTextColor(getResources().getColor(R.color.absent_red));
                        et3.setTextColor(getResources().getColor(R.color.absent_red));
                        et4.setTextColor(getResources().getColor(R.color.absent_red));
                        et5.setTextColor(getResources().getColor(R.color.absent_red));
                        et6.setTextColor(getResources().getColor(R.color.absent_red));
                        et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        not_registered.setVisibility(View.VISIBLE);
                        find_school.setTypeface(bold);
                    }

                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }


            }

            // A network or parsing failure only hides the loader and shows the server-error
            // snackbar; the boxes keep their current look.
            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Verifies a code passed as an argument, which shadows the school_code field. Compared with
     * the no-argument version, it checks only the status, leaves the slider list untouched, and
     * does its database and navigation work inside a Runnable.
     */
    public void getItemList_verify_school_Api(final String school_code) {
        showLoadingDialog();

        // Uses the parameter, not the field, so this call works whatever the boxes currently hold.
        String url = "https://api.schoolapp.example/api/school/DTL?SchCode=" + school_code + "&key=" + Constant.key;

        Call<Root> call = RetrofitAdapter.createService(ApiInterface.class).getverifyDetails(url);
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, final Response<Root> response) {
                hideLoadingDialog();
                if (response.code() == 200) {

                    if (response.body() != null) {

                        // Only the status is checked; the error code and the extra flag the other
                        // method requires are not.
                        if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                            // Same field copying as the no-argument version: an exception partway
                            // through leaves the later fields at their earlier values, and the
                            // Runnable below still runs.
                            try {
                                school_name = response.body().getSchoolName();
                                if (school_name == null) {
                                    school_name = "";
                                } else {
                                    school_name = response.body().getSchoolName();
                                }

                                logo_url = response.body().getLogo();
                                if (logo_url == null) {
                                    logo_url = "";
                                } else {
                                    logo_url = response.body().getLogo();
                                }

                                logo_name_url = response.body().getLogoScName();
                                if (logo_name_url == null) {
                                    logo_name_url = "";
                                } else {
                                    logo_name_url = response.body().getLogoScName();
                                }


                                website = response.body().getWebSite();
                                if (website == null) {
                                    website = "";
                                } else {
                                    website = response.body().getWebSite();
                                }

                                contact_email = response.body().getContactEmail();
                                if (contact_email == null) {
                                    contact_email = "";
                                } else {
                                    contact_email = response.body().getContactEmail();
                                }

                                support_email = response.body().getSupportEmail();
                                if (support_email == null) {
                                    support_email = "";
                                } else {
                                    support_email = response.body().getSupportEmail();
                                }

                                support_phone = response.body().getSupportPhone();
                                if (support_phone == null) {
                                    support_phone = "";
                                } else {
                                    support_phone = response.body().getSupportPhone();
                                }

                                school_address = response.body().getSchAdd_1();
                                if (school_address == null) {
                                    school_address = "";
                                } else {
                                    school_address = response.body().getSchAdd_1();
                                }

                                school_address2 = response.body().getSchAdd_2();
                                if (school_address2 == null) {
                                    school_address2 = "";
                                } else {
                                    school_address2 = response.body().getSchAdd_2();
                                }

                                theme_color = (response.body() == null || response.body().getThemColor() == null) ? "" : response.body().getThemColor();
                                PreferenceUtils.setColor(theme_color, Activity_School_Code.this);

                                city = response.body().getCity();
                                if (city == null) {
                                    city = "";
                                } else {
                                    city = response.body().getCity();
                                }

                                smsProviderId = response.body().getSMS_Prvd_ID();
                                if (smsProviderId == null) {
                                    smsProviderId = "";
                                } else {
                                    smsProviderId = response.body().getSMS_Prvd_ID();
                                }

                                country_code = response.body().getCountryCode();
                                if (country_code == null) {
                                    country_code = "";
                                } else {
                                    country_code = response.body().getCountryCode();
                                }

                                additional_mobile_url = response.body().getAdditionalMobileURL();
                                if (additional_mobile_url == null) {
                                    additional_mobile_url = "";
                                }

                                payment_url = response.body().getFeePayemtURL();
                                if (payment_url == null) {
                                    payment_url = "";
                                }

                                fee_report_url = response.body().getFeeReportURL();
                                if (fee_report_url == null) {
                                    fee_report_url = "";
                                }

                                smsService = response.body().getSMSService();




                                marksEntryUrl = response.body().getMarksEntryURL();
                                assessmentMarksUrl = response.body().getAssessmentMarksURL();
                                lastUpdatedOn = response.body().getSchUpdatedOn();
                                if (response.body().isBoardingSchool()) {
                                    boardingType = "1";
                                } else {
                                    boardingType = "0";
                                }

                                active = response.body().getActive();
                                quiz = response.body().getPlmQuiz();

                                // Saved under the same preference keys as in the no-argument
                                // version.
                                PreferenceUtils.setInt("palmboard", active, context);
                                PreferenceUtils.setInt("quiz", quiz, context);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The callback already runs on the main thread, so runOnUiThread
                            // executes this Runnable at once, before the log line that follows it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // An empty table skips the lookup and inserts directly;
                                    // otherwise the lower-cased code chooses between update and
                                    // insert, giving the same outcome as the no-argument version.
                                    if (school_database.getRowCount() > 0) {

                                        if (school_database.IsSchoolCodeExists(school_code.toLowerCase().trim())) {
                                            school_database.updateSchoolRecord(school_code.toLowerCase(), logo_name_url, logo_url, website, school_name,
                                                    support_email, support_phone, contact_email,
                                                    school_address, school_address2, theme_color, getDateTime(), city, country_code,
                                                    smsProviderId, additional_mobile_url, payment_url, fee_report_url
                                                    , marksEntryUrl, assessmentMarksUrl, lastUpdatedOn,boardingType);
                                        } else {
                                            school_database.insertSchoolRecord(school_code.toLowerCase().trim(), logo_name_url, logo_url, website, school_name,
                                                    support_email, support_phone, contact_email,
                                                    school_address, school_address2, theme_color, getDateTime(), city, country_code,
                                                    smsProviderId, additional_mobile_url, payment_url, fee_report_url
                                                    , marksEntryUrl, assessmentMarksUrl, lastUpdatedOn,boardingType);
                                        }
                                    } else {
                                        school_database.insertSchoolRecord(school_code.toLowerCase().trim(), logo_name_url, logo_url, website, school_name,
                                                support_email, support_phone, contact_email,
                                                school_address, school_address2, theme_color, getDateTime(), city, country_code,
                                                smsProviderId, additional_mobile_url, payment_url, fee_report_url
                                                , marksEntryUrl, assessmentMarksUrl, lastUpdatedOn,boardingType);
                                    }

                                    // The global is assigned three times in this block; only the
                                    // last value, the argument upper-cased and trimmed, remains.
                                    ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code;
                                    response.body().setBoardingSchoolType(response.body().isBoardingSchool() ? "1" : "0");
                                    PreferenceUtils.setString("schoolDetails", new Gson().toJson(response.body()),
                                            context);
                                    ConstantsResUserVar.SCHOOL_CODE_APP_USER = response.body().getSchoolCode().toUpperCase();
                                    ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code.toUpperCase().trim();
                                    Intent intent = new Intent(context, Activity_Login.class);
                                    context.startActivity(intent);
                                }
                            });

                            Log.i("WebservicesResponse", "Succcess");

                        } else {
                            // Rejected status: the boxes turn red, using the plain red color
                            // rather than the one the other method uses, and the not-registered
                            // label appears.
                            not_registered.setVisibility(View.VISIBLE);
                            et1.setTextColor(getResources().getColor(R.color.red));
                            et2.setTextColor(getResources().getColor(R.color.red));
                            et3.setTextColor(getResources().getColor(R.color.red));
                            et4.setTextColor(getResources().getColor(R.color.red));
                            et5.setTextColor(getResources().getColor(R.color.red));
                            et6.setTextColor(getResources().getColor(R.color.red));
                            et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            not_registered.setVisibility(View.VISIBLE);
                            find_school.setTypeface(bold);
                        }

                    } else {
                        // A 200 with no body shows the generic server-error snackbar.
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                    }

                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                // Failure handling matches the other verify call: hide the loader and show the
                // server-error snackbar.
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reads the six boxes, resets their backgrounds to normal and joins the texts. A code whose
     * trimmed length is exactly 6 is sent for verification; otherwise each empty box is outlined
     * in red.
     */
    public void FetchSchool_CodeFromServer() {
        code1 = et1.getText().toString();
        et1.setBackground(getResources().getDrawable(R.drawable.school_code_box));

        code2 = et2.getText().toString();
        et2.setBackground(getResources().getDrawable(R.drawable.school_code_box));

        code3 = et3.getText().toString();
        et3.setBackground(getResources().getDrawable(R.drawable.school_code_box));

        code4 = et4.getText().toString();
        et4.setBackground(getResources().getDrawable(R.drawable.school_code_box));

        code5 = et5.getText().toString();
        et5.setBackground(getResources().getDrawable(R.drawable.school_code_box));

        code6 = et6.getText().toString();
        et6.setBackground(getResources().getDrawable(R.drawable.school_code_box));

        // For example, "A", "B", "", "C", "D", "E" join to "ABCDE", which has length 5, so no
        // request is sent and only et3 turns red.
        school_code = code1 + code2 + code3 + code4 + code5 + code6;

        // Logs the assembled code at debug level with an empty tag.
        Log.d("", "" + school_code);

        if (school_code.trim().length() == 6) {
            // The network is checked here as well as in onClick, because this method is public and
            // can be called from elsewhere.
            if (!isNetworkAvailable()) {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
            } else {
                getItemList_verify_school_Api();
            }
        } else {
            // getText().toString() is never null, so in practice only an empty box meets this
            // condition.
            if (code1 == null || code1.equalsIgnoreCase("")) {
                et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code2 == null || code2.equalsIgnoreCase("")) {
                et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code3 == null || code3.equalsIgnoreCase("")) {
                et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code4 == null || code4.equalsIgnoreCase("")) {
                et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code5 == null || code5.equalsIgnoreCase("")) {
                et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code6 == null || code6.equalsIgnoreCase("")) {
                et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
        }

    }


    /**
     * The dialog must be built first, because building it assigns edt, which receives the adapter.
     * The adapter gets the customers list as it stands at this moment, together with the "login"
     * argument.
     */
    public void findSchoolCode() {
        find_school_dialog();
        adapter = new School_search_Adapter(Activity_School_Code.this, customers, "login");
        edt.setAdapter(adapter);

    }

    public void find_school_dialog() {

        // requestWindowFeature has to come before setContentView, or Android rejects the title
        // feature change.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_school_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Forces the soft keyboard to appear as soon as the dialog opens, ready for typing into
        // the autocomplete field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        edt = (AutoCompleteTextView) dialog.findViewById(R.id.auto_complete_textview);
        // Stored in the field; tapping it closes the dialog.
        text_palmboard = (ImageView) dialog.findViewById(R.id.text_palmboard);
        image_drp = (ImageView) dialog.findViewById(R.id.image_drp);
        // A local variable that shadows the field of the same name, so the activity's own
        // text_palmboard2 view is not touched.
        TextView text_palmboard2 = (TextView) dialog.findViewById(R.id.text_palmboard2);
        RelativeLayout ll_parent = (RelativeLayout) dialog.findViewById(R.id.rel_dialog);
        // consumes taps so they do not reach the views behind the dialog
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        text_palmboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The font is loaded from assets again each time the dialog opens.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        edt.setTypeface(typeface);
        text_palmboard2.setTypeface(typeface);
        dialog.show();
    }


    /**
     * Runs for a change in any of the six boxes. It first clears a visible not-registered state by
     * restoring every box's normal background and color, then upper-cases the focused box's text
     * and moves focus on.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (not_registered.getVisibility() == View.VISIBLE) {
            not_registered.setVisibility(View.GONE);
            et1.setBackground(getResources().getDrawable(R.drawable.school_code_box));
            et2.setBackground(getResources().getDrawable(R.drawable.school_code_box));
            et3.setBackground(getResources().getDrawable(R.drawable.school_code_box));
            et4.setBackground(getResources().getDrawable(R.drawable.school_code_box));
            et5.setBackground(getResources().getDrawable(R.drawable.school_code_box));
            et6.setBackground(getResources().getDrawable(R.drawable.school_code_box));
            et1.setTextColor(getResources().getColor(R.color.app_color));
            et2.setTextColor(getResources().getColor(R.color.app_color));
            et3.setTextColor(getResources().getColor(R.color.app_color));
            et4.setTextColor(getResources().getColor(R.color.app_color));
            et5.setTextColor(getResources().getColor(R.color.app_color));
            et6.setTextColor(getResources().getColor(R.color.app_color));
        }
        // et_current is null until a box has had a focus change, so everything that uses it is
        // kept inside this try.
        try {
            // requestFocus returns true when the box holds or takes focus, so the rewrite only
            // happens for a box that can be focused.
            if (et_current.requestFocus()) {
                if (et_current.getText().toString().length() > 0) {
                    String value = et_current.getText().toString().toUpperCase();
                    // The watcher is removed before setText and added back afterwards. Without
                    // that, setText would call onTextChanged again for the same box and recurse.
                    et_current.removeTextChangedListener(this);
                    et_current.setText(value);

                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    et_current.setSelection(et_current.getText().toString().length());
                    et_current.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
                    et_current.setTextColor(getResources().getColor(R.color.app_color));
                    et_current.addTextChangedListener(this);
                    // For any box except et6, focus moves to the view whose id the box lists as
                    // next-focus-left. For example, typing "a" in et1 stores "A" and then moves
                    // focus to that view.
                    if (et_current != et6) {
                        findViewById(et_current.getNextFocusLeftId()).requestFocus();
                    } else if (et_current == et6) {
                        if (et_current.getText().toString().length() == 0) {
                            if (et_current != et1) {
                                findViewById(et_current.getNextFocusRightId()).requestFocus();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Checks every box on each change, whichever box changed. If et5 reaches 6 characters, et4 5,
     * et3 4 or et2 3, the last character of that box is removed. Only the first match in that
     * order is trimmed per call.
     */
    public void afterTextChanged(Editable s) {
        if (et5.getText().length() == 6) {
            // setText fires the watcher again, but the box is now one character shorter, so the
            // same branch does not run twice. For example, et3 holding "ABCD" becomes "ABC".
            et5.setText(et5.getText().delete(et5.getText().length() - 1, et5.getText().length()));
            et5.setSelection(et5.getText().toString().length());
        } else if (et4.getText().length() == 5) {
            et4.setText(et4.getText().delete(et4.getText().length() - 1, et4.getText().length()));
            et4.setSelection(et4.getText().toString().length());
        } else if (et3.getText().length() == 4) {
            et3.setText(et3.getText().delete(et3.getText().length() - 1, et3.getText().length()));
            et3.setSelection(et3.getText().toString().length());
        } else if (et2.getText().length() == 3) {
            et2.setText(et2.getText().delete(et2.getText().length() - 1, et2.getText().length()));
            et2.setSelection(et2.getText().toString().length());
        }
    }

    /**
     * Runs when a box gains focus and when it loses it, because hasFocus is not checked. When
     * focus moves, the old box reports first and the new one second, so et_current ends up as the
     * newly focused box.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        et_current = (EditText) findViewById(v.getId());

    }

    /**
     * Empty override of the window-level pointer capture callback.
     */
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Passes every key to the default handling; the per-box delete behaviour lives in the key
     * listeners.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound by ButterKnife; a tap on the help text opens the school-code help screen.
     */
    @OnClick(R.id.text_help)
    public void OnClickHelp() {
        startActivity(new Intent(this, ActivityHelpSchoolCode.class));
    }
}
