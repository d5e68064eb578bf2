/*
 * Lets a user compose a message to selected recipients, where recipients can also be filled in by
 * taking or picking a photo. A camera capture or gallery pick comes back through onActivityResult,
 * and ProcessFile then compresses it to JPEG. The JPEG bytes go into GenericCompose.BYTE_ARRAY and
 * into a cache file, which UploadFaceImage sends to the face endpoint. Each returned profile
 * becomes a checked contact chip in the shared GetLayoutWidthInterfaceImplement helper. The post
 * button reads the same helper and hands the selected classes, contacts, subject and body to
 * PostMessage. The type and oldType fields track which picker is active, and the views must be
 * bound in onCreate before any listener runs.
 */
package com.dalvenix.ecare_pro.java_package.AI_Message;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.CustomTextView;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.ecare_pro.java_package.message.compose.Classes;
import com.dalvenix.ecare_pro.java_package.message.compose.ComposePopup;
import com.dalvenix.ecare_pro.java_package.message.compose.Contacts;
import com.dalvenix.ecare_pro.java_package.message.compose.GenericCompose;
import com.dalvenix.ecare_pro.java_package.message.compose.PostMessage;
import com.dalvenix.ecare_pro.model_class.stu_face_model.StudentFaceResponse;
import com.dalvenix.ecare_pro.utils.MagicalTakePhoto;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityComposeMessageAI  extends AppCompatActivity {

    /**
     * JPEG of the latest processed photo in the cache directory, or null when writing it failed;
     * UploadFaceImage reads it.
     */
    private File img_file;

    private Context context;
    private RecyclerView c_rv_main;

    private CustomTextView ctv_add_recipients;

    /**
     * Message body; both its content and the post button icon depend on whether it holds any text.
     */
    EditText et_reply;

    View inc_chip;

    private ImageView iv_post_reply2, iv_capture_image;

    private LinearLayout ll_item;

    private TextView tv_item, main_toolbar_title2;

    private ImageView logo;
    private ViewStub vs_send_msg;

    // INITIALICE PICK IMAGE
    private MagicalTakePhoto magicalTakePhoto;
    private TextView ctv_camera, ctv_browse_photo;
    /**
     * Picker mode: 0 is camera, 1 is gallery, -1 is none; setViewStab switches on type, and
     * oldType keeps the last choice that opened a picker and is reset to -1 when nothing was
     * produced.
     */
    int type = -1, oldType = -1;
    /**
     * Request code of the gallery pick, matched in onActivityResult to choose between reading the
     * picked Uri and reading the camera file.
     */
    private static final int REQUEST_PICK_PHOTO = 1414;
    /**
     * Holds the selected classes and contacts; the post button, UpdateChip, the recipient popup
     * and the face upload all go through whichever instance this field holds at the time.
     */
    GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement;


    private EditText et_subject;

    public ArrayList<Classes> _ClassList;

    /**
     * Static, so it is shared by every instance and is replaced with an empty list in each
     * onCreate.
     */
    public static ArrayList<Contacts> _ContactListSelected;

    public static int SELECTED_ITEM;

    public ArrayList<Contacts> _ContactList;

    public static String ACMS_CHIP="ChipValue";
    /**
     * Last successful face-upload response body.
     */
    StudentFaceResponse model;

    /**
     * Runs before onCreate, so context refers to the activity itself and the helper exists before
     * any view or listener can use it.
     */
    public ActivityComposeMessageAI() {
        context = this;
        getLayoutWidthInterfaceImplement = new GetLayoutWidthInterfaceImplement();
    }

    /**
     * Binds every view the listeners use; an exception is only printed, so onCreate carries on
     * even if a view is absent. The chip row and its container start hidden until a recipient
     * exists.
     */
    private void Initilization() {
        try {
            main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
            ctv_add_recipients = findViewById(R.id.ctv_add_recipients);
            ctv_add_recipients.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick_add_recipient(v);
                }
            });
            logo = findViewById(R.id.logo);

            vs_send_msg = (ViewStub) findViewById(R.id.vs_send_msg);
            iv_capture_image = findViewById(R.id.iv_capture_image);

            tv_item = findViewById(R.id.tv_item);
            c_rv_main = findViewById(R.id.c_rv_main);
            ll_item = findViewById(R.id.ll_item);
            ll_item.setVisibility(View.GONE);

            c_rv_main = findViewById(R.id.c_rv_main);

            et_reply = findViewById(R.id.et_reply);

            iv_post_reply2 = findViewById(R.id.iv_post_reply2);
            ctv_camera = findViewById(R.id.ctv_camera);
            ctv_browse_photo = findViewById(R.id.ctv_browse_photo);

            inc_chip = findViewById(R.id.inc_chip);
            inc_chip.setVisibility(View.GONE);
            et_subject = findViewById(R.id.et_subject);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initilization must run before setInflateViewStab, because the picker and send listeners
        // are attached to the views it looks up.
        setContentView(R.layout.activity_compose_msg_ai);
        try {
            Initilization();
            _ClassList = new ArrayList<>();
            _ContactListSelected = new ArrayList<>();
            _ContactList = new ArrayList<>();
            ButterKnife.bind(this);
            ctv_add_recipients.setVisibility(View.VISIBLE);
            main_toolbar_title2.setText("AI Message");
            setInflateViewStab();

            logo.setImageResource(R.drawable.back);
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            logo.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * Shows the chip area only when the helper holds at least one contact or class. With two
     * contacts and no classes, for example, the first test fails, so both containers become
     * visible and setChip renders the chips into c_rv_main. When both lists are empty only ll_item
     * is hidden, and inc_chip keeps whatever visibility it had.
     */
    public void UpdateChip() {
        // The recycler is handed to the helper on every call, because the camera path replaces the
        // helper with a new instance that has none.
        getLayoutWidthInterfaceImplement.setC_rv_main(c_rv_main);
        if(getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() <= 0 && getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size() <= 0){
            ll_item.setVisibility(View.GONE);
        }
        else{
            inc_chip.setVisibility(View.VISIBLE);
            ll_item.setVisibility(View.VISIBLE);
            getLayoutWidthInterfaceImplement.setChip(this);
        }
    }


    /**
     * Creates the photo helper and then wires the picker before the send controls; the picker
     * setup leaves no mode selected and hides the preview.
     */
    private void setInflateViewStab() {
        magicalTakePhoto = new MagicalTakePhoto(this, 1000);

        findViewByIdInternalLayoutPickGallery();
        findViewByIdInternalLayout();
    }

    private void findViewByIdInternalLayout() {
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon reflects only whether the field holds any characters at all, so
                // whitespace alone still shows the active icon.
                if (et_reply.getText().length() > 0) {
                    iv_post_reply2.setImageResource(R.drawable.dark_post_green);
                } else {
                    iv_post_reply2.setImageResource(R.drawable.dark_post_answer);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        iv_post_reply2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in order: some text or a photo, then at least one recipient,
                // then a non-blank subject, then a non-blank message. A photo without text passes
                // the first test but still stops at the message check.
                if (Generic.isEqualsIgnoreCaseNullEmpty(et_reply.getText().toString()) && GenericCompose.BYTE_ARRAY == null) {
                    Generic.setSnackBar(ActivityComposeMessageAI.this, "please add text message or click photo");
                    return;
                } else if ((getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size() > 0) || (getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() > 0)) {
                    if(et_subject.getText().toString().trim().length()>0){
                        if(et_reply.getText().toString().trim().length()>0){
                            try {
                                Generic.getCreateDialog(1, context);
                                // Sets the static selection field of the SMS compose activity to 2
                                // before the post task starts.
                                ActivityComposeMessageSms.SELECTED_ITEM = 2;
                                // PostMessageAPI gets three strings: "1", the trimmed subject and
                                // the trimmed body. The two zero values are passed to the
                                // PostMessage constructor along with the current class and contact
                                // lists.
                                new PostMessage(ActivityComposeMessageAI.this,
                                        getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain(),
                                        getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain(),
                                        0.0, 0.0).
                                        new PostMessageAPI().execute(new String[]{"1",et_subject.getText().toString().trim(),et_reply.getText().toString().trim()});
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                // The finally block runs right after execute returns, not when the
                                // post task completes.
                                Generic.getCreateDialog(0, context);
                            }
                        }
                        else{
                            Generic.setSnackBar(ActivityComposeMessageAI.this, "Message is missing..");
                        }
                    }
                    else{
                        Generic.setSnackBar(ActivityComposeMessageAI.this, "Message subject is missing..");
                    }

                } else {
                    Generic.setSnackBar(ActivityComposeMessageAI.this, "Please select at least one recipient.");
                }
            }
        });
    }

    /**
     * Starts with neither picker highlighted, attaches both click handlers and hides the preview
     * image.
     */
    private void findViewByIdInternalLayoutPickGallery() {
        setSelectedColor(-1);
        setCameraClick();
        setGalleryClick();
        layoutGone();
    }

    private void setCameraClick() {



        ctv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The mode is set before permissions are asked, so setViewStab sees camera mode
                // once they are granted.
                type = 0;
                // Whole seconds since the epoch, so two captures within the same second get the
                // same name.
                final String FILE_NAME = "e_care_pro_" + System.currentTimeMillis() / 1000;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    Dexter.withActivity(ActivityComposeMessageAI.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        iv_capture_image.setVisibility(View.GONE);
                                        // A fresh helper drops all earlier recipients, so the
                                        // following UpdateChip finds both lists empty and hides
                                        // the chip row. The gallery path keeps its existing
                                        // selection.
                                        getLayoutWidthInterfaceImplement = new GetLayoutWidthInterfaceImplement();
                                       UpdateChip();

                                        if (setViewStab()) {
                                            SELECTED_ITEM=0;
                                            // Replaces the process VM policy with a builder that
                                            // enables no checks, so StrictMode reports no VM
                                            // violations from here on.
                                            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                            magicalTakePhoto.takePhoto(FILE_NAME, "DC");
                                            oldType = 0;
                                        }
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // No rationale is shown; the request goes on straight away.
                                    token.continuePermissionRequest();
                                }
                            }).
                            withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(ActivityComposeMessageAI.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
            }
        });
    }

    /**
     * Same permission flow as the camera, without CAMERA. Here the mode is set only after the
     * grant, and the recipient selection is left as it was.
     */
    private void setGalleryClick() {
        ctv_browse_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    Dexter.withActivity(ActivityComposeMessageAI.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 1;
                                        if (setViewStab()) {
                                            oldType = 1;
                                            // The result comes back to onActivityResult under
                                            // REQUEST_PICK_PHOTO.
                                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
                                        }
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).
                            withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(ActivityComposeMessageAI.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();


            }
        });
    }



    /**
     * Clears any earlier photo bytes first, so a cancelled or failed pick leaves nothing to send.
     * For modes 0 and 1 it shows the preview, highlights the chosen picker and returns true so the
     * caller opens it. Any other mode resets everything and returns false.
     */
    private boolean setViewStab() {
        GenericCompose.BYTE_ARRAY = null;
        switch (type) {
            case 0:
                layoutVisible();
                iv_capture_image.setVisibility(View.VISIBLE);
                setSelectedColor(type);
                return true;

            case 1:
                iv_capture_image.setVisibility(View.GONE);
                layoutVisible();
                setSelectedColor(type);
                return true;

            default:
                oldType = -1;
                iv_capture_image.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
                return false;
        }
    }

    /**
     * Highlights the active picker with app_color and a selected icon and dims the other with
     * module. The default case uses the same icons as gallery mode but makes the browse text
     * app_color. The relative-drawable setter is used from API 17, and the plain setter below
     * that.
     */
    private void setSelectedColor(int typeSelected) {
        switch (typeSelected) {
            case 0:
                ctv_camera.setTextColor(this.getResources().getColor(R.color.app_color));
                ctv_browse_photo.setTextColor(this.getResources().getColor(R.color.module));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                }
                break;

            case 1:
                ctv_camera.setTextColor(this.getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(this.getResources().getColor(R.color.app_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                }
                break;

            default:
                ctv_camera.setTextColor(this.getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(this.getResources().getColor(R.color.app_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                }
                break;
        }
    }

    /**
     * Null-safe, because doInBackground can call it before or after the views are bound.
     */
    private boolean isLayoutVisible() {
        return iv_capture_image != null && iv_capture_image.getVisibility() == View.VISIBLE;
    }

    private void layoutVisible() {
        iv_capture_image.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the change to the UI thread because ProcessFile.doInBackground calls this from a
     * worker thread, where touching a view directly would throw.
     */
    private void layoutGone() {
        if (iv_capture_image != null && iv_capture_image.getVisibility() != View.GONE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_capture_image.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Turns a bitmap into JPEG bytes and a cache file off the UI thread, shows a progress dialog
     * meanwhile, then shows the preview and starts the face upload. A null bitmap, from a cancel
     * or a failed decode, clears the bytes and resets the picker state.
     */
    private class ProcessFile extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Generic.getCreateDialog(ActivityComposeMessageAI.this, true, false);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            if (isLayoutVisible()) layoutGone();

            Bitmap bitmap = bitmaps[0];
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(0);
                // Builds the bitmap again through a matrix rotated by zero degrees with filtering
                // on, keeping its full width and height.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality 40 of 100 trades image detail for a smaller payload; the same bytes
                // serve as the attachment and as the upload file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                GenericCompose.BYTE_ARRAY = bos.toByteArray();

                // Fixed name, so each new photo overwrites the previous temporary file. img_file
                // is cleared when the write below throws, and no upload is then started.
                img_file = new File(getCacheDir(), "temporary_file.jpg");
                try
                {
                    FileOutputStream fos = new FileOutputStream(img_file);
                    try {
                        fos.write(bos.toByteArray());
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                }
                catch (IOException e)
                {
                    img_file = null;
                    e.printStackTrace();
                }
            } else GenericCompose.BYTE_ARRAY = null;

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            Generic.getCreateDialog(ActivityComposeMessageAI.this, false, false);

            if (result != null) {
                iv_capture_image.setVisibility(View.VISIBLE);
                iv_capture_image.setImageBitmap(result);
                UpdateChip();
                // Upload starts only after a non-null bitmap was processed and written, so
                // img_file names the file just written.
                if (img_file != null) UploadFaceImage();

            } else {
                oldType = -1;
                iv_capture_image.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
            }
        }
    }

    /**
     * Runs on the UI thread, so the gallery stream is decoded here before the work moves to
     * ProcessFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code, including 101 from the settings screen and cancelled
        // captures. When no bitmap is produced, ProcessFile receives null and resets the picker
        // state. A photo picked from the gallery is read through its content Uri.
        magicalTakePhoto.resultPhoto(requestCode, resultCode, data);

        Bitmap bm = null;
        try {
            if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
                // try-with-resources closes the content stream even when decoding throws; a stream
                // that cannot be decoded yields a null bitmap.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bm = BitmapFactory.decodeStream(in);
                }
            } else if (magicalTakePhoto.getPhotoUri() != null)
                bm=Generic.rotateImageIfRequired(magicalTakePhoto.getPhotoUri().getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Started even when bm is null, since ProcessFile's null branch is what resets the preview
        // and picker colors.
        new ProcessFile().execute(bm);
    }


    /**
     * Needs img_file set, which onPostExecute checks before calling. The file goes as multipart
     * field "image" with filename "ecaremultiface" and type image/jpeg, together with a key and
     * the school code. The call is queued asynchronously and a progress dialog stays up until
     * either callback.
     */
    public void UploadFaceImage(){
        Generic.getCreateDialog(1, this.context);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", "ecaremultiface", RequestBody.create(MediaType.parse("image/jpeg"), img_file));

        retrofit2.Call<StudentFaceResponse> _Call2 = RetrofitAdapter.createTeamcareService(ApiInterface.class).UploadFace("YOUR_API_KEY",ConstantsResUserVar.SCHOOL_CODE_APP_USER,body);
        _Call2.enqueue(new retrofit2.Callback<StudentFaceResponse>() {
            @Override
            public void onResponse(retrofit2.Call<StudentFaceResponse> call, retrofit2.Response<StudentFaceResponse> response) {
                Generic.getCreateDialog(0, context);
                try {
                    if (response.isSuccessful()) {
                        // A successful response with a null body makes the next line throw; the
                        // catch then logs the error and shows its message in a snackbar.
                        model = response.body();
                        if(model.getDataprofileList()!=null && model.getDataprofileList().size()>0) {
                            // Each returned profile becomes one checked contact with receiver type
                            // 2, and its photo path is appended to a fixed server prefix. Three
                            // profiles, for example, give three chips and log "Total Student Found
                            // : 3". The list replaces the helper's contacts, and an empty or
                            // missing list leaves the selection unchanged.
                            ArrayList<Contacts> contacts=new ArrayList<>();
                            for(int i=0;i<model.getDataprofileList().size();i++) {
                                Contacts _contacts = new Contacts();
                                _contacts.setName(model.getDataprofileList().get(i).getName());
                                _contacts.setPhoto("https://storage.example:8080/school" + model.getDataprofileList().get(i).getPhoto());
                                _contacts.setReceiverID(model.getDataprofileList().get(i).getUserID());
                                _contacts.setReceiverType(2);
                                _contacts.setChecked(true);
                                contacts.add(_contacts);
                            }

                            getLayoutWidthInterfaceImplement.setContactsArrayListMain(contacts);
                            UpdateChip();
                            Loger.getInstance().log("Total Student Found : "+contacts.size());
                        }
                    } else {
                        Loger.getInstance().log( response.message());
                        Generic.setSnackBar(ActivityComposeMessageAI.this, response.message());

                    }
                } catch (Exception ex) {
                    Loger.getInstance().log(ex.getMessage());
                    Generic.setSnackBar(ActivityComposeMessageAI.this, ex.getMessage());
                    ex.printStackTrace();
                }
            }

            // A network failure is only logged, and the dialog is dismissed without telling the
            // user anything.
            @Override
            public void onFailure(retrofit2.Call<StudentFaceResponse> call, Throwable t) {
                Loger.getInstance().log(t.getMessage());
                Generic.getCreateDialog(0, context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Shown when any permission is permanently denied, since the system will no longer prompt. The
     * positive button leads to this app's settings page, and Cancel only closes the dialog.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result, so returning from settings also reaches onActivityResult with
        // request code 101.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }

    /**
     * The popup gets the helper instance this activity holds at the moment of the tap, the same
     * one UpdateChip and the post button read.
     */
    public void onclick_add_recipient(View v) {
        ComposePopup _ComposePopup = new ComposePopup(this,getLayoutWidthInterfaceImplement);
        _ComposePopup.setFocusable(true);
        _ComposePopup.update();
        _ComposePopup.show(v);
    }
}
