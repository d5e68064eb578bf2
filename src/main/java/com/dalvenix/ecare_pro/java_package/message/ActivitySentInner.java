/*
 * Shows one sent message thread and lets the user reply to it or delete it. initView runs the
 * setup in a fixed order: getvalue reads MsgId, getSetId binds the views, initialize wires the
 * toolbar, lists and click handlers, textChanged wires the send-icon toggle, and getSentInner
 * fetches the thread. A fetch clears and refills _MsgDTLArrayList and the static
 * _RecipientsArrayList, then binds a new SentInnerAdapter to the message list. A successful reply
 * triggers another fetch. A confirmed delete closes the screen.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.database.AppController;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.thought.Root;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySentInner extends BaseActivity {
    private Context context;
    private TextView main_toolbar_title2,name_user,tv_mailsubline,tv_rec_click;
    private CircleImageView profile_image;
    ImageView iv_discuss,logo,iv_post_reply,iv_post_reply2;
    RecyclerView rv_sent_msg;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter recycle_adapter;
    public static final int DIALOG_LOADING = 1;

    private ArrayList<AllMessages> _MsgDTLArrayList;
    /**
     * Static, so its contents outlive this screen; it is replaced by a new empty list in
     * initialize, and getSentInner empties and refills it.
     */
    public static ArrayList<Recipients> _RecipientsArrayList = new ArrayList<>();
    RelativeLayout rl_img_post_reply;
    EditText et_reply;
    int MsgId;
    ImageView toprightIcon;
    /**
     * Keeps the activity itself in context so the anonymous listeners and Retrofit callbacks below
     * can use it for toasts, intents and adapters.
     */
    public ActivitySentInner() {
        this.context = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sent_inner;
    }

    @Override
    protected void initView() {
        // The order matters. getvalue must set MsgId before getSentInner builds its URL. getSetId
        // must bind the views before initialize and textChanged touch them. initialize must create
        // _MsgDTLArrayList before getSentInner clears it.
        getvalue();
        getSetId();
        initialize();
        textChanged();
        getSentInner();
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }
    View toolbar_add2;
    private void initialize() {
        // toolbar_add2 is bound in getSetId, which is why initialize has to run after it.
        toolbar_add2.setVisibility(View.VISIBLE);
        new FooterClickEvent(context, ActivitySentInner.this,3);
        main_toolbar_title2.setText("Sent Message");
        // tv_mailsubline is bound here rather than in getSetId. It must exist before a fetch
        // response writes the subject into it.
        tv_mailsubline=(TextView)findViewById(R.id.tv_mailsubline);
        logo.setImageResource(R.drawable.back);
        iv_discuss.setImageResource(R.drawable.baseline_delete_outline_24);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             onBackPressed();
            }
        });
        iv_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpDialogToConfirm();
            }
        });
        // Both lists get fresh instances. The static recipients list therefore starts empty for
        // this screen until a fetch fills it.
        _MsgDTLArrayList= new ArrayList<>();
        _RecipientsArrayList= new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sent_msg.setLayoutManager(mLayoutManager);
        tv_rec_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recipients screen opens only after a fetch has added at least one recipient.
                // Before that, or for a thread with none, the tap does nothing.
                if(_RecipientsArrayList.size()>0) {
                    Intent it = new Intent();
                    it.setClass(context, ActivityRecipientsList.class);
                    startActivity(it);
                }
            }
        });

        rl_img_post_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap is ignored and no message is shown.
                if (isNetworkAvailable()) {
                    String reply=et_reply.getText().toString();
                    // Integer.parseInt throws if the stored user id or type is not a decimal
                    // integer. The same values are also sent to the server as strings below.
                    int user_id = (Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                    int type_id = (Integer.parseInt(ConstantsResUserVar.USER_TYPE_APP_USER));
                    // An empty box sends nothing. This check does not trim, so text made only of
                    // spaces is sent, although the text watcher keeps the idle icon for it.
                    if(reply.length()>0) {
                        // Posts the reply against the current MsgId. The request is asynchronous,
                        // so the box is cleared only once the server answers.
                        RetrofitAdapter.createService(ApiInterface.class).post_message_reply(ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                                Constant.key, 91,MsgId, 1, ConstantsResUserVar.USER_ID_APP_USER,
                                ConstantsResUserVar.USER_TYPE_APP_USER, reply, 1,
                                ConstantsResUserVar.IP_ANDROID_ID, "", user_id, type_id).enqueue(new Callback<Root>() {
                            @Override
                            public void onResponse(Call<Root> call, Response<Root> response) {
                                if (response.isSuccessful()) {
                                    // An error code of 0 counts as success. The box is cleared,
                                    // the icons return to their idle state and the thread is
                                    // fetched again so the new reply appears. An HTTP failure or a
                                    // non-zero code leaves the typed text in place.
                                    if(response.body().getErrorCode()==0) {
                                        et_reply.setText("");
                                        if(iv_post_reply.getVisibility()==View.GONE){
                                            iv_post_reply.setVisibility(View.VISIBLE);
                                        }
                                        if(iv_post_reply2.getVisibility()==View.VISIBLE){
                                            iv_post_reply2.setVisibility(View.GONE);
                                        }
                                        getSentInner();


                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<Root> call, Throwable t) {
                                // Only a transport failure shows the server-error toast. An
                                // unsuccessful response gives no feedback.
                                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

            }
        });
    }
    /**
     * The dialog cannot be cancelled with back or an outside tap. The user must choose, and only
     * Yes calls deleteMessage.
     */
    private void popUpDialogToConfirm(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, you want to delete this message ?");
        builder.setTitle("Delete Message !");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
                (dialog, which) -> deleteMessage());

        builder.setNegativeButton("No",
                (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Deletes the current MsgId for this user through a GET URL built from the stored school code,
     * key and user fields. The loading dialog is hidden on every outcome.
     */
    private void deleteMessage(){
        showLoadingDialog();
        String loginApi = "https://portal.example/api/Message/DeleteMessage?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key="+Constant.key+"&MsgID="+MsgId+"&UserID="+ ConstantsResUserVar.USER_ID_APP_USER
                +"&UserType="+ ConstantsResUserVar.USER_TYPE_APP_USER;

        RetrofitAdapter.createService(ApiInterface.class).deleteMessage(loginApi).
                enqueue(new Callback<DeleteMessageModel>() {
            @Override
            public void onResponse(Call<DeleteMessageModel> call, Response<DeleteMessageModel> response) {
                hideLoadingDialog();
                if(response.code()==200){
                    DeleteMessageModel message = response.body();
                    if(message!=null) {
                        // On error code 0 the server's message is shown and the screen finishes,
                        // because the thread no longer exists. Any other code shows the server's
                        // message and keeps the screen open.
                        if (message.getErrorCode() == 0) {
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteMessageModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Switches between the two send icons. iv_post_reply2 shows when the trimmed text is non-empty
     * and iv_post_reply shows otherwise. For example, typing "  " keeps iv_post_reply, while "ok"
     * swaps to iv_post_reply2.
     */
    private void textChanged() {
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_reply.getText().toString().trim().length() > 0) {
                    //Enabling the button
                    if (iv_post_reply2.getVisibility() == View.GONE) {
                        iv_post_reply2.setVisibility(View.VISIBLE);
                    }
                    if(iv_post_reply.getVisibility()==View.VISIBLE){
                        iv_post_reply.setVisibility(View.GONE);
                    }

                } else {
                    if (iv_post_reply2.getVisibility() == View.VISIBLE) {
                        iv_post_reply2.setVisibility(View.GONE);
                    }
                    if(iv_post_reply.getVisibility()==View.GONE){
                        iv_post_reply.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }
    /**
     * Resets the adapter's shared player so audio does not keep playing after leaving the screen;
     * it is not released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(SentInnerAdapter.mediaPlayer!=null) {
            // reset also cancels a clip still preparing, which would otherwise start later.
            SentInnerAdapter.mediaPlayer.reset();
        }
    }

    /**
     * A new adapter is built over the same message list on every resume, so rows are bound again
     * after onPause has reset the player. On the first resume the list is usually still empty
     * because the fetch is asynchronous. The fetch sets its own adapter when the data arrives.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        recycle_adapter = new SentInnerAdapter(context,_MsgDTLArrayList);
        rv_sent_msg.setAdapter(recycle_adapter);
    }

    private void getvalue(){
        Intent intent = getIntent();
        // If the extra is missing, MsgId becomes 0 and is sent to the server as-is.
        MsgId = intent.getIntExtra("MsgId", 0);

    }
    private void getSetId(){
        main_toolbar_title2 = (TextView)findViewById(R.id.main_toolbar_title2);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView)findViewById(R.id.name_user);
        logo = (ImageView) findViewById(R.id.logo);
        iv_discuss = (ImageView) findViewById(R.id.iv_discuss);
        rv_sent_msg = (RecyclerView) findViewById(R.id.rv_sent_msg);
        tv_rec_click = (TextView)findViewById(R.id.tv_rec_click);
        iv_post_reply2 = (ImageView)findViewById(R.id.iv_post_reply2);
        iv_post_reply = (ImageView)findViewById(R.id.iv_post_reply);
        et_reply=(EditText)findViewById(R.id.et_reply);
        rl_img_post_reply =(RelativeLayout)findViewById(R.id.rl_img_post_reply);
        // The reply row starts hidden, so its click handler in initialize cannot fire until the
        // row is made visible.
        rl_img_post_reply.setVisibility(View.GONE);
        toolbar_add2 = findViewById(R.id.toolbar_add2);
    }

    private void getSentInner(){
        // The list is cleared before the request is sent. The adapter already attached is not
        // notified at this point, and on failure the list stays empty.
        _MsgDTLArrayList.clear();
        showLoadingDialog();
        String loginAPI = "https://portal.example/api/Message/SentMsgDTL?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key="+Constant.key+"&MsgID="+MsgId+"&UserID="+ ConstantsResUserVar.USER_ID_APP_USER
                +"&UserType="+ ConstantsResUserVar.USER_TYPE_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getSent(loginAPI).
                enqueue(new Callback<SentModel>() {
                    @Override
                    public void onResponse(Call<SentModel> call, Response<SentModel> response) {
                        hideLoadingDialog();
                        // Rows are rebuilt only for HTTP 200 with a non-empty detail list.
                        // Otherwise the message list stays empty and the recipients keep their
                        // previous contents.
                        if(response.code()==200){


                                if (response.body().getMsgDTL() != null) {
                                    if (response.body().getMsgDTL().size() > 0) {
                                        // This model only carries the subject into the subject
                                        // line. It is not kept afterwards.
                                        SentModel model = new SentModel();
                                        model.setMsgID(response.body().getMsgID());
                                        model.setSubject(response.body().getSubject());
                                        tv_mailsubline.setText(model.getSubject());
                                        // Each detail entry is copied field by field into a new
                                        // AllMessages, in server order.
                                        for (int i = 0; i < response.body().getMsgDTL().size(); i++) {
                                            AllMessages all=new AllMessages();
                                            all.setMsgID(response.body().getMsgDTL().get(i).getMsgID());
                                            all.setRplID(response.body().getMsgDTL().get(i).getRplID());
                                            all.setMsgType(response.body().getMsgDTL().get(i).getMsgType());
                                            all.setBody(response.body().getMsgDTL().get(i).getBody());
                                            all.setFilePath(response.body().getMsgDTL().get(i).getFilePath());
                                            all.setFilePaths(response.body().getMsgDTL().get(i).getFilePaths());
                                            all.setSentOn(response.body().getMsgDTL().get(i).getSentOn());
                                            all.setSenderDTL(response.body().getMsgDTL().get(i).getSenderDTL());
                                            _MsgDTLArrayList.add(all);
                                        }
                                        // The shared URL list is replaced with one entry per
                                        // message, in the same order as _MsgDTLArrayList. Index i
                                        // therefore matches message i, and each entry is the
                                        // storage prefix plus that message's file path.
                                        ConstantsResUserVar.urlStringArrayList = new ArrayList<String>();
                                        for(AllMessages message : _MsgDTLArrayList) {
                                            ConstantsResUserVar.urlStringArrayList.add("https://storage.example:8080/files"
                                                    + message.getFilePath());
                                        }
                                        // The static list is emptied, then refilled from this response.
                                        _RecipientsArrayList.clear();
                                        if(response.body().getRecipients()!=null){
                                            if(response.body().getRecipients().size()>0){
                                                for (int i = 0; i < response.body().getRecipients().size(); i++) {
                                                    Recipients recipients=new Recipients();
                                                    recipients.setReceiverID(response.body().getRecipients().get(i).getReceiverID());
                                                    recipients.setReceiverType(response.body().getRecipients().get(i).getReceiverType());
                                                    recipients.setName(response.body().getRecipients().get(i).getName());
                                                    recipients.setPhoto(response.body().getRecipients().get(i).getPhoto());
                                                    recipients.setChildName(response.body().getRecipients().get(i).getChildName());
                                                    recipients.setClassName(response.body().getRecipients().get(i).getClassName());
                                                    recipients.setDesignation(response.body().getRecipients().get(i).getDesignation());
                                                    recipients.setHasRead(response.body().getRecipients().get(i).isHasRead());
                                                    recipients.setReadAt(response.body().getRecipients().get(i).getReadAt());
                                                    _RecipientsArrayList.add(recipients);
                                                }
                                            }
                                        }
                                        // A new adapter is attached on each successful fetch, so
                                        // no change notification is needed.
                                        recycle_adapter = new SentInnerAdapter(context, _MsgDTLArrayList);
                                        rv_sent_msg.setAdapter(recycle_adapter);
                                        // The delete icon is only ever shown here, never hidden.
                                        // That requires user type "3" and a role of exactly
                                        // Principal, principal, Management or management, since
                                        // equals is case-sensitive. If ROLE_NAME is null, equals
                                        // throws and the catch leaves the icon as it was.
                                        if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3")) {
                                            try {
                                                if (ConstantsResUserVar.ROLE_NAME.equals("Principal") || ConstantsResUserVar.ROLE_NAME.equals("principal")
                                                        || ConstantsResUserVar.ROLE_NAME.equals("Management") || ConstantsResUserVar.ROLE_NAME.equals("management")) {
                                                    iv_discuss.setVisibility(View.VISIBLE);
                                                }
                                            }catch (Exception e){}
                                        }
                                    }
                                }

                        }

                    }

                    @Override
                    public void onFailure(Call<SentModel> call, Throwable t) {
                        // On failure the loading dialog closes and the already-cleared list is
                        // left empty.
                        hideLoadingDialog();
                    }
                });

    }
    /**
     * Defines the text-selection action menu for et_reply. It inflates custom_font, drops Select
     * all, and replaces the selected text with Html.fromHtml output.
     */
    class StyleCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Log.d(AppController.TAG, "onCreateActionMode");
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.custom_font, menu);
            // Remove default menu options we don't require.
            menu.removeItem(android.R.id.selectAll);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu built in onCreateActionMode was
            // not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.d(AppController.TAG, String.format("onActionItemClicked item=%s/%d", item.toString(), item.getItemId()));

            int selectionStart = et_reply.getSelectionStart();
            int selectionEnd = et_reply.getSelectionEnd();
            SpannableStringBuilder builder = new SpannableStringBuilder(et_reply.getText());
            String field = et_reply.getText().toString();
            // The selected text is read from the plain string, while the replacement is written
            // into the editable text over the same range.
            String tagg = field.substring(selectionStart, selectionEnd);
            int id = item.getItemId();
            String str;
            // For example, selecting "hi" and choosing bold gives "*<b>hi</b>*". This renders as
            // "*hi*", with a bold span on hi and the asterisks kept as plain characters. Italic
            // gives "_hi_" with an italic span. The underline item wraps with <s>, which
            // Html.fromHtml renders as strikethrough, giving "~_hi_~".
            if (id == R.id.bold) {
                str = "*<b>" + tagg + "</b>*";
                et_reply.getText().replace(selectionStart, selectionEnd, Html.fromHtml(str));
                return true;
            } else if (id == R.id.italic) {
                str = "_<i>" + tagg + "</i>_";
                et_reply.getText().replace(selectionStart, selectionEnd, Html.fromHtml(str));
                return true;
            } else if (id == R.id.underline) {
                str = "~_<s>" + tagg + "</s>_~";
                et_reply.getText().replace(selectionStart, selectionEnd, Html.fromHtml(str));
                return true;
            }
            // Any other item returns false, so the framework handles it.
            return false;

        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

    }
}
