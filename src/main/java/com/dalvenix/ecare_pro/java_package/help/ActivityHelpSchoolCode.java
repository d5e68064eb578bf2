/*
 * Collects a six-box school code, checks it against a remote school-detail endpoint and, when the
 * reply's status is "Ok", opens Activity_Help with the school's support phone, support email,
 * country code, logo, name and city. getLayoutId, initView and initListener override hooks of
 * BaseActivity, and initListener reads the boxes that initView finds, so initView must run first.
 * onFocusChange records the focused box in et_current. onTextChanged and the delete-key handlers
 * use that box to uppercase input and move focus through each box's next-focus ids. Short codes
 * and failed checks paint boxes red through validateEditText and set codeMarkedRed, and the next
 * edit clears that state.
 */
package com.dalvenix.ecare_pro.java_package.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.School_search_Adapter;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.school_code.Activity_School_Code;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHelpSchoolCode extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Holds this activity; used for the input method service, the cast passed to
     * Generic.getViewContext and the find-school dialog.
     */
    private Context context = this;
    /**
     * code1 to code6 hold the text of each box. school_code is their concatenation, or a code
     * passed to FetchSchool_CodeFromServer2, and it is the value sent in the request URL.
     */
    private String school_code, code1, code2, code3, code4, code5, code6;
    /**
     * et_current is the box that last gained focus. It stays null until a box is focused, and
     * until then the code in onTextChanged that uses it throws and is caught by its catch block.
     */
    private EditText et1, et2, et3, et4, et5, et6, et_current;
    private TextView not_registered,enter_school_code_text;
    /**
     * Set by validateEditText and cleared by onTextChanged, so the red styling is reset on the
     * next edit even when not_registered is hidden.
     */
    private boolean codeMarkedRed;
    private RelativeLayout rel_main;

    /**
     * Filled by ActivityHelpSchoolCode_ViewBinding, which assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.find_school)
    TextView find_school;
    @BindView(R.id.relwew)
    RelativeLayout relwew;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_faq)
    TextView tv_faq;

    /*auto complete variable*/
    private AutoCompleteTextView edt;
    /**
     * Replaced with a new adapter each time the find-school dialog is opened.
     */
    private School_search_Adapter adapter = null;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_school_code;
    }



    @Override
    protected void initView() {
        initCustomToolbar();
        // Binding looks views up in the window, so it depends on the layout from getLayoutId
        // already being set. The findViewById call on the next line returns the same view that
        // binding already assigned to tv_contact.
        ButterKnife.bind(this);
        tv_contact=findViewById(R.id.tv_contact);
        // ORs in the underline flag so that the paint flags already on the view are kept.
        find_school.setPaintFlags(find_school.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        find_school.setText(getString(R.string.find_your_school));

        /*initialize edit text*/
        et1 = (EditText) findViewById(R.id.et1);
        et2 = (EditText) findViewById(R.id.et2);
        et3 = (EditText) findViewById(R.id.et3);
        et4 = (EditText) findViewById(R.id.et4);
        et5 = (EditText) findViewById(R.id.et5);
        et6 = (EditText) findViewById(R.id.et6);
    }

    @Override
    public String setToolbarName() {

        return getResources().getString(R.string.text_help);
    }

    @Override
    protected void initListener() {

        /*set focus listener in edit text*/
        et1.setOnFocusChangeListener(this);
        // The same activity instance listens to every box, so each callback works out which box is
        // involved from et_current or by checking each box.
        et1.addTextChangedListener(this);


        et2.setOnFocusChangeListener(this);
        et2.addTextChangedListener(this);

        et3.addTextChangedListener(this);
        et3.setOnFocusChangeListener(this);

        et4.setOnFocusChangeListener(this);
        et4.addTextChangedListener(this);


        et5.setOnFocusChangeListener(this);
        et5.addTextChangedListener(this);


        et6.setOnFocusChangeListener(this);
        et6.addTextChangedListener(this);


        // These views are looked up here rather than in initView, so onTextChanged and the layout
        // click handler depend on initListener having run.
        not_registered = (TextView) findViewById(R.id.not_registered);
        rel_main = (RelativeLayout) findViewById(R.id.rel_main);

        /****************** setOnKeyListener set on edit text   *********************/
        et1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    et1.setText("");
                }
                return false;

            }
        });

        et2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

                // On delete key-down, an empty box moves focus to the view set as nextFocusRight
                // on et_current, so moving backwards depends on the layout wiring those ids in
                // reverse. A box that is not empty is cleared completely rather than losing one
                // character.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyevent.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et2.getText().length() == 0) {


                        /*when focus on second edit text than focus will be automatically set on first edit text*/
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et2.setText("");
                }
                return false;
            }
        });


        // Same delete handling as et2, applied to the third box.
        et3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyevent.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et3.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();     /*when focus on 3rd edit text than focus will be automatically set on 2nd edit text*/
                    } else
                        et3.setText("");
                }
                return false;
            }
        });


        // Same delete handling as et2, applied to the fourth box.
        et4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyevent.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et4.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();   /*when focus on 4th edit text than focus will be automatically set on 3rd edit text*/
                    } else
                        et4.setText("");
                }
                return false;

            }
        });


        // Same delete handling as et2, applied to the fifth box.
        et5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyevent.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et5.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();  /*when focus on 5th edit text than focus will be automatically set on 4th edit text*/
                    } else
                        et5.setText("");
                }
                return false;
            }
        });

        // Same delete handling as et2, applied to the last box.
        et6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyevent) {

                if (keyCode == KeyEvent.KEYCODE_DEL && keyevent.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et6.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();   /*when focus on 6th edit text than focus will be automatically set on 5th edit text*/
                    } else
                        et6.setText("");
                }
                return false;

            }
        });


        /*click on main layout to hide keyboard on view*/
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden using the window token of the view returned by
                // Generic.getViewContext. The null check skips this if the service is unavailable.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(Generic.getViewContext((Activity) context).getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Nothing is loaded into the views after setup; the screen only reacts to user input.
     */
    @Override
    protected void bindDataWithUi() {

    }

    @OnClick(R.id.tv_faq)
    public void tv_faq(){
        // Opens the FAQ page inside ActivityWeb, passing the toolbar title and the page address as
        // extras.
        Intent xx=new Intent(this,ActivityWeb.class).putExtra("toolbar_title","FAQ").putExtra("web_url","https://www.vendor.example/Default.aspx#faqBox");
        startActivity(xx);
    }

    @OnClick(R.id.relwew)
    public void relwew() {
        // Network availability is checked here and checked again inside FetchSchool_CodeFromServer
        // before the request is made.
        if (isNetworkAvailable()) {
            FetchSchool_CodeFromServer();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }


    /*auto complete textview dialog*/
    @OnClick(R.id.find_school)
    public void find_schoolClick() {

        // The dialog must be built first because building it assigns edt. The adapter then
        // searches the shared Activity_School_Code.customers list, with "help" passed as its mode
        // argument.
        find_school_dialog();
        adapter = new School_search_Adapter(this, Activity_School_Code.customers,"help");
        edt.setAdapter(adapter);
    }
    /**
     * Reassigned each time find_school_dialog builds a new dialog.
     */
    private ImageView text_palmboard;
    private TextView text_palmboard2;
    private ImageView image_drp;

    public void find_school_dialog() {

        // A full-screen light-themed dialog with a transparent background; ColorDrawable(0) is
        // fully transparent.
        Dialog dialog = new Dialog(context,android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        /*set dialog animation*/
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_school_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the soft keyboard shown so the search field can be typed into at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edt = (AutoCompleteTextView) dialog.findViewById(R.id.auto_complete_textview);
        text_palmboard = (ImageView) dialog.findViewById(R.id.text_palmboard);
        image_drp = (ImageView) dialog.findViewById(R.id.image_drp);
        text_palmboard2 = (TextView) dialog.findViewById(R.id.text_palmboard2);


        final RelativeLayout r1 = (RelativeLayout) dialog.findViewById(R.id.rel_dialog);
        // The empty listener makes the dialog body clickable, so taps on it are consumed and do
        // nothing.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Tapping this image closes the dialog. There is no other close action in this method.
        text_palmboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        // The font is loaded from assets each time the dialog opens and is applied to both the
        // search field and the caption.
        Typeface face = Typeface.createFromAsset(getAssets(),"font/Ubuntu-Medium.ttf");
        edt.setTypeface(face);
        text_palmboard2.setTypeface(face);
        dialog.show();
    }

    /*when the code is edited, the red error state is reset*/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs the reset only when an error is showing, so ordinary typing does not restyle all
        // six boxes.
        if (not_registered.getVisibility() == View.VISIBLE || codeMarkedRed) {
            codeMarkedRed = false;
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
        try {
            // requestFocus returns true when the box can take focus. The text is then uppercased
            // while this watcher is detached, so the setText call does not re-enter onTextChanged.
            // For example, typing "a" into et2 leaves "A" with the cursor at its end, and focus
            // moves to et2's nextFocusLeft view.
            if (et_current.requestFocus()) {
                if (et_current.getText().toString().length() > 0) {
                    String str_et = et_current.getText().toString().toUpperCase();
                    et_current.removeTextChangedListener(this);
                    et_current.setText(str_et);
                    et_current.setSelection(et_current.getText().toString().length());
                    et_current.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                    et_current.setTextColor(getResources().getColor(R.color.app_color));
                    et_current.addTextChangedListener(this);
                    // Focus advances from every box except et6, which is the last one.
                    if (et_current != et6)
                        findViewById(et_current.getNextFocusLeftId()).requestFocus();   // move on next edit text

                    else if (et_current == et6) {
                        if (et_current.getText().toString().length() == 0) {
                            if (et_current != et1)
                                findViewById(et_current.getNextFocusRightId()).requestFocus();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches exceptions in the block above, including a null et_current before any focus
            // or a next-focus id that matches no view.
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only the first matching box in this else-if chain is trimmed on each call. For example,
        // if et5 reaches 6 characters, its last character is dropped, leaving 5. Each limit allows
        // one fewer character than the length it tests for.
        if (et5.getText().length() == 6) {
            et5.setText(et5.getText().delete(et5.getText().length() - 1, et5.getText().length()));   /*restrict more than 5 characters in edit text*/
            et5.setSelection(et5.getText().toString().length());   /*maintain cursor position in edit text*/

        } else if (et4.getText().length() == 5) {
            et4.setText(et4.getText().delete(et4.getText().length() - 1, et4.getText().length()));   /*restrict more than 4 characters in edit text*/
            et4.setSelection(et4.getText().toString().length());   /*maintain cursor position in edit text*/

        } else if (et3.getText().length() == 4) {
            et3.setText(et3.getText().delete(et3.getText().length() - 1, et3.getText().length()));   /*restrict more than 3 characters in edit text*/
            et3.setSelection(et3.getText().toString().length());   /*maintain cursor position in edit text*/

        } else if (et2.getText().length() == 3) {
            et2.setText(et2.getText().delete(et2.getText().length() - 1, et2.getText().length()));   /*restrict more than 2 characters in edit text*/
            et2.setSelection(et2.getText().toString().length());   /*maintain cursor position in edit text*/
        }


    }


    @Override
    public void onFocusChange(View view, boolean b) {
        // Resolves the focused view through its id. The cast holds because only the six EditTexts
        // register this listener.
        et_current = (EditText) findViewById(view.getId());

    }

    public void FetchSchool_CodeFromServer() {

        code1 = et1.getText().toString();
        code2 = et2.getText().toString();
        code3 = et3.getText().toString();
        code4 = et4.getText().toString();
        code5 = et5.getText().toString();
        code6 = et6.getText().toString();

        // For example, the boxes "A", "B", "", "C", "D", "E" join to "ABCDE". Its length is 5, so
        // validateEditText turns et3 red and leaves the other boxes normal.
        school_code = code1 + code2 + code3 + code4 + code5 + code6;

        if (school_code.trim().length() != 6) {
            validateEditText(code1, code2, code3, code4, code5, code6);
        } else {
            if (!isNetworkAvailable()) {
                Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);

            } else {
                getItemList_verify_school_Api();
            }
        }

    }

    public void FetchSchool_CodeFromServer2(String auto_school_code) {
        // Logs the previous school_code before it is replaced.
        Log.d("",""+school_code);
        school_code = auto_school_code;

        // Unlike FetchSchool_CodeFromServer, a code whose trimmed length is not 6 does nothing
        // here, and no box is marked.
        if (school_code.trim().length() == 6) {
            if (!isNetworkAvailable()) {
                Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);

            } else {
                getItemList_verify_school_Api();
            }
        }

    }


    public void getItemList_verify_school_Api() {
        // The loading dialog is hidden again in both onResponse and onFailure.
        showLoadingDialog();

        // The full request URL is built here from school_code and Constant.key and passed whole to
        // getverifyDetails.
        String API = "https://android.vendor.example/api/school/DTL?SchCode="+school_code+"&key="+Constant.key;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = apiInterface.getverifyDetails(API);

        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so views can be updated in them.
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, final Response<Root> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // The status is compared without regard to case. An exception while reading
                    // the body or starting Activity_Help shows the server-error snackbar instead.
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        try{
                            Intent x1=new Intent(ActivityHelpSchoolCode.this, Activity_Help.class);
                            x1.putExtra("support_phone",response.body().getSupportPhone());
                            x1.putExtra("support_email",response.body().getSupportEmail());
                            x1.putExtra("country_id",response.body().getCountryCode());
                            x1.putExtra("school_logo",response.body().getLogo());
                            x1.putExtra("school_name",response.body().getSchoolName());
                            x1.putExtra("school_city",response.body().getCity());
                            startActivity(x1);
                        }catch (Exception e){
                            Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.server_error);
                            e.printStackTrace();
                        }


                    } else {
                        // Any other status text is shown as the snackbar message. Passing six
                        // nulls to validateEditText marks every box red.
                        Generic.setSnackBar(ActivityHelpSchoolCode.this, response.body().getStatus());
                        validateEditText(null, null, null, null, null, null);
                    }
                } else {
                    // A non-2xx HTTP response shows a generic server error and also marks all
                    // boxes red.
                    Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.server_error);
                    validateEditText(null, null, null, null, null, null);

                }

            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                // A network or parsing failure is handled the same way as an unsuccessful
                // response.
                Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.server_error);
                validateEditText(null, null, null, null, null, null);
            }
        });


    }


    public void validateEditText(String etTxt1, String etTxt2, String etTxt3, String etTxt4, String etTxt5, String etTxt6) {
        // Setting this flag lets the next edit in onTextChanged restore the normal styling.
        codeMarkedRed = true;


        // A null or empty argument gives that box the red background, and any other text keeps the
        // normal box.
        et1.setBackground(getResources().getDrawable(TextUtils.isEmpty(etTxt1) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et2.setBackground(getResources().getDrawable(TextUtils.isEmpty(etTxt2) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et3.setBackground(getResources().getDrawable(TextUtils.isEmpty(etTxt3) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et4.setBackground(getResources().getDrawable(TextUtils.isEmpty(etTxt4) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et5.setBackground(getResources().getDrawable(TextUtils.isEmpty(etTxt5) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et6.setBackground(getResources().getDrawable(TextUtils.isEmpty(etTxt6) ? R.drawable.school_code_box_red : R.drawable.school_code_box));


        validateEditTextColor(etTxt1, etTxt2, etTxt3, etTxt4, etTxt5, etTxt6);

    }

    /**
     * Applies the same rule as validateEditText to the text colour: red for null or empty input,
     * the app colour otherwise.
     */
    public void validateEditTextColor(String etTxt1, String etTxt2, String etTxt3, String etTxt4, String etTxt5, String etTxt6) {


        et1.setTextColor(getResources().getColor(TextUtils.isEmpty(etTxt1) ? R.color.red : R.color.app_color));
        et2.setTextColor(getResources().getColor(TextUtils.isEmpty(etTxt2) ? R.color.red : R.color.app_color));
        et3.setTextColor(getResources().getColor(TextUtils.isEmpty(etTxt3) ? R.color.red : R.color.app_color));
        et4.setTextColor(getResources().getColor(TextUtils.isEmpty(etTxt4) ? R.color.red : R.color.app_color));
        et5.setTextColor(getResources().getColor(TextUtils.isEmpty(etTxt5) ? R.color.red : R.color.app_color));
        et6.setTextColor(getResources().getColor(TextUtils.isEmpty(etTxt6) ? R.color.red : R.color.app_color));


    }

}
