/*
 * Sends the ISBN typed on this screen to the library's CheckBarcode call. When the reply has
 * ErrorCode 0, it opens ActivityELibrary with the reply's BookID; otherwise it shows the server's
 * message, or a generic error, as a snackbar.
 */
package com.dalvenix.ecare_pro.java_package.library.isbnScanner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.library.ActivityELibrary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ISBN look-up of the library's speed dial: the ISBN read from a book's barcode (typed here:
 * no camera scanner library is available) is checked with the library and its book opens.
 */
public class ISBNScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isbn_scan);
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText("Scan ISBN");
        // The toolbar's logo view serves as the back button here: it shows the back icon and
        // closes the screen.
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> finish());
        EditText isbn = findViewById(R.id.et_isbn);
        findViewById(R.id.btn_check_isbn).setOnClickListener(v -> {
            // The ISBN is trimmed and then Uri-encoded, so " 978-0 " is sent as "978-0". Only the
            // school code and key go with it, not the user. An empty field is still sent.
            String url = "https://api.school-app.example/api/Library/CheckBarcode?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&key=" + Constant.key + "&ISBN=" + android.net.Uri.encode(isbn.getText().toString().trim());
            RetrofitAdapter.createService(ApiInterface.class).getCheckBarcode(url).enqueue(new Callback<Barcode>() {
                @Override
                public void onResponse(Call<Barcode> call, Response<Barcode> response) {
                    // This screen is not finished, so Back from the book returns here for another
                    // ISBN.
                    if (response.body() != null && response.body().getErrorCode() == 0)
                        startActivity(new Intent(ISBNScanActivity.this, ActivityELibrary.class).putExtra("bookID", response.body().getBookID()));
                    else
                        Generic.setSnackBar(ISBNScanActivity.this, response.body() != null ? response.body().getMessage() : Constant.server_error);
                }

                @Override
                public void onFailure(Call<Barcode> call, Throwable t) {
                    // Network and parse failures show the generic server error.
                    Generic.setSnackBar(ISBNScanActivity.this, Constant.server_error);
                }
            });
        });
    }
}
