/*
 * Shows one message thread fetched from the school messaging API and lets the user reply with text
 * or, for user type 3, with a photo or an audio clip. onCreate reads the stored user and school
 * JSON and the intent extras. It then either inflates a plain footer for the report view or asks
 * the server for message settings while inflating the reply controls, and finally loads the thread
 * with getConversation. An attachment travels through the static GenericCompose.BYTE_ARRAY: the
 * photo task or the audio recorder fills it, and the send click Base64-encodes it into
 * PostMessageAPI's JSON body. The fields type, oldType and SELECTED_ITEM record which attachment
 * panel is open and which MsgType a reply carries; a successful post clears them and reloads the
 * thread.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.global.PickFromGallery;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.conversation.ActivityRecipientsListConvrReport;
import com.dalvenix.ecare_pro.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.ecare_pro.java_package.message.compose.GenericCompose;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.utils.MagicalTakePhoto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityConversation extends AppCompatActivity {

    RelativeLayout main_toolbar_layout;
    /**
     * Passed to Generic.getCreateDialog before each network call; every response and failure
     * handler then calls it again with 0.
     */
    public static final int DIALOG_LOADING = 1;
    private RecyclerView Conversation_recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter recycle_adapter;
    /**
     * Starts empty and is replaced by the server's message list on each successful
     * getConversation; the adapter is built from it.
     */
    ArrayList<AllMessages> _ConversationArrayList;
    private BoardLogo activeUserDetails;
    Root schoolInfo;
    /**
     * Read from the intent extras, defaulting to 0. They go into the thread and delete URLs, and
     * the reply sends SenderID and SenderType back as ReceiverID and ReceiverType.
     */
    public int SenderID, SenderType, MsgID;
    ImageView iv_back;
    ImageView iv_post_reply, iv_post_reply2;
    private CircleImageView profile_image;
    private TextView main_toolbar_title2, tv_mailsubline;
    EditText et_reply;
    /**
     * Chooses between the read-only report view (true) and the reply view (false). The extra
     * defaults to false; getConversation reads the same extra again rather than this field.
     */
    boolean isConversationDetailNew;

    ImageView logo;
    private TextView tv_user_name, tv_time_ago;
    @BindView(R.id.tv_rec_click)
    TextView tv_rec_click;
    @BindView(R.id.vs_send_msg)
    ViewStub vs_send_msg;
    @BindView(R.id.vs_send_select)
    ViewStub vs_send_select;
    @BindView(R.id.vs_send_pick_from_Gallery)
    ViewStub vs_send_pick_from_Gallery;
    /**
     * Views produced by inflating the stubs. v_send_select and v_send_pick_from_Gallery are only
     * set for user type 3, so code that touches them must check the type or check for null.
     */
    View v_send_msg, v_send_select, v_send_pick_from_Gallery;
    @BindView(R.id.iv_capture_image)
    ImageView iv_capture_image;

    TextView ctv_camera, ctv_browse_photo, ctv_record, ctv_browse_audio, ctv_hold_to_record;

    RelativeLayout rl_recording_main;
    RecyclerView galleryRecyclerView;

    RecordView recordView;
    RecordButton recordButton;


    /**
     * Created only for user type 3 in setInflateViewStab; onActivityResult passes photo results
     * through it.
     */
    MagicalTakePhoto magicalTakePhoto;
    /**
     * type is the panel chosen by the latest click (0 camera, 1 photo browse, 2 record, 3 audio
     * browse) and oldType is the panel currently open, with -1 meaning none. Both start at -1.
     * setViewStab closes everything when they are equal, so a second press of the same button
     * works as a toggle.
     */
    int type = -1, oldType = type;

    private CircleImageView iv_profile_picture;
    RelativeLayout rl_c_profile_item;
    ImageView delete_icon;


    static {
        // Runs once when the class loads, so AppCompat can resolve vector drawable resources,
        // including those used as compound drawables, on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * bitmapstring holds the Base64 attachment, or null for a text-only reply. ReplyText is the
     * reply box text captured at send time. PostMessageAPI reads both on its worker thread.
     */
    String bitmapstring, ReplyText;
    /**
     * Sent as MsgType. The send click sets 1 for a text-only reply, the camera and photo browse
     * paths set 2, the record and audio browse paths set 3, and setSelectedColor(-1) resets it to
     * 0 whenever the panels close.
     */
    int SELECTED_ITEM = 0;

    @BindView(R.id.tv_sub)
    TextView tv_sub;
    /**
     * These three are filled from the extras; the header itself is drawn from the first message of
     * the server response.
     */
    String sender_name;
    String sender_photo;
    String sender_class_designation;


    boolean broadCasting;

    /**
     * Order matters here. initialize must run before getvalue, because getvalue writes the subject
     * into tv_mailsubline, which initialize looks up. getvalue must run before the mode check,
     * because it sets isConversationDetailNew and MsgID.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_message_conversation);
        ButterKnife.bind(this);

        // The signed-in user and the school are stored as JSON strings and parsed with Gson into
        // BoardLogo and Root. The reply URL and the POST body read their ids from these objects.
        String activeUser = PreferenceUtils.getString("userDetails");
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        activeUserDetails = gson.fromJson(activeUser, BoardLogo.class);

        String school = PreferenceUtils.getString("schoolDetails", this);
        GsonBuilder gsonBuilder1 = new GsonBuilder();
        Gson gson1 = gsonBuilder1.create();
        schoolInfo = gson1.fromJson(school, Root.class);

        initialize();
        getvalue();

        // In report mode the send stub gets a footer layout and a FooterClickEvent with the
        // footerIndex extra, defaulting to 6. Otherwise getMsgSetting inflates the reply bar and
        // asks the server whether composing is allowed.
        if (isConversationDetailNew) {
            vs_send_msg.setLayoutResource(R.layout.footer_without_strip);
            vs_send_msg.inflate();

            new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        } else
            getMsgSetting();


        // The thread is only requested while a network is reported; offline, a snackbar is shown
        // and the list stays empty.
        if (Connection.isNetworkAvailable()) {
            getConversation();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }


    /**
     * Inflates the reply bar and, for user type 3, the media button strip and the gallery panel,
     * then wires the send button and the formatting watcher. A second call finds the stubs already
     * replaced, so ViewStub.inflate throws IllegalStateException; the catch absorbs it, and the
     * views and listeners from the first call stay in place.
     */
    private void setInflateViewStab() {
        try {
            v_send_msg = vs_send_msg.inflate();

            // Only user type 3 gets the attachment controls. Every other user type leaves those
            // fields null, which isLayoutVisible and layoutGone tolerate.
            if (activeUserDetails.getUserDTL().getUserType() == 3) {
                v_send_select = vs_send_select.inflate();
                v_send_pick_from_Gallery = vs_send_pick_from_Gallery.inflate();

                magicalTakePhoto = new MagicalTakePhoto(ActivityConversation.this, 1000);
                findViewByIdInternalLayoutPickGallery();
            }
            iv_post_reply2 = v_send_msg.findViewById(R.id.iv_post_reply2);
            et_reply = v_send_msg.findViewById(R.id.et_reply);

            iv_post_reply2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A reply needs a network and either non-empty text or a pending attachment in
                    // GenericCompose.BYTE_ARRAY. With an attachment, SELECTED_ITEM keeps the 2 or
                    // 3 set when the panel was chosen. With text only, it becomes 1 and
                    // bitmapstring becomes null.
                    if (Connection.isNetworkAvailable()) {
                        ReplyText = et_reply.getText().toString();
                        if (ReplyText.length() > 0 || GenericCompose.BYTE_ARRAY != null) {
                            Generic.getCreateDialog(DIALOG_LOADING, context);
                            if (GenericCompose.BYTE_ARRAY != null) {
                                // Base64.DEFAULT wraps the output with line breaks, and the server
                                // receives the string exactly as encoded.
                                bitmapstring = Base64.encodeToString(GenericCompose.BYTE_ARRAY, Base64.DEFAULT);

                            } else {
                                SELECTED_ITEM = 1;
                                bitmapstring = null;
                            }
                            // The POST runs on an AsyncTask. The "" argument is ignored by
                            // doInBackground, which reads the fields captured just above.
                            PostMessageAPI profileamountlist = new PostMessageAPI();
                            profileamountlist.execute("");
                        } else {
                            // Example: an empty box with no attachment shows "Please enter the
                            // text or select media file" for user type 3 and "Please enter the
                            // text" for any other type.
                            if (activeUserDetails.getUserDTL().getUserType() == 3)
                                Generic.setSnackBar(ActivityConversation.this, "Please enter the text or select media file");
                            else
                                Generic.setSnackBar(ActivityConversation.this, "Please enter the text");
                        }
                    } else {
                        Generic.setSnackBar(ActivityConversation.this, "Internet is not available.Please connect to internet.");
                    }

                }
            });


            // The selection menu is replaced by StyleCallback's bold, italic and underline items,
            // which insert markers that the watcher below turns back into spans.
            et_reply.setCustomSelectionActionModeCallback(new StyleCallback());


            /**
             * Listner to change text color for bold , italics and for underline
             */
            et_reply.addTextChangedListener(new TextWatcher() {

                // Rebuilds all styling from the current text on each edit. The lvalue check stops
                // recursion: lvalue is set to the new text before setText(s), so the callback that
                // setText triggers sees equal text and returns without work.
                public void afterTextChanged(Editable e) {
                    Spannable s = new SpannableStringBuilder(et_reply.getText());

                    if (!lvalue.equals(et_reply.getText().toString())) {
                        try {
                            // Old style, underline and colour spans are dropped first, so deleting
                            // a marker does not leave formatting from the previous pass behind.
                            CharacterStyle[] stylein = s.getSpans(0, s.length(), StyleSpan.class);
                            for (CharacterStyle removeSpan : stylein) {
                                s.removeSpan(removeSpan);
                            }

                            CharacterStyle[] styleunder = s.getSpans(0, s.length(), UnderlineSpan.class);
                            for (CharacterStyle removeSpan : styleunder) {
                                s.removeSpan(removeSpan);
                            }

                            CharacterStyle[] spanColor = s.getSpans(0, s.length(), ForegroundColorSpan.class);
                            for (CharacterStyle removeSpan : spanColor) {
                                s.removeSpan(removeSpan);
                            }

                            String olx = et_reply.getText().toString();

                            // The helper lists are paired by position, so the i-th start offset
                            // goes with the i-th end offset. A start with no matching end fails
                            // the i < size check and stays unstyled.
                            List<Integer> indexes = ActivityComposeMessageSms.boldFindStartIndexes(olx);
                            List<Integer> endexes = ActivityComposeMessageSms.boldFindEndStarIndexes(olx);
                            List<Integer> italic = ActivityComposeMessageSms.italicFindStartIndexes(olx);
                            List<Integer> italicend = ActivityComposeMessageSms.italicFindEndStarIndexes(olx);
                            List<Integer> strikethrough = ActivityComposeMessageSms.strikethroughFindStartIndexes(olx);
                            List<Integer> strikethroughend = ActivityComposeMessageSms.strikethroughFindEndStarIndexes(olx);
                            Log.v("Okkkkk", "Word Start Indexes BOLD : " + indexes);
                            Log.v("Okkkkk", "Word End Indexes BOLD : " + endexes);
                            Log.v("Okkkkk", "Word Start Indexes Italic : " + italic);
                            Log.v("Okkkkk", "Word End Indexes Italic : " + italicend);
                            Log.v("Okkkkk", "Word Start Indexes strikethrough : " + strikethrough);
                            Log.v("Okkkkk", "Word End Indexes strikethrough : " + strikethroughend);

                            isFormatd = false;

                            // For a pair at offsets 3 and 9, the StyleSpan covers 3 up to 9 (end
                            // exclusive), and the character at 3 and the character at 9 are each
                            // tinted light_text.
                            if (indexes.size() >= 1 && endexes.size() >= 1) {
                                for (int i = 0; i < indexes.size(); i++) {
                                    int starter = indexes.get(i);
                                    if (i < endexes.size()) {

                                        int end = endexes.get(i);
                                        StyleSpan bold = new StyleSpan(Typeface.BOLD); // Span to make text bold
                                        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                        ForegroundColorSpan foregroundSpanAfter = new ForegroundColorSpan(getResources().getColor(R.color.light_text));

                                        s.setSpan(bold, starter, end, 1);
                                        s.setSpan(foregroundSpan, starter, starter + 1, 1);
                                        s.setSpan(foregroundSpanAfter, end, end + 1, 1);

                                        isFormatd = true;
                                        lvalue = et_reply.getText().toString();
                                    }
                                }
                            }

                            if (italic.size() >= 1 && italicend.size() >= 1) {
                                for (int i = 0; i < italic.size(); i++) {
                                    int starter = italic.get(i);
                                    if (i < italicend.size()) {

                                        int end = italicend.get(i);
                                        StyleSpan bold = new StyleSpan(Typeface.ITALIC); // Span to make text italic
                                        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                        ForegroundColorSpan foregroundSpanAfter = new ForegroundColorSpan(getResources().getColor(R.color.light_text));

                                        s.setSpan(bold, starter, end, 1);
                                        s.setSpan(foregroundSpan, starter, starter + 1, 1);
                                        s.setSpan(foregroundSpanAfter, end, end + 1, 1);

                                        isFormatd = true;
                                        lvalue = et_reply.getText().toString();
                                    }
                                }
                            }

                            // These pairs get an UnderlineSpan rather than a StyleSpan, with the
                            // same one-character tints at both offsets.
                            if (strikethrough.size() >= 1 && strikethroughend.size() >= 1) {
                                for (int i = 0; i < strikethrough.size(); i++) {
                                    int starter = strikethrough.get(i);
                                    if (i < strikethroughend.size()) {

                                        int end = strikethroughend.get(i);
                                        UnderlineSpan underlineSpan = new UnderlineSpan();

                                        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.light_text));
                                        ForegroundColorSpan foregroundSpanAfter = new ForegroundColorSpan(getResources().getColor(R.color.light_text));

                                        s.setSpan(underlineSpan, starter, end, 1);
                                        s.setSpan(foregroundSpan, starter, starter + 1, 1);
                                        s.setSpan(foregroundSpanAfter, end, end + 1, 1);


                                        isFormatd = true;
                                        lvalue = et_reply.getText().toString();
                                    }
                                }
                            }

                            // lvalue must hold the new text before setText fires the watcher
                            // again. setText moves the cursor, so the old selection end is saved
                            // and restored to keep typing in place.
                            lvalue = et_reply.getText().toString();
                            int start = et_reply.getSelectionEnd();
                            et_reply.setText(s);
                            et_reply.setSelection(start);
                        } catch (Exception ex) {
                            // Do Nothing
                        }

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Looks up the controls inside the two stubs that were just inflated, so it must only run
     * after they exist, which means user type 3 only. It then sets a two-column grid, clears the
     * highlight (which also resets SELECTED_ITEM to 0), wires the four media buttons and hides the
     * gallery panel.
     */
    private void findViewByIdInternalLayoutPickGallery() {
        rl_recording_main = v_send_select.findViewById(R.id.rl_recording_main);
        recordView = (RecordView) v_send_select.findViewById(R.id.record_view);
        recordButton = (RecordButton) v_send_select.findViewById(R.id.record_button);
        ctv_hold_to_record = v_send_select.findViewById(R.id.ctv_hold_to_record);

        ctv_camera = v_send_select.findViewById(R.id.ctv_camera);
        ctv_browse_photo = v_send_select.findViewById(R.id.ctv_browse_photo);
        ctv_record = v_send_select.findViewById(R.id.ctv_record);
        ctv_browse_audio = v_send_select.findViewById(R.id.ctv_browse_audio);


        galleryRecyclerView = v_send_pick_from_Gallery.findViewById(R.id.galleryRecyclerView);
        setRecyclerView();

        setSelectedColor(-1);

        setCameraClick();
        setGalleryClick();
        setRecordAudioClick();
        setAudioPickClick();

        layoutGone();

    }

    /**
     * Each exit sets result 200 with an empty intent. For user type 3 in reply mode, Back first
     * closes any open gallery panel, photo preview or recording panel and returns without leaving.
     * Only when none is open does the activity close. Any exception falls back to the default Back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent();
            setResult(200, intent);

            if (activeUserDetails.getUserDTL().getUserType() == 3 && !isConversationDetailNew) {
                if (isLayoutVisible() || iv_capture_image.getVisibility() != View.GONE || rl_recording_main.getVisibility() != View.GONE) {

                    setSelectedColor(-1);

                    // type and oldType are not touched here, so oldType still names the panel that
                    // was just closed.
                    if (isLayoutVisible()) {
                        layoutGone();
                    }
                    if (iv_capture_image.getVisibility() == View.VISIBLE) {
                        iv_capture_image.setVisibility(View.GONE);
                    }
                    if (rl_recording_main.getVisibility() == View.VISIBLE) {
                        rl_recording_main.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }

            finish();
        } catch (Exception ex) {
            ex.getStackTrace();
            super.onBackPressed();
        }
    }

    /**
     * Extras default to 0, null and false. The subject set here is replaced by the server's
     * subject once the thread loads.
     */
    private void getvalue() {
        SenderID = getIntent().getIntExtra("SenderID", 0);
        SenderType = getIntent().getIntExtra("SenderType", 0);
        MsgID = getIntent().getIntExtra("MsgId", 0);
        sender_name = getIntent().getStringExtra("sender_name");
        sender_photo = getIntent().getStringExtra("sender_photo");
        tv_mailsubline.setText(getIntent().getStringExtra("subject_message"));
        sender_class_designation = getIntent().getStringExtra("sender_class_designation");
        isConversationDetailNew = getIntent().getBooleanExtra("isConversationDetailNew", false);
    }

    /**
     * Hides the standard toolbar and shows the profile row in its place, whose name, photo and
     * subtitle getConversation fills in. The delete icon starts hidden and is shown only in report
     * mode for certain roles. The back icon goes through onBackPressed, so it also closes open
     * panels first.
     */
    private void initialize() {

        profile_image = findViewById(R.id.profile_image);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        tv_mailsubline = findViewById(R.id.tv_mailsubline);

        iv_post_reply = findViewById(R.id.post_reply);
        delete_icon = findViewById(R.id.iv_searchicon);
        delete_icon.setImageResource(R.drawable.baseline_delete_outline_24);
        rl_c_profile_item = findViewById(R.id.rl_c_profile_item);
        main_toolbar_layout = findViewById(R.id.main_toolbar_layout);
        iv_profile_picture = findViewById(R.id.iv_profile_picture);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_time_ago = findViewById(R.id.tv_time_ago);
        main_toolbar_layout.setVisibility(View.GONE);
        rl_c_profile_item.setVisibility(View.VISIBLE);
        rl_c_profile_item.setBackgroundColor(getResources().getColor(R.color.grey_light));

        delete_icon.setVisibility(View.GONE);
        delete_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpDialogToConfirm();
            }
        });


        logo = findViewById(R.id.iv_back);
        logo.setImageResource(R.drawable.back);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        main_toolbar_title2.setVisibility(View.GONE);

        main_toolbar_title2.setText("Message");
        _ConversationArrayList = new ArrayList<>();
        Conversation_recyclerview = findViewById(R.id.rv_Conversation);
        mLayoutManager = new LinearLayoutManager(ActivityConversation.this, LinearLayoutManager.VERTICAL, false);
        Conversation_recyclerview.setLayoutManager(mLayoutManager);


        // The recipients screen opens only after a report-mode load has filled the static
        // recipient list. Only readCount travels in the intent; the list itself stays in
        // _RecipientsConvRptArrayList.
        tv_rec_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_RecipientsConvRptArrayList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("readCount", readCount);

                    intent.setClass(context, ActivityRecipientsListConvrReport.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Static, so it outlives this activity instance. getConversation clears it before each
     * report-mode request and appends the recipients from the response.
     */
    public static ArrayList<Recipients> _RecipientsConvRptArrayList = new ArrayList<>();
    private int readCount;

    /**
     * The dialog cannot be dismissed by tapping outside; only Yes, which calls deleteMessage, or
     * No closes it.
     */
    private void popUpDialogToConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, you want to delete this message ?");
        builder.setTitle("Delete Message !");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", (dialog, id) -> {
            deleteMessage();
        });

        builder.setNegativeButton("No", (dialog, id) -> {
            dialog.cancel();
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Builds the delete URL from the ConstantsResUserVar globals rather than from the parsed user
     * and school objects that the thread request uses. The loading dialog closes on any response.
     * Error code 0 toasts the server message and closes the screen; another code only toasts. A
     * non-200 status or an empty body only closes the dialog.
     */
    private void deleteMessage() {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        String URL = "https://api.school-app.example/api/Message/DeleteMessage?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&MsgID=" + MsgID + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;


        Call<DeleteMessageModel> loginModelCall = RetrofitAdapter.createService(ApiInterface.class).deleteMessage(URL);
        loginModelCall.enqueue(new Callback<DeleteMessageModel>() {
            @Override
            public void onResponse(Call<DeleteMessageModel> call, Response<DeleteMessageModel> response) {
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {
                    DeleteMessageModel deleteMessageModel = response.body();
                    if (deleteMessageModel != null) {
                        if (deleteMessageModel.getErrorCode() == 0) {
                            Toast.makeText(context, deleteMessageModel.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, deleteMessageModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteMessageModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }

    private void setRecyclerView() {
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(ActivityConversation.this, 2));

    }


    /**
     * Camera flow: clear the preview, then request storage and camera permissions through Dexter.
     * The whole flow is skipped below API 16. When all are granted, type becomes 0 and setViewStab
     * decides whether to open or, if the camera panel was already open, close it. The photo name
     * is based on the clock in seconds, so 1234567890 ms gives "e_care_pro_1234567".
     */
    private void setCameraClick() {
        ctv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_capture_image.setImageBitmap(null);

                if (!(Build.VERSION.SDK_INT < 16)) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 0;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 2;
                                            // A freshly built VmPolicy has no checks enabled, so
                                            // this removes any VM-level StrictMode checks before
                                            // the capture starts.
                                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                            StrictMode.setVmPolicy(builder.build());
                                            magicalTakePhoto.takePhoto("e_care_pro_" + System.currentTimeMillis() / 1000, "DC");
                                            // Recording 0 as the open panel makes the next camera
                                            // press, or the cancel path in onActivityResult, take
                                            // the toggle-close branch.
                                            oldType = 0;
                                        }
                                    }
                                    // A permanent denial opens the settings dialog, because the
                                    // system no longer shows a permission prompt. A rationale
                                    // request simply continues the prompt without extra UI.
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
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }



    /**
     * Photo browse flow: needs storage permissions, sets type 1 and MsgType 2, and hands the grid
     * to a PickFromGallery built with that type. Pressing the button again while this panel is
     * open closes it.
     */
    private void setGalleryClick() {
        ctv_browse_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(Build.VERSION.SDK_INT < 16)) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 1;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 2;
                                            PickFromGallery pickFromGallery = new PickFromGallery(ActivityConversation.this, galleryRecyclerView, type);
                                            oldType = type;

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
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();

                }
            }
        });

    }

    /**
     * Record flow: needs storage and microphone permissions. SELECTED_ITEM is set to 3 before
     * setViewStab; if that call closes the panel instead, setSelectedColor(-1) puts it back to 0.
     * recording() is wired only when the panel opens.
     */
    private void setRecordAudioClick() {
        ctv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(Build.VERSION.SDK_INT < 16)) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , Manifest.permission.RECORD_AUDIO)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 2;
                                        SELECTED_ITEM = 3;
                                        if (setViewStab()) {
                                            recording();
                                            oldType = type;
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
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();

                }
            }
        });
    }

    /**
     * Audio browse flow: same as photo browse, but with type 3 and MsgType 3, so PickFromGallery
     * receives 3.
     */
    private void setAudioPickClick() {
        ctv_browse_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(Build.VERSION.SDK_INT < 16)) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 3;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 3;
                                            PickFromGallery pickFromGallery = new PickFromGallery(ActivityConversation.this, galleryRecyclerView, type);
                                            oldType = type;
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
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }


    /**
     * Switches the attachment area to the panel for type and returns true when a panel was opened.
     * Any pending attachment is dropped first, whatever happens next. Example: with the camera
     * open (oldType 0), pressing the camera again gives type 0 == oldType, so everything closes,
     * oldType becomes -1 and the result is false; pressing photo browse instead gives type 1,
     * which opens the gallery panel.
     */
    private boolean setViewStab() {
        GenericCompose.BYTE_ARRAY = null;
        if (type==oldType)
        {
            oldType = -1;
            rl_recording_main.setVisibility(View.GONE);
            iv_capture_image.setVisibility(View.GONE);
            layoutGone();
            setSelectedColor(-1);
            return false;
        }
        // The camera (0) also shows the gallery panel along with the preview image; ProcessFile
        // hides that panel once a photo arrives. Recording (2) is the only case that hides the
        // gallery panel and shows the recording area.
        switch (type) {
            case 0:
                rl_recording_main.setVisibility(View.GONE);
                layoutVisible();
                iv_capture_image.setVisibility(View.VISIBLE);
                setSelectedColor(type);
                return true;
            case 1:
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutVisible();
                setSelectedColor(type);
                return true;
            case 2:

                layoutGone();
                iv_capture_image.setVisibility(View.GONE);
                rl_recording_main.setVisibility(View.VISIBLE);
                setSelectedColor(type);
                return true;
            case 3:
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutVisible();
                setSelectedColor(type);
                return true;
            // Any other type closes everything like the toggle path and returns false.
            default:
                oldType = -1;
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
                return false;
        }
    }


    /**
     * Highlights the button for the given type with app_color and its selected top icon, and draws
     * the other three in the module colour with plain icons. API 17 and above uses the
     * start/end-aware drawable setter. Any value other than 0 to 3 clears every highlight and also
     * resets SELECTED_ITEM to 0, which is why every close path sends MsgType 0 until a new panel
     * opens.
     */
    private void setSelectedColor(int typeSelected) {
        switch (typeSelected)
        {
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
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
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
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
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
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record_selected, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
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
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio_selected, 0, 0);
                }
                break;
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
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
        }

    }

    /**
     * Null-safe: returns false when the gallery stub was never inflated, as for any user type
     * other than 3.
     */
    private boolean isLayoutVisible() {
        if (v_send_pick_from_Gallery != null)
            if (v_send_pick_from_Gallery.getVisibility() == View.VISIBLE) {
                return true;
            }
        return false;
    }

    /**
     * Not null-safe; it is only reached from setViewStab, whose callers exist only after the
     * type-3 stubs are inflated.
     */
    private void layoutVisible() {
        v_send_pick_from_Gallery.setVisibility(View.VISIBLE);
    }

    /**
     * The visibility change is posted through runOnUiThread because ProcessFile calls this from
     * its worker thread. On the main thread runOnUiThread runs the change at once.
     */
    private void layoutGone() {
        if (v_send_pick_from_Gallery != null)
            if (v_send_pick_from_Gallery.getVisibility() != View.GONE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        v_send_pick_from_Gallery.setVisibility(View.GONE);
                    }
                });

            }
    }


    /**
     * Any RESULT_OK goes to magicalTakePhoto, and the returned photo path is loaded and, if
     * needed, rotated before ProcessFile encodes it. A cancelled result other than the settings
     * screen (101) clears the preview and presses the camera button again. With oldType still 0,
     * that press takes the toggle path and closes the camera panel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            magicalTakePhoto.resultPhoto(requestCode, resultCode, data);

            Bitmap bitmap = null;
            try {
                bitmap = Generic.rotateImageIfRequired(magicalTakePhoto.getPhotoUri().getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }

            new ProcessFile().execute(bitmap);

        } else if (requestCode != 101) {
            iv_capture_image.setImageBitmap(null);
            ctv_camera.callOnClick();
        }
    }

    /**
     * Turns the captured bitmap into the pending JPEG attachment off the main thread and then
     * shows it as the preview. onPreExecute and onPostExecute open and close the loading dialog
     * around the work.
     */
    private class ProcessFile extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Generic.getCreateDialog(ActivityConversation.this, true, false);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {

            // This runs on the worker thread, which is why layoutGone posts its change to the UI
            // thread.
            if (isLayoutVisible()) {
                layoutGone();
            }

            Bitmap bitmap = bitmaps[0];
            if (bitmap != null) {
                // postRotate(0) leaves an identity matrix, so createBitmap makes a same-size copy.
                // JPEG quality 100 keeps the most detail at the cost of a larger Base64 body.
                Matrix matrix = new Matrix();
                matrix.postRotate(0);

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                GenericCompose.BYTE_ARRAY = stream.toByteArray();

            } else {
                // A null bitmap, for example when loading the photo threw IOException, leaves no
                // attachment, and onPostExecute then closes the whole panel area.
                GenericCompose.BYTE_ARRAY = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Generic.getCreateDialog(ActivityConversation.this, false, false);

            if (bitmap != null) {
                iv_capture_image.setVisibility(View.VISIBLE);
                iv_capture_image.setImageBitmap(bitmap);
            } else {
                // Same reset as the toggle-close path: no open panel, no highlight and
                // SELECTED_ITEM 0.
                oldType = -1;
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
            }
        }
    }

    /**
     * Attaches the record button to its view and sets the gesture callbacks. Start begins a
     * MediaRecorder take. Cancel, a take under one second, and finish all go through
     * releaseRecorder. Only finish loads the recorded file into GenericCompose.BYTE_ARRAY so that
     * send picks it up.
     */
    private void recording() {

        recordButton.setRecordView(recordView);
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                //Start Recording..
                Log.d("RecordView", "onStart");

                // The hint is hidden while the button is held and comes back with a different text
                // depending on how the take ended.
                ctv_hold_to_record.setVisibility(View.GONE);
                captureAudio();
            }

            @Override
            public void onCancel() {
                //On Swipe To Cancel
                Log.d("RecordView", "onCancel");
                releaseRecorder();
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityConversation.this,
                        "Recording Cancel",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(long recordTime) {
                //Stop Recording..
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.press_send_button_to_send);


                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example on a very short take. releaseRecorder calls it only if start
                // succeeded, and clears the flag on every path.
                releaseRecorder();

                // The file is read only after releaseRecorder, because stop is the step that
                // completes the 3GP file on disk.
                GenericCompose.BYTE_ARRAY = getBytesArray(AudioSavePathInDevice);

                Log.d("RecordView", "onFinish");
            }

            @Override
            public void onLessThanSecond() {
                //On LessThanSecond

                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityConversation.this, "Recording Should be greater than a Second! ", Toast.LENGTH_SHORT).show();
                Log.d("RecordView", "onLessThanSecond");
                releaseRecorder();
            }
        });

        // When the slide-to-cancel basket animation ends, the recording panel closes and the state
        // resets as on a toggle-close, including SELECTED_ITEM back to 0.
        recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                oldType = -1;
                setSelectedColor(-1);
                rl_recording_main.setVisibility(View.GONE);
                Log.d("RecordView", "Basket Animation Finished");
            }
        });

        // Sets the appearance and behaviour of the recording view: cancel distance, mic colour,
        // slide text and custom start and finish sounds.
        recordView.setCancelBounds(50);
        recordView.setSmallMicColor(Color.parseColor("#c2185b"));
        recordView.setSlideToCancelText("Slide To Cancel");
        recordView.setSoundEnabled(true);
        //prevent recording under one Second
        recordView.setLessThanSecondAllowed(false);
        recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);
    }


    /**
     * Reads the whole file into an array sized by File.length. A missing file has length 0 and
     * yields an empty array. On IOException the array comes back as allocated, still zero-filled.
     */
    private byte[] getBytesArray(String audioSavePathInDevice) {
        File file = new File(audioSavePathInDevice);
        //init array with file length
        byte[] bytesArray = new byte[(int) file.length()];

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(bytesArray); //read file into bytes[]
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytesArray;
    }

    /**
     * Set anew by each captureAudio call; onFinish reads the file at this path.
     */
    String AudioSavePathInDevice = null;

    /**
     * Builds the output path in the external storage root from the clock in seconds, so 1234567890
     * ms gives "1234567.3gp". It then configures a new recorder, prepares it and starts it.
     * idMediaRecorderActive becomes true only if both prepare and start succeed, which is what
     * later permits stop.
     */
    public void captureAudio() {
        AudioSavePathInDevice = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CreateRandomAudioFileName() + ".3gp";
        MediaRecorderReady();
        try {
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

    MediaRecorder mediaRecorder;


    /**
     * Returns the current time in whole seconds as a string, e.g. 1234567890 ms gives "1234567".
     */
    public String CreateRandomAudioFileName() {
        long tsLong = System.currentTimeMillis() / 1000;
        return String.valueOf(tsLong);
    }

    /**
     * MediaRecorder requires this order: audio source, then output format, then encoder and output
     * file, all before prepare. It records microphone audio as AAC inside a 3GP container.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * True only between a successful start and the next releaseRecorder, so stop is never
     * attempted on a recorder that did not start.
     */
    boolean idMediaRecorderActive = false;

    /**
     * Calling this twice is harmless: the second call sees a null recorder and a cleared flag and
     * does nothing. The flag is cleared and the recorder released even when stop throws.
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
     * Offers the app's system settings page when a permission was permanently denied. Cancel only
     * closes the dialog.
     */
    public void showSettingsDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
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
        // Opens the system details page for this package with request code 101, which
        // onActivityResult leaves out of its camera-retry path.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Loads the thread in one of two modes. Report mode uses the conversation-detail endpoint with
     * the global school code and MsgID, shows the recipients label and title, shows the delete
     * icon for user type "3" with a Principal or Management role in either case shown, and clears
     * the recipient list. Reply mode uses the detail endpoint with sender and user ids and clears
     * the reply box once composing is known to be allowed.
     */
    private void getConversation() {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        String URL;
        if (getIntent() != null && getIntent().getBooleanExtra("isConversationDetailNew", false)) {
            URL = "https://api.school-app.example//API/Message/CnvrMsgDTL?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&MsgID=" + MsgID;

            tv_rec_click.setVisibility(View.VISIBLE);

            tv_rec_click.setText(getResources().getString(R.string.recipients));

            differentTimeFormat = true;

            main_toolbar_title2.setText("Conversation Report");

            if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3")) {
                try {
                    // A null role makes equals throw; the catch leaves the delete icon hidden.
                    if (ConstantsResUserVar.ROLE_NAME.equals("Principal") || ConstantsResUserVar.ROLE_NAME.equals("principal") || ConstantsResUserVar.ROLE_NAME.equals("Management") || ConstantsResUserVar.ROLE_NAME.equals("management")) {
                        delete_icon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {

                }
            }

            _RecipientsConvRptArrayList.clear();
        } else {
            // After a successful post, getConversation runs again, and this is where the sent text
            // leaves the reply box.
            if (isCompose) {
                et_reply.setText("");
            }
            URL = "https://api.school-app.example/api/Message/DTL?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&MsgID=" + MsgID + "&SenderID=" + SenderID + "&SenderType=" + SenderType + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();
            differentTimeFormat = false;
        }

        Call<ConversationModel> loginModelCall = RetrofitAdapter.createService(ApiInterface.class).getConversation(URL);
        loginModelCall.enqueue(new Callback<ConversationModel>() {
            @Override
            public void onResponse(Call<ConversationModel> call, Response<ConversationModel> response) {
                // Nothing on screen changes unless the status is 200 and the body holds at least
                // one message; in that case the previous list and adapter stay as they were.
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {
                    ConversationModel result = response.body();
                    if (result != null && result.getMsgDTL() != null && result.getMsgDTL().size() > 0) {
                        try {
                            // Once inflate has run, ViewStub.setVisibility applies to the inflated
                            // view, so this shows or hides the reply bar as the server allows. A
                            // NullPointerException here is ignored and leaves the bar as it was.
                            if (response.body().isCanReply()) {
                                vs_send_msg.setVisibility(View.VISIBLE);
                            } else {
                                vs_send_msg.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException ignored) {
                        }
                        _ConversationArrayList = result.getMsgDTL();
                        // Rebuilt on every load: for each message with MsgType 2, the media file
                        // base is joined with the file path, in thread order.
                        ConstantsResUserVar.urlStringArrayList = new ArrayList<>();

                        for (int i = 0; i < _ConversationArrayList.size(); i++) {
                            if (_ConversationArrayList.get(i).getMsgType() == 2) {
                                String URL_ = "https://media.school-app.example:8080/files" + _ConversationArrayList.get(i).getFilePath();
                                ConstantsResUserVar.urlStringArrayList.add(URL_);
                            }
                        }


                        tv_user_name.setText(_ConversationArrayList.get(0).getSenderDTL().getName());

                        Picasso.get().load("https://media.school-app.example:8080/files" + _ConversationArrayList.get(0).getSenderDTL().getPhoto()).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).into(iv_profile_picture);

                        // The subtitle depends on the first sender's type. Type 1 shows the class
                        // name. Type 2 shows the child and class, so child C in class K gives
                        // "Parent of C(K)". Any other type shows the designation.
                        if (_ConversationArrayList.get(0).getSenderDTL().getSenderType() == 1) {
                            tv_time_ago.setText(_ConversationArrayList.get(0).getSenderDTL().getClassName());
                        } else if (_ConversationArrayList.get(0).getSenderDTL().getSenderType() == 2) {
                            String parentOf = "Parent of " + _ConversationArrayList.get(0).getSenderDTL().getChildName() + "(" + _ConversationArrayList.get(0).getSenderDTL().getClassName() + ")";
                            tv_time_ago.setText(parentOf);
                        } else {
                            tv_time_ago.setText(_ConversationArrayList.get(0).getSenderDTL().getDesignation());
                        }

                        // readCount and the recipient list are only updated in report mode and
                        // only when the response has recipients, so an empty list leaves the
                        // recipients label with nothing to open.
                        if (getIntent() != null && getIntent().getBooleanExtra("isConversationDetailNew", false)) {
                            if (response.body().getRecipients() != null && response.body().getRecipients().size() > 0) {
                                readCount = response.body().getReadCount();
                                _RecipientsConvRptArrayList.addAll(response.body().getRecipients());
                            }
                        }

                        tv_mailsubline.setText(response.body().getSubject());

                        // A new adapter is built on each load instead of updating the old one, so
                        // the list always matches the latest response.
                        recycle_adapter = new ConversationAdapter(ActivityConversation.this, context, _ConversationArrayList);
                        Conversation_recyclerview.setAdapter(recycle_adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConversationModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }

    private boolean differentTimeFormat = false;


    @Override
    protected void onDestroy() {
        // The player is a static on ConversationAdapter, so it outlives this screen unless it is
        // reset here and in onPause.
        if (ConversationAdapter.mediaPlayer != null) {
            // reset also cancels a clip still preparing, which would otherwise start later.
            ConversationAdapter.mediaPlayer.reset();
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        if (ConversationAdapter.mediaPlayer != null) {
            // reset also cancels a clip still preparing, which would otherwise start later.
            ConversationAdapter.mediaPlayer.reset();
        }
        super.onPause();
    }

    /**
     * Inflates the reply bar at once so it exists before the server answers. It then fetches the
     * compose setting. With error code 0 and compose allowed, it inflates again, which the catch
     * in setInflateViewStab absorbs. It stores isCompose either way. A failed request leaves
     * isCompose false.
     */
    private void getMsgSetting() {
        setInflateViewStab();
        String URL = "https://api.school-app.example/api/Message/Setting?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();

        Call<Message_Model> loginModelCall = RetrofitAdapter.createService(ApiInterface.class).getMessageSetting(URL);
        loginModelCall.enqueue(new Callback<Message_Model>() {
            @Override
            public void onResponse(Call<Message_Model> call, Response<Message_Model> response) {
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().isCompose()) {
                            setInflateViewStab();
                        }
                        isCompose = response.body().isCompose();
                    }
                }
            }

            @Override
            public void onFailure(Call<Message_Model> call, Throwable t) {
            }
        });
    }

    /**
     * False until the setting response arrives; getConversation reads it to decide whether to
     * clear the reply box.
     */
    private boolean isCompose = false;
    /**
     * Assigned when the activity object is constructed, so it always refers to this activity for
     * dialogs, toasts and Picasso placeholders.
     */
    private Context context = this;

    @OnClick(R.id.iv_post_reply)
    public void postreply() {
    }

    /**
     * Sends the reply as a JSON POST on a background thread and returns the raw response text. An
     * empty string means the status was not 200 or an IOException or JSONException occurred.
     */
    private class PostMessageAPI extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                URL url = new URL("https://api.school-app.example/api/Message/ReplyMessage");
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("SchoolCode", schoolInfo.getSchoolCode());
                postDataParams.put("key", Constant.key);
                postDataParams.put("CountryCode", schoolInfo.getCountryCode());
                postDataParams.put("MsgID", MsgID);
                // MsgType comes from SELECTED_ITEM, and Body is sent even when empty for an
                // attachment-only reply.
                postDataParams.put("MsgType", SELECTED_ITEM);
                postDataParams.put("UserID", activeUserDetails.getUserDTL().getUserID());
                postDataParams.put("UserType", activeUserDetails.getUserDTL().getUserType());
                postDataParams.put("Body", ReplyText);
                postDataParams.put("Device", 1);
                postDataParams.put("IPAddress", ConstantsResUserVar.IP_ANDROID_ID);
                // org.json's put removes a key whose value is null, so a text-only reply carries
                // no Attachment field at all.
                postDataParams.put("Attachment", bitmapstring);
                postDataParams.put("ReceiverID", SenderID);
                postDataParams.put("ReceiverType", SenderType);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestMethod("POST");

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(postDataParams.toString());

                writer.flush();
                writer.close();
                os.close();

                // getResponseCode sends the written body and waits for the status, so the body
                // must be fully written and the stream closed before this line.
                int responseCode = conn.getResponseCode();
                conn.connect();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder("");
                    // Lines are joined without separators; the JSON parser below does not need
                    // them.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    return sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty result, from a non-200 status or an exception, only closes the loading dialog.
            if (!Generic.isEqualsIgnoreCaseNullEmpty(result)) {
                JsonElement jsonElement = new JsonParser().parse(result);
                Gson gson = new Gson();

                // The reply result is read as an IsPrExistModel, and only its error code and
                // message are used.
                IsPrExistModel profileListModel = gson.fromJson(jsonElement, IsPrExistModel.class);

                if (profileListModel.getErrorCode() == 0) {
                    Toast.makeText(context, profileListModel.getMessage(), Toast.LENGTH_SHORT).show();


                    // For user type "3", a successful send clears the pending attachment, the
                    // highlight, the toggle state and the preview, so the next send starts empty.
                    if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3")) {

                        GenericCompose.BYTE_ARRAY = null;
                        setSelectedColor(-1);
                        oldType = -1;
                        iv_capture_image.setVisibility(View.GONE);

                        if (isLayoutVisible()) {
                            layoutGone();
                        }

                    }


                    // The loading dialog is closed before getConversation, which opens its own
                    // dialog for the reload.
                    Generic.getCreateDialog(0, context);
                    getConversation();

                } else {
                    Generic.getCreateDialog(0, context);
                    Generic.setSnackBar(ActivityConversation.this, "" + profileListModel.getMessage());
                }
            } else {
                Generic.getCreateDialog(0, context);
            }
        }
    }

    /**
     * Holds the text the watcher last styled. It starts as the literal "null", so the first real
     * edit differs from it and gets processed.
     */
    private String lvalue = "null";
    private boolean isFormatd = false;

    /**
     * Supplies the selection action menu for the reply box. Each item wraps the selection in a
     * marker character around an HTML tag, for example "*<b>hi</b>*". Html.fromHtml turns that
     * into "*hi*" with a bold span, and the text change then makes the watcher rebuild styling
     * from the markers.
     */
    public class StyleCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Log.d(AppController.TAG, "onCreateActionMode");
            mode.getMenuInflater().inflate(R.menu.custom_font, menu);
            // Select All is removed from the inflated menu.
            menu.removeItem(android.R.id.selectAll);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu did not change, so it is not refreshed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.d(AppController.TAG, String.format("onActionItemClicked item=%s/%d", item.toString(), item.getItemId()));
            String format;
            // The selection can run backward, so min and max give start ≤ end before substring is
            // called.
            int start = Math.min(et_reply.getSelectionStart(), et_reply.getSelectionEnd());
            int end = Math.max(et_reply.getSelectionStart(), et_reply.getSelectionEnd());

            Spannable word = new SpannableStringBuilder(et_reply.getText());

            // The selected text is HTML-encoded so that characters like < or & in it stay literal
            // when Html.fromHtml parses the wrapper.
            String stringToConvert = TextUtils.htmlEncode(et_reply.getText().toString().substring(start, end));

            switch (item.getItemId()) {
                case R.id.bold:
                    format = "*<b>" + stringToConvert + "</b>*";
                    et_reply.getText().replace(start, end, Html.fromHtml(format));
                    return true;

                case R.id.italic:
                    format = "_<i>" + stringToConvert + "</i>_";
                    et_reply.getText().replace(start, end, Html.fromHtml(format));
                    return true;

                case R.id.underline:
                    format = "~<u>" + stringToConvert + "</u>~";
                    et_reply.getText().replace(start, end, Html.fromHtml(format));
                    return true;

                default:
                    // Items other than the three styles are reported as unhandled.
                    return false;
            }
        }


        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

    }

}
