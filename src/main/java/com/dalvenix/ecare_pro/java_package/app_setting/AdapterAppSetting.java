/*
 * Binds each AppSettingModel in the given list to a row with the module name and a notification
 * switch. A switch change calls save, which queues a request carrying the module ID, the new state
 * and this device's Firebase token. On a reply with ErrorCode 0 the model takes the new state. On
 * any other reply, or a failed call, the model keeps its old state, all rows are rebound, which
 * turns the switch back, and a toast shows the server's message or Constant.server_error.
 */
package com.dalvenix.ecare_pro.java_package.app_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The settings screen's list: one row per module with a switch for its notifications. Turning a
 * switch stores the choice on the server for this device; when the server refuses it, the switch
 * goes back.
 */
public class AdapterAppSetting extends RecyclerView.Adapter<AdapterAppSetting.ViewHolder> {
    private final Context context;
    private final ArrayList<AppSettingModel> list;

    public AdapterAppSetting(Context context, ArrayList<AppSettingModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppSettingModel model = list.get(position);
        holder.tvModule.setText(model.getModule());
        // The listener is cleared before setChecked so that restoring a recycled row's state is
        // not taken as a user change, which would send another save.
        holder.swNotify.setOnCheckedChangeListener(null);
        holder.swNotify.setChecked(model.isNotify());
        holder.swNotify.setOnCheckedChangeListener((button, checked) -> save(model, button, checked));
    }

    private void save(AppSettingModel model, CompoundButton button, boolean checked) {
        // IsNotify is appended as Java's boolean text, so the request ends in IsNotify=true or
        // IsNotify=false; DeviceType is always 1.
        String url = "https://app.schoolportal.example/api/PushNotification/SetAppSeting?key=" + Constant.key
                + "&SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&DeviceType=1&DeviceID="
                + FirebaseInstanceId.getInstance().getToken() + "&MdlID=" + model.getMdlID() + "&IsNotify=" + checked;
        RetrofitAdapter.createService(ApiInterface.class).setAppSetting(url).enqueue(new Callback<AppSettingResponse>() {
            @Override
            public void onResponse(Call<AppSettingResponse> call, Response<AppSettingResponse> response) {
                // Only ErrorCode 0 counts as success; a missing body, as Retrofit gives for a
                // non-2xx status, goes to undo.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    model.setNotify(checked);
                } else {
                    undo(response.body() != null ? response.body().getMessage() : Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<AppSettingResponse> call, Throwable t) {
                undo(Constant.server_error);
            }

            private void undo(String message) {
                // The model still holds the old state, so rebinding flips the switch back, and the
                // listener reset in onBindViewHolder stops that rebind from sending a save.
                notifyDataSetChanged();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvModule;
        final SwitchCompat swNotify;

        ViewHolder(View itemView) {
            super(itemView);
            tvModule = itemView.findViewById(R.id.tv_module_name);
            swNotify = itemView.findViewById(R.id.sw_notify);
        }
    }
}
