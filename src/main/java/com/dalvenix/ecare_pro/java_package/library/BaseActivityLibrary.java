/*
 * Sets up the e-Library screen. onCreate inflates the shared layout and binds its views, then
 * decodes the stored "librarySubmenu" JSON into a Menu. It also wires the footer, the side menu,
 * the book list and the web view. The speed-dial button starts an ISBN scan: it goes straight to
 * ISBNScanActivity while the ISBN_SESSION preference is true, and otherwise runs LocalAuthHelper
 * first. A successful authentication ends in success, which sets that flag and opens the scanner,
 * and onDestroy clears the flag again. One progress dialog field is shown and hidden around web
 * page loads, and static lists hold library data shared by every instance.
 */
package com.dalvenix.ecare_pro.java_package.library;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.library.adapter.AdapterSchoolLibraryLatestBook;
import com.dalvenix.ecare_pro.java_package.library.adapter.AdapterSchoolLibraryMyAccount;
import com.dalvenix.ecare_pro.java_package.library.isbnScanner.ISBNScanActivity;
import com.dalvenix.ecare_pro.java_package.library.isbnScanner.LocalAuthHelper;
import com.dalvenix.ecare_pro.java_package.library.model.ModelMainLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.bookDetail.ModelBookDTL;
import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelLatestBook;
import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelMyAccount;
import com.dalvenix.ecare_pro.mainMenu.MainMenu;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Subclasses build the concrete screen; authentication outcomes arrive here through the success
 * and error callbacks.
 */
public abstract class BaseActivityLibrary extends AppCompatActivity implements InterfaceLibrary, LocalAuthHelper.LocalAuthListener {
    private Context context;
    Menu menu;

    @BindView(R.id.tv_school_library)
    TextView tv_school_library;
    @BindView(R.id.ctv_latest_book)
    CustomTextView ctv_latest_book;
    @BindView(R.id.ctv_my_account)
    CustomTextView ctv_my_account;
    @BindView(R.id.tv_mega_ebook)
    TextView tv_mega_ebook;
    @BindView(R.id.ll_item_library)
    LinearLayout ll_item_library;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.rl_school_library)
    RelativeLayout rl_school_library;
    @BindView(R.id.rl_mega_ebook)
    RelativeLayout rl_mega_ebook;
    @BindView(R.id.ll_tab_sb_ma)
    LinearLayout ll_tab_sb_ma;
    @BindView(R.id.rv_school_library)
    RecyclerView rv_school_library;
    @BindView(R.id.wv_mega_ebook)
    WebView wv_mega_ebook;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.iv_searchicon)
    ImageView iv_searchicon;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    /**
     * Created lazily by showLoadingDialog and reset to null whenever it is dismissed, so null
     * means no dialog currently exists.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Both adapters are built once at field initialisation; the two setAdapterToRview methods only
     * swap which of them the list shows.
     */
    AdapterSchoolLibraryLatestBook adapterSchoolLibraryLatestBook = new AdapterSchoolLibraryLatestBook(this);
    AdapterSchoolLibraryMyAccount adapterSchoolLibraryMyAccount = new AdapterSchoolLibraryMyAccount(this);
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Static, so these holders outlive any single activity instance and are visible to every class
     * that names them.
     */
    public static ModelMainLibrary<ModelLatestBook> modelMainLibraryList = new ModelMainLibrary<>();
    public static ModelMainLibrary<ModelBookDTL> modelMainBookDetail = new ModelMainLibrary<>();
    public static ModelMainLibrary<ModelBookDTL> modelMainSearchBook = new ModelMainLibrary<>();
    public static ArrayList<ModelLatestBook> modelLatestBookArrayList = new ArrayList<>();
    public static ArrayList<ModelMyAccount> modelMyAccountArrayList = new ArrayList<>();
    public static ArrayList<ModelBookDTL> modelBookDTLArrayList = new ArrayList<>();
    public SpeedDialView mSpeedDialView;
    private LocalAuthHelper authHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // Must run before ButterKnife.bind, because binding looks up the required views in the
        // content set here.
        setView(R.layout.activity_library);
        ButterKnife.bind(this);
        String data;
        // The submenu is stored as a JSON string, and Gson turns it into a Menu object.
        data = PreferenceUtils.getString("librarySubmenu", context);
        Gson gson = new Gson();
        menu = gson.fromJson(data, Menu.class);

        iv_searchicon.setVisibility(View.VISIBLE);

        // Falls back to footer index 6 when the launching intent carries no "footerIndex"; the
        // side menu uses id 7, the same id onResume passes to getPositionFromMID.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 7);
        setRecyclerView();
        setWebView();
        // Created after binding; this activity is both the host and the listener that receives
        // success or error.
        authHelper = new LocalAuthHelper(this, this);

        main_toolbar_title2.setText("e-Library");
        mSpeedDialView = findViewById(R.id.speedDial);
        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                // An active ISBN session skips the authentication step
                if (PreferenceUtils.getBoolean("ISBN_SESSION", BaseActivityLibrary.this)) {
                    startISBN();
                } else {
                    // Without a session, authentication runs first, and success then opens the
                    // scanner.
                    authHelper.startAuth();
                }
                return true;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismiss while the window still exists and drop the reference so the dialog does not
        // outlive the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        super.onDestroy();
        // Clearing the flag makes the next library screen ask for authentication again before
        // scanning.
        PreferenceUtils.setBoolean("ISBN_SESSION",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(7);
    }

    @OnClick(R.id.iv_searchicon)
    public void searchOnClick() {
        startActivity(new Intent(BaseActivityLibrary.this, ActivitySearchLibrary.class));
    }


    @Override
    public void setView(int layoutID) {
        // An id of zero is ignored and the current content is left as it is.
        if (layoutID != 0)
            setContentView(layoutID);

    }

    @Override
    public void setAdapterToRviewSLLatestBook() {
            rv_school_library.setAdapter(adapterSchoolLibraryLatestBook);
    }

    @Override
    public void setAdapterToRviewSLMyAccount() {
        rv_school_library.setAdapter(adapterSchoolLibraryMyAccount);
    }

    @Override
    public void setRecyclerView() {
        // A vertical, non-reversed list, set once so either adapter can be swapped in later
        // without touching the layout.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_school_library.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setWebView() {
        wv_mega_ebook.getSettings().setJavaScriptEnabled(true);
        wv_mega_ebook.getSettings().setLoadWithOverviewMode(true);
        wv_mega_ebook.getSettings().setUseWideViewPort(true);
        wv_mega_ebook.getSettings().setDisplayZoomControls(true);
        wv_mega_ebook.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void setWebViewURL(String url) {
        // A null or empty URL leaves the web view untouched; the client is attached only after the
        // first load has been requested.
        if (url != null && !url.equals("")) {
            wv_mega_ebook.loadUrl(url);
            wv_mega_ebook.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    showLoadingDialog();
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    hideLoadingDialog();

                }
            });
        }
    }

    @Override
    public void success(String msg) {
        // The message is not used; any successful authentication goes straight to the scanner.
        startISBN();
    }

    private void startISBN(){
        // Set before launching, so later speed-dial presses skip authentication until onDestroy
        // clears the flag.
        PreferenceUtils.setBoolean("ISBN_SESSION",true);
        startActivity(new Intent(this, ISBNScanActivity.class));
    }
    @Override
    public void error(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is handed to the auth helper, whatever the request code.
        authHelper.setResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch hides the soft keyboard while some view has focus, then normal dispatch
        // continues so the touch still reaches its target.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public void showLoadingDialog() {
        // No dialog work is done once the activity is finishing or destroyed.
        if (isDestroyingActivity()) return;
        // On the first call the dialog is built and shown before setContentView, so the custom
        // layout replaces the default content installed when the dialog is created.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.DialogTheme);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.dialog_lollipop_progress);
        }
        // Later calls reuse the existing dialog and only show it again if it is hidden.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }


    public boolean isShowingProgressDialog() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }


    public void hideLoadingDialog() {
        if (isDestroyingActivity()) return;
        // Dismissing also nulls the field, so the next showLoadingDialog builds a fresh dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    public boolean isDestroyingActivity() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can only check
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        }
        return isFinishing();
    }
}
