/*
 * Builds the rows of a fee sub-menu list from SubMenu entries. Each row gets the entry's name, and
 * the entry's module id picks its icon and what a tap opens. A tap reads the id again at click
 * time and starts the matching fee screen. Ids outside the four handled values get no icon and do
 * nothing on tap. The class also holds a payment-token request that opens the school's fee payment
 * page in a custom tab, and a helper that starts an activity with a "webviewType" extra through
 * one shared Intent.
 */
package com.dalvenix.ecare_pro.java_package.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalvenix.ecare_pro.MainActivity;
import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.payment.fee_certificate.ActivityFeeCertificate;
import com.dalvenix.ecare_pro.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.ecare_pro.model_class.LoginModel.Menu;
import com.dalvenix.ecare_pro.model_class.verifySchool.Root;
import com.dalvenix.ecare_pro.utils.CustomTabHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubFeeMenuAdpter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as passed, not copied. getCount and getView read it on each call, so later changes the
     * caller makes to it are seen here.
     */
    private ArrayList<Menu.SubMenu> subReportsArrayList;

    /**
     * Reused on every startIntentExtraWithFinish call: setClass retargets it and putExtra
     * overwrites the same "webviewType" key, so each launch carries only the latest values.
     */
    private final Intent intent = new Intent();

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    SubFeeMenuAdpter(Context mContext, ArrayList<Menu.SubMenu> subReportsArrayList) {
        this.mContext = mContext;
        this.subReportsArrayList = subReportsArrayList;
    }

    @Override
    public int getCount() {
        return subReportsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The steps below reset its listener, text and icon so
        // nothing from the row's previous position stays.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sub_report_list_item, parent, false);

        // A new listener replaces the old one on each bind, so a recycled row acts on its current
        // position, captured here as a final parameter.
        convertView.findViewById(R.id.linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the list when the row is tapped, not when it is bound. An id
                // matching no case falls through the switch and the tap does nothing.
                int subMenuId = subReportsArrayList.get(position).getS_MdlID();
                switch (subMenuId) {
                    case 24:
                        Intent mIntent = new Intent(mContext, ActivityPayment.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 25:
                        mIntent = new Intent(mContext, ActivityFeeReceipt.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 26:
                        mIntent = new Intent(mContext, ActivityFeeBook.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 40:
                        mIntent = new Intent(mContext, ActivityFeeCertificate.class);
                        mContext.startActivity(mIntent);
                        break;
                }
            }
        });

        ((TextView) convertView.findViewById(R.id.name)).setText(subReportsArrayList.get(position).getSubModule());

        ImageView imageView = convertView.findViewById(R.id.image);

        // Recycled rows keep their old drawable, so an id that matches no case clears it.
        int subMenuId = subReportsArrayList.get(position).getS_MdlID();
        // Uses the same four ids as the tap handler, so an entry that opens a screen also shows an
        // icon.
        switch (subMenuId) {
            case 24:
                imageView.setImageResource(R.drawable.pay_fees);
                break;
            case 25:
                imageView.setImageResource(R.drawable.fees_recipt);
                break;
            case 26:
                imageView.setImageResource(R.drawable.fees_module);
                break;
                case 40:
                imageView.setImageResource(R.drawable.fee_cirtificate);
                break;
            default:
                imageView.setImageDrawable(null);
                break;

        }
        return convertView;
    }

    /**
     * Reads the school details JSON saved in preferences and parses it into Root. It then requests
     * a payment token asynchronously, sending the school code, the key constant and the app user's
     * name and password. On a non-empty token it opens the fee payment URL in a custom tab with
     * the token as its query parameter. Any other outcome shows the same retry toast.
     */
    private void initToken() {
        final String mschoolDetails = PreferenceUtils.getString("schoolDetails", mContext);
        final Root schoolInfo = new Gson().fromJson(mschoolDetails, Root.class);
        Log.v("okhttp PaymentBaseURl", "" + schoolInfo.getFeePayemtURL());
        RetrofitAdapter.createService(ApiInterface.class).getPaymentToken(schoolInfo.getSchoolCode(),
                Constant.key, ConstantsResUserVar.USER_NAME_APP_USER,
                ConstantsResUserVar.USER_PASSWORD_APP_USER).enqueue(new Callback<BaseCommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseCommonResponse> call, @NonNull Response<BaseCommonResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getTokenKey())) {
                        // Uri.encode escapes characters that would break the query; for example a
                        // token "a b+c" becomes "a%20b%2Bc".
                        String encodedTokenKey = Uri.encode(response.body().getTokenKey());
                        // The stored base URL is used as it is, with "?token=" and the encoded
                        // token appended directly.
                        CustomTabHelper.openCustomTab(mContext, schoolInfo.getFeePayemtURL() + "?token=" + encodedTokenKey);
                        Log.v("okhttp PaymentFullURl", "" + schoolInfo.getFeePayemtURL());
                    } else {
                        Toast.makeText(mContext, "Somethings went wrong.Please try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Somethings went wrong.Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseCommonResponse> call, Throwable t) {
                // A transport failure, such as no network, lands here rather than in onResponse
                // and shows the same message.
                Toast.makeText(mContext, "Somethings went wrong.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Starts className with the given "webviewType" value when the network is available, then
     * finishes the calling screen unless it is MainActivity. mContext here is the parameter, not
     * the field. It must be an Activity because both the finish call and the snackbar cast it.
     */
    public void startIntentExtraWithFinish(Context mContext, Class<?> className, int tempint) {
        if (Connection.isNetworkAvailable()) {
            intent.putExtra("webviewType", tempint);
            mContext.startActivity(intent.setClass(mContext, className));
            if (!(mContext instanceof MainActivity)) {
                ((Activity) mContext).finish();
            }
        } else {
            // When offline nothing starts and the calling screen stays open.
            Generic.setSnackBarNoInternet((Activity) mContext);
        }
    }
}
