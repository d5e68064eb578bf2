package com.dalvenix.ecare_pro.registerDevice;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.IsPrExistModel;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Links this device (its push token) to an account at login and unlinks it at logout, so the
 * server sends pushes only to the accounts signed in here. Both calls run in the background and
 * their answers are not shown.
 */
public class APIRegisterDevice {

    /** Registers this device for the account's pushes. */
    public void postAPIRegisterDevice(String schoolCode, String userId, String userType) {
        ModelPostRegisterDevice model = new ModelPostRegisterDevice(schoolCode, Constant.key, userId, userType, 1,
                FirebaseInstanceId.getInstance().getToken(), ConstantsResUserVar.IP_ANDROID_ID);
        RetrofitAdapter.createService(ApiInterface.class).postAPIRegisterDevice(model).enqueue(ignored());
    }

    /**
     * Unregisters this device: isAll 1 = every account of the comma-separated school codes (logout
     * of all accounts), 0 = the one account userId/userType of schoolCodes.
     */
    public void LogoutUser(int isAll, String schoolCodes, String userId, String userType) {
        String url = "https://api.schoolapp.example/api/user/LogoutDevice?SchCode=" + schoolCodes + "&key=" + Constant.key
                + "&UserID=" + userId + "&UserType=" + userType + "&IsAll=" + isAll + "&DeviceType=1&DeviceID="
                + FirebaseInstanceId.getInstance().getToken();
        RetrofitAdapter.createService(ApiInterface.class).getLogoutUserResponse(url).enqueue(ignored());
    }

    private static Callback<IsPrExistModel> ignored() {
        return new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
            }
        };
    }
}
