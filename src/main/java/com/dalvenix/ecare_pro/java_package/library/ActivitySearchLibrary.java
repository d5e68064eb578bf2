/*
 * Book search screen on top of BaseActivityLibrary. setID wires the back and clear buttons and the
 * search box, and gives the results list a vertical layout. Pressing Enter in the box, with a
 * network and non-blank text, sends the query through APILibrary. The reply arrives in
 * onSuccessGetSearchBook, which reads modelBookDTLArrayList from the base class and attaches a
 * fresh adapter. It also shows the no-record label when that list is empty. The remaining
 * base-class callbacks are left empty here.
 */
package com.dalvenix.ecare_pro.java_package.library;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.library.adapter.AdapterSearchLibrary;
import com.dalvenix.ecare_pro.java_package.library.api.APILibrary;

import java.util.ArrayList;

public class ActivitySearchLibrary extends BaseActivityLibrary implements View.OnClickListener {

    ImageView iv_sg_back, iv_sg_cross;
    EditText et_sg_searchbar;
    RecyclerView rv_search_items;
    TextView iv_sg_no_record;
    public static final int DIALOG_LOADING = 1;
    public int SenderID = 0, SenderType;

    /**
     * Holds the last submitted text exactly as typed; only the emptiness check trims it.
     */
    String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gallery);
        setID();
    }

    private void setID() {

        iv_sg_back = findViewById(R.id.iv_sg_back);
        iv_sg_back.setImageResource(R.drawable.back);
        iv_sg_back.setOnClickListener(this);

        iv_sg_cross = findViewById(R.id.iv_sg_cross);
        iv_sg_cross.setOnClickListener(this);

        rv_search_items = findViewById(R.id.rv_sg_items);
        rv_search_items.setVisibility(View.VISIBLE);

        iv_sg_no_record = findViewById(R.id.iv_sg_no_record);

        et_sg_searchbar = findViewById(R.id.et_sg_searchbar);

        et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event triggers a search. When the editor supplies no
                // KeyEvent the method returns false and the action is not consumed.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                    Generic.hideKeyboard(ActivitySearchLibrary.this, Generic.getViewContext(ActivitySearchLibrary.this));

                    if (Connection.isNetworkAvailable()) {
                        query = et_sg_searchbar.getText().toString();

                        // Whitespace-only input is rejected, but the untrimmed text is what gets
                        // sent.
                        if (query.trim().length() > 0) {
                            APILibrary apiLibrary = new APILibrary(Generic.getViewContext(ActivitySearchLibrary.this));
                            apiLibrary.getSearchBook(ActivitySearchLibrary.this, query, 1);
                        } else {
                            Generic.setSnackBar(ActivitySearchLibrary.this, "Please enter text");
                        }
                    } else {
                        Generic.setSnackBar(ActivitySearchLibrary.this, Constant.INTERNET_CONNECTION);
                    }
                    return true;
                }
                return false;
            }
        });

        et_sg_searchbar.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Emptying the box only hides the no-record label; results already in the list
                // stay until the next search replaces the adapter.
                if (et_sg_searchbar.getText().length() == 0) {
                    if (iv_sg_no_record.getVisibility() == View.VISIBLE)
                        iv_sg_no_record.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });

        // Vertical and not reversed, so results appear top to bottom in list order.
        LinearLayoutManager linearLayoutManagerSearch = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_search_items.setLayoutManager(linearLayoutManagerSearch);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_sg_back:
                finish();
                break;

            case R.id.iv_sg_cross:
                // Clearing the text fires afterTextChanged above, which also hides the no-record
                // label.
                et_sg_searchbar.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccessGetSearchBook() {
        // A null result becomes an empty list, so the size check below cannot fail and the
        // no-record label is shown.
        if (modelBookDTLArrayList == null)
            modelBookDTLArrayList = new ArrayList<>();

        // A new adapter is created on every successful search and is given only the activity, not
        // the list itself.
        AdapterSearchLibrary adapterSearchLibrary = new AdapterSearchLibrary(this);
        rv_search_items.setAdapter(adapterSearchLibrary);

        // For example, 3 results hide the label and 0 results show it.
        if (modelBookDTLArrayList.size() > 0)
            iv_sg_no_record.setVisibility(View.GONE);
        else
            iv_sg_no_record.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessGetLibraryList(boolean isEnable, String webViewURL) {

    }

    @Override
    public void onFailureGetLibraryList() {

    }

    @Override
    public void onFailureGetSearchBook() {

    }

    @Override
    public void onClickSchoolLibrary(View view) {

    }

    @Override
    public void onClickMegaEBook(View view) {

    }

    @Override
    public void onClickLatestBook(View view) {

    }

    @Override
    public void onClickMyAccount(View view) {

    }
}
