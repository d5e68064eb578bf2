/*
 * Shows a principal's screen with a classes tab and a teachers tab that share one RecyclerView,
 * rv_classes; the tab handlers swap its layout manager and adapter. onCreate binds views with
 * ButterKnife, sets the title from the IS_FOR_ASSIGMENT intent extra, wires the search field and
 * the bottom menu, and then loads classes if the network is up. getClassList and getTeacherList
 * each show a loading dialog, set their layout manager and clear the old list. Each then enqueues
 * a Retrofit call whose callback stores the returned list, attaches a new adapter and toggles the
 * empty-state labels. Search filters only the teacher list, so the search icon appears on the
 * teacher tab and is hidden on the class tab.
 */
package com.dalvenix.ecare_pro.java_package.time_table.principle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.Menu.MenuAdapterRecycler;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.board.MenuListModel;
import com.dalvenix.ecare_pro.java_package.class_mate_list.Classmate;
import com.dalvenix.ecare_pro.java_package.message.compose.Classes;
import com.dalvenix.ecare_pro.java_package.message.compose.MyClassModel;
import com.dalvenix.ecare_pro.java_package.teacherList.TeacherMainModel;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPTimeTable extends BaseActivity implements View.OnClickListener {
    /**
     * Public static, so it can be read outside this activity; the class callback replaces it with
     * the server's list instead of filling it.
     */
    public static ArrayList<Classes> _ClassList;
    static Classes _ClassesModel;
    private Context context = this;
    View fotter;
    private ImageView search;
    private EditText etSearch;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    private RecyclerView.Adapter adapter_recycle;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView menu_recyclerview;
    ArrayList<MenuListModel> menu_arraylist;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.rv_classes)
    RecyclerView rv_classes;
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;

    private boolean isForAssigment;

    @BindView(R.id.ctv_no_class)
    CustomTextView ctv_no_class;

    @BindView(R.id.ctv_no_teacher)
    CustomTextView ctv_no_teacher;

    /**
     * Both managers are kept as fields so that each tab switch reuses them; the teacher one is a
     * two-column GridLayoutManager, which is allowed because GridLayoutManager extends
     * LinearLayoutManager.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    LinearLayoutManager linearLayoutManagerTeacher = new GridLayoutManager(this, 2);

    private AdapterClasses adapter;
    /**
     * Holds the full teacher list from the last fetch; filter always scans this list rather than
     * the adapter's current one, so deleting characters brings back names that an earlier, longer
     * query removed.
     */
    static ArrayList<Classmate> contactsArrayList;
    ArrayList<Classmate> filteredlist;
    private AdapterTeacherList adaptereacherList;


    @Override
    protected void initView() {
        fotter = findViewById(R.id.toolbar_add2);
        fotter.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_principle_timetable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives false, which means timetable mode rather than assignment mode.
        isForAssigment = getIntent().getBooleanExtra(ConstantsResUserVar.IS_FOR_ASSIGMENT,false);

        _ClassList = new ArrayList<Classes>();


        // Must run before any @BindView field is used, such as main_toolbar_title2 just below;
        // until then those fields are null.
        ButterKnife.bind(this);
        if (isForAssigment){
            main_toolbar_title2.setText("View Assignment");
        }else {
            main_toolbar_title2.setText(R.string.timetable);
        }

        logo.setImageResource(R.drawable.back);

        Typeface typeface_header = Typeface.createFromAsset(this.getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(typeface_header);

        //clear the lists
        _ClassList.clear();
        // Creating the list here lets getTeacherList clear it and lets filter loop over it before
        // any teacher fetch has returned.
        contactsArrayList = new ArrayList<>();

        logo.setOnClickListener(view -> onBackPressed());


        search = (ImageView) findViewById(R.id.toprightIcon);
        search.setImageResource(R.drawable.search);
        search.setOnClickListener(this);

        etSearch = (EditText) findViewById(R.id.et_search_ctb);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String text = etSearch.getText().toString().toLowerCase(Locale.getDefault());
                // Any exception from filter is printed and ignored, so one keystroke cannot crash
                // the screen.
                try {
                    filter(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    showSoftInputKeyboard();
                else
                    hideSoftInputKeyboard();
            }
        });

        //Search icon hidden by default
        search.setVisibility(View.GONE);

        // The bottom menu is always built; the classes tab is the default and is loaded at start
        // only when online.
        getBottomItems();
        if (isNetworkAvailable()) {
            getClassList();
        } else {
            Generic.setSnackBar(ActivityPTimeTable.this, Constant.INTERNET_CONNECTION);
        }


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    public void onClick(View view) {
        // Only the top-right search icon is handled here; the tab clicks arrive through the
        // ButterKnife @OnClick methods.
        switch (view.getId()) {
            case R.id.toprightIcon:
                show();
                break;
        }
    }

    /**
     * Toggles the search field. Closing it calls setText("") first, which fires onTextChanged and
     * runs filter(""); every name contains the empty string, so the full teacher list is restored
     * before the field is hidden.
     */
    private void show() {
        if (etSearch.getVisibility() == View.GONE) {
            Generic.showKeyboard(context, Generic.getViewContext(this));
            search.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        } else {
            etSearch.setText("");
            search.setImageResource(R.drawable.search);
            Generic.hideKeyboard(context, Generic.getViewContext(this));
            etSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps each teacher whose name contains the query, ignoring case; for example "an" matches a
     * name that holds "An" anywhere, at its start or in its middle. The whole-list scan repeats on
     * each keystroke.
     */
    private void filter(String text) {
        filteredlist = new ArrayList<>();
        // running a for loop to compare elements.
        for (Classmate item : contactsArrayList) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);
            }
        }
        // When nothing matches, the adapter keeps its previous list and the list is just hidden
        // behind the no-teacher label.
        if (filteredlist.isEmpty()) {
            rv_classes.setVisibility(View.GONE);
            ctv_no_teacher.setVisibility(View.VISIBLE);
        } else {
            rv_classes.setVisibility(View.VISIBLE);
            ctv_no_teacher.setVisibility(View.GONE);
            // at last we are passing that filtered
            // list to our adapter class.
            adaptereacherList.filterList(filteredlist);
        }
    }

    private void getBottomItems() {

        //Bottom menu icons
        menu_recyclerview = (RecyclerView) findViewById(R.id.menu_recyclerview);
        menu_arraylist = new ArrayList<>();
        // Replaces the empty list from the line above with MainActivity's shared menu list, so the
        // adapter gets that same list object.
        menu_arraylist = MainActivity.menuListModelArrayList;

        menu_recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        menu_recyclerview.setLayoutManager(mLayoutManager);

        // 100 is also the default footerIndex passed to FooterClickEvent and the value stored
        // under position_menu below.
        adapter_recycle = new MenuAdapterRecycler(this, menu_arraylist, 100);
        menu_recyclerview.setAdapter(adapter_recycle);
        menu_recyclerview.setNestedScrollingEnabled(false);


        //footer Working
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 100));

        //Main menu setup
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);
        // Saves 100 as the menu position in preferences for other screens to read.
        PreferenceUtils.setInt("position_menu", 100, context);
    }

    /**
     * Closing an open search field first clears its text, so the teacher filter is reset before
     * the tab changes. The list stays hidden until the class callback makes it visible again. When
     * offline, only a snackbar is shown and the tab styling stays unchanged.
     */
    @OnClick(R.id.rl_class)
    public void onClickClass() {
        if (isNetworkAvailable()) {
            if (etSearch.getVisibility() == View.VISIBLE) {
                show();
            }
            search.setVisibility(View.GONE);
            getClassList();
            rv_classes.setVisibility(View.GONE);
            rl_class.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
            rl_teacher.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
            tv_class.setTextColor(getResources().getColor(R.color.app_color));
            tv_teacher.setTextColor(getResources().getColor(R.color.white));
        } else {
            Generic.setSnackBar(ActivityPTimeTable.this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * Shows the search icon for teachers, but leaves any already open search field and its text as
     * they are.
     */
    @OnClick(R.id.rl_teacher)
    public void onClickTeacher() {
        if (isNetworkAvailable()) {
            search.setVisibility(View.VISIBLE);
            getTeacherList();
            rv_classes.setVisibility(View.GONE);
            rl_class.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
            rl_teacher.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
            tv_class.setTextColor(getResources().getColor(R.color.white));
            tv_teacher.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            Generic.setSnackBar(ActivityPTimeTable.this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * Sets the vertical layout manager before the fetch, so a response is drawn as a single
     * column. A null response body leaves every view as it was after the dialog is hidden.
     */
    void getClassList() {
        showLoadingDialog();
        setRecyclerViewClasses();
        // Emptied before the request, so an old class list is not kept if the new one turns out
        // empty.
        _ClassList.clear();

        // The school code, key and user ID come from global values and are joined into the query
        // string by plain concatenation.
        String url = "https://api.school-portal.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;

        ApiInterface api = RetrofitAdapter.createService(ApiInterface.class);
        Call<MyClassModel> call = api.getClassList(url);

        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response1) {
                hideLoadingDialog();
                if (response1.body() != null) {
                    // A null list and an empty list both go to the no-class label.
                    if (response1.body().getMyClasses() != null && response1.body().getMyClasses().size() > 0) {
                        // The list is replaced before the adapter is created; the AdapterClasses
                        // constructor does not receive it.
                        _ClassList = response1.body().getMyClasses();
                        adapter = new AdapterClasses(isForAssigment, context);
                        rv_classes.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        rv_classes.setVisibility(View.VISIBLE);

                        ctv_no_class.setVisibility(View.GONE);
                        ctv_no_teacher.setVisibility(View.GONE);
                    } else {
                        rv_classes.setVisibility(View.GONE);
                        ctv_no_class.setVisibility(View.VISIBLE);
                        ctv_no_teacher.setVisibility(View.GONE);
                    }
                }
            }

            // Hides the dialog and shows a server-error toast; the list and labels keep their
            // previous state.
            @Override
            public void onFailure(Call<MyClassModel> call1, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow as getClassList, but with the two-column grid and the teacher adapter, and no
     * toast when the call fails.
     */
    private void getTeacherList() {
        showLoadingDialog();

        setRecyclerViewTeachers();

        contactsArrayList.clear();
        String url = "https://api.school-portal.example/api/teacher/StaffList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        ApiInterface api = RetrofitAdapter.createService(ApiInterface.class);
        Call<TeacherMainModel> call = api.getAllteachers(url);

        call.enqueue(new Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, Response<TeacherMainModel> response1) {
                hideLoadingDialog();
                if (response1.body() != null) {
                    if (response1.body().getAllTeacher() != null && response1.body().getAllTeacher().size() > 0) {
                        // The new adapter gets the same list object, so filter scans exactly the
                        // set that the adapter shows at first.
                        contactsArrayList = response1.body().getAllTeacher();
                        adaptereacherList = new AdapterTeacherList(isForAssigment, context, contactsArrayList);
                        rv_classes.setAdapter(adaptereacherList);
                        adaptereacherList.notifyDataSetChanged();
                        rv_classes.setVisibility(View.VISIBLE);

                        ctv_no_class.setVisibility(View.GONE);
                        ctv_no_teacher.setVisibility(View.GONE);
                    } else {
                        rv_classes.setVisibility(View.GONE);
                        ctv_no_class.setVisibility(View.GONE);
                        ctv_no_teacher.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only the dialog is hidden; the list and labels keep their previous state.
            @Override
            public void onFailure(Call<TeacherMainModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * rv_classes is shared by both tabs, so each loader must set its own layout manager.
     */
    private void setRecyclerViewClasses() {
        rv_classes.setLayoutManager(linearLayoutManager);
    }

    private void setRecyclerViewTeachers() {
        rv_classes.setLayoutManager(linearLayoutManagerTeacher);
    }


}
