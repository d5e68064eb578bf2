/*
 * Runs one album search for the given text and fills the caller's grid with the first page of
 * results. It shows a progress dialog and builds the query from the app user's school code and the
 * encoded text. On a reply it sets a new Adapter_SearchGallery on the grid, makes the grid
 * visible, and shows the no-record view when nothing matched. A failure only closes the dialog and
 * shows a snackbar, leaving the grid as it was.
 */
package com.dalvenix.ecare_pro.java_package.gallery.search;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.gallery.search.Model.SearchGalleryDetail;
import com.dalvenix.ecare_pro.java_package.gallery.search.Model.SearchGalleryMain;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Searches the gallery's albums by text and shows the results through Adapter_SearchGallery. */
public class GallerySearch {

    public static void search(Activity activity, String text, RecyclerView results, TextView noRecord) {
        String schoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
        // Uri.encode keeps spaces and symbols in the text from breaking the query; the page number
        // is always 1.
        String url = "https://api.school-portal.example/api/Gallery/Search?SchCode=" + schoolCode + "&key=" + Constant.key
                + "&Search=" + Uri.encode(text) + "&pg=1";
        Generic.getCreateDialog(1, activity);
        RetrofitAdapter.createService(ApiInterface.class).getAllSearch(url).enqueue(new Callback<SearchGalleryMain>() {
            @Override
            public void onResponse(Call<SearchGalleryMain> call, Response<SearchGalleryMain> response) {
                // The dialog is closed before anything else on both the reply and the failure
                // path.
                Generic.getCreateDialog(0, activity);
                // A missing body or a missing Search list becomes an empty list, so the grid is
                // still shown, empty, along with the no-record view.
                ArrayList<SearchGalleryDetail> found = response.body() != null && response.body().getSearch() != null
                        ? response.body().getSearch() : new ArrayList<>();
                results.setAdapter(new Adapter_SearchGallery(activity, found, schoolCode, ConstantsResUserVar.USER_ID_APP_USER,
                        ConstantsResUserVar.USER_TYPE_APP_USER, response.body() != null ? response.body().getAWS_Path() : null));
                results.setVisibility(View.VISIBLE);
                noRecord.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<SearchGalleryMain> call, Throwable t) {
                Generic.getCreateDialog(0, activity);
                Generic.setSnackBar(activity, Constant.server_error);
            }
        });
    }
}
