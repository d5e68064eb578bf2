/*
 * Sets up the leave screen. onCreate lets the subclass set the layout, binds the views, connects
 * the tabs, date boxes, attachment picker and leave-type spinner to their handlers, and then hands
 * over to the subclass. The static leaveTypes list is shared with AdapterLeaveReasonList, so a
 * suggestion picked there reaches onReasonSelected. That method fills the reason box and moves the
 * spinner to the same index. A picked attachment is read whole into attachmentBytes in
 * onActivityResult, and network results come back through the abstract callbacks.
 */
package com.dalvenix.ecare_pro.java_package.leave;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.java_package.leave.APILeaveApplication.APILeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.adapter.AdapterLeaveReasonList;
import com.dalvenix.ecare_pro.java_package.leave.adapter.AdapterLeaveStatus;
import com.dalvenix.ecare_pro.java_package.leave.model.ModelLeaveType;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveStatus.ModelStatusDTL;
import com.dalvenix.ecare_pro.utils.FIleUtilsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shell of the leave screen: the two tabs (request form, status list), the leave-type picker, the
 * reason box and its suggestions, the date boxes, the terms check box and the attachment picker.
 * The subclass supplies the layout and reacts to the APILeaveApplication results.
 */
public abstract class BaseActivityLeaveApplication extends AppCompatActivity implements TextWatcher {

    /** The last status list fetched; the status adapters read it. */
    public static ArrayList<ModelStatusDTL> modelStatusDTLArrayList = new ArrayList<>();
    /** The leave types of the last settings fetched; the reason suggestions read them. */
    public static ArrayList<ModelLeaveType> leaveTypes = new ArrayList<>();

    /**
     * These view fields are filled by the binding in onCreate. They are null before bind runs and
     * after unbind.
     */
    @BindView(R.id.parent_co)
    View parent_co;
    @BindView(R.id.rl_leave_request)
    RelativeLayout rl_leave_request;
    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.tv_leave_request)
    TextView tv_leave_request;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_leave_request)
    LinearLayout ll_leave_request;
    @BindView(R.id.spinner_leave_type)
    ItemSpinner spinner_leave_type;
    @BindView(R.id.rv_radio)
    RecyclerView rv_radio;
    @BindView(R.id.et_response)
    EditText et_response;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_number_days)
    TextView tv_number_days;
    @BindView(R.id.cb_leave_tc)
    CheckBox cb_leave_tc;
    @BindView(R.id.attachmentName)
    TextView attachmentName;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.rv_status)
    RecyclerView rv_status;
    @BindView(R.id.tvNoLeave)
    TextView tvNoLeave;

    /**
     * Set to this at the very start of onCreate, before setView runs.
     */
    protected Context context;
    public ModelMainLeaveApplication modelMainLeaveApplication;
    /**
     * Null until onLeaveTypeSelected gets an in-range position.
     */
    public ModelLeaveType selectedLeaveType;
    protected APILeaveApplication apiLeaveApplication;
    protected AdapterLeaveReasonList adapterLeaveReasonList;
    protected AdapterLeaveStatus adapterLeaveStatus;

    /** The reason last taken from the suggestions; typing something else clears the pick. */
    protected String leave_reson = "";
    /**
     * selectedAttachment and attachmentBytes are set together, and only after the whole file has
     * been read. Both stay null until then.
     */
    protected File selectedAttachment;
    protected byte[] attachmentBytes;

    /** Months here count from 1. */
    protected int startDate, startMonth, startYear, endDate, endMonth, endYear;
    protected int currentDay, currentMonth, currentYear;
    /** The chosen range as "yyyy-MM-dd". */
    protected String mStartDate, mEndDate;
    protected long timestampBack, timestampforward;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
     */
    protected final long timestampOneDay = 24 * 60 * 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // setView must set the content view before bind, because the binding looks each view up in
        // that layout and fails on a missing one.
        setView();
        ButterKnife.bind(this);
        apiLeaveApplication = new APILeaveApplication();
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Leave Application");
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());

        // The activity itself is the text watcher, but this class leaves the TextWatcher methods
        // to the subclass.
        et_response.addTextChangedListener(this);
        // Toggling the terms box re-runs the text handler with the current text. Whatever the
        // subclass checks on typing is therefore checked again when the box changes.
        cb_leave_tc.setOnCheckedChangeListener((button, checked) -> onTextChanged(et_response.getText(), 0, 0, 0));
        rl_leave_request.setOnClickListener(this::onClickLeaveRequest);
        rl_status.setOnClickListener(this::onClickLeaveStatus);
        findViewById(R.id.ll_start_date).setOnClickListener(this::onClickStartDate);
        findViewById(R.id.ll_end_date).setOnClickListener(this::onClickEndDate);
        // The request code 1008 is matched in onActivityResult. Any type is set, and
        // EXTRA_MIME_TYPES narrows the picker to images and PDFs.
        findViewById(R.id.btnAttachment).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                        .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"}), 1008));
        spinner_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner picks go through the same method as suggestion picks, including the pick
                // that setSelection triggers.
                onLeaveTypeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The reason list is set up before onCreateImplement, so subclass code there can rely on
        // it.
        setLeaveReasonRecyclerView();
        onCreateImplement();
    }

    /** Makes leave type POSITION the chosen one; the attachment line says whether it must go along. */
    public void onLeaveTypeSelected(int position) {
        // Out-of-range positions are ignored, for example a spinner position that arrives while
        // leaveTypes is still empty.
        if (position < 0 || position >= leaveTypes.size()) return;
        selectedLeaveType = leaveTypes.get(position);
        // The spinner is moved only when its position differs. The onItemSelected call this
        // triggers then finds the position already set and stops there.
        if (spinner_leave_type.getSelectedItemPosition() != position) spinner_leave_type.setSelection(position);
        // Once a file has been picked, the hint is left alone so it keeps showing the file name.
        if (selectedAttachment == null) {
            attachmentName.setText(selectedLeaveType.isAttachmentMandatory() ? "Attachment required" : "Attachment (optional)");
        }
    }

    /** A reason taken from the suggestions: it fills the reason box and picks its leave type. */
    public void onReasonSelected(int position) {
        // position must be a valid index into leaveTypes; the adapter passes its checked row.
        leave_reson = leaveTypes.get(position).getSuggestion();
        // leave_reson is assigned before setText because setText fires the text watcher at once.
        // The watcher can then compare the new text with the picked reason.
        et_response.setText(leave_reson);
        // Puts the cursor after the filled-in text.
        et_response.setSelection(leave_reson.length());
        // The same index is used for the spinner, so the spinner's items must follow the order of
        // leaveTypes.
        onLeaveTypeSelected(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this picker's request code with a returned content URI is handled. A cancel keeps
        // the earlier attachment.
        if (requestCode == 1008 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                File file = FIleUtilsKt.fileFromContentUri(this, uri);
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    // read counts the bytes read so far. The loop repeats because one read may
                    // return fewer bytes than asked, and it ends when the buffer is full or read
                    // gives 0 or -1.
                    int read = 0, n;
                    while (read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0) read += n;
                }
                // Assigned only after the read completes, so an IOException keeps the previous
                // file and bytes.
                selectedAttachment = file;
                attachmentBytes = bytes;
                attachmentName.setText("Attachment:-" + file.getName());
            } catch (IOException e) {
                attachmentName.setText(Constant.server_error);
            }
        }
    }

    /** 5, 3, 2024 -> "5 Mar, 2024" (month from 1). */
    public String dateToShow(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence month - 1. Only the month name is read back from the
        // Calendar; the day and year are printed as given.
        calendar.set(year, month - 1, day);
        return day + " " + new SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.getTime()) + ", " + year;
    }

    /** A server date as a Date; now when it cannot be read. */
    public Date convertToDate(String date) {
        try {
            // A ParseException or a NullPointerException from Constant.toDate is turned into the
            // current time instead of being thrown.
            return Constant.toDate(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * Must set the content view; it runs before any view is bound.
     */
    public abstract void setView();

    /**
     * Runs last in onCreate, after binding, the listeners and the reason list.
     */
    protected abstract void onCreateImplement();

    abstract void onStartDateSelect(int day, int month, int year);

    abstract void onEndDateSelect(int day, int month, int year);

    abstract void setLeaveReasonAdaptor();

    abstract void setLeaveReasonRecyclerView();

    abstract void setLeaveStatusAdaptor();

    abstract void setLeaveStatusRecyclerView();

    public abstract void onClickLeaveRequest(View view);

    public abstract void onClickLeaveStatus(View view);

    public abstract void onClickStartDate(View view);

    public abstract void onClickEndDate(View view);

    public abstract void onGetSuccessLeaveApplication();

    public abstract void onGetFailureLeaveApplication();

    public abstract void onGetSuccessStatus();

    public abstract void onGetFailureStatus();

    public abstract void onNoLeaveStatus();

    public abstract void onGetSuccessDelete();

    public abstract void onGetFailureDelete();

    public abstract void onPostSuccessRequestLeave(Dialog dialog);

    public abstract void onPostFailureRequestLeave(Dialog dialog);
}
