/*
 * Sends the library's three requests through Retrofit and routes every reply through one callback
 * type, Answer, which handles the dialog and the errors and passes a good reply to a per-call ok
 * method. Each ok stores the reply in BaseActivityLibrary's static fields before it tells the
 * screen, so the screen's callback can read the data straight away. Every request needs
 * ConstantsResUserVar's school code, user ID and user type to be set already.
 */
package com.dalvenix.ecare_pro.java_package.library.api;

import android.view.View;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.library.ActivityELibrary;
import com.dalvenix.ecare_pro.java_package.library.BaseActivityLibrary;
import com.dalvenix.ecare_pro.java_package.library.InterfaceLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.ModelMainLibrary;
import com.dalvenix.ecare_pro.java_package.library.model.bookDetail.ModelBookDTL;
import com.dalvenix.ecare_pro.java_package.library.model.libraryList.ModelLatestBook;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The library calls. Each answer is stored in BaseActivityLibrary's static models (read by the
 * screens and the adapters), then the screen is told; failures show a snackbar on the given view.
 */
public class APILibrary {
    private static final String BASE = "https://api.school-app.example/api/Library/";
    /**
     * The view whose context the dialog uses and on which failure snackbars appear.
     */
    private final View view;

    public APILibrary(View view) {
        this.view = view;
    }

    /**
     * Builds the query shared by all calls. For school S, key K and user 1024 of type 2 it gives
     * "?SchCode=S&key=K&UserID=1024&UserType=2". The globals are read at call time and appended as
     * they are.
     */
    private static String query() {
        return "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
    }

    private abstract class Answer<T> implements Callback<ModelMainLibrary<T>> {
        /**
         * Generic.getCreateDialog is called with 1 here and with 0 in both onResponse and
         * onFailure, so the calls pair up with exactly one answer; each request therefore needs
         * its own Answer.
         */
        Answer() {
            Generic.getCreateDialog(1, view.getContext());
        }

        abstract void ok(ModelMainLibrary<T> body);

        abstract void failed();

        @Override
        public void onResponse(Call<ModelMainLibrary<T>> call, Response<ModelMainLibrary<T>> response) {
            Generic.getCreateDialog(0, view.getContext());
            // Success needs both a body and ErrorCode 0. Retrofit leaves the body null when the
            // HTTP status is not successful, which shows the generic server error; an error
            // reported by the server shows the reply's own message.
            if (response.body() != null && response.body().getErrorCode() == 0) {
                ok(response.body());
            } else {
                Snackbar.make(view, response.body() != null ? response.body().getMessage() : Constant.server_error, Snackbar.LENGTH_LONG).show();
                failed();
            }
        }

        @Override
        public void onFailure(Call<ModelMainLibrary<T>> call, Throwable t) {
            Generic.getCreateDialog(0, view.getContext());
            Snackbar.make(view, Constant.server_error, Snackbar.LENGTH_LONG).show();
            failed();
        }
    }

    /** Latest books, the user's transactions, the Mega e-book link and whether the ISBN scanner is on. */
    public void getLibraryList(InterfaceLibrary screen) {
        RetrofitAdapter.createService(ApiInterface.class).getLibraryList(BASE + "LibraryList" + query())
                .enqueue(new Answer<ModelLatestBook>() {
                    void ok(ModelMainLibrary<ModelLatestBook> body) {
                        // Only the whole reply is stored here; the screen receives the ISBN flag
                        // and the Mega e-book link as arguments.
                        BaseActivityLibrary.modelMainLibraryList = body;
                        screen.onSuccessGetLibraryList(body.isISBNEnable(), body.getMegaBookLink());
                    }

                    void failed() {
                        screen.onFailureGetLibraryList();
                    }
                });
    }

    /** One page of the books whose title, author or subject holds the text. */
    public void getSearchBook(InterfaceLibrary screen, String text, int page) {
        // The search text is encoded with Uri.encode, so "world atlas" on page 2 adds
        // "&Search=world%20atlas&pg=2".
        RetrofitAdapter.createService(ApiInterface.class).getSearchBook(BASE + "SearchBook" + query()
                        + "&Search=" + android.net.Uri.encode(text) + "&pg=" + page)
                .enqueue(new Answer<ModelBookDTL>() {
                    void ok(ModelMainLibrary<ModelBookDTL> body) {
                        BaseActivityLibrary.modelMainSearchBook = body;
                        // The search rows replace the adapter's list outright, so each page shows
                        // only its own results.
                        BaseActivityLibrary.modelBookDTLArrayList = body.getArrayList_LBook_or_BookDTL();
                        screen.onSuccessGetSearchBook();
                    }

                    void failed() {
                        screen.onFailureGetSearchBook();
                    }
                });
    }

    /** One book's details. */
    public void getBookDetail(ActivityELibrary screen, int bookID) {
        RetrofitAdapter.createService(ApiInterface.class).getBookDetail(BASE + "BookDetail" + query() + "&BookID=" + bookID)
                .enqueue(new Answer<ModelBookDTL>() {
                    void ok(ModelMainLibrary<ModelBookDTL> body) {
                        BaseActivityLibrary.modelMainBookDetail = body;
                        screen.onSuccessGetBookDetail();
                    }

                    void failed() {
                        screen.onFailureGetBookDetail();
                    }
                });
    }
}
