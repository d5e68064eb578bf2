/*
 * Composes and sends either an in-app message (intent extra "MessageSMS" equal to 0) or an SMS
 * (any other value) to classes and contacts chosen in ComposePopup and held by a
 * GetLayoutWidthInterfaceImplement. Reply text is restyled after every edit from words wrapped in
 * *, _ or ~ markers, which the selection menu can also insert. For user type "3" in message mode,
 * extra view stubs add photo, audio and PDF attachments, kept either in the static
 * GenericCompose.BYTE_ARRAY or in list. Messages go through PostMessage; an SMS first fetches a
 * token, then posts one personalised entry per selected contact. Both carry coordinates from a
 * one-shot location request.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.adapter.ImageAdapter;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.ecare_pro.common.LoginBaseActivity;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.global.PickFromGallery;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SendAbsenteeSmsRequest;
import com.dalvenix.ecare_pro.java_package.attendance.mark_attendance.SmsDataModel;
import com.dalvenix.ecare_pro.java_package.sms.sms_template.SMSType;
import com.dalvenix.ecare_pro.java_package.sms.sms_template.SmsTempRoot;
import com.dalvenix.ecare_pro.java_package.sms.sms_template.Template;
import com.dalvenix.ecare_pro.java_package.sms.sms_template.spinSMSTypeTemplateAdapter;
import com.dalvenix.ecare_pro.java_package.sms.sms_template.spinSMSTypeTemplateListAdapter;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.dalvenix.ecare_pro.model_class.ImageModel;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.utils.FileHelper;
import com.dalvenix.ecare_pro.utils.MagicalTakePhoto;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the GoogleApiClient connection callbacks with empty bodies, so connection events
 * change nothing here, and IItemListener<ImageModel> so ImageAdapter can report taps on attached
 * items back to onItemClick.
 */
public class ActivityComposeMessageSms extends LoginBaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, IItemListener<ImageModel> {
    /**
     * Compared against each activity that can handle the image picker intent in
     * launchGooglePhotosPicker; a match is launched directly instead of through a chooser.
     */
    private static final String GOOGLE_PHOTOS_PACKAGE_NAME = "com.google.android.apps.photos";
    /**
     * Request code for the location-settings resolution dialog; onActivityResult fetches a
     * location on RESULT_OK and otherwise calls buildGoogleApiClient, which checks the settings
     * again, so declining leads back to the same dialog while the settings still need a change.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2000;
    /**
     * Request code for the app details page opened from the location-permission dialog;
     * onActivityResult answers it with recreate(), so onCreate runs the permission check again.
     */
    private static final int PERMISSIONS_APP_SETTING = 30000;
    public static String smsHeader;
    /**
     * Static, so it outlives this instance: 2 after opening the camera or image gallery, 3 for
     * voice recording or audio browsing, 5 for a PDF, and 0 whenever setSelectedColor clears the
     * selection.
     */
    public static int SELECTED_ITEM;
    /**
     * Replaced by a new empty list on each onCreate, so selections from an earlier instance do not
     * carry over.
     */
    public static ArrayList<Contacts> _ContactListSelected;
    public static String ACMS_CHIP = "ChipValue";
    public static boolean clickedCheckAll;
    public static boolean areAllClassesChecked;
    public static boolean areAllContactChecked;
    public ArrayList<Classes> _ClassList;
    public ArrayList<Contacts> _ContactList;
    spinSMSTypeTemplateAdapter _spinSMSTypeAdapter;
    spinSMSTypeTemplateListAdapter _spinSMSTypeTempListAdapter;
    boolean broadCasting;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.tv_item)
    TextView tv_item;
    Activity activity = this;
    private RecyclerView.Adapter recycle_adapter;
    View v_send_select;
    /**
     * Handed to ComposePopup when it opens; its selected contact and class lists are what the send
     * button and UpdateChip read, so recipients chosen in the popup reach the send path only
     * through this object.
     */
    GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement = new GetLayoutWidthInterfaceImplement();
    Context context = this;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.ctv_add_recipients)
    CustomTextView ctv_add_recipients;
    /**
     * Read from the "MessageSMS" extra with -1 as default; only 0 selects message mode, so a
     * missing extra gives SMS mode with the type spinner and no subject field.
     */
    int messageSms = -1;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.et_subject)
    EditText et_subject;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.frame_pdf)
    FrameLayout frame_pdf;
    @BindView(R.id.iv_cross_pdf)
    ImageView iv_cross_pdf;
    @BindView(R.id.ivDownArrow)
    ImageView ivDownArrow;
    @BindView(R.id.iv_pdf)
    TextView iv_pdf;
    @BindView(R.id.iv_cross_after)
    ImageView iv_cross_after;
    View v_send_pick_from_Gallery;
    LinearLayout llAttach;
    RelativeLayout rl_recording_main;
    RecordButton recordButton;
    RecordView recordView;
    MediaRecorder mediaRecorder;
    TextView ctv_hold_to_record;
    TextView ctv_camera;
    TextView ctv_browse_photo;
    TextView ctv_record;
    TextView ctv_browse_audio;
    @BindView(R.id.rl_spinner_smstype_template)
    RelativeLayout rl_spinner_smstype_template;
    RecyclerView galleryRecyclerView;
    /**
     * Attachment option last tapped: 0 camera, 1 image gallery, 2 voice recording, 3 audio
     * browsing, 5 PDF, -1 none.
     */
    int type = -1;
    /**
     * Option currently open; setViewStab compares type against it so a second tap on the same
     * option closes the panel instead of launching the picker again. Callers set it only after
     * setViewStab returns true.
     */
    int oldType = -1;
    MagicalTakePhoto magicalTakePhoto;
    /**
     * Written by captureAudio before recording starts and read in onFinish to load the recorded
     * bytes.
     */
    String AudioSavePathInDevice = null;
    /**
     * True only after MediaRecorder.start succeeded; releaseRecorder calls stop only when it is
     * set, because stop on a recorder that never started throws.
     */
    boolean idMediaRecorderActive = false;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Body of the chosen template; it is copied into the reply box and later decides IsBulk, so a
     * template containing "____" marks the SMS request non-bulk even if the user edited the
     * placeholders out of the box.
     */
    String TemplerteName = null;
    /**
     * ID of the chosen template, written into every SmsDataModel of the request.
     */
    String TemplerteID = null;
    @BindView(R.id.spin_smstypetemplate)
    Spinner spin_smstypetemplate;
    SmsTempRoot smsTypeModelTemplate = new SmsTempRoot();
    View v_send_msg;
    @BindView(R.id.vs_send_select)
    ViewStub vs_send_select;
    @BindView(R.id.vs_send_pick_from_Gallery)
    ViewStub vs_send_pick_from_Gallery;
    @BindView(R.id.vs_send_msg)
    ViewStub vs_send_msg;
    /**
     * Stays 0.0 until getCurrentLocation receives a location; both send paths use whatever value
     * is present at the moment of sending.
     */
    double lati = 0.0;
    private ArrayList<SMSType> _smsTypeTemplateArrayList = new ArrayList<>();
    @BindView(R.id.spin_smstype)
    Spinner spin_smstype;
    private RecyclerView.LayoutManager mLayoutManager;
    double longi = 0.0;
    View inc_chip;
    @BindView(R.id.c_rv_main)
    RecyclerView c_rv_main;
    /**
     * Last text the TextWatcher styled. afterTextChanged skips all work when the text still equals
     * it, which stops its own setText call from restyling again without end. It starts as the word
     * "null", so an initially empty box still differs from it.
     */
    private String lvalue = "null";
    /**
     * Reset to false at the start of each restyle and set to true once any marker pair gets spans.
     */
    private boolean isFormatd = false;

    private BoardLogo activeUserDetails;
    private ComposePopup composePopup;
    private ImageAdapter imageAdapter;
    private EditText et_reply;
    ImageView iv_post_reply;

    ImageView iv_post_reply2;
    /**
     * Templates of the SMS type selected in spin_smstype; null when that type has none.
     */
    private ArrayList<Template> arrayListTemplate = new ArrayList<>();
    private String messgaeGlobalString;
    /**
     * Picked images and PDFs as Base64 ImageModel items shown by ImageAdapter; only the user type
     * 3 contact path passes it to PostMessage, after the total size check in getImageSize.
     */
    private ArrayList<ImageModel> list = new ArrayList<>();

    /**
     * Returns the char index of each whitespace-separated word that starts with "*" and has at
     * least two characters. The first match is found with indexOf from 0 and each later one from
     * just after the previous match, so repeated identical words map to successive occurrences.
     * Example: "hi *there* *you*" gives [3, 11]. An empty sentence splits into one empty word, so
     * the list is empty.
     */
    public static List<Integer> boldFindStartIndexes(final String sentence) {
        final List<Integer> result = new ArrayList<Integer>();

        final String[] wordArray = sentence.split("\\s+"); // split by empty space chars.
        boolean isFirstMatchingWord = true;
        int currLoc = 0;
        for (final String word : wordArray) {
            // A lone "*" fails the length test; "**" counts here as a start and also as an end in
            // boldFindEndStarIndexes.
            if (word.length() >= 2 && String.valueOf(word.charAt(0)).equals("*")) {

                if (isFirstMatchingWord) {
                    currLoc = sentence.indexOf(word);
                    isFirstMatchingWord = false;
                } else {
                    currLoc = (sentence.indexOf(word, currLoc + 1));
                }
                result.add(currLoc);
            }
        }
        return result;
    }

    /**
     * Returns, for each word ending in a "*" marker, the index of that closing star. Only three
     * endings count: the bare marker, or the marker followed by "," or ".". The word need not
     * begin with "*", so this list can differ in length from the start list; afterTextChanged
     * pairs the two by position. Example: "hi *there*, ok" gives [9].
     */
    public static List<Integer> boldFindEndStarIndexes(final String sentence) {
        final List<Integer> result = new ArrayList<Integer>();
        final String[] wordArray = sentence.split("\\s+"); // split by empty space chars.
        boolean isFirstMatchingWord = true;
        int currLoc = 0;
        for (final String word : wordArray) {

            if (word.length() >= 2) {

                if (word.endsWith("*")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    // The closing marker is the last character: "*there*" at 3 with length 7 gives
                    // 3 + 7 - 1 = 9.
                    result.add(word.length() + currLoc - 1);
                } else if (word.endsWith("*,")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    // The comma follows the marker, so step back two: "*there*," at 3 with length
                    // 8 gives 9.
                    result.add(word.length() + currLoc - 2);
                } else if (word.endsWith("*.")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    // Same offset for a trailing full stop: "*ok*." at 0 with length 5 gives 3.
                    result.add(word.length() + currLoc - 2);
                }
            }
        }
        return result;
    }

    /**
     * Asks for fine and coarse location through Dexter. When both are granted it starts the
     * location-settings check in buildGoogleApiClient; otherwise a dialog that back and outside
     * taps cannot dismiss offers the app details page or closes the activity, so the screen does
     * not stay open without location access. onCreate and onResume both call it, so the check
     * repeats each time the activity comes to the foreground.
     */
    private void locationPermission() {
        Dexter.withActivity(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    buildGoogleApiClient();
                } else {
                    String app_name = "<b>" + getResources().getString(R.string.app_name) + "</b> ";

                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityComposeMessageSms.this);
                    builder.setCancelable(false);
                    builder.setMessage("Allow " + Html.fromHtml(app_name) + " to access this device's location")
                            .setPositiveButton("Setting", (dialog, id) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                // Uses PERMISSIONS_APP_SETTING so the return from settings
                                // recreates the activity and asks again.
                                startActivityForResult(intent, PERMISSIONS_APP_SETTING);
                                dialog.dismiss();
                            }).setNegativeButton("Cancel", (dialog, id) -> {
                        dialog.dismiss();
                        // Cancel closes the compose screen itself, not only the dialog.
                        finish();
                    }).create().show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Lets the system permission prompt continue without a custom rationale; every
                // Dexter request in this class does the same.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * Same scan as boldFindStartIndexes with "_" as the marker; "_a_ b" gives [0].
     */
    public static List<Integer> italicFindStartIndexes(final String sentence) {
        final List<Integer> result = new ArrayList<Integer>();

        final String[] wordArray = sentence.split("\\s+"); // split by empty space chars.
        boolean isFirstMatchingWord = true;
        int currLoc = 0;
        for (final String word : wordArray) {
            if (word.length() >= 2 && String.valueOf(word.charAt(0)).equals("_")) {

                if (isFirstMatchingWord) {
                    currLoc = sentence.indexOf(word);
                    isFirstMatchingWord = false;
                } else {
                    currLoc = (sentence.indexOf(word, currLoc + 1));
                }
                result.add(currLoc);
            }
        }
        return result;
    }

    /**
     * Closing-marker positions for "_", using the same three word endings and offsets as the bold
     * version; "_a_, b" gives [2].
     */
    public static List<Integer> italicFindEndStarIndexes(final String sentence) {
        final List<Integer> result = new ArrayList<Integer>();
        final String[] wordArray = sentence.split("\\s+"); // split by empty space chars.
        boolean isFirstMatchingWord = true;
        int currLoc = 0;
        for (final String word : wordArray) {

            if (word.length() >= 2) {

                if (word.endsWith("_")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    result.add(word.length() + currLoc - 1);
                } else if (word.endsWith("_,")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    result.add(word.length() + currLoc - 2);
                } else if (word.endsWith("_.")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    result.add(word.length() + currLoc - 2);
                }
            }
        }
        return result;
    }

    /**
     * Closing-marker positions for "~". afterTextChanged renders "~" pairs with an UnderlineSpan,
     * matching the underline item of StyleCallback. Example: "x ~y~" gives [4].
     */
    public static List<Integer> strikethroughFindEndStarIndexes(final String sentence) {
        final List<Integer> result = new ArrayList<Integer>();
        final String[] wordArray = sentence.split("\\s+"); // split by empty space chars.
        boolean isFirstMatchingWord = true;
        int currLoc = 0;
        for (final String word : wordArray) {

            if (word.length() >= 2) {


                if (word.endsWith("~")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    result.add(word.length() + currLoc - 1);
                } else if (word.endsWith("~,")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    result.add(word.length() + currLoc - 2);
                } else if (word.endsWith("~.")) {
                    if (isFirstMatchingWord) {
                        currLoc = sentence.indexOf(word);
                        isFirstMatchingWord = false;
                    } else {
                        currLoc = (sentence.indexOf(word, currLoc + 1));
                    }
                    result.add(word.length() + currLoc - 2);
                }
            }
        }
        return result;

    }

    /**
     * Opening-marker positions for "~", scanned like the bold version; "x ~y~" gives [2].
     */
    public static List<Integer> strikethroughFindStartIndexes(final String sentence) {
        final List<Integer> result = new ArrayList<Integer>();

        final String[] wordArray = sentence.split("\\s+"); // split by empty space chars.
        boolean isFirstMatchingWord = true;
        int currLoc = 0;
        for (final String word : wordArray) {
            if (word.length() >= 2 && String.valueOf(word.charAt(0)).equals("~")) {

                if (isFirstMatchingWord) {
                    currLoc = sentence.indexOf(word);
                    isFirstMatchingWord = false;
                } else {
                    currLoc = (sentence.indexOf(word, currLoc + 1));
                }
                result.add(currLoc);
            }
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compose_msg;
    }


    /**
     * Parses the "userDetails" preference JSON into BoardLogo; the send button reads the user type
     * and user ID from it.
     */
    @Override
    protected void initView() {
        String userDetails = PreferenceUtils.getString("userDetails");
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {


    }

    /**
     * Setup runs inside one try block, so an exception there is only printed and the remaining
     * setup is skipped, while imageAdapter() after the block still runs. ButterKnife.bind must
     * come first because the bound views are used right away, and setInflateViewStab sets
     * et_reply, which both spinner callbacks write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            _ClassList = new ArrayList<>();
            _ContactListSelected = new ArrayList<>();
            _ContactList = new ArrayList<>();
            ButterKnife.bind(this);
            ll_item.setVisibility(View.GONE);
            ctv_add_recipients.setVisibility(View.VISIBLE);
            messageSms = getIntent().getIntExtra("MessageSMS", -1);
            setInflateViewStab();

            // Message mode keeps the subject field and hides the down arrow; SMS mode shows the
            // SMS type spinner, hides the subject and loads SMS types from the server.
            if (messageSms == 0) {
                main_toolbar_title2.setText("Compose Message");
                ivDownArrow.setVisibility(View.GONE);
            } else {

                main_toolbar_title2.setText("Compose SMS");
                ivDownArrow.setVisibility(View.VISIBLE);
                spin_smstype.setVisibility(View.VISIBLE);
                et_subject.setVisibility(View.GONE);
                // Asynchronous; Retrofit delivers its callback on the main thread after onCreate
                // returns, so the empty adapter set below never replaces the loaded one.
                getSMSType();

            }
            logo.setImageResource(R.drawable.back);
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Placeholder adapters with no data; getSMSType and the type listener replace them
            // once data exists.
            _spinSMSTypeAdapter = new spinSMSTypeTemplateAdapter(ActivityComposeMessageSms.this, R.layout.spinner_item);
            _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
            spin_smstype.setAdapter(_spinSMSTypeAdapter);

            _spinSMSTypeTempListAdapter = new spinSMSTypeTemplateListAdapter(ActivityComposeMessageSms.this, R.layout.spinner_item);
            _spinSMSTypeTempListAdapter.setDropDownViewResource(R.layout.spinner_item);
            spin_smstypetemplate.setAdapter(_spinSMSTypeTempListAdapter);
            // The chip area starts hidden; UpdateChip shows it once something is selected.
            inc_chip = findViewById(R.id.inc_chip);
            inc_chip.setVisibility(View.GONE);
            c_rv_main = findViewById(R.id.c_rv_main);
            ll_item.setVisibility(View.GONE);
            // onResume repeats this on first start; buildGoogleApiClient builds the client only
            // once, so later runs only check the settings again.
            locationPermission();

            // Picking a template replaces the whole reply text with its body and stores its name
            // and ID for the SMS request.
            spin_smstypetemplate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(@NonNull AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    TemplerteName = ((Template) spin_smstypetemplate.getSelectedItem()).getTemplate();
                    TemplerteID = ((Template) spin_smstypetemplate.getSelectedItem()).getTemplateID();
                    et_reply.setText(TemplerteName);
                }

                @Override
                public void onNothingSelected(@NonNull AdapterView<?> parentView) {
                }
            });

            // Position 0 is the "Select SMS Type" entry that getSMSType puts first, so it only
            // hides the template row. Any other position clears the reply and loads that type's
            // templates into a new adapter; positions match _smsTypeTemplateArrayList because the
            // type adapter was built from that list.
            spin_smstype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(@NonNull AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    int selectedPosition = spin_smstype.getSelectedItemPosition();
                    if (selectedPosition == 0) {
                        rl_spinner_smstype_template.setVisibility(View.GONE);
                    } else {

                        et_reply.setText("");
                        SMSType smsType = _smsTypeTemplateArrayList.get(selectedPosition);
                        arrayListTemplate = smsType.getTemplates();
                        // A null template list shows a toast and hides the template row; an empty
                        // non-null list still shows the row.
                        if (arrayListTemplate == null) {
                            Toast.makeText(activity, "No Template Available", Toast.LENGTH_SHORT).show();
                            rl_spinner_smstype_template.setVisibility(View.GONE);
                        } else {
                            rl_spinner_smstype_template.setVisibility(View.VISIBLE);
                            _spinSMSTypeTempListAdapter = new spinSMSTypeTemplateListAdapter(ActivityComposeMessageSms.this, R.layout.spinner_item, arrayListTemplate);
                            _spinSMSTypeTempListAdapter.setDropDownViewResource(R.layout.spinner_item);
                            spin_smstypetemplate.setAdapter(_spinSMSTypeTempListAdapter);
                        }

                    }
                }

                @Override
                public void onNothingSelected(@NonNull AdapterView<?> parentView) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try block, so the image list is attached even if setup above failed.
        imageAdapter();
    }

    /**
     * Binds list to the recImages RecyclerView with this activity as item listener, so taps on an
     * attached item come back through onItemClick.
     */
    private void imageAdapter() {

        imageAdapter = new ImageAdapter(this, list, this);
        RecyclerView imagRecyc = findViewById(R.id.recImages);
        imagRecyc.setAdapter(imageAdapter);

    }

    /**
     * Repeats the location permission check on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        locationPermission();
    }

    /**
     * Shows the chip area, draws the chips and enables the SMS type spinner when at least one
     * contact or class is selected. With nothing selected it changes nothing, so chips already
     * shown stay visible.
     */
    protected void UpdateChip() {

        getLayoutWidthInterfaceImplement.setC_rv_main(c_rv_main);
        if (getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() > 0 || getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size() > 0) {
            inc_chip.setVisibility(View.VISIBLE);
            ll_item.setVisibility(View.VISIBLE);
            getLayoutWidthInterfaceImplement.setChip(this);
            spin_smstype.setEnabled(true);

        }

    }


    /**
     * Inflates the send bar stub always, and the attachment-option and gallery stubs only for user
     * type "3" in message mode. A ViewStub can be inflated only once, so this must run a single
     * time per activity. When the extra stubs are skipped, v_send_select, v_send_pick_from_Gallery
     * and the ctv_ option views stay null, which is why onBackPressed, isLayoutVisible and
     * layoutGone check that condition or null before touching them.
     */
    private void setInflateViewStab() {

        v_send_msg = vs_send_msg.inflate();
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3") && messageSms == 0) {
            v_send_select = vs_send_select.inflate();
            v_send_pick_from_Gallery = vs_send_pick_from_Gallery.inflate();
            magicalTakePhoto = new MagicalTakePhoto(this, 1000);
            findViewByIdInternalLayoutPickGallery();
        }
        findViewByIdInternalLayout();
    }

    /**
     * Storage permissions requested by openPdfSelector.
     */
    private String[] permissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * On API 30 and above without all-files access, opens this app's all-files access screen with
     * request code 2296, falling back to the general all-files access list if that intent cannot
     * start. With access already granted, or below API 30, it goes on to openPdfSelector.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                    startActivityForResult(intent, 2296);
                } catch (Exception ex) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, 2296);
                }
            } else {
                openPdfSelector();
            }
        } else {
            openPdfSelector();
        }
    }

    /**
     * After storage permissions are granted, marks PDF as the chosen attachment and opens a single
     * PDF picker with request code 103, whose result fills GenericCompose.BYTE_ARRAY from the file
     * path. A permanently denied permission opens the settings dialog instead.
     */
    private void openPdfSelector() {
        Dexter.withActivity(this).withPermissions(permissions()).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    type = 5;
                    SELECTED_ITEM = 5;
                    Intent intent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else {
                        intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    }
                    // setType clears the data set on the API 30 branch and setAction then replaces
                    // the action, so on every version the intent sent is ACTION_GET_CONTENT for
                    // application/pdf with no data URI.
                    intent.setType("application/pdf");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, 103);
                    oldType = 5;
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * Finds the send bar views and wires the attachment panel rows, the text styling and the send
     * button. The attachment icon shows only for user type "3" in message mode, the same condition
     * under which the ctv_ option views exist, so the panel rows that forward clicks to them can
     * only be reached when those views are present.
     */
    private void findViewByIdInternalLayout() {
        et_reply = v_send_msg.findViewById(R.id.et_reply);
        ImageView iv_attachment_image = v_send_msg.findViewById(R.id.iv_attachment_image);
        llAttach = v_send_msg.findViewById(R.id.llAttach);
        if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3") && messageSms == 0) {
            iv_attachment_image.setVisibility(View.VISIBLE);
        }
        LinearLayout llCamera = v_send_msg.findViewById(R.id.llCamera);
        LinearLayout llPhoto = v_send_msg.findViewById(R.id.llPhoto);
        LinearLayout llGallery = v_send_msg.findViewById(R.id.llGallery);
        LinearLayout llAudio = v_send_msg.findViewById(R.id.llAudio);
        LinearLayout llPDF = v_send_msg.findViewById(R.id.llPDF);

        // Forwarding clicks makes each panel row share the permission check, toggling and
        // highlight logic of its option view.
        llCamera.setOnClickListener(v -> ctv_camera.performClick());
        llPhoto.setOnClickListener(v -> ctv_browse_photo.performClick());
        // The row found as llGallery forwards to ctv_record, which opens voice recording; llAudio
        // forwards to ctv_browse_audio.
        llGallery.setOnClickListener(v -> ctv_record.performClick());
        llAudio.setOnClickListener(v -> ctv_browse_audio.performClick());
        // The PDF row uses selectPdf, which allows several PDFs and appends them to list, not
        // openPdfSelector.
        llPDF.setOnClickListener(v -> selectPdf());


        iv_attachment_image.setOnClickListener(v -> {
            if (llAttach.getVisibility() == View.VISIBLE) {
                llAttach.setVisibility(View.GONE);
            } else {
                llAttach.setVisibility(View.VISIBLE);
            }

        });
        // SMS mode caps the reply at 918 characters; message mode has no length filter.
        if (messageSms != 0) {
            et_reply.setFilters(new InputFilter[]{new InputFilter.LengthFilter(918)});
        }
        iv_post_reply2 = (ImageView) v_send_msg.findViewById(R.id.iv_post_reply2);

        iv_post_reply = (ImageView) v_send_msg.findViewById(R.id.iv_post_reply);
        // Replaces the text selection menu with bold, italic and underline items that insert
        // markers; see StyleCallback.
        et_reply.setCustomSelectionActionModeCallback(new StyleCallback());

        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rebuilds the styling on a copy of the text: removes every StyleSpan, UnderlineSpan
            // and ForegroundColorSpan, recomputes marker positions from the plain string, applies
            // new spans and writes the copy back. Because setText fires this watcher again, lvalue
            // is updated before that call, so the re-entry finds equal text and stops. Any
            // exception is swallowed and the box keeps the text as typed.
            @Override
            public void afterTextChanged(Editable s) {

                Spannable text = new SpannableStringBuilder(et_reply.getText());
                if (!lvalue.equals(et_reply.getText().toString())) {
                    try {


                        CharacterStyle[] spans = text.getSpans(0, text.length(), StyleSpan.class);

                        for (CharacterStyle span : spans) {
                            text.removeSpan(span);
                        }

                        CharacterStyle[] underline = text.getSpans(0, text.length(), UnderlineSpan.class);

                        for (CharacterStyle span : underline) {
                            text.removeSpan(span);
                        }

                        CharacterStyle[] color = text.getSpans(0, text.length(), ForegroundColorSpan.class);

                        for (CharacterStyle span : color) {
                            text.removeSpan(span);
                        }

                        String sentence = et_reply.getText().toString();
                        List<Integer> indexes = boldFindStartIndexes(sentence);
                        List<Integer> indexesEnd = boldFindEndStarIndexes(sentence);
                        List<Integer> indexesItalic = italicFindStartIndexes(sentence);
                        List<Integer> indexesItalicEnd = italicFindEndStarIndexes(sentence);
                        List<Integer> strikethrough = strikethroughFindStartIndexes(sentence);
                        List<Integer> strikethrough_end = strikethroughFindEndStarIndexes(sentence);

                        Log.v("Okkkkk", "Word Start Indexes BOLD : " + indexes);
                        Log.v("Okkkkk", "Word End Indexes BOLD : " + indexesEnd);

                        Log.v("Okkkkk", "Word Start Indexes Italic : " + indexesItalic);
                        Log.v("Okkkkk", "Word End Indexes Italic : " + indexesItalicEnd);

                        Log.v("Okkkkk", "Word Start Indexes strikethrough : " + strikethrough);
                        Log.v("Okkkkk", "Word End Indexes strikethrough : " + strikethrough_end);

                        isFormatd = false;
                        // Starts and ends pair by list position, and starts without a matching end
                        // are skipped. Example: "*hi* there *x*" gives starts [0, 11] and ends [3,
                        // 13], so bold covers [0, 3) and [11, 13), and the marker characters at 0,
                        // 3, 11 and 13 get the light_text colour.
                        if (indexes.size() >= 1 && indexesEnd.size() >= 1) {
                            int i;

                            for (i = 0; i < indexes.size(); i++) {
                                int start = indexes.get(i);
                                if (i < indexesEnd.size()) {
                                    int end = indexesEnd.get(i);
                                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                    // The span end is exclusive, so the closing marker is not
                                    // bold; colorSpan2 colours it instead.
                                    text.setSpan(boldSpan, start, end, 1);
                                    text.setSpan(colorSpan1, start, start + 1, 1);
                                    text.setSpan(colorSpan2, end, end + 1, 1);
                                    isFormatd = true;
                                    lvalue = et_reply.getText().toString();
                                }
                            }
                        }


                        // Italic pairs use the same position pairing as bold.
                        if (indexesItalic.size() >= 1 && indexesItalicEnd.size() >= 1) {
                            int i;

                            for (i = 0; i < indexesItalic.size(); i++) {
                                int start = indexesItalic.get(i);
                                if (i < indexesItalicEnd.size()) {
                                    int end = indexesItalicEnd.get(i);
                                    StyleSpan italic = new StyleSpan(Typeface.ITALIC);
                                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                    text.setSpan(italic, start, end, 1);
                                    text.setSpan(colorSpan1, start, start + 1, 1);
                                    text.setSpan(colorSpan2, end, end + 1, 1);

                                    isFormatd = true;
                                    lvalue = et_reply.getText().toString();
                                }
                            }
                        }

                        // "~" pairs get an UnderlineSpan, not a strikethrough.
                        if (strikethrough.size() >= 1 && strikethrough_end.size() >= 1) {
                            int i;

                            for (i = 0; i < strikethrough.size(); i++) {
                                int start = strikethrough.get(i);
                                if (i < strikethrough_end.size()) {
                                    int end = strikethrough_end.get(i);
                                    UnderlineSpan highlightedColor = new UnderlineSpan();
                                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                    text.setSpan(highlightedColor, start, end, 1);

                                    text.setSpan(colorSpan1, start, start + 1, 1);
                                    text.setSpan(colorSpan2, end, end + 1, 1);

                                    isFormatd = true;
                                    lvalue = et_reply.getText().toString();
                                }
                            }
                        }

                        // Set again here so the setText below sees text equal to lvalue even when
                        // no marker pair was found.
                        lvalue = et_reply.getText().toString();
                        // setText resets the cursor, so the previous selection end is restored
                        // afterwards to keep typing at the same spot.
                        int selectionEnd = et_reply.getSelectionEnd();
                        et_reply.setText(text);
                        et_reply.setSelection(selectionEnd);
                    } catch (Exception ignored) {

                    }
                }
            }
        });

        // Checks in order: reply text (via Generic.isEqualsIgnoreCaseNullEmpty) or a
        // GenericCompose.BYTE_ARRAY attachment, then at least one selected class or contact, then
        // mode rules. Message mode needs a subject and picks recipients by user type; SMS mode
        // needs a real SMS type, fetches a token and sends one personalised SMS per selected
        // contact. Each failed check only shows a snackbar.
        iv_post_reply2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {


                if (Generic.isEqualsIgnoreCaseNullEmpty(et_reply.getText().toString()) && GenericCompose.BYTE_ARRAY == null) {
                    // User types "1" and "2", and messageSms equal to 1, get a prompt without the
                    // media option, since only the type "3" message path shows the attachment
                    // icon.
                    if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1") || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2") || messageSms == 1) {

                        Generic.setSnackBar(ActivityComposeMessageSms.this, "Please add text message");

                    } else {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, "Please add text message or select media file");
                    }
                } else {
                    if (getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size() > 0 || getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() > 0) {
                        if (messageSms == 0) {
                            if (et_subject.getText().toString().trim().length() > 0) {
                                // User types 1 and 2 send the selected classes and contacts
                                // together in one PostMessage call; "1", the trimmed subject and
                                // the trimmed text are the task arguments.
                                if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
                                    new PostMessage(activity, getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain(), getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain(), lati, longi).new PostMessageAPI().execute("1", et_subject.getText().toString().trim(), et_reply.getText().toString().trim());
                                } else if (activeUserDetails.getUserDTL().getUserType() == 3) {
                                    // User type 3 sends to contacts alone whenever any are
                                    // selected, with list as attachments; only when no contact is
                                    // selected do the classes go out, without list.
                                    if (getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() > 0) {

                                        // Items in list are created with sizes in KB, so the limit
                                        // is 7 * 1024 = 7168 KB in total; a larger set stops the
                                        // send.
                                        if (!list.isEmpty() && getImageSize() > 7 * 1024) {
                                            Generic.setSnackBar(ActivityComposeMessageSms.this, "Images size should be less then 7MB");
                                            return;
                                        }

                                        ArrayList<Classes> _ClassListNewDummyClassesList = new ArrayList<>();
                                        new PostMessage(activity, _ClassListNewDummyClassesList, getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain(), lati, longi, list).new PostMessageAPI().execute("1", et_subject.getText().toString().trim(), et_reply.getText().toString().trim());
                                    } else {

                                        ArrayList<Contacts> _ClassListNewDummyContactList = new ArrayList<>();
                                        new PostMessage(activity, getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain(), _ClassListNewDummyContactList, lati, longi).new PostMessageAPI().execute("1", et_subject.getText().toString().trim(), et_reply.getText().toString().trim());
                                    }
                                } else {
                                    ArrayList<Contacts> _ClassListNewDummyContactList = new ArrayList<>();
                                    new PostMessage(activity, getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain(), _ClassListNewDummyContactList, lati, longi).new PostMessageAPI().execute("1", et_subject.getText().toString().trim(), et_reply.getText().toString().trim());
                                }
                            } else {
                                Generic.setSnackBar(ActivityComposeMessageSms.this, "Message subject is missing..");
                            }
                        } else {
                            // TypeID 0 is the "Select SMS Type" placeholder added by getSMSType,
                            // so it counts as no selection.
                            if (spin_smstype.getSelectedItem() != null && ((SMSType) spin_smstype.getSelectedItem()).getTypeID() != 0) {

                                SMSTokenResponse request = new SMSTokenResponse();
                                // The credentials come from string resources; the token returned
                                // is passed as the header of the send call.
                                request.setUsername(getResources().getString(R.string.sms_username));
                                request.setPassword(getResources().getString(R.string.sms_password));


                                hitSMSTokenApi(request, new InfoCallBack<SMSTokenResponse>() {
                                    @Override
                                    public void Success(SMSTokenResponse smsTokenResponse) {
                                        String schoolDetail = PreferenceUtils.getString("schoolDetails", ActivityComposeMessageSms.this.activity);
                                        Gson gson = new Gson();
                                        Root schoolDetailsPojoSchoolDetails = gson.fromJson(schoolDetail, Root.class);


                                        final SendAbsenteeSmsRequest request = new SendAbsenteeSmsRequest();
                                        request.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                                        request.setSMSType(((SMSType) spin_smstype.getSelectedItem()).getTypeID());
                                        request.setUID(activeUserDetails.getUserDTL().getUserID());
                                        request.setUType(activeUserDetails.getUserDTL().getUserType());
                                        // IsUnicode and Device are the same fixed values for every
                                        // request from this screen.
                                        request.setIsUnicode(0);
                                        request.setDevice(1);
                                        request.setIPAddress(ConstantsResUserVar.IP_ANDROID_ID);

                                        // Sent as "lat,long", for example "0.0,0.0" while no
                                        // location has arrived.
                                        request.setGeoCoordinate(lati + "," + longi);

                                        // A null TemplerteName, when no template was picked, also
                                        // gives IsBulk 1.
                                        if (TemplerteName != null && TemplerteName.contains("____")) {
                                            request.setIsBulk(0);
                                        } else {
                                            request.setIsBulk(1);
                                        }

                                        ArrayList<SmsDataModel> selectedIDs = new ArrayList<>();

                                        // One SmsDataModel per selected contact, with that
                                        // contact's mobile, receiver ID and receiver type; only
                                        // contacts are iterated.
                                        for (int k = 0; k < getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size(); k++) {
                                            SmsDataModel model = new SmsDataModel();
                                            model.setMobile(getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getMobile());
                                            model.setRCPTID(getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getReceiverID());
                                            model.setRCPTType(getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getReceiverType());
                                            model.setTemplateID(TemplerteID);
                                            // Re-read from et_reply for every contact, so
                                            // replacements made for one contact never leak into
                                            // the next.
                                            String reply = et_reply.getText().toString().trim();
                                            String message = null;
                                            // ComposePopup.RadioButtonIndex picks the substitution
                                            // set. With 1, R____ is removed and S____ becomes the
                                            // contact's getName; with 2, R____ becomes getName and
                                            // S____ becomes getChildName; both also fill C____ and
                                            // ADNo____. Any other value fills only R____. Example
                                            // with index 2, name "A" and child name "B": "Dear
                                            // R____, S____ is absent" becomes "Dear A, B is
                                            // absent".
                                            if (ComposePopup.RadioButtonIndex == 1) {
                                                reply = reply.replace("R____", "");
                                                reply = reply.replace("S____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getName());
                                                reply = reply.replace("C____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getClassName());
                                                reply = reply.replace("ADNo____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getAdmissionNo());
                                                message = reply;
                                            } else if (ComposePopup.RadioButtonIndex == 2) {
                                                reply = reply.replace("R____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getName());
                                                reply = reply.replace("S____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getChildName());
                                                reply = reply.replace("C____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getClassName());
                                                reply = reply.replace("ADNo____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getAdmissionNo());
                                                message = reply;
                                            } else {
                                                message = reply.replace("R____", getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().get(k).getName());
                                            }

                                            model.setSMS(message);
                                            selectedIDs.add(model);
                                        }
                                        request.setData(selectedIDs);
                                        showLoadingDialog();
                                        // Success shows the server message and a toast and closes
                                        // the screen; failure hides the dialog and shows the
                                        // failure text as a long toast.
                                        hitSendAbsenteeSmsApi(request, smsTokenResponse.getAuthenticationToken(), new InfoCallBack<SMSTokenResponse>() {
                                            @Override
                                            public void Success(SMSTokenResponse user_details) {
                                                Generic.setSnackBar(ActivityComposeMessageSms.this, user_details.getMessage());
                                                Toast.makeText(activity, "SMS Sent Successfully !", Toast.LENGTH_SHORT).show();
                                                finish();

                                            }

                                            @Override
                                            public void Failed(String response) {
                                                hideLoadingDialog();
                                                Toast.makeText(ActivityComposeMessageSms.this, response, Toast.LENGTH_LONG).show();
                                            }
                                        });

                                    }

                                    @Override
                                    public void Failed(String response) {
                                        Generic.setSnackBar(ActivityComposeMessageSms.this, "" + response);

                                    }
                                });
                            } else {
                                Generic.setSnackBar(ActivityComposeMessageSms.this, "Please select SMS type");

                            }
                        }
                    } else {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, "Please select at least one recipient.");
                    }
                }
            }
        });

    }

    private double getImageSize() {
        double size = 0.0;
        for (int i = 0; i < list.size(); i++) {
            size += list.get(i).getImageSize();
        }
        return size;
    }

    /**
     * Sends the request with the token as header. ErrorCode 0 in the body counts as success; any
     * other code passes the body's message to Failed, and a null body or a network failure passes
     * Constant.server_error. Retrofit leaves the body null for non-2xx responses, so those also
     * report the generic error.
     */
    private void hitSendAbsenteeSmsApi(SendAbsenteeSmsRequest request, String header, InfoCallBack<SMSTokenResponse> respCallback) {
        showLoadingDialog();
        Call<SMSTokenResponse> call = RetrofitAdapter.createSMSService(ApiInterface.class).sendAbsenteeSMS(request, header);
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        respCallback.Success(response.body());
                    } else {
                        respCallback.Failed("" + response.body().getMessage());
                    }
                } else {
                    respCallback.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                hideLoadingDialog();
                respCallback.Failed(Constant.server_error);
            }
        });
    }

    /**
     * Fills each placeholder with its argument by plain String.replace, so every occurrence is
     * replaced. Replacements run in the order shown, so a value that itself contains a later
     * placeholder, such as a Parent value holding "S____", is replaced again. String.replace
     * throws NullPointerException for a null argument, so callers must pass empty strings for
     * absent values.
     */
    public String MakeMessage(String MessageText, String Parent, String Student, String StClass,
                              String AdmissionNo, String MaximumMarks, String MArksObtained,
                              String HeldOn, String MSUsr, String MSPsw, String ecareUsr, String ecarePsw,
                              String Father, String Mother, String DOB, String Category, String UIDAI) {
        String msg = MessageText;
        msg = msg.replace("R____", Parent);
        msg = msg.replace("S____", Student);
        msg = msg.replace("C____", StClass);
        msg = msg.replace("MM___", MaximumMarks);
        msg = msg.replace("MO___", MArksObtained);
        msg = msg.replace("HO___", HeldOn);
        msg = msg.replace("MSUsr____", MSUsr);
        msg = msg.replace("MSPsw____", MSPsw);
        msg = msg.replace("ADNo____", AdmissionNo);
        msg = msg.replace("UsrNme____", ecareUsr);
        msg = msg.replace("UsrPsw____", ecarePsw);
        msg = msg.replace("Fr____", Father);
        msg = msg.replace("Mr____", Mother);
        msg = msg.replace("DOB____", DOB);
        msg = msg.replace("Cat____", Category);
        msg = msg.replace("UIDAI____", UIDAI);
        return msg;
    }

    /**
     * Reads until end of stream into a growing buffer and returns its contents; the caller owns
     * and closes the stream. A 2500-byte stream arrives in chunks of at most 1024 bytes, for
     * example 1024, 1024 and 452.
     */
    private static byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        // we need to know how may bytes were read to write them to the byteBuffer
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

    /**
     * Passes the request's error code, password and username fields as the three arguments of the
     * token call. No loading dialog is shown during it; ErrorCode 0 calls Success, other codes
     * pass the body's message, and a null body or network failure passes Constant.server_error.
     */
    private void hitSMSTokenApi(SMSTokenResponse request, InfoCallBack<SMSTokenResponse> respCallback) {

        Call<SMSTokenResponse> call = RetrofitAdapter.createSMSService(ApiInterface.class).getSMSToken(request.getErrorCode(), request.getPassword(), request.getUsername());
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        respCallback.Success(response.body());
                    } else {
                        respCallback.Failed(response.body().getMessage());
                    }
                } else {
                    respCallback.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                respCallback.Failed(Constant.server_error);
            }
        });
    }

    /**
     * Posts an app SMS request with key as header and handles the outcome itself: ErrorCode 0
     * shows the message and a toast and finishes the activity; any other code, a null body or a
     * network failure shows a snackbar and keeps the screen open.
     */
    private void hitPostAppSMSApi(PostAppSMSRequest request, String key) {
        showLoadingDialog();
        Call<SMSTokenResponse> call = RetrofitAdapter.createSMSService(ApiInterface.class).sendAppSMS(request, key);
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, response.body().getMessage());
                        Toast.makeText(activity, "SMS Sent Successfully !", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, response.body().getMessage());
                    }
                } else {
                    Generic.setSnackBar(ActivityComposeMessageSms.this, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                hideLoadingDialog();
                Generic.setSnackBar(ActivityComposeMessageSms.this, Constant.server_error);
            }
        });
    }

    /**
     * Collects the option and recording views from the two extra stubs, wires their clicks, clears
     * any highlight and hides the gallery panel. Runs only when setInflateViewStab inflated those
     * stubs.
     */
    private void findViewByIdInternalLayoutPickGallery() {
        rl_recording_main = v_send_select.findViewById(R.id.rl_recording_main);
        recordView = v_send_select.findViewById(R.id.record_view);
        recordButton = v_send_select.findViewById(R.id.record_button);
        ctv_hold_to_record = v_send_select.findViewById(R.id.ctv_hold_to_record);
        ctv_camera = v_send_select.findViewById(R.id.ctv_camera);
        ctv_browse_photo = v_send_select.findViewById(R.id.ctv_browse_photo);
        ctv_record = v_send_select.findViewById(R.id.ctv_record);
        ctv_browse_audio = v_send_select.findViewById(R.id.ctv_browse_audio);
        galleryRecyclerView = v_send_pick_from_Gallery.findViewById(R.id.galleryRecyclerView);
        setRecyclerView();
        // setSelectedColor(-1) also resets SELECTED_ITEM to 0.
        setSelectedColor(-1);
        setCameraClick();
        setGalleryClick();
        setRecordAudioClick();
        setAudioPickClick();
        layoutGone();
    }

    /**
     * Two-column grid for the items PickFromGallery shows.
     */
    private void setRecyclerView() {
        this.galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Camera option. From API 33 only CAMERA is requested; older versions also ask for read and
     * write storage. When granted, setViewStab decides whether this tap opens or closes the panel,
     * and only on open does it launch ImagePicker for a cropped camera photo and record camera as
     * the open option.
     */
    private void setCameraClick() {
        ctv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> getPermissionString = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 33) {
                    getPermissionString.add(Manifest.permission.CAMERA);
                } else {
                    getPermissionString.add(Manifest.permission.CAMERA);
                    getPermissionString.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    getPermissionString.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                Dexter.withActivity(ActivityComposeMessageSms.this).withPermissions(getPermissionString).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // type must be set before setViewStab, which compares it with oldType.
                            type = 0;
                            if (setViewStab()) {
                                SELECTED_ITEM = 2;
                                ImagePicker.with(ActivityComposeMessageSms.this)
                                        .cameraOnly()	//User can only capture image using Camera
                                        .crop()
                                        .compress(250)//Final image size will be less than 250 KB
                                        .start();

                                oldType = 0;
                            }
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                }).onSameThread().check();
            }
        });
    }

    /**
     * Image gallery option. From API 33 it asks for no runtime permission and launches a plain
     * multi-select image picker; older versions first request storage access and then prefer
     * Google Photos through launchGooglePhotosPicker. Both use request code 10333, whose result
     * replaces list with the picked images.
     */
    private void setGalleryClick() {
        ctv_browse_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 33) {
                    type = 1;
                    if (setViewStab()) {
                        SELECTED_ITEM = 2;
                        Intent choosePicture =
                                new Intent();
                        choosePicture.setType("image/*");
                        choosePicture.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        choosePicture.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(choosePicture, 10333);
                        oldType = 1;
                    }
                } else {
                    Dexter.withActivity(ActivityComposeMessageSms.this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                type = 1;
                                if (setViewStab()) {
                                    SELECTED_ITEM = 2;
                                    launchGooglePhotosPicker(ActivityComposeMessageSms.this);
                                    oldType = 1;
                                }
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }

    public void launchGooglePhotosPicker(Activity callingActivity) {
        if (callingActivity != null) {
            Intent mediaPickerIntent = new Intent();
            mediaPickerIntent.setAction(Intent.ACTION_PICK);
            mediaPickerIntent.setType("image/*");
            mediaPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            mediaPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            List<ResolveInfo> resolvedActivities = callingActivity.getPackageManager().queryIntentActivities(mediaPickerIntent, 0);
            for (int i = 0; i < resolvedActivities.size(); i++) {
                if (resolvedActivities.get(i) != null) {
                    String packageName = resolvedActivities.get(i).activityInfo.packageName;
                    if (GOOGLE_PHOTOS_PACKAGE_NAME.equals(packageName)) {
                        ComponentName name = new ComponentName(packageName, resolvedActivities.get(i).activityInfo.name);
                        //set google photos package name to launch it explicitly
                        mediaPickerIntent.setComponent(name);
                        callingActivity.startActivityForResult(mediaPickerIntent, 10333);
                        return;
                    }
                }
            }
            //Google Photos not found, fall back to a chooser
            startActivityForResult(Intent.createChooser(mediaPickerIntent, "Select Picture"), 10333);
        }
    }

    /**
     * Voice recording option. Requests RECORD_AUDIO, plus storage before API 33. When granted and
     * setViewStab opens the recording panel, recording() attaches the hold-to-record listeners.
     * SELECTED_ITEM is set to 3 before setViewStab, and a closing tap resets it to 0 through
     * setSelectedColor(-1).
     */
    private void setRecordAudioClick() {
        ctv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> getPermissionString = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 33) {
                    getPermissionString.add(Manifest.permission.RECORD_AUDIO);
                } else {
                    getPermissionString.add(Manifest.permission.RECORD_AUDIO);
                    getPermissionString.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    getPermissionString.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                Dexter.withActivity(ActivityComposeMessageSms.this).withPermissions(getPermissionString).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            type = 2;
                            SELECTED_ITEM = 3;
                            if (setViewStab()) {
                                recording();
                                oldType = 2;
                            }
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                }).onSameThread().check();
            }
        });
    }

    /**
     * Audio browse option. The permission list is built once when the click is wired:
     * READ_MEDIA_AUDIO from API 33, read and write storage before. When granted and the panel
     * opens, PickFromGallery receives the gallery RecyclerView and type 3.
     */
    private void setAudioPickClick() {
        final ArrayList<String> getPermissionString = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            getPermissionString.add(Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            getPermissionString.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            getPermissionString.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ctv_browse_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withActivity(ActivityComposeMessageSms.this).withPermissions(getPermissionString).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            type = 3;
                            if (setViewStab()) {
                                SELECTED_ITEM = 3;
                                new PickFromGallery(ActivityComposeMessageSms.this, galleryRecyclerView, type);
                                oldType = 3;
                            }
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                }).onSameThread().check();
            }
        });
    }

    /**
     * Toggle for the attachment panel. It always clears GenericCompose.BYTE_ARRAY first, dropping
     * any earlier single attachment. Tapping the option already open (type equal to oldType)
     * closes everything and returns false, so the caller skips its picker. Types 0, 1 and 3 show
     * the gallery panel, 2 shows the recording panel instead, and any other type, such as 5,
     * resets and returns false. Example: camera tapped twice gives true, then false.
     */
    private boolean setViewStab() {
        GenericCompose.BYTE_ARRAY = null;
        if (type == oldType) {
            oldType = -1;
            rl_recording_main.setVisibility(View.GONE);
            layoutGone();
            setSelectedColor(-1);
            return false;
        } else {
            switch (type) {
                case 0:
                    rl_recording_main.setVisibility(View.GONE);
                    layoutVisible();
                    setSelectedColor(type);
                    return true;
                case 1:
                    rl_recording_main.setVisibility(View.GONE);
                    layoutVisible();
                    setSelectedColor(type);
                    return true;
                case 2:
                    layoutGone();
                    rl_recording_main.setVisibility(View.VISIBLE);
                    setSelectedColor(type);
                    return true;
                case 3:
                    rl_recording_main.setVisibility(View.GONE);
                    layoutVisible();
                    setSelectedColor(type);
                    return true;
                default:
                    oldType = -1;
                    rl_recording_main.setVisibility(View.GONE);
                    layoutGone();
                    setSelectedColor(-1);
                    return false;
            }
        }
    }

    /**
     * Highlights one option with app_color and its selected icon and shows the other three in
     * module colour with plain icons; -1 or any other value shows all four plain and resets
     * SELECTED_ITEM to 0. From API 17 the start/end-aware setter is used, otherwise the absolute
     * one; only the top icon slot is set, so both look the same.
     */
    private void setSelectedColor(int typeSelected) {
        switch (typeSelected) {
            case 0:
                ctv_camera.setTextColor(getResources().getColor(R.color.app_color));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                    return;
                }
                ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                return;
            case 1:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.app_color));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                    return;
                }
                ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                return;
            case 2:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.app_color));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record_selected, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                    return;
                }
                ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record_selected, 0, 0);
                ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                return;
            case 3:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.app_color));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio_selected, 0, 0);
                    return;
                }
                ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio_selected, 0, 0);
                return;
            default:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                SELECTED_ITEM = 0;
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                    return;
                }
                ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                return;

        }
    }

    /**
     * False as well when the gallery stub was never inflated.
     */
    private boolean isLayoutVisible() {
        if (v_send_pick_from_Gallery == null || v_send_pick_from_Gallery.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * Opens a multi-select PDF picker with request code 1008; each returned PDF is appended to
     * list as Base64 by getPdfFilePath. It sets type and oldType to 5 without calling setViewStab,
     * so GenericCompose.BYTE_ARRAY is left as it is.
     */
    private void selectPdf() {
        type = 5;
        SELECTED_ITEM = 5;
        oldType = 5;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, 1008);
    }

    /**
     * Posts the change through runOnUiThread because ProcessFile calls this from its background
     * thread; on the main thread runOnUiThread applies it at once. The null check covers screens
     * where the gallery stub was never inflated.
     */
    private void layoutGone() {
        if (v_send_pick_from_Gallery != null && v_send_pick_from_Gallery.getVisibility() != View.GONE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    v_send_pick_from_Gallery.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Resolves the MediaStore DATA column of the URI to a file path for the size and name, then
     * decodes the image through MediaStore, re-encodes it and adds it to list as Base64. The size
     * uses long division before widening, so 1500 bytes gives 1.0 KB. With no cursor nothing is
     * added; a decoding IOException is logged and the item skipped.
     */
    public void getImageFilePath33(Uri pdf) {
        String[] PERMISSIONS = {MediaStore.Images.Media.DATA};
        File pdfFile = new File(pdf.getPath());//create path from uri

        final String[] split = pdfFile.getPath().split(":");//split the path.
        String filePath = split[split.length - 1];//assign it to a string(your choice).
        Cursor cursor = getContentResolver().query(pdf, PERMISSIONS, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String imagePath = cursor.getString(cursor.getColumnIndex(PERMISSIONS[0]));
            long fileSizeInBytes = new File(imagePath).length();
            double fileSizeInKB = fileSizeInBytes / 1024;
            Log.e("ImagePath", imagePath + fileSizeInKB + " kb");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pdf);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 40 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);
                String base64Image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

                // make Model Object and add imageList
                ImageModel imageModel = new ImageModel(imagePath, fileSizeInKB, base64Image);
                list.add(imageModel);
                imageAdapter.notifyDataSetChanged();

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("BITMAP", e.getMessage() + "");
            }

            cursor.close();

        }
    }

    /**
     * No null check; only setViewStab calls this, for option taps that exist only when the gallery
     * stub was inflated.
     */
    private void layoutVisible() {
        v_send_pick_from_Gallery.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the whole stream into memory and adds it to list as a "PDF" item. The size uses
     * floating division, so 1500 bytes gives about 1.46 KB. An IOException is logged and the PDF
     * is skipped.
     */
    public void getPdfFilePath(Uri pdf) {
        InputStream iStream = null;
        try {
            iStream = getContentResolver().openInputStream(pdf);
            byte[] inputData = readBytes(iStream);
            iStream.close();
            String base64Image = Base64.encodeToString(inputData, Base64.DEFAULT);
            if (base64Image != null) {
                double fileSizeInKB = inputData.length / 1024.0;

                //make Model Object and add imageList
                ImageModel imageModel = new ImageModel("PDF", fileSizeInKB, base64Image);
                list.add(imageModel);
                imageAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes the picked image and re-encodes it through encodeImage. A missing target is logged
     * and the image is skipped.
     */
    public void getImageFilePath(Uri picUri) {

        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(picUri);
            final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
            imageStream.close();

            //make Model Object and add imageList

            ImageModel imageModel = encodeImage(selectedImage);
            list.add(imageModel);
            imageAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to JPEG at quality 50 and returns an ImageModel with an empty path, the size and
     * the Base64 text. The size uses integer division before widening, so 30000 bytes gives 29.0
     * KB.
     */
    private ImageModel encodeImage(Bitmap bm) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        double fileSizeInKB = b.length / 1024;
        Log.e("Size", b.length + "");
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return new ImageModel("", fileSizeInKB, encImage);
    }

    /**
     * Dispatches picker and settings results. The location-settings check is a separate if, so
     * that request code also goes through the chain below. Every code other than
     * PERMISSIONS_APP_SETTING first hides the attachment panel and shows both cross icons; then
     * 1008 appends PDFs to list, 103 loads one PDF into GenericCompose.BYTE_ARRAY, 10333 replaces
     * list with picked images, and any other code treats a successful result as an image file. A
     * NullPointerException anywhere ends the handling quietly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (requestCode == REQUEST_CHECK_SETTINGS) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        getCurrentLocation();
                        break;
                    default:
                        buildGoogleApiClient();
                        break;
                }
            }
            if (requestCode == PERMISSIONS_APP_SETTING) {
                // Recreating reruns onCreate, including the stubs and the permission check,
                // instead of updating the current views.
                recreate();
            } else {
                llAttach.setVisibility(View.GONE);
                iv_cross_after.setVisibility(View.VISIBLE);
                iv_cross_pdf.setVisibility(View.VISIBLE);
                if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // getData is read first and ClipData only when it is null, so a single
                        // pick comes from getData and several picks from ClipData.
                        if (data.getData() != null) {
                            getPdfFilePath(data.getData());
                        } else if (data.getClipData() != null) {
                            int cout = data.getClipData().getItemCount();
                            for (int i = 0; i < cout; i++) {
                                Uri imageUri = data.getClipData().getItemAt(i).getUri();
                                getPdfFilePath(imageUri);
                            }

                        }
                    }


                } else if (requestCode == 103) {
                    if (resultCode == RESULT_OK) {
                        Uri selectedFileUri = data.getData();
                        // FileHelper turns the content URI into a file path; the whole file is
                        // then read into GenericCompose.BYTE_ARRAY and its name shown.
                        String filePath = FileHelper.getPath(context, data.getData());

                        GenericCompose.BYTE_ARRAY = getBytesArray(filePath);
                        Log.e("BB", "" + GenericCompose.BYTE_ARRAY);
                        layoutVisiblePdf(filePath);
                    }
                } else if (requestCode == 2296) {
                    permissions();
                } else if (requestCode == 10333) {

                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // list is cleared first, so a new image pick replaces everything in it,
                        // PDFs included, while request 1008 appends.
                        list.clear();
                        imageAdapter.notifyDataSetChanged();
                        if (data.getData() != null) {
                            getImageFilePath(data.getData());
                        } else if (data.getClipData() != null) {
                            int cout = data.getClipData().getItemCount();
                            for (int i = 0; i < cout; i++) {
                                Uri imageUri = data.getClipData().getItemAt(i).getUri();
                                getImageFilePath(imageUri);
                            }

                        }
                    }

                } else {

                    // Any other request code lands here: with RESULT_OK the returned URI's path is
                    // read as an image file, rotated if needed and compressed by ProcessFile.
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            String mPath = data.getData().getPath();
                            Bitmap bitmap = null;
                            try {
                                bitmap = Generic.rotateImageIfRequired(mPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // If rotateImageIfRequired throws, bitmap stays null and ProcessFile
                            // resets the attachment state.
                            new ProcessFile().execute(bitmap);
                        } catch (NullPointerException e) {
                            e.getStackTrace();
                        }

                    } else {
                        // A cancelled or failed result clears the attachment and closes the
                        // panels, as a closing tap in setViewStab would.
                        GenericCompose.BYTE_ARRAY = null;
                        oldType = -1;
                        rl_recording_main.setVisibility(View.GONE);
                        layoutGone();
                        setSelectedColor(-1);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * Shows the PDF frame with the file name after the last "/", so "/docs/a.pdf" gives "a.pdf"; a
     * path without "/" is shown whole because lastIndexOf returns -1. The second setText
     * overwrites the first.
     */
    private void layoutVisiblePdf(String pdfPath) {
        iv_pdf.setVisibility(View.VISIBLE);
        frame_pdf.setVisibility(View.VISIBLE);
        iv_pdf.setText(pdfPath);
        String name = pdfPath.substring(pdfPath.lastIndexOf("/") + 1);
        iv_pdf.setText(name);
    }

    /**
     * Removal is delegated to ImageAdapter.remove.
     */
    @Override
    public void onItemClick(ImageModel userModel, int position) {
        imageAdapter.remove(userModel);

    }

    /**
     * Wires the hold-to-record button. Start creates a new recorder and begins capture;
     * swipe-to-cancel and recordings under a second release the recorder and show the hold hint
     * again; finish releases it and loads the file into GenericCompose.BYTE_ARRAY. When the cancel
     * animation ends, the highlight and recording panel are cleared and oldType reset, so the next
     * tap opens the panel again.
     */
    private void recording() {
        recordButton.setRecordView(recordView);
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                //Start Recording..
                Log.d("RecordView", "onStart");
                ctv_hold_to_record.setVisibility(View.GONE);
                captureAudio();
            }

            @Override
            public void onCancel() {
                //On Swipe To Cancel.
                Log.d("RecordView", "onCancel");
                releaseRecorder();
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityComposeMessageSms.this, "Recording Cancel", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(long recordTime) {
                //Stop Recording..
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.press_send_button_to_send);
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured.
                // releaseRecorder catches that case and marks the recorder inactive either way.
                releaseRecorder();
                GenericCompose.BYTE_ARRAY = getBytesArray(AudioSavePathInDevice);
                Log.d("RecordView", "onFinish");

            }

            @Override
            public void onLessThanSecond() {
                //When the record time is less than One Second.
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityComposeMessageSms.this, "Recording Should be greater than a Second! ", Toast.LENGTH_SHORT).show();
                Log.d("RecordView", "onLessThanSecond");
                releaseRecorder();
            }
        });


        recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                oldType = -1;
                setSelectedColor(-1);
                rl_recording_main.setVisibility(View.GONE);
                Log.d("RecordView", "Basket Animation Finished");
            }
        });

        recordView.setCancelBounds(50);
        recordView.setSmallMicColor(Color.parseColor("#c2185b"));       //set small Mic icon color
        recordView.setSlideToCancelText("Slide To Cancel"); //Set slide to cancel text (Optional)
        recordView.setSoundEnabled(true);
        // With this off, recordings shorter than a second go to onLessThanSecond instead of
        // onFinish.
        recordView.setLessThanSecondAllowed(false);
        recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);
    }

    /**
     * Reads the whole file into an array sized by File.length with one read call. A nonexistent
     * file has length 0 and its open fails, so the result is an empty array; other read errors are
     * printed and the array is returned as filled so far. A null path throws NullPointerException
     * from the File constructor.
     */
    private byte[] getBytesArray(String filePath) {
        File file = new File(filePath);
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(bytes);
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Same as getBytesArray but reads through a BufferedInputStream, asking for the whole length
     * in one call.
     */
    private byte[] getBytesArray2(String filePath) {
        File file = new File(filePath);
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /***
     record audio
     **/
    public void captureAudio() {
        // The name is seconds since the epoch, so two recordings begun in the same second share a
        // path and the later overwrites the earlier. The app cache directory needs no storage
        // permission.
        AudioSavePathInDevice = new File(getCacheDir().getAbsolutePath()).getAbsolutePath() + "/" + CreateRandomAudioFileName() + ".3gp";
        MediaRecorderReady();

        try {
            // prepare must come before start; if either throws, the flag stays false so
            // releaseRecorder skips stop and only releases.
            mediaRecorder.prepare();
            mediaRecorder.start();
            idMediaRecorderActive = true;
        } catch (IllegalStateException e) {
            idMediaRecorderActive = false;
            e.printStackTrace();
        } catch (IOException e) {
            idMediaRecorderActive = false;
            e.printStackTrace();
        }
    }

    /**
     * Not random: the current time in whole seconds as text.
     */
    public String CreateRandomAudioFileName() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }


    /**
     * Builds a fresh recorder each time; MediaRecorder needs the source, then the output format,
     * then the encoder and output file, in this order before prepare.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Stops only a recorder that started, prints a RuntimeException from stop, then always
     * releases and nulls it; a second call finds null and does nothing.
     */
    private void releaseRecorder() {
        try {
            if (mediaRecorder != null && idMediaRecorderActive)
                mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        idMediaRecorderActive = false;
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Showing Alert Dialog with Settings option Navigates user to app settings dialog to enable permissions manually
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 matches no explicit branch, so the return from settings runs the final
        // branch of onActivityResult.
        startActivityForResult(intent, 101);
    }


    /**
     * Always sets result code 200 with an empty intent. For user type "3" in message mode, back
     * first closes an open gallery or recording panel and clears the highlight; only when both are
     * hidden does the activity close. Other users close at once.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent returnIntent = new Intent();
            setResult(200, returnIntent);
            if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3") && messageSms == 0) {
                if (!isLayoutVisible() && rl_recording_main.getVisibility() == View.GONE) {
                    super.onBackPressed();
                } else {
                    setSelectedColor(-1);
                    if (isLayoutVisible()) {
                        layoutGone();
                    }
                    if (rl_recording_main.getVisibility() == View.VISIBLE) {
                        rl_recording_main.setVisibility(View.GONE);
                    }
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Each tap builds a new ComposePopup sharing getLayoutWidthInterfaceImplement, so selections
     * made in it are what the send button and UpdateChip read.
     */
    @OnClick(R.id.ctv_add_recipients)
    public void onclick_add_recipient(View v) {
        composePopup = new ComposePopup(ActivityComposeMessageSms.this, getLayoutWidthInterfaceImplement);
        composePopup.setFocusable(true);
        composePopup.update();
        composePopup.show(v);
    }

    /**
     * Unchecks the cb_all box of the current popup when one has been shown and still has a view.
     */
    public void cbUncheck() {
        if (composePopup != null && composePopup.getView() != null) {
            CheckBox checkBox = composePopup.getView().findViewById(R.id.cb_all);
            checkBox.setChecked(false);
        }
    }

    /*  Get Template Type  **/
    private void getSMSType() {

        // getCreateDialog is called with 1 here and with 0 in both callbacks. On HTTP 200 with
        // types, a placeholder type with TypeID 0 holding one "Select Template" entry goes to
        // position 0 ahead of the server types; the spinner adapter is rebuilt even when no types
        // came back, leaving it empty. Other status codes and network failures keep the old
        // adapter.
        Generic.getCreateDialog(1, ActivityComposeMessageSms.this.context);
        _smsTypeTemplateArrayList.clear();
        String MY_Constant = "https://school.example/api/Message/SMSTemplates?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;

        Call<SmsTempRoot> call1 = RetrofitAdapter.createService(ApiInterface.class).getSMSTypeTemplate(MY_Constant);

        call1.enqueue(new Callback<SmsTempRoot>() {

            @Override
            public void onResponse(@NonNull Call<SmsTempRoot> call, @NonNull Response<SmsTempRoot> response) {
                Generic.getCreateDialog(0, ActivityComposeMessageSms.this.context);

                if (response.code() == 200) {
                    if (response.body().getSMSType() == null || response.body().getSMSType().size() <= 0) {
                        showSnackBar(context, "SMS type is not available");
                    } else {
                        smsTypeModelTemplate = response.body();
                        Template allTemplate = new Template();
                        allTemplate.TemplateID = "0";
                        allTemplate.SMSType = 0;
                        allTemplate.Template = "Select Template";

                        SMSType smsType = new SMSType();
                        smsType.TypeID = 0;
                        smsType.Subject = "Select SMS Type";
                        smsType.Templates.add(allTemplate);

                        _smsTypeTemplateArrayList.add(smsType);
                        _smsTypeTemplateArrayList.addAll(smsTypeModelTemplate.getSMSType());
                    }
                    _spinSMSTypeAdapter = new spinSMSTypeTemplateAdapter(ActivityComposeMessageSms.this, R.layout.spinner_item, _smsTypeTemplateArrayList);
                    _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spin_smstype.setAdapter(_spinSMSTypeAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SmsTempRoot> call, @NonNull Throwable t) {

                Generic.getCreateDialog(0, ActivityComposeMessageSms.this.context);
            }
        });
    }

    /**
     * Hides the image and PDF frames and clears GenericCompose.BYTE_ARRAY; items in list are kept.
     */
    public void onCrossClick(View view) {
        frame.setVisibility(View.GONE);
        frame_pdf.setVisibility(View.GONE);
        GenericCompose.BYTE_ARRAY = null;
    }

    /**
     * One-shot request: asks for high-accuracy updates every 10 s, at most every 3 s, removes the
     * callback on the first result and keeps the last location in that batch as lati and longi.
     * Updates arrive on the main looper, so the fields are written on the UI thread.
     */
    private void getCurrentLocation() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(3000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                LocationServices.getFusedLocationProviderClient(getApplicationContext()).removeLocationUpdates(this);

                if (locationResult.getLocations().size() > 0) {
                    int index = locationResult.getLocations().size() - 1;
                    lati = locationResult.getLocations().get(index).getLatitude();
                    longi = locationResult.getLocations().get(index).getLongitude();
                    Location locationB = new Location("providerNA");
                    locationB.setLongitude(longi);
                    locationB.setLatitude(lati);
                }
            }
        }, Looper.getMainLooper());
    }

    /**
     * Builds and connects the client only once, but every call checks location settings again.
     * SUCCESS fetches a location; RESOLUTION_REQUIRED shows the system dialog with
     * REQUEST_CHECK_SETTINGS; SETTINGS_CHANGE_UNAVAILABLE does nothing, leaving the coordinates at
     * their last values.
     */
    public void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    getCurrentLocation();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // If the dialog cannot be launched the exception is ignored and the
                        // coordinates stay unchanged.
                        status.startResolutionForResult(ActivityComposeMessageSms.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException ignored) {
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    break;
            }

        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Disconnects the client built in buildGoogleApiClient before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Selection menu for et_reply. It adds the custom_font items and drops Select All; a chosen
     * item wraps the selection in a marker plus HTML tag, so selecting "hi" and choosing bold
     * inserts "*hi*" with "hi" bold and the stars kept as text. The TextWatcher then sees the
     * changed text and rebuilds spans from the markers.
     */
    public class StyleCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Log.d(AppController.TAG, "onCreateActionMode");
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.custom_font, menu);
            menu.removeItem(android.R.id.selectAll);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;  // Return false if nothing is done.
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.d(AppController.TAG,
                    String.format("onActionItemClicked item=%s/%d",
                            item.toString(), item.getItemId()));
            // A selection can be made backwards, so min and max give a forward range.
            int start = Math.min(et_reply.getSelectionStart(), et_reply.getSelectionEnd());
            int end = Math.max(et_reply.getSelectionStart(), et_reply.getSelectionEnd());
            Spannable spannable = new SpannableStringBuilder(et_reply.getText());
            // htmlEncode escapes characters such as < and & so Html.fromHtml below keeps them as
            // literal text.
            String selectedString = TextUtils.htmlEncode(et_reply.getText().toString().substring(start, end));
            String style = null;

            int id = item.getItemId();
            switch (id) {
                case R.id.bold:
                    style = "*<b>" + selectedString + "</b>*";
                    et_reply.getText().replace(start, end, Html.fromHtml(style));
                    return true;
                case R.id.italic:
                    style = "_<i>" + selectedString + "</i>_";
                    et_reply.getText().replace(start, end, Html.fromHtml(style));
                    return true;
                case R.id.underline:
                    style = "~<u>" + selectedString + "</u>~";
                    et_reply.getText().replace(start, end, Html.fromHtml(style));
                    return true;
                default:
                    // Items not handled here, such as copy or paste, return false so the framework
                    // handles them.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }

    /**
     * Compresses the returned bitmap to PNG bytes in the background and shows the image frame when
     * done. A null bitmap clears GenericCompose.BYTE_ARRAY, and the post step then closes the
     * panels and clears the highlight.
     */
    private class ProcessFile extends AsyncTask<Bitmap, Void, Bitmap> {

        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // Runs on a worker thread; layoutGone posts its change to the UI thread.
            if (isLayoutVisible()) {
                layoutGone();
            }
            Bitmap file = params[0];

            if (file != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG ignores the quality value, so 70 does not shrink the output.
                file.compress(Bitmap.CompressFormat.PNG, 70, stream);
                // Replaces any earlier attachment bytes.
                GenericCompose.BYTE_ARRAY = stream.toByteArray();
            } else {
                GenericCompose.BYTE_ARRAY = null;
            }
            return file;
        }

        protected void onPostExecute(Bitmap result) {
            hideLoadingDialog();
            if (result != null) {
                frame.setVisibility(View.VISIBLE);
            } else {
                oldType = -1;
                rl_recording_main.setVisibility(View.GONE);
                frame.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
            }
        }
    }
}
