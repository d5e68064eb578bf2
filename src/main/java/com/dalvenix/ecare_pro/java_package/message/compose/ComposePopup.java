/*
 * Shows a full-screen popup where the user picks message recipients, either whole classes or
 * individual contacts, and feeds the picks to the chip row of the compose screen that opened it.
 * The constructor reads the logged-in user from stored JSON and wires search, select-all, Cancel
 * and OK. When the device is online, it also picks class mode or contact mode from a radio group.
 * Class lists, staff types and contacts arrive through asynchronous Retrofit calls. Each response
 * fills _ClassList or _ContactList, hands it to the shared GetLayoutWidthInterfaceImplement for
 * chip sizing, and installs a fresh adapter once taskCompleted fires. The fields sendData,
 * classContact, RadioButtonIndex and boardingTypeIndex record which list is showing and steer
 * every button, and each closing path calls dismiss() and then updateChip().
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.java_package.AI_Message.ActivityComposeMessageAI;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.chipWorkOur.ChipSizeGetArrayListInterface;
import com.dalvenix.ecare_pro.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.StaffTypeModel;
import com.dalvenix.ecare_pro.java_package.attendanceReport.model.StaffTypeResponse;
import com.dalvenix.ecare_pro.java_package.message.MessageActivity;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A PopupWindow whose state is split between instance fields and several static fields, so values
 * such as the current mode and boarding choice carry over from one popup to the next.
 */
public class ComposePopup extends PopupWindow {

    /**
     * Passed to Generic.getCreateDialog before each request; every callback later passes 0
     * instead, once the request has finished.
     */
    public static final int DIALOG_LOADING = 1;
    /**
     * Boarding filter sent as ScholarType: 2 for rbAll, 1 for rbBoarding, 0 for rbDayScholar, as
     * set in the boarding radio listener. Being static, the last choice survives into the next
     * popup.
     */
    static int boardingTypeIndex = 2;
    /**
     * Public static adapters and select-all box: each new popup, and each reload inside one,
     * overwrites them, so they always point at the most recently built instances.
     */
    public static ComposePopupAdapter adapter;
    public static ComposePopupContactAdapter composePopupContactAdapter;
    public static CheckBox cb_all;
    /**
     * Labels and initial check states for the staff type dialog, filled by showDialogType at the
     * same indexes as staffList.
     */
    String[] langArray;
    boolean[] selected;
    /**
     * Recipient mode: 1 and 2 are class modes (rb1, rb2), 3 is the staff contact mode (rb3). It is
     * sent to the server as ofUserType and also decides which URL getContact builds. Static, so it
     * starts at 2 or at whatever the previous popup left.
     */
    static int RadioButtonIndex = 2;
    int rv_position;
    /**
     * Staff type dialog builder; it stays null until getStaffType returns at least one type, and
     * the spinner row only shows it when non-null.
     */
    AlertDialog.Builder builder;
    TextView tv_Cancel_popup;
    EditText et_search;
    /**
     * Staff types ticked in the dialog, in the order the user ticked them; that order decides the
     * order of IDs sent to the server.
     */
    ArrayList<StaffTypeModel> langList = new ArrayList<>();
    /**
     * 1 when the mode radio group is shown, 0 otherwise. It is passed as switchCase, where 0
     * forces the staff contact URL.
     */
    private int RadioShowHide = 0;
    /**
     * Shared helper that holds the selected class and contact lists, sizes chips and draws them
     * into c_rv_main.
     */
    private GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement;
    private View popupView;
    private RecyclerView recycler_view, c_rv_main;
    private RadioGroup rg_compose, rgBoardingType;
    private Activity context;
    /**
     * 0 while classes are listed, 1 while contacts are listed; Cancel uses 1 to step back from
     * contacts to the class list instead of closing.
     */
    int classContact = 0;
    private TextView tv_item, spinType;
    private LinearLayout ll_item, ll_search_staff;
    private RelativeLayout rlSpinnerType;
    /**
     * True once a contact adapter has been installed by a taskCompleted callback, false in class
     * mode or after a failed call. Select-all uses it to choose between ticking contacts and
     * ticking classes.
     */
    private boolean sendData = false;
    public ArrayList<Classes> filtered_ClassList = new ArrayList<>();
    public ArrayList<Contacts> filtered_ContactList = new ArrayList<>();

    /**
     * Full, unfiltered source lists. The taskCompleted callbacks replace these references with the
     * helper's own lists, so later ticks land on the helper's copy.
     */
    private ArrayList<Classes> _ClassList = new ArrayList<>();
    private ArrayList<Contacts> _ContactList = new ArrayList<>();
    private ArrayList<StaffTypeModel> staffList = new ArrayList<>();
    private TextView tv_select_class_contact;
    /**
     * Parsed from the "userDetails" preference; getUserDTL() supplies the user ID and user type
     * used in requests and branching.
     */
    private BoardLogo activeUserDetails;

    /**
     * Inflates nothing and leaves every view field null; only the two-argument constructor builds
     * a usable popup.
     */
    public ComposePopup() {
    }

    /**
     * Builds and wires the popup, then, if online, loads the first list for the user's type and
     * current mode.
     */
    public ComposePopup(final Activity context, GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement) {

        String activeUserDetailsStr =
                PreferenceUtils.getString("userDetails", context);
        activeUserDetails =
                new Gson().fromJson(activeUserDetailsStr, BoardLogo.class);
        // Both values are turned into strings by concatenation, so the type checks below compare
        // against "1" and "2" rather than numbers.
        String LoginUserId = activeUserDetails.getUserDTL().getUserID() + "";
        String LoginUserType = activeUserDetails.getUserDTL().getUserType() + "";

        this.context = context;
        this.getLayoutWidthInterfaceImplement = getLayoutWidthInterfaceImplement;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and sized to fill the screen both ways.
        setContentView(inflater.inflate(R.layout.popup_compose_sender, null));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popupView = getContentView();
        ll_search_staff = popupView.findViewById(R.id.ll_search_staff);
        rlSpinnerType = popupView.findViewById(R.id.rl_spinner_type);
        spinType = popupView.findViewById(R.id.spin_type);
        et_search = popupView.findViewById(R.id.et_search);
        recycler_view = popupView.findViewById(R.id.recycler_view);
        rg_compose = popupView.findViewById(R.id.rg_compose);
        rgBoardingType = popupView.findViewById(R.id.rgBoardingType);

        // Tapping the spinner row reopens the multi-choice staff type dialog; before getStaffType
        // has built it, the tap does nothing.
        rlSpinnerType.setOnClickListener(view -> {
            if (builder != null) {
                builder.show();
            }
        });

        tv_item = popupView.findViewById(R.id.tv_item);
        ll_item = popupView.findViewById(R.id.ll_item);
        c_rv_main = popupView.findViewById(R.id.c_rv_main);
        // The helper needs this RecyclerView to draw the selected chips inside the popup.
        getLayoutWidthInterfaceImplement.setC_rv_main(c_rv_main);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        cb_all = popupView.findViewById(R.id.cb_all);
        // Refilters the current list on every edit; only afterTextChanged does any work.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                filter(text);
            }
        });

        // Ticks or unticks every row of whichever list is showing, then pushes both lists to the
        // helper and redraws the chips.
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While ActivityComposeMessageSms.clickedCheckAll is true, the box click changes
                // nothing in the lists.
                if (!ActivityComposeMessageSms.clickedCheckAll) {
                    if (cb_all.isChecked()) {
                        if (sendData) {
                            // Every model is ticked, but only rows bound on screen return a
                            // holder. Example: with 40 contacts and 8 rows bound, all 40 models
                            // are checked and only those 8 checkboxes are ticked directly.
                            for (int i = 0; i < _ContactList.size(); i++) {
                                _ContactList.get(i).setChecked(true);
                                ComposePopupContactAdapter.ViewHolder viewHolder = (ComposePopupContactAdapter.ViewHolder) recycler_view
                                        .findViewHolderForAdapterPosition(i);
                                if (viewHolder != null) {
                                    if (!viewHolder.cb_item.isChecked()) {
                                        viewHolder.cb_item.setChecked(true);
                                        _ContactList.get(viewHolder.getAdapterPosition()).setChecked(true);
                                    }
                                }
                            }
                            // Records on the compose activity that every contact is selected.
                            ActivityComposeMessageSms.areAllContactChecked = true;
                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(context);
                        } else {
                            // Class mode: the all-classes flag is set before the loop, while in
                            // contact mode it is set after it.
                            ActivityComposeMessageSms.areAllClassesChecked = true;
                            for (int i = 0; i < _ClassList.size(); i++) {
                                _ClassList.get(i).setChecked(true);
                                ComposePopupAdapter.ViewHolder holder = (ComposePopupAdapter.ViewHolder) recycler_view
                                        .findViewHolderForAdapterPosition(i);
                                if (holder != null) {
                                    if (!holder.cb_class.isChecked()) {
                                        holder.cb_class.setChecked(true);
                                        _ClassList.get(holder.getAdapterPosition()).setChecked(true);
                                    }
                                }
                            }
                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(context);
                        }
                    } else {
                        // Unticking mirrors the ticking branch, clearing the matching all-checked
                        // flag and every model.
                        if (sendData) {
                            ActivityComposeMessageSms.areAllContactChecked = false;
                            for (int i = 0; i < _ContactList.size(); i++) {
                                _ContactList.get(i).setChecked(false);
                                ComposePopupContactAdapter.ViewHolder viewHolder = (ComposePopupContactAdapter.ViewHolder) recycler_view
                                        .findViewHolderForAdapterPosition(i);
                                if (viewHolder != null) {
                                    if (viewHolder.cb_item.isChecked()) {
                                        viewHolder.cb_item.setChecked(false);
                                        _ContactList.get(viewHolder.getAdapterPosition()).setChecked(false);
                                    }
                                }
                            }

                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(context);
                        } else {
                            // Class mode untick: the flag is cleared first, then every class model
                            // and every bound checkbox.
                            ActivityComposeMessageSms.areAllClassesChecked = false;
                            for (int i = 0; i < _ClassList.size(); i++) {
                                _ClassList.get(i).setChecked(false);
                                ComposePopupAdapter.ViewHolder viewHolder = (ComposePopupAdapter.ViewHolder) recycler_view
                                        .findViewHolderForAdapterPosition(i);
                                if (viewHolder != null) {
                                    if (viewHolder.cb_class.isChecked()) {
                                        viewHolder.cb_class.setChecked(false);
                                        _ClassList.get(viewHolder.getAdapterPosition()).setChecked(false);
                                    }
                                }
                            }

                            getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(_ContactList);
                            getLayoutWidthInterfaceImplement.setChip(context);
                        }
                    }
                }
            }
        });

        // For user types "1" or "2", or in staff mode, Cancel just closes. Otherwise, from a
        // contact list reached through OK (classContact 1), it steps back to the class list. It
        // rebuilds the adapter from _ClassList, which still holds the earlier ticks.
        tv_Cancel_popup = popupView.findViewById(R.id.tv_Cancel);
        tv_Cancel_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint goes back to class search before branching, even on the paths that
                // close the popup.
                et_search.setHint("search by class");
                if ((LoginUserType.equals("1") || LoginUserType.equals("2")) || RadioButtonIndex == 3) {
                    dismiss();
                    updateChip();
                } else {
                    if (classContact == 1) {
                        // Restoring the "Cancel" label matters because OK only fetches contacts
                        // while the label reads exactly "Cancel".
                        tv_Cancel_popup.setText("Cancel");
                        sendData = false;
                        classContact = 0;
                        adapter = new ComposePopupAdapter(context, classContact, RadioButtonIndex,
                                _ClassList, ComposePopup.this, getLayoutWidthInterfaceImplement);
                        recycler_view.setAdapter(adapter);
                    } else {
                        dismiss();
                        updateChip();
                    }
                }
            }
        });

        TextView tv_ok_popup = popupView.findViewById(R.id.tv_ok);
        // With the label at "Cancel", OK in class mode, for users other than type 2, joins the
        // ticked class IDs and loads every contact of those classes pre-ticked. Staff mode, user
        // type 2 or any other label simply closes.
        tv_ok_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_Cancel_popup.getText().equals("Cancel")) {
                    if (RadioButtonIndex == 3) {
                        dismiss();
                        updateChip();
                    } else {
                        // This check uses the numeric user type, unlike the string comparisons in
                        // the constructor.
                        if (activeUserDetails.getUserDTL().getUserType() == 2) {
                            dismiss();
                            updateChip();
                        } else {
                            // Example: classes with IDs 4 and 9 ticked give "4,9"; no ticked class
                            // gives an empty string and the toast below.
                            StringBuilder builder = new StringBuilder();
                            for (Classes cls : _ClassList) {
                                if (cls.isChecked()) {
                                    if (builder.toString().isEmpty()) {
                                        builder.append(cls.getClassID());
                                    } else {
                                        builder.append(",");
                                        builder.append(cls.getClassID());
                                    }
                                }
                            }
                            if (!builder.toString().isEmpty()) {
                                // switchCase 1 with RadioButtonIndex 1 or 2 selects the
                                // StudentParentContact URL. getContactAllSelected closes the popup
                                // itself once the response arrives.
                                getContactAllSelected(1,
                                        ConstantsResUserVar.USER_ID_APP_USER,
                                        ConstantsResUserVar.USER_TYPE_APP_USER,
                                        RadioButtonIndex, builder.toString(), boardingTypeIndex);
                            } else {
                                Toast.makeText(context, "Please select at least one recipient.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    dismiss();
                    updateChip();
                }
            }
        });

        // All list loading and both radio listeners are set up only if the network is available at
        // construction; offline, the popup opens with nothing requested.
        if (Connection.isNetworkAvailable()) {
            // User types "1" and "2" skip the mode radio group and go straight to staff contacts
            // in the else branch.
            if (!(LoginUserType.equals("1") || LoginUserType.equals("2"))) {
                // The boarding filter is shown only when MessageActivity.isBoardingType is set.
                if (MessageActivity.isBoardingType) {
                    rgBoardingType.setVisibility(View.VISIBLE);
                } else {
                    rgBoardingType.setVisibility(View.GONE);
                }

                rg_compose.setVisibility(View.VISIBLE);
                RadioShowHide = 1;
                // The radio checked in the layout sets the starting mode. If none of the three IDs
                // is checked, RadioButtonIndex keeps its static value.
                switch (rg_compose.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        RadioButtonIndex = 1;
                        classContact = 0;
                        break;
                    case R.id.rb2:
                        RadioButtonIndex = 2;
                        classContact = 0;
                        break;
                    case R.id.rb3:
                        et_search.setHint("Search by Staff name");
                        RadioButtonIndex = 3;
                        classContact = 1;
                        break;
                }

                // Class modes fetch classes. Mode 3 fetches staff, because senderType 3 forces the
                // staff URL even though switchCase is 1.
                if (RadioButtonIndex == 1 || RadioButtonIndex == 2) {
                    getClassList("search by class", boardingTypeIndex);
                } else {
                    getContact("Search", RadioShowHide,
                            LoginUserId, LoginUserType, RadioButtonIndex, "", boardingTypeIndex);
                }

                // Switching mode drops loaded contacts and the helper's selections, recolours the
                // three buttons, and rebuilds the list for the new mode.
                rg_compose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (Connection.isNetworkAvailable()) {
                            RadioButton rb1 = rg_compose.findViewById(R.id.rb1);
                            RadioButton rb2 = rg_compose.findViewById(R.id.rb2);
                            RadioButton rb3 = rg_compose.findViewById(R.id.rb3);


                            // Only contacts are cleared here; the class list is kept so class
                            // modes can reuse it.
                            _ContactList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // Empties the helper's selected lists before the mode changes.
                            getLayoutWidthInterfaceImplement.clearAllArrayListMain(context);

                            switch (rg_compose.getCheckedRadioButtonId()) {
                                case R.id.rb1:
                                    rlSpinnerType.setVisibility(View.GONE);
                                    et_search.setHint("search by class");
                                    if (MessageActivity.isBoardingType) {
                                        rgBoardingType.setVisibility(View.VISIBLE);
                                    } else {
                                        rgBoardingType.setVisibility(View.GONE);
                                    }

                                    RadioButtonIndex = 1;
                                    classContact = 0;
                                    ll_search_staff.setVisibility(View.VISIBLE);
                                    // The chosen button takes the app colour and the other two the
                                    // grey header colour; each case repeats this pattern.
                                    rb1.setTextColor(context.getResources().getColor(R.color.app_color));
                                    rb2.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    rb3.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                                    break;

                                case R.id.rb2:
                                    rlSpinnerType.setVisibility(View.GONE);
                                    et_search.setHint("search by class");

                                    if (MessageActivity.isBoardingType) {
                                        rgBoardingType.setVisibility(View.VISIBLE);
                                    } else {
                                        rgBoardingType.setVisibility(View.GONE);
                                    }

                                    RadioButtonIndex = 2;
                                    classContact = 0;
                                    ll_search_staff.setVisibility(View.VISIBLE);
                                    rb2.setTextColor(context.getResources().getColor(R.color.app_color));
                                    rb1.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    rb3.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    getLayoutWidthInterfaceImplement.setClassesArrayListMain(_ClassList);
                                    break;

                                case R.id.rb3:
                                    rgBoardingType.setVisibility(View.GONE);
                                    ll_search_staff.setVisibility(View.VISIBLE);
                                    RadioButtonIndex = 3;
                                    classContact = 1;
                                    rb3.setTextColor(context.getResources().getColor(R.color.app_color));
                                    rb1.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    rb2.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                    // Staff mode resets the Cancel label so later taps of Cancel
                                    // and OK close the popup.
                                    tv_Cancel_popup.setText("Cancel");
                                    break;
                            }
                            // Class modes untick any cached classes and reuse them; a new request
                            // is made only when nothing has been cached yet.
                            if (RadioButtonIndex == 1 || RadioButtonIndex == 2) {
                                sendData = false;
                                if (_ClassList.size() > 0) {
                                    for (int i = 0; i < _ClassList.size(); i++) {
                                        _ClassList.get(i).setChecked(false);
                                    }
                                    adapter = new ComposePopupAdapter(context, classContact, RadioButtonIndex,
                                            _ClassList, ComposePopup.this, getLayoutWidthInterfaceImplement);
                                    recycler_view.setAdapter(adapter);
                                } else {
                                    adapter = new ComposePopupAdapter(context, classContact, RadioButtonIndex,
                                            _ClassList, ComposePopup.this, getLayoutWidthInterfaceImplement);
                                    recycler_view.setAdapter(adapter);
                                    getClassList("search by class", boardingTypeIndex);
                                }
                            } else {
                                // Staff mode installs an empty contact adapter, then requests
                                // staff types and staff contacts at the same time.
                                composePopupContactAdapter = new ComposePopupContactAdapter(context,
                                        RadioButtonIndex, _ContactList, getLayoutWidthInterfaceImplement);
                                recycler_view.setAdapter(composePopupContactAdapter);

                                getStaffType();
                                getContact("Search by Staff name", 1,
                                        LoginUserId, LoginUserType, RadioButtonIndex, "", boardingTypeIndex);

                                // getContact has just cleared _ContactList and its callback runs
                                // later, so this loop runs over the list before the response fills
                                // it.
                                for (int i = 0; i < _ContactList.size(); i++) {
                                    _ContactList.get(i).setChecked(false);
                                }
                            }
                        } else {
                            // Offline, the selection changes but no list is touched.
                            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Changing the boarding filter clears loaded data and the helper's selections,
                // stores the new ScholarType value and reloads the current mode's list.
                rgBoardingType.setOnCheckedChangeListener((group, checkedId) -> {
                    if (Connection.isNetworkAvailable()) {
                        RadioButton rbAll = rgBoardingType.findViewById(R.id.rbAll);
                        RadioButton rbBoarding = rgBoardingType.findViewById(R.id.rbBoarding);
                        RadioButton rbDayScholar = rgBoardingType.findViewById(R.id.rbDayScholar);


                        _ContactList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        getLayoutWidthInterfaceImplement.clearAllArrayListMain(context);

                        switch (rgBoardingType.getCheckedRadioButtonId()) {
                            case R.id.rbAll:
                                rbAll.setTextColor(context.getResources().getColor(R.color.app_color));
                                rbBoarding.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                rbDayScholar.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                boardingTypeIndex = 2;
                                classContact = 0;
                                break;

                            case R.id.rbBoarding:
                                rbBoarding.setTextColor(context.getResources().getColor(R.color.app_color));
                                rbAll.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                rbDayScholar.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                boardingTypeIndex = 1;
                                classContact = 0;
                                break;

                            case R.id.rbDayScholar:
                                rbDayScholar.setTextColor(context.getResources().getColor(R.color.app_color));
                                rbAll.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                rbBoarding.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                                boardingTypeIndex = 0;
                                classContact = 0;
                                break;
                        }
                        // Clearing _ClassList first is what makes getClassList send a new request
                        // instead of reusing the cached list.
                        if (RadioButtonIndex == 1 || RadioButtonIndex == 2) {
                            _ClassList.clear();
                            adapter = new ComposePopupAdapter(context, classContact, RadioButtonIndex,
                                    _ClassList, ComposePopup.this, getLayoutWidthInterfaceImplement);
                            recycler_view.setAdapter(adapter);
                            getClassList("search by class", boardingTypeIndex);
                        } else {
                            composePopupContactAdapter = new ComposePopupContactAdapter(context,
                                    RadioButtonIndex, _ContactList, getLayoutWidthInterfaceImplement);
                            recycler_view.setAdapter(composePopupContactAdapter);

                            // Staff mode reloads contacts with no staff type filter and an empty
                            // search hint.
                            getContact("",
                                    1, LoginUserId, LoginUserType, RadioButtonIndex, "", boardingTypeIndex);

                            for (int i = 0; i < _ContactList.size(); i++) {
                                _ContactList.get(i).setChecked(false);
                            }
                        }
                    }
                });
            } else {
                // User types "1" and "2": contact mode with switchCase 0, which always builds the
                // staff URL, and senderType 0.
                RadioShowHide = 0;
                classContact = 1;
                RadioButtonIndex = 3;
                getContact("Search by name", RadioShowHide, LoginUserId,
                        LoginUserType, 0, "", boardingTypeIndex);
            }
        }
    }

    /**
     * Returns the inflated root view of the popup.
     */
    public View getView() {
        return popupView;
    }

    /**
     * Case-insensitive substring match on class name and contact name. Example: "ix" matches
     * "Class IX" because both sides are lower-cased. An empty text matches every entry. Each
     * non-empty list is filtered and pushed to its adapter, while the source lists stay whole, so
     * deleting the text brings every entry back.
     */
    private void filter(String text) {
        Log.e("class", _ClassList + "");
        Log.e("contact", _ContactList + "");
        if (_ClassList != null && _ClassList.size() > 0) {
            ArrayList<Classes> classList = new ArrayList<>();
            for (Classes cls : _ClassList) {
                if (cls.getClassName().toLowerCase().contains(text.toLowerCase())) {
                    classList.add(cls);
                }
            }
            adapter.updateList(classList);
        }
        if (_ContactList != null && _ContactList.size() > 0) {
            ArrayList<Contacts> tList = new ArrayList<>();
            for (Contacts cls : _ContactList) {
                if (cls.getName().toLowerCase().contains(text.toLowerCase())) {
                    tList.add(cls);
                }
            }
            composePopupContactAdapter.updateList(tList);
        }
    }

    /**
     * Shows the popup at the top of the parent's window with no offset.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * Loads contacts into _ContactList, unticked. The ClassIDs argument is sent as StaffTypeIDs on
     * the staff URL and as ClassIDs on the student/parent URL. The adapter is replaced only after
     * the helper has sized the chips.
     */
    public void getContact(String viewStr, int switchCase, String LoginUserId,
                           String LoginUserType, int senderType, String ClassIDs, int boardingValue) {
        // The first argument only sets the search hint; it does not filter the request.
        et_search.setHint(viewStr);
        Generic.getCreateDialog(DIALOG_LOADING, context);
        _ContactList.clear();
        String url;

        // Staff contacts unless a student/parent list is requested
        if (switchCase == 0 || senderType == 3) {
            // From showDialogType, StaffTypeIDs carries the comma-joined staff type IDs; the other
            // callers pass an empty string.
            url = "https://android.school-portal.example/api/Message/StaffContact?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&key=" + Constant.key + "&UserID=" + LoginUserId + "&UserType=" + LoginUserType+"&StaffTypeIDs="+ClassIDs;
        } else {
            // Example: senderType 1, ClassIDs "4,9" and boardingValue 2 give a query ending in
            // ofUserType=1&ClassIDs=4,9&ScholarType=2.
            url = "https://android.school-portal.example/api/Message/StudentParentContact?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&key=" + Constant.key + "&ofUserType=" + senderType + "&ClassIDs=" + ClassIDs +"&ScholarType="+boardingValue;
        }

        // The full URL is built here and passed whole to the Retrofit service method.
        Call<StudentParentStaffContactModel> call = RetrofitAdapter
                .createService(ApiInterface.class).getContact(url);
        call.enqueue(new Callback<StudentParentStaffContactModel>() {
            @Override
            public void onResponse(Call<StudentParentStaffContactModel> call, Response<StudentParentStaffContactModel> response) {
                // The loading dialog is closed first for any response, whatever its body.
                Generic.getCreateDialog(0, context);
                // Retrofit gives a null body for unsuccessful responses; then the list stays empty
                // and the current adapter is left in place.
                if (response.body() != null) {
                    if (response.body().getContacts() != null && response.body().getContacts().size() > 0) {
                        for (int i = 0; i < response.body().getContacts().size(); i++) {
                            Contacts contacts = new Contacts();
                            contacts.setReceiverID(response.body().getContacts().get(i).getReceiverID());
                            contacts.setReceiverType(response.body().getContacts().get(i).getReceiverType());
                            contacts.setName(response.body().getContacts().get(i).getName());
                            contacts.setDesignation(response.body().getContacts().get(i).getDesignation());
                            contacts.setChildName(response.body().getContacts().get(i).getChildName());
                            contacts.setClassName(response.body().getContacts().get(i).getClassName());
                            contacts.setPhoto(response.body().getContacts().get(i).getPhoto());
                            contacts.setChildPhoto(response.body().getContacts().get(i).getChildPhoto());
                            contacts.setMobile(response.body().getContacts().get(i).getMobile());
                            contacts.setRollNumber(response.body().getContacts().get(i).getRollNumber());
                            contacts.setAdmissionNo(response.body().getContacts().get(i).getAdmissionNo());
                            // Contacts loaded this way start unticked, unlike those from
                            // getContactAllSelected.
                            contacts.setChecked(false);
                            _ContactList.add(contacts);
                        }
                        // Once the helper finishes sizing, taskCompleted swaps _ContactList for
                        // the helper's list and installs a new adapter over it. Only after that
                        // does sendData become true, so select-all acts on contacts from then on.
                        getLayoutWidthInterfaceImplement.setContactsChipSize(context, tv_item, ll_item, _ContactList,
                                new ChipSizeGetArrayListInterface() {
                                    @Override
                                    public void taskCompleted() {
                                        _ContactList = getLayoutWidthInterfaceImplement.getContactsArrayListMainSingle();
                                        composePopupContactAdapter = new ComposePopupContactAdapter(context,
                                                RadioButtonIndex, _ContactList, getLayoutWidthInterfaceImplement);
                                        recycler_view.setAdapter(composePopupContactAdapter);
                                        sendData = true;
                                    }
                                });
                        // Select-all is offered only when at least one contact arrived.
                        cb_all.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, "No Data Found !!!.", Toast.LENGTH_SHORT).show();
                        cb_all.setVisibility(View.GONE);
                        // The empty list still goes through chip sizing, so the adapter is
                        // replaced and sendData set just as with data.
                        getLayoutWidthInterfaceImplement.setContactsChipSize(context, tv_item, ll_item, _ContactList,
                                new ChipSizeGetArrayListInterface() {
                                    @Override
                                    public void taskCompleted() {
                                        _ContactList = getLayoutWidthInterfaceImplement.getContactsArrayListMainSingle();
                                        composePopupContactAdapter = new ComposePopupContactAdapter(context,
                                                RadioButtonIndex, _ContactList, getLayoutWidthInterfaceImplement);
                                        recycler_view.setAdapter(composePopupContactAdapter);
                                        sendData = true;
                                    }
                                });
                    }
                    // Each load ends with the select-all box unticked.
                    if (cb_all != null) {
                        cb_all.setChecked(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentParentStaffContactModel> call, Throwable t) {
                // A failed request hides select-all and returns select-all to class behaviour.
                Generic.getCreateDialog(0, context);
                cb_all.setVisibility(View.GONE);
                sendData = false;
            }
        });
    }

    /**
     * Fetches the school's staff types, dropping earlier types and ticks. When at least one type
     * comes back, it shows the spinner row and builds the dialog, which opens only when the row is
     * tapped.
     */
    public void getStaffType() {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        staffList.clear();
        langList.clear();
        String url = "https://android.school-portal.example/api/Teacher/StaffType?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;

        Call<StaffTypeResponse> call = RetrofitAdapter
                .createService(ApiInterface.class).getStaffType(url);
        call.enqueue(new Callback<StaffTypeResponse>() {
            @Override
            public void onResponse(Call<StaffTypeResponse> call, Response<StaffTypeResponse> response) {
                if (response.body() != null) {
                    Generic.getCreateDialog(0, context);
                    staffList.addAll(response.body().getStaffType());

                    if (!staffList.isEmpty()) {
                        rlSpinnerType.setVisibility(View.VISIBLE);
                        // Builds the dialog only; the spinner row's click listener is what shows
                        // it.
                        showDialogType();
                    }
                }
            }

            @Override
            public void onFailure(Call<StaffTypeResponse> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                sendData = false;
            }
        });
    }

    /**
     * Like getContact, but every returned contact starts ticked and the popup closes right after
     * the response. The staff URL here carries no StaffTypeIDs. The boardingTypeIndex parameter
     * shadows the static field, and the OK handler passes that field.
     */
    public void getContactAllSelected(final int switchCase, String LoginUserId, String LoginUserType, int senderType,
                                      String classIDs, int boardingTypeIndex) {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        _ContactList.clear();
        String url;

        if (switchCase == 0 || senderType == 3) {
            url = "https://android.school-portal.example/api/Message/StaffContact?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&key=" + Constant.key + "&UserID=" + LoginUserId + "&UserType=" + LoginUserType;
        } else {
            url = "https://android.school-portal.example/api/Message/StudentParentContact?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&key=" + Constant.key + "&ofUserType=" + senderType + "&ClassIDs=" + classIDs+"&ScholarType="+boardingTypeIndex;
        }

        Call<StudentParentStaffContactModel> call = RetrofitAdapter
                .createService(ApiInterface.class).getContact(url);
        call.enqueue(new Callback<StudentParentStaffContactModel>() {
            @Override
            public void onResponse(Call<StudentParentStaffContactModel> call, Response<StudentParentStaffContactModel> response) {
                if (response.body() != null) {
                    if (response.body().getContacts() != null && response.body().getContacts().size() > 0) {
                        for (int i = 0; i < response.body().getContacts().size(); i++) {
                            Contacts contacts = new Contacts();
                            contacts.setReceiverID(response.body().getContacts().get(i).getReceiverID());
                            contacts.setReceiverType(response.body().getContacts().get(i).getReceiverType());
                            contacts.setName(response.body().getContacts().get(i).getName());
                            contacts.setDesignation(response.body().getContacts().get(i).getDesignation());
                            contacts.setChildName(response.body().getContacts().get(i).getChildName());
                            contacts.setClassName(response.body().getContacts().get(i).getClassName());
                            contacts.setPhoto(response.body().getContacts().get(i).getPhoto());
                            contacts.setChildPhoto(response.body().getContacts().get(i).getChildPhoto());
                            contacts.setMobile(response.body().getContacts().get(i).getMobile());
                            contacts.setRollNumber(response.body().getContacts().get(i).getRollNumber());
                            contacts.setAdmissionNo(response.body().getContacts().get(i).getAdmissionNo());
                            // Pre-ticked, because the user already chose these recipients by
                            // picking their classes.
                            contacts.setChecked(true);
                            _ContactList.add(contacts);
                        }
                    }

                    // Chip sizing runs whether or not contacts came back; the helper then holds
                    // the ticked contacts.
                    getLayoutWidthInterfaceImplement.setContactsChipSize(context, tv_item, ll_item, _ContactList,
                            new ChipSizeGetArrayListInterface() {
                                @Override
                                public void taskCompleted() {
                                    _ContactList = getLayoutWidthInterfaceImplement.getContactsArrayListMainSingle();
                                    composePopupContactAdapter = new ComposePopupContactAdapter(context,
                                            RadioButtonIndex, _ContactList, getLayoutWidthInterfaceImplement);
                                    recycler_view.setAdapter(composePopupContactAdapter);
                                    sendData = true;
                                }
                            });

                    // The loading dialog closes, the popup dismisses and the compose screen
                    // redraws its chips, all in this same callback after sizing is requested.
                    Generic.getCreateDialog(0, context);
                    dismiss();
                    updateChip();
                } else {
                    Generic.getCreateDialog(0, context);
                }
            }

            @Override
            public void onFailure(Call<StudentParentStaffContactModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                sendData = false;
            }
        });
    }

    /**
     * With classes cached, it only installs a new adapter, which is built without the list or
     * helper arguments. Otherwise it fetches the classes for ConstantsResUserVar.USER_ID_APP_USER
     * and installs the adapter once chip sizing completes.
     */
    private void getClassList(String searchStr, int boardingValue) {
        et_search.setHint(searchStr);
        Generic.getCreateDialog(DIALOG_LOADING, context);
        if (_ClassList != null && _ClassList.size() > 0) {
            adapter = new ComposePopupAdapter(context, classContact, RadioButtonIndex, ComposePopup.this);
            recycler_view.setAdapter(adapter);
        } else {
            // sendData is set to false so select-all acts on classes while they are listed.
            sendData = false;
            _ClassList.clear();
            String url = "https://android.school-portal.example/api/Teacher/MyClass?SchCode="
                    + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                    + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;

            Call<MyClassModel> myClassModelCall = RetrofitAdapter
                    .createService(ApiInterface.class).getClassList(url);
            myClassModelCall.enqueue(new Callback<MyClassModel>() {
                @Override
                public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                    Generic.getCreateDialog(0, context);

                    // Only HTTP 200 is handled; any other code closes the loading dialog and
                    // changes nothing else.
                    if (response.code() == 200) {
                        if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                            for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                                Classes classes = new Classes();
                                classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                                classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                                // Each fetch gives every class a new random background colour, so
                                // colours differ between loads.
                                classes.setBgColor(Constant.getRandomColor());
                                _ClassList.add(classes);
                            }

                            getLayoutWidthInterfaceImplement.setClassesChipSize(context, tv_item, ll_item, _ClassList,
                                    new ChipSizeGetArrayListInterface() {
                                        @Override
                                        public void taskCompleted() {
                                            // As with contacts, _ClassList becomes the helper's
                                            // list before the adapter is built and the chips
                                            // redrawn.
                                            _ClassList = getLayoutWidthInterfaceImplement.getClassesArrayListMainSingle();
                                            adapter = new ComposePopupAdapter(context, classContact,
                                                    RadioButtonIndex, _ClassList, ComposePopup.this, getLayoutWidthInterfaceImplement);
                                            recycler_view.setAdapter(adapter);
                                            getLayoutWidthInterfaceImplement.setChip(context);
                                        }
                                    });
                            // Select-all is shown only when at least one class arrived.
                            cb_all.setVisibility(View.VISIBLE);
                        } else {
                            cb_all.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyClassModel> call, Throwable t) {
                    // A failed class request hides select-all and closes the loading dialog.
                    cb_all.setVisibility(View.GONE);
                    Generic.getCreateDialog(0, context);
                }
            });
        }
    }

    /**
     * Builds, without showing, a multi-choice dialog over staffList. Ticks update langList, OK
     * reloads staff contacts filtered by the ticked types, Cancel closes, and Clear All drops
     * every tick.
     */
    private void showDialogType() {
        // The constructor's locals are out of scope here, so the user ID and type are read again
        // from activeUserDetails.
        String LoginUserId = activeUserDetails.getUserDTL().getUserID() + "";
        String LoginUserType = activeUserDetails.getUserDTL().getUserType() + "";

        builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Type");
        builder.setCancelable(false);
        // Both arrays are sized to staffList and filled at the same indexes, so a dialog position
        // maps straight back to a staff type.
        selected = new boolean[staffList.size()];
        langArray = new String[staffList.size()];

        for (int i = 0; i < staffList.size(); i++) {
            langArray[i] = staffList.get(i).getStaff_Type();
            selected[i] = staffList.get(i).isChecked();
        }

        builder.setMultiChoiceItems(langArray, selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                Log.i("OnClick", "I" + which);
                if (isChecked) {
                    // Ticking appends and unticking removes by equality, so langList keeps the
                    // order in which types were ticked.
                    langList.add(staffList.get(which));
                } else {
                    langList.remove(staffList.get(which));
                }
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local builder shadows the dialog builder field; it collects the IDs, and sb
                // collects the names.
                StringBuilder builder = new StringBuilder();
                StringBuilder sb = new StringBuilder();

                // Example: types with IDs 3 and 7, named Teaching and Admin, ticked in that order,
                // give IDs "3,7" and the label "Teaching,Admin". With nothing ticked, the label
                // falls back to "Select Type" and the IDs are empty.
                for (int i = 0; i < langList.size(); i++) {
                    builder.append(langList.get(i).getStaffTypeID());
                    sb.append(langList.get(i).getStaff_Type());
                    if (i != langList.size() - 1) {
                        builder.append(",");
                        sb.append(",");
                    }
                }
                spinType.setText(sb.toString().isEmpty() ? "Select Type" : sb.toString());
                // switchCase 1 with RadioButtonIndex 3 selects the staff URL, with the joined IDs
                // sent as StaffTypeIDs.
                getContact("Search by Staff name", 1, LoginUserId,
                        LoginUserType, RadioButtonIndex, builder.toString(), boardingTypeIndex);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Clear All", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every entry of selected becomes false. The list clear and label reset repeat
                // once per entry with the same result, and with no entries nothing changes.
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = false;
                    langList.clear();
                    spinType.setText("Select Type");
                }
            }
        });
    }

    /** The compose screen that opened the popup (app message/SMS, or AI) redraws its recipient chips. */
    private void updateChip() {
        // ActivityComposeMessageAI gets its own UpdateChip call; any other context is cast to
        // ActivityComposeMessageSms.
        if (context instanceof ActivityComposeMessageAI) {
            ((ActivityComposeMessageAI) context).UpdateChip();
        } else {
            ((ActivityComposeMessageSms) context).UpdateChip();
        }
    }
}
