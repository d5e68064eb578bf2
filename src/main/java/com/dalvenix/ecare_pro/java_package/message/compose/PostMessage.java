/*
 * Turns the screen's picked classes, contacts, location and attachments into a ComposeMessageModel
 * and posts it on a background thread. build reads app-wide state at the moment it runs, inside
 * doInBackground: user ids, school code, stored school details, ComposePopup.RadioButtonIndex,
 * GenericCompose.BYTE_ARRAY and ActivityComposeMessageSms.SELECTED_ITEM. On success the reply
 * clears the pending attachment and closes the activity with result 200; otherwise it shows a
 * snackbar.
 */
package com.dalvenix.ecare_pro.java_package.message.compose;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.thought.Root;
import com.dalvenix.ecare_pro.model_class.ImageModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Sends a written message to the picked classes and people (api/Message/SendMessage), with the
 * pending attachment (GenericCompose.BYTE_ARRAY, of kind ActivityComposeMessageSms.SELECTED_ITEM)
 * and any picked images/PDFs; on success the compose screen closes.
 */
public class PostMessage {
    private final Activity activity;
    private final ArrayList<Classes> classes;
    private final ArrayList<Contacts> contacts;
    private final double lat, lng;
    private final ArrayList<ImageModel> images;

    /**
     * Without images the attachment list starts empty, so only the pending byte array can add an
     * attachment.
     */
    public PostMessage(Activity activity, ArrayList<Classes> classes, ArrayList<Contacts> contacts, double lat, double lng) {
        this(activity, classes, contacts, lat, lng, new ArrayList<>());
    }

    public PostMessage(Activity activity, ArrayList<Classes> classes, ArrayList<Contacts> contacts, double lat, double lng,
                       ArrayList<ImageModel> images) {
        this.activity = activity;
        this.classes = classes;
        this.contacts = contacts;
        this.lat = lat;
        this.lng = lng;
        this.images = images;
    }

    /** Builds the request body; params are the text message type ("1"), the subject and the text. */
    ComposeMessageModel build(String... params) {
        ComposeMessageModel m = new ComposeMessageModel();
        m.SchoolCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
        m.key = Constant.key;
        // parseInt throws on a non-numeric id. Because build runs in doInBackground, that
        // exception lands in the catch and the server error is shown.
        m.UserID = Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER);
        m.UserType = Integer.parseInt(ConstantsResUserVar.USER_TYPE_APP_USER);
        m.MsgType = Integer.parseInt(params[0]);
        m.Subject = params[1];
        m.Body = params[2];
        m.IPAddress = ConstantsResUserVar.IP_ANDROID_ID;
        // Coordinates are joined with a comma; for example, 12.97 and 77.59 give "12.97,77.59".
        m.GeoCoordinate = lat + "," + lng;
        com.dalvenix.ecare_pro.model_class.verifySchool.Root school =
                new Gson().fromJson(PreferenceUtils.getString("schoolDetails", activity), com.dalvenix.ecare_pro.model_class.verifySchool.Root.class);
        // A missing or empty stored JSON parses to null with Gson, which leaves CountryCode null
        // rather than failing.
        m.CountryCode = school == null ? null : school.getCountryCode();
        for (Classes c : classes) {
            ComposeMessageModel.ClassTo to = new ComposeMessageModel.ClassTo();
            to.ClassID = c.getClassID();
            // Every class gets the same ofUserType, the popup's current tab, not the tab each
            // class was ticked under.
            to.ofUserType = ComposePopup.RadioButtonIndex;
            m.Classes.add(to);
        }
        for (Contacts c : contacts) {
            ComposeMessageModel.ReceiverTo to = new ComposeMessageModel.ReceiverTo();
            to.ReceiverID = c.getReceiverID();
            to.ReceiverType = c.getReceiverType();
            m.Recipients.add(to);
        }
        if (GenericCompose.BYTE_ARRAY != null) {
            // A pending attachment overrides the MsgType from params, and that type picks the
            // extension: 3 gives 3gp, 5 gives pdf, anything else gives jpg.
            m.MsgType = ActivityComposeMessageSms.SELECTED_ITEM;
            ComposeMessageModel.Attachment a = new ComposeMessageModel.Attachment();
            a.FileExt = m.MsgType == 3 ? "3gp" : m.MsgType == 5 ? "pdf" : "jpg";
            a.Attachment = Base64.encodeToString(GenericCompose.BYTE_ARRAY, Base64.NO_WRAP);
            m.Attachments.add(a);
        }
        // Each image also resets MsgType, so the last image decides. For example, a jpg followed
        // by a PDF ends as 5, which also overrides a pending attachment's type.
        for (ImageModel image : images) {
            ComposeMessageModel.Attachment a = new ComposeMessageModel.Attachment();
            a.FileExt = "PDF".equals(image.getImagePath()) ? "pdf" : "jpg";
            // Newlines are stripped so this text matches the NO_WRAP encoding used above.
            a.Attachment = image.getBase64().replace("\n", "");
            m.MsgType = "pdf".equals(a.FileExt) ? 5 : 2;
            m.Attachments.add(a);
        }
        return m;
    }

    public class PostMessageAPI extends AsyncTask<String, Void, Root> {
        @Override
        protected void onPreExecute() {
            Generic.getCreateDialog(activity, true, false);
        }

        @Override
        protected Root doInBackground(String... params) {
            try {
                // A synchronous call on the worker thread. body() is null for an unsuccessful HTTP
                // status, and any exception also yields null.
                return RetrofitAdapter.createService(ApiInterface.class).compose_message(build(params)).execute().body();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Root root) {
            Generic.getCreateDialog(activity, false, false);
            if (root == null) {
                Generic.setSnackBar(activity, Constant.server_error);
            } else if (root.getErrorCode() == 0) {
                // The shared attachment is cleared only on success, so it is kept for a retry
                // after an error.
                GenericCompose.BYTE_ARRAY = null;
                Toast.makeText(activity, root.getMessage(), Toast.LENGTH_SHORT).show();
                activity.setResult(200);
                activity.finish();
            } else {
                Generic.setSnackBar(activity, root.getMessage());
            }
        }
    }
}
