/*
 * Main library screen built on BaseActivityLibrary. onCreate requests the library list when the
 * network is up. Until onSuccessGetLibraryList or onFailureGetLibraryList sets haveGotResponse,
 * every tab tap only shows "Loading Data...". The success handler copies the latest-book and
 * my-account lists out of the shared modelMainLibraryList. It then shows either both tabs with the
 * book list or, when menu is null, only the Mega eBook web view. The tab handlers swap between the
 * list and the web view, and back navigation steps through web history first.
 */
package com.dalvenix.ecare_pro.java_package.library;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.library.api.APILibrary;

public class ActivityLibrary extends BaseActivityLibrary {

    /**
     * Set on both success and failure and never reset, so it only tells the tab handlers that a
     * reply came back, not that it was usable.
     */
    private boolean haveGotResponse;

    private int ONLY_MEGA_E_BOOK = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a network no request is sent, so haveGotResponse stays false and every tab tap
        // keeps showing the loading message.
        if (Connection.isNetworkAvailable()) {
            APILibrary apiLibrary = new APILibrary(Generic.getViewContext(this));
            apiLibrary.getLibraryList(this);
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * Used when there is no menu: hides the tab bar and the list, loads the Mega eBook page, then
     * simulates a tap on its tab so that tab's click handling runs as if the user chose it.
     */
    private void setOnlyEMega() {
        linear2.setVisibility(View.GONE);
        ll_item_library.setVisibility(View.GONE);
        setMegaEBookWebView();
        rl_mega_ebook.callOnClick();
    }

    /**
     * Reads the link from the shared model, so it must run only after a successful list response
     * has filled modelMainLibraryList.
     */
    private void setMegaEBookWebView() {
        setWebViewURL(modelMainLibraryList.getMegaBookLink());
    }

    @Override
    public void onClickSchoolLibrary(View view) {
        if (haveGotResponse) {
            ll_item_library.setVisibility(View.VISIBLE);
            wv_mega_ebook.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.VISIBLE);
            tv_school_library.setTextColor(getResources().getColor(R.color.app_color));
            tv_mega_ebook.setTextColor(getResources().getColor(R.color.white));
            // setBackground with a drawable needs API 16; older devices get flat white and
            // transparent colours for the selected and unselected tabs instead.
            if (Build.VERSION.SDK_INT >= 16) {
                rl_school_library.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
                rl_mega_ebook.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
            } else {
                rl_school_library.setBackgroundColor(getResources().getColor(R.color.white));
                rl_mega_ebook.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } else {
            Generic.setSnackBar(this, "Loading Data...");
        }
    }

    @Override
    public void onClickMegaEBook(View view) {
        if (haveGotResponse) {
            ll_item_library.setVisibility(View.GONE);
            wv_mega_ebook.setVisibility(View.VISIBLE);
            iv_searchicon.setVisibility(View.GONE);
            tv_school_library.setTextColor(getResources().getColor(R.color.white));
            tv_mega_ebook.setTextColor(getResources().getColor(R.color.app_color));
            if (Build.VERSION.SDK_INT >= 16) {
                rl_school_library.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
                rl_mega_ebook.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
            } else {
                rl_school_library.setBackgroundColor(getResources().getColor(R.color.transparent));
                rl_mega_ebook.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // The page is reloaded on every tap of this tab, so earlier browsing inside the web
            // view is replaced each time.
            setMegaEBookWebView();
        } else {
            Generic.setSnackBar(this, "Loading Data...");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's own history while it is showing; only when it is
        // hidden or has no history does the screen close.
        if (wv_mega_ebook.getVisibility() == View.VISIBLE && wv_mega_ebook.canGoBack()) {
            wv_mega_ebook.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickLatestBook(View view) {
        if (haveGotResponse) {
            ctv_my_account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_account_unselect, 0, 0, 0);
            ctv_latest_book.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_library_selected, 0, 0, 0);
            setAdapterToRviewSLLatestBook();
            // A null or empty list shows the no-data-for-today message in place of the list.
            if (modelLatestBookArrayList != null && modelLatestBookArrayList.size() > 0)
                tv_no_record.setVisibility(View.GONE);
            else {
                tv_no_record.setText(R.string.no_data_for_today);
                tv_no_record.setVisibility(View.VISIBLE);
            }
        } else
            Toast.makeText(this, "Loading Data...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickMyAccount(View view) {
        if (haveGotResponse) {
            ctv_my_account.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_account_selected, 0, 0, 0);
            ctv_latest_book.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_latest_book__unselect, 0, 0, 0);
            setAdapterToRviewSLMyAccount();
            // Same rule for the account tab: null or empty shows a no-transaction message.
            if (modelMyAccountArrayList != null && modelMyAccountArrayList.size() > 0)
                tv_no_record.setVisibility(View.GONE);
            else {
                tv_no_record.setText("No transaction record available");
                tv_no_record.setVisibility(View.VISIBLE);
            }
        } else
            Toast.makeText(this, "Loading Data...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessGetLibraryList(boolean isEnable, String webviewUrl) {
        // The isEnable flag only controls whether the speed-dial button is shown.
        haveGotResponse = true;
        if (isEnable)
            mSpeedDialView.setVisibility(View.VISIBLE);
        else
            mSpeedDialView.setVisibility(View.GONE);

        modelLatestBookArrayList = modelMainLibraryList.getArrayList_LBook_or_BookDTL();
        modelMyAccountArrayList = modelMainLibraryList.getMyAccount();
        // Applies the latest-book empty check straight away, because that tab's list is the one
        // shown first.
        if (modelLatestBookArrayList != null && modelLatestBookArrayList.size() > 0)
            tv_no_record.setVisibility(View.GONE);
        else {
            tv_no_record.setText(R.string.no_ebook_available);
            tv_no_record.setVisibility(View.VISIBLE);
        }

        // A null menu is the only thing that selects the Mega-eBook-only layout.
        if (menu != null) {
            linear2.setVisibility(View.VISIBLE);
            ll_item_library.setVisibility(View.VISIBLE);

            setAdapterToRviewSLLatestBook();

        } else
            setOnlyEMega();
    }

    @Override
    public void onFailureGetLibraryList() {
        // On failure the lists stay as they were, so later taps on the book tabs fall through to
        // the no-record messages when those lists are null.
        haveGotResponse = true;
    }

    @Override
    public void onSuccessGetSearchBook() {

    }

    @Override
    public void onFailureGetSearchBook() {

    }

}
