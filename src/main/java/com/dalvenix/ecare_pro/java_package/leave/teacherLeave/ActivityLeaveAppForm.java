/*
 * Collects a staff leave request and posts it to the server through Retrofit. The form takes a
 * start and end date, optional half days picked in ActivityHalfDaySelection, a reason, a terms
 * checkbox and, for some leave types, a file. The leave type and the leave settings come in as
 * intent extras. initView reads those extras and binds the views, and initListener wires the views
 * that read and change the shared state: mStartDate, mEndDate, leaveDayCount, halfDayDTLArrayList,
 * selectedAttachment and attachmentBytes. Tapping Done runs the limit and notice checks, then
 * opens a confirmation dialog whose Submit button calls hitPostApi.
 */
package com.dalvenix.ecare_pro.java_package.leave.teacherLeave;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.leave.model.ModelHalfDayDTL;
import com.dalvenix.ecare_pro.java_package.leave.model.ModelLeaveType;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication.ModelHoliday;
import com.dalvenix.ecare_pro.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.ecare_pro.listener.IItemListener;
import com.dalvenix.ecare_pro.listener.InfoCallBack;
import com.dalvenix.ecare_pro.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.dalvenix.ecare_pro.utils.FIleUtilsKt;
import com.dalvenix.ecare_pro.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides four BaseActivity hooks. bindDataWithUi is empty, so all setup is done in initView and
 * initListener.
 */
public class ActivityLeaveAppForm extends BaseActivity {

    private ImageView back;
    private Button btnAttachment;
    private TextView tvFromDate, tvToDate, tvDone, tvTC, tvHalfDay, tvLeaveCount,attachmentName;
    private String mStartDate, mEndDate;
    private LinearLayout llFromDate, llToDate, layoutProof;
    private CheckBox cbLeaveTc;
    private ModelLeaveType leaveType;
    private ModelMainLeaveApplication leaveApplicationSettings;
    private BoardLogo activeUserDetails;
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000). It scales the backward and forward day counts
     * from the leave terms into a timestamp window.
     */
    private long timestampOneDay = Long.parseLong("86400000");
    /**
     * Read once when the activity object is created, so the date-picker window is fixed from that
     * moment and not from when a picker opens.
     */
    private long currentTimestamp = System.currentTimeMillis();
    /**
     * The earliest and latest dates the pickers offer, set in initView. For example, with
     * backwardDays 3, timestampBack is currentTimestamp − 259,200,000.
     */
    private long timestampBack, timestampForward;
    private EditText etLeaveReason;
    private AdapterSelectedHalfDay adapterSelectedHalfDay;
    /**
     * Half-day entries returned by ActivityHalfDaySelection. A date change clears the list,
     * because its entries belong to the old range; onActivityResult replaces the whole list.
     */
    private ArrayList<ModelHalfDayDTL> halfDayDTLArrayList = new ArrayList<>();
    /**
     * This holds the day count checked against the limits on Done. The date pickers, the
     * half-day result and taps on a half-day chip overwrite it.
     */
    private Double leaveDayCount = 1.0;
    /**
     * Raw bytes of the picked file, read in onActivityResult and Base64-encoded into the request
     * by hitPostApi.
     */
    byte[] attachmentBytes;
    /**
     * Stays null until a file has been read. checkAttachment and hitPostApi treat null as no
     * attachment.
     */
    File  selectedAttachment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_app_form;
    }

    @Override
    protected void initView() {
        // Uses footer index 6 when the launching intent gives no "footerIndex".
        new FooterClickEvent(ActivityLeaveAppForm.this, ActivityLeaveAppForm.this, getIntent().getIntExtra("footerIndex", 6));
        // The logged-in user is stored as JSON under "userDetails". hitPostApi later reads the
        // user ID and user type from this parsed object.
        String data = PreferenceUtils.getString("userDetails", ActivityLeaveAppForm.this);
        Gson gson1 = new Gson();
        activeUserDetails = gson1.fromJson(data, BoardLogo.class);


        // Both extras are used at once without a null check (getLeaveType, getServerDate,
        // getLeaveTerms), so the form needs both to start.
        leaveType = getIntent().getParcelableExtra("LeaveData");
        leaveApplicationSettings = getIntent().getParcelableExtra("LeaveSetting");
        TextView header = findViewById(R.id.main_toolbar_title2);
        tvDone = findViewById(R.id.done);
        back = findViewById(R.id.logo);
        tvLeaveCount = findViewById(R.id.tv_leave_count);
        llFromDate = findViewById(R.id.ll_from_date);
        llToDate = findViewById(R.id.ll_to_date);
        layoutProof = findViewById(R.id.layoutProof);
        RecyclerView rvHalfDay = findViewById(R.id.rv_half_day);
        TextView tvLeaveType = findViewById(R.id.tv_leave_type);
        tvFromDate = findViewById(R.id.tv_from_date);
        tvToDate = findViewById(R.id.tv_to_date);
        btnAttachment = findViewById(R.id.btnAttachment);
        tvHalfDay = findViewById(R.id.tv_half_day);
        etLeaveReason = findViewById(R.id.et_leave_reason);
        back.setImageResource(R.drawable.back);
        tvTC = findViewById(R.id.tv_tc);
        attachmentName = findViewById(R.id.attachmentName);
        tvDone.setText("Done");
        header.setText("Leave Request");
        cbLeaveTc = findViewById(R.id.cb_leave_tc);
        tvDone.setTextColor(getResources().getColor(R.color.light_black));
        tvLeaveType.setText(leaveType.getLeaveType());
        // Both dates start on the same day, so the form opens with a count of 1.0.
        tvLeaveCount.setText(leaveDayCount + " Day");
        // Later code compares mStartDate with a yyyy-MM-dd string and appends "T08:00:00" to it,
        // so these strings are used as plain dates in that form.
        mStartDate = mEndDate = Constant.formateDt(leaveApplicationSettings.getServerDate());

        // The window is measured from the device clock, not from the server date. With forwardDays
        // 30, the picker reaches 30 × 86,400,000 ms past the moment the activity was created.
        timestampBack = currentTimestamp - (timestampOneDay * leaveApplicationSettings.getLeaveTerms().getBackwardDays());
        timestampForward = currentTimestamp + (timestampOneDay * leaveApplicationSettings.getLeaveTerms().getForwardDays());

        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));


        // Shows the chosen half days as a horizontal row. Tapping an entry runs the listener
        // below, which turns that half day off and recounts.
        rvHalfDay.setLayoutManager(new LinearLayoutManager(ActivityLeaveAppForm.this, LinearLayoutManager.HORIZONTAL, false));
        rvHalfDay.setAdapter(adapterSelectedHalfDay = new AdapterSelectedHalfDay(ActivityLeaveAppForm.this, new ArrayList<>(), new IItemListener<ModelHalfDayDTL>() {
            @Override
            public void onItemClick(ModelHalfDayDTL item, int position) {
                // Only the first entry with the same halfDayOn (case ignored) is cleared. The
                // break stops there, so a second entry with the same date would stay selected.
                for (int i = 0; i < halfDayDTLArrayList.size(); i++) {
                    if (item.getHalfDayOn().equalsIgnoreCase(halfDayDTLArrayList.get(i).getHalfDayOn())) {
                        halfDayDTLArrayList.get(i).setSelected(false);
                        halfDayDTLArrayList.get(i).setHalfdayType(0);
                        break;
                    }
                }
                // each selected half day takes half a day off the count
                Double finalLeaveCount = Generic.getDateDiff(mStartDate, mEndDate);
                // Counts only entries still flagged selected. For example, a 3-day range with 2
                // selected entries gives 3 − 2/2 = 2.0.
                Double selectedHalfDay = 0.0;
                for (ModelHalfDayDTL modelHalfDayDTL : halfDayDTLArrayList) {
                    if (modelHalfDayDTL.isSelected())
                        selectedHalfDay = selectedHalfDay + 1;
                }

                if (selectedHalfDay > 0) {
                    selectedHalfDay = selectedHalfDay / 2;
                    finalLeaveCount = finalLeaveCount - selectedHalfDay;
                }

                // Turned-off entries stay in the list with selected false and type 0; they are
                // only no longer counted.
                leaveDayCount = finalLeaveCount;
                tvLeaveCount.setText(finalLeaveCount + "Days");
                adapterSelectedHalfDay.setData(halfDayDTLArrayList);
            }
        }));

    }


    @Override
    protected void initListener() {
        // Done is enabled only while the trimmed reason has at least 2 characters and the box is
        // checked. The checkbox listener below applies the same rule, so the order in which the
        // user fills the two does not matter.
        etLeaveReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, "a" (length 1) keeps Done grey and not clickable, while "ok" turns
                // it to app_color.
                if (etLeaveReason.getText().toString().trim().length() > 1 && cbLeaveTc.isChecked()) {
                    tvDone.setTextColor(getResources().getColor(R.color.app_color));
                    tvDone.setClickable(true);
                } else {
                    tvDone.setTextColor(getResources().getColor(R.color.light_black));
                    tvDone.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the reason watcher, reading the current reason text when the box changes.
        cbLeaveTc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked && etLeaveReason.getText().toString().trim().length() > 1) {
                    tvDone.setTextColor(getResources().getColor(R.color.app_color));
                    tvDone.setClickable(true);
                } else {
                    tvDone.setTextColor(getResources().getColor(R.color.light_black));
                    tvDone.setClickable(false);
                }
            }
        });

        // Opens the read-only terms dialog built from the leave settings.
        tvTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iAgreeDialog();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ActivityLeaveAppForm activity = this;
        // The checks run in this order: the overall days limit, a non-empty reason, the attachment
        // rule, and then the leave-type cap and the notice window. Only when every check passes
        // does leaveApplicationDialog open.
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses leaveDayCount before holidays are taken out, so holidays inside the range
                // still count toward this limit.
                if (leaveDayCount > leaveApplicationSettings.getLeaveTerms().getDaysLimit()) {
                    Toast.makeText(ActivityLeaveAppForm.this, "Can't Apply Leave For More Than " + leaveApplicationSettings.getLeaveTerms().getDaysLimit() + " Days", Toast.LENGTH_SHORT).show();

                } else if (!TextUtils.isEmpty(etLeaveReason.getText().toString())) {


                    // checkAttachment returns true for types without a required file, so only
                    // required types can stop here.
                    if (checkAttachment(leaveType.isAttachmentMandatory())) {
                        // An exact, case-sensitive match on the type name. Only "Casual Leave" is
                        // also capped by the first leaveDetails entry; otherwise the flow is the
                        // same as the branch below.
                        if (leaveType.getLeaveType().equals("Casual Leave")) {
                            if (leaveDayCount > leaveApplicationSettings.getLeaveDetails().get(0).getMaxAcceptableLimit()) {
                                // The cap is cut to an int for the message, so a limit of 2.5
                                // shows as "2".
                                int max = (int) leaveApplicationSettings.getLeaveDetails().get(0).getMaxAcceptableLimit().doubleValue();
                                Toast.makeText(ActivityLeaveAppForm.this, "Can't Apply Leave For More Than " + max + " Days", Toast.LENGTH_LONG).show();
                            } else {

                                // Builds today's date from the device clock without zero padding
                                // (month 3 gives "3"). Calendar.MONTH counts from 0, hence the +
                                // 1. SimpleDateFormat still parses the shorter numbers.
                                Calendar cc = Calendar.getInstance();
                                int currentHour = cc.get(Calendar.HOUR_OF_DAY);
                                String tempTime = cc.get(Calendar.YEAR) + "-" + (cc.get(Calendar.MONTH) + 1) + "-" + cc.get(Calendar.DAY_OF_MONTH);

                                Log.e("Hr", "" + currentHour);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                                Calendar calendar = Calendar.getInstance();
                                try {
                                    calendar.setTime(dateFormat.parse(tempTime));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Tomorrow is formatted as yyyy-MM-dd so it can be compared with
                                // mStartDate.
                                calendar.add(Calendar.DATE, 1);
                                String nextData = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

                                // Leave starting tomorrow is checked against the current hour.
                                if (mStartDate.equalsIgnoreCase(nextData)) {

                                    // When applyBeforeHours is from 1 to 24, rt = hours −
                                    // currentHour and the leave is allowed only if currentHour <
                                    // rt, that is, before half of applyBeforeHours. With 12 hours,
                                    // 5 o'clock gives rt 7 and passes, while 7 o'clock gives rt 5
                                    // and is refused. A value over 24 or of 0 or below skips the
                                    // check.
                                    if (leaveType.getApplyBeforeHours() <= 24) {
                                        int rt = leaveType.getApplyBeforeHours() - currentHour;
                                        if (leaveType.getApplyBeforeHours() > 0) {
                                            if (currentHour < rt) {
                                                leaveApplicationDialog();
                                            } else {
                                                Toast.makeText(ActivityLeaveAppForm.this, "You can be able to apply for leave before (" + leaveType.getApplyBeforeHours() + ") hours to the from date. Thank you!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            leaveApplicationDialog();
                                        }
                                    } else {
                                        leaveApplicationDialog();
                                    }
                                } else {


                                    // For any other start date, getHr is given the server date and
                                    // 08:00 on the start date. The dialog opens only if the result
                                    // is strictly greater than applyBeforeHours, so an equal value
                                    // is refused.
                                    if (leaveType.getApplyBeforeHours() > 0) {
                                        int diffHr = activity.getHr(leaveApplicationSettings.getServerDate(), mStartDate +
                                                "T08:00:00");


                                        if (diffHr > leaveType.getApplyBeforeHours()) {
                                            leaveApplicationDialog();
                                        } else {
                                            Toast.makeText(ActivityLeaveAppForm.this, "You can be able to apply for leave before (" + leaveType.getApplyBeforeHours() + ") hours to the from date.  Thank you!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        leaveApplicationDialog();
                                    }
                                }

                            }
                        } else {

                            // Every type except Casual Leave goes through the same tomorrow and
                            // notice-window checks, without the leaveDetails cap.
                            Calendar cc = Calendar.getInstance();
                            int currentHour = cc.get(Calendar.HOUR_OF_DAY);
                            String tempTime = cc.get(Calendar.YEAR) + "-" + (cc.get(Calendar.MONTH) + 1) + "-" + cc.get(Calendar.DAY_OF_MONTH);

                            Log.e("Hr", "" + currentHour);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                            Calendar calendar = Calendar.getInstance();
                            try {
                                calendar.setTime(dateFormat.parse(tempTime));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            calendar.add(Calendar.DATE, 1);
                            String nextData = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

                            if (mStartDate.equalsIgnoreCase(nextData)) {

                                if (leaveType.getApplyBeforeHours() <= 24) {
                                    int rt = leaveType.getApplyBeforeHours() - currentHour;
                                    if (leaveType.getApplyBeforeHours() > 0) {
                                        if (currentHour < rt) {
                                            leaveApplicationDialog();
                                        } else {
                                            Toast.makeText(ActivityLeaveAppForm.this, "You can be able to apply for leave before (" + leaveType.getApplyBeforeHours() + ") hours to the from date. Thank you!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        leaveApplicationDialog();
                                    }
                                } else {
                                    leaveApplicationDialog();
                                }
                            } else {


                                if (leaveType.getApplyBeforeHours() > 0) {
                                    int diffHr = activity.getHr(leaveApplicationSettings.getServerDate(), mStartDate +
                                            "T08:00:00");


                                    if (diffHr > leaveType.getApplyBeforeHours()) {
                                        leaveApplicationDialog();
                                    } else {
                                        Toast.makeText(ActivityLeaveAppForm.this, "You can be able to apply for leave before (" + leaveType.getApplyBeforeHours() + ") hours to the from date.  Thank you!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    leaveApplicationDialog();
                                }
                            }
                        }

                    } else {

                        // Reached only when the type needs a file and none has been read.
                        Toast.makeText(ActivityLeaveAppForm.this, "Attachment is mandatory", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // TextUtils.isEmpty tests the untrimmed text, so a reason of spaces alone
                    // passes this check.
                    Toast.makeText(ActivityLeaveAppForm.this, "Please enter leave reason", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvHalfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current range and the existing half days so the selection screen can
                // start from them. Request code 4000 is handled in onActivityResult.
                startActivityForResult(new Intent(ActivityLeaveAppForm.this, ActivityHalfDaySelection.class)
                                .putExtra("startDt", mStartDate)
                                .putExtra("endDt", mEndDate)
                                .putExtra("leaveData", halfDayDTLArrayList)
                        , 4000);
            }
        });

        // The picker offers only timestampBack through timestampForward. A new start is kept only
        // if Generic.checkDateRange accepts it against the current end. The count is then reset
        // from the date difference.
        llFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ECareDataPicker(ActivityLeaveAppForm.this, false, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean status) {
                        if (Generic.checkDateRange(date, mEndDate)) {
                            tvFromDate.setText(Constant.parseDate(date));
                            mStartDate = date;
                            leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                            tvLeaveCount.setText(String.valueOf(leaveDayCount) + "Days");

                            // Clearing stops half days from the old range being counted or sent
                            // with the new one.
                            halfDayDTLArrayList.clear();
                            adapterSelectedHalfDay.setData(halfDayDTLArrayList);

                        } else {
                            Toast.makeText(ActivityLeaveAppForm.this, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, timestampBack, timestampForward);
            }
        });

        llToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ECareDataPicker(ActivityLeaveAppForm.this, false, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean status) {
                        // Same as the start picker, but the new end is checked against the current
                        // start.
                        if (Generic.checkDateRange(mStartDate, date)) {
                            tvToDate.setText(Constant.parseDate(date));
                            mEndDate = date;
                            leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                            tvLeaveCount.setText(String.valueOf(leaveDayCount) + "Days");

                            halfDayDTLArrayList.clear();
                            adapterSelectedHalfDay.setData(halfDayDTLArrayList);
                        } else {
                            Toast.makeText(ActivityLeaveAppForm.this, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, timestampBack, timestampForward);
            }
        });

        // Lets the user pick an image, a PDF or a Word document. Request code 1008 is handled in
        // onActivityResult.
        btnAttachment.setOnClickListener(v -> {
            String[] mimeTypes =
                    {"image/*", "application/pdf", "application/msword", "application/msdoc"};

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                if (mimeTypes.length > 0) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
            } else {
                String mimeTypesStr = "";
                for (String mimeType : mimeTypes) {
                    mimeTypesStr += mimeType + "|";
                }
                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
            }
            startActivityForResult(intent,
                    1008);
        });
    }


    private static void getNextData(String tempTime, String dateFormat) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat);

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat1.parse(tempTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);
        String nextData = new SimpleDateFormat(dateFormat).format(calendar.getTime());


    }

    /**
     * Returns true when no file is required. When one is required, it returns true only if a file
     * has been read.
     */
    private Boolean checkAttachment(Boolean bollValue) {

        if (bollValue) {
            return selectedAttachment != null;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handled whenever data comes back, whatever the result code. The returned "halfDayData"
        // list replaces the old one.
        if (requestCode == 4000 && data != null) {
            halfDayDTLArrayList = new ArrayList<>();
            halfDayDTLArrayList = data.getParcelableArrayListExtra("halfDayData");
            adapterSelectedHalfDay.setData(halfDayDTLArrayList);

            // Counts every returned entry, not only ones flagged selected. For example, 3 entries
            // on a 4-day range give 4 − 1.5 = 2.5. An empty list leaves the count and label as
            // they were.
            Double halfDays = 0.0;
            if (adapterSelectedHalfDay.getHalfDayData().size() > 0) {
                halfDays = (double) adapterSelectedHalfDay.getHalfDayData().size() / 2;
            }

            if (halfDays > 0) {
                leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                leaveDayCount = leaveDayCount - halfDays;
                tvLeaveCount.setText(leaveDayCount + "Days");

            }

        } else if (requestCode == 1008 && resultCode == RESULT_OK) {
            // fileFromContentUri gives the File used for the name and extension. The bytes sent
            // are read again straight from the URI below.
            Uri uri = data.getData();
            if (uri != null && !uri.equals(Uri.EMPTY)) {
                selectedAttachment = (FIleUtilsKt.fileFromContentUri(this, uri));
                attachmentName.setText("Attachment:-"+ selectedAttachment.toString());
                try {
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    try {
                        // Reads in 8 KB chunks until read returns −1. The finally block closes the
                        // stream even when a read fails.
                        byte[] chunk = new byte[8192];
                        int n;
                        while ((n = inputStream.read(chunk)) != -1) {
                            buffer.write(chunk, 0, n);
                        }
                    } finally {
                        inputStream.close();
                    }
                    attachmentBytes = buffer.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    selectedAttachment = null;
                    attachmentBytes = null;
                    attachmentName.setText("");
                }
            }
        }
    }

    /**
     * countOfDay is the total shown in the confirmation dialog, after any holidays are taken out.
     * The loading dialog is hidden on every path: a missing file, a response or a failure.
     */
    private void hitPostApi(Double countOfDay, final InfoCallBack<BaseCommonResponse> requestCallBackInterface) {

        showLoadingDialog();
        ModelLeaveRequest modelLeaveRequest = new ModelLeaveRequest();
        modelLeaveRequest.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        modelLeaveRequest.setKey(Constant.key);
        modelLeaveRequest.setFromDate(mStartDate);
        modelLeaveRequest.setTillDate(mEndDate);
        // StID is always sent as 0 from this form.
        modelLeaveRequest.setStID(0);
        modelLeaveRequest.setLeaveID(leaveType.getLeaveID());
        modelLeaveRequest.setUserID(activeUserDetails.getUserDTL().getUserID());
        modelLeaveRequest.setUserType(activeUserDetails.getUserDTL().getUserType());
        modelLeaveRequest.setReason(etLeaveReason.getText().toString());
        modelLeaveRequest.setDuration(countOfDay);
        // The half days come from the adapter's data, not from halfDayDTLArrayList directly.
        modelLeaveRequest.setHalfdayDTL(adapterSelectedHalfDay.getHalfDayData());
        if (leaveType.isAttachmentMandatory()){
            // Repeats the attachment check made before the dialog and stops without a network call
            // if no file is set.
            if (selectedAttachment == null){
                Toast.makeText(this, "Please Add Attachment", Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }else {

                // The extension is the part after the last dot of the file name, so
                // "report.pdf" gives "pdf". The attachment is sent only for types where it is
                // mandatory; for other types, a picked file is not included in the request.
                String fileName = selectedAttachment.getName();
                int dot = fileName.lastIndexOf('.');
                modelLeaveRequest.setFileExt(dot >= 0 ? fileName.substring(dot + 1) : "");
                modelLeaveRequest.setAttachment(Base64.encodeToString(attachmentBytes,Base64.DEFAULT));
                ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
                apiInterface.PostLeaveRequest(modelLeaveRequest).enqueue(new Callback<BaseCommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseCommonResponse> call, @NonNull Response<BaseCommonResponse> response) {
                        hideLoadingDialog();
                        // The body is passed on when present; otherwise Constant.server_error is reported.
                        if (response.body() != null) {
                            requestCallBackInterface.Success(response.body());
                        } else {
                            requestCallBackInterface.Failed(Constant.server_error);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseCommonResponse> call, @NonNull Throwable t) {
                        hideLoadingDialog();
                        requestCallBackInterface.Failed(t.getMessage());
                    }
                });
            }

        }else {
            // Types without a required file post only the form fields and handle the result the
            // same way as the branch above.
            ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
            apiInterface.PostLeaveRequest(modelLeaveRequest).enqueue(new Callback<BaseCommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<BaseCommonResponse> call, @NonNull Response<BaseCommonResponse> response) {
                    hideLoadingDialog();
                    if (response.body() != null) {
                        requestCallBackInterface.Success(response.body());
                    } else {
                        requestCallBackInterface.Failed(Constant.server_error);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseCommonResponse> call, @NonNull Throwable t) {
                    hideLoadingDialog();
                    requestCallBackInterface.Failed(t.getMessage());
                }
            });
        }
    }

    /**
     * Works out the final day count, shows the dates, count and reason for confirmation, and posts
     * only when Submit is tapped.
     */
    private void leaveApplicationDialog() {

        double leaveCount = leaveDayCount;

        // without the sandwich rule, holidays inside the selected range are not counted as leave
        if (!leaveType.isSandwichEnable()) {
            // Only holidays whose start date falls in the selected range are counted. A single-day
            // holiday (till date "0001-01-01T00:00:00") adds 1. A longer one adds its span, cut at
            // mEndDate if it runs past it.
            int count = 0;
            for (ModelHoliday modelHoliday : leaveApplicationSettings.getHolidayList().getModelHoliday()) {

                if (isDateInBetweenIncludingEndPoints(mStartDate, mEndDate, modelHoliday.getFromDate())) {
                    if (Objects.equals(modelHoliday.getTillDate(), "0001-01-01T00:00:00")) {
                        count += 1;
                    } else {
                        if (holidayLastDateGreaterSelectLastDate(modelHoliday.getTillDate(), mEndDate)) {
                            Double dDate = Generic.getDateDiff(modelHoliday.getFromDate(), mEndDate);
                            // intValue drops any fraction from the date difference before adding
                            // it.
                            count += dDate.intValue();
                        } else {
                            Double dDate = Generic.getDateDiff(modelHoliday.getFromDate(), modelHoliday.getTillDate());
                            count += dDate.intValue();
                        }
                    }
                }
            }
            // For example, a 5-day request with one single-day holiday inside the range becomes
            // 4.0.
            leaveCount = (leaveDayCount - count);

        }
        Dialog dialog = new Dialog(ActivityLeaveAppForm.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        WMLP.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_application_confm);

        TextView tvStartDate = dialog.findViewById(R.id.tv_start_date);
        tvStartDate.setText(Constant.parseDate(mStartDate));
        TextView tvEndDate = dialog.findViewById(R.id.tv_end_date);
        tvEndDate.setText(Constant.parseDate(mEndDate));
        TextView tvLeaveCount = dialog.findViewById(R.id.tv_ttl_leaves);
        tvLeaveCount.setText("Total Leave(s): " + leaveCount);
        TextView tvReason = dialog.findViewById(R.id.tv_reason);
        tvReason.setText("Reason: " + etLeaveReason.getText().toString().trim());

        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        // A final copy, so the click listener below can capture the count.
        double finalLeaveDayCountTemp = leaveCount;
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, the dialog stays open and only a toast is shown.
                if (isNetworkAvailable()) {
                    dialog.dismiss();

                    hitPostApi(finalLeaveDayCountTemp, new InfoCallBack<BaseCommonResponse>() {
                        @Override
                        public void Success(BaseCommonResponse item) {
                            // An errorCode of 0 closes the form through onBackPressed. Any other
                            // code shows the server message and keeps the form open.
                            if (item.getErrorCode() == 0) {
                                Toast.makeText(ActivityLeaveAppForm.this, item.getMessage(), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            } else {
                                Toast.makeText(ActivityLeaveAppForm.this, item.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void Failed(String failed) {
                            Toast.makeText(ActivityLeaveAppForm.this, failed, Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    Toast.makeText(ActivityLeaveAppForm.this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Shows the terms, rules and notes from the leave settings as read-only text. The agree button
     * is hidden and does nothing, so only the cancel icon closes the dialog.
     */
    private void iAgreeDialog() {
        Dialog dialog = new Dialog(ActivityLeaveAppForm.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
        WMLP.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_term_conditions);

        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        TextView tvTc = dialog.findViewById(R.id.tv_tc);
        TextView tvRules = dialog.findViewById(R.id.tv_rfl);
        TextView tvNotes = dialog.findViewById(R.id.tv_imp_notes);


        tvTc.setText(leaveApplicationSettings.getTermCondition().getTC());
        tvRules.setText(leaveApplicationSettings.getTermCondition().getRules());
        tvNotes.setText(leaveApplicationSettings.getTermCondition().getNotes());

        Button btnAgree = dialog.findViewById(R.id.btn_agree);
        btnAgree.setVisibility(View.GONE);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Nothing to bind here; all view setup happens in initView and initListener.
     */
    @Override
    protected void bindDataWithUi() {

    }

}
