package com.dalvenix.ecare_pro.java_package.library;

import android.view.View;

/**
 * What the library screens do: their layout, list and web view, the tab taps (XML onClick of
 * activity_library) and the answers of APILibrary.
 */
public interface InterfaceLibrary {
    void setView(int layoutID);

    void setAdapterToRviewSLLatestBook();

    void setAdapterToRviewSLMyAccount();

    void setRecyclerView();

    void setWebView();

    void setWebViewURL(String url);

    void onClickSchoolLibrary(View view);

    void onClickMegaEBook(View view);

    void onClickLatestBook(View view);

    void onClickMyAccount(View view);

    void onSuccessGetLibraryList(boolean isEnable, String webviewUrl);

    void onFailureGetLibraryList();

    void onSuccessGetSearchBook();

    void onFailureGetSearchBook();
}
