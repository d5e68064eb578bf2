/*
 * Lets a signed-in user write a question and optionally attach an image, which is uploaded as soon
 * as it is picked, then posts the question through Retrofit. initView reads the stored user
 * details and wires the views. Tapping the upload label runs getImageFileUri, then the permission
 * check, then the system image picker. onActivityResult resolves or copies the picked file, checks
 * its size, shows a preview and starts hitUploadQuestionApi. getImageFileUri must run before the
 * picker because the copy target imageQuestion and the file name image_path are shared with
 * onActivityResult, both upload paths and the final post, while have_img decides whether the post
 * names an image.
 */
package com.dalvenix.ecare_pro.java_package.question;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FileSize;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;
import com.dalvenix.ecare_pro.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.ecare_pro.java_package.thought.Root;
import com.dalvenix.ecare_pro.model_class.LoginModel.BoardLogo;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadQuestion extends BaseActivity implements View.OnClickListener, TextWatcher {
    private TextView done, class_name, name_user, upload_img, main_toolbar_title2;
    private ImageView back;
    private RelativeLayout parent_co, rel, rel_main1, rel_main2;
    private CircleImageView userimg;
    private BoardLogo activeUserDetails;
    private Context context = this;
    /**
     * Request code for the image picker; onActivityResult matches results against it.
     */
    private static int RESULT_LOAD = 1;
    private EditText enterthought;

    private ImageView iv_cross, img;
    /**
     * Set on each upload tap and null when getImageFileUri gives up; onActivityResult reads its
     * path, so a null there ends in that method's catch block.
     */
    private Uri currentImageUri;
    private String photoPath;
    /**
     * Generated file name; sent as the multipart file name of the image upload and as the image
     * name in postquestion when have_img is true.
     */
    private String image_path;
    private File imagePath;
    /**
     * The file actually uploaded: either the path read from MediaStore or imageQuestion after the
     * picked image was copied into it.
     */
    private File imageQues;
    /**
     * Empty file created by getImageFileUri that receives the picked image when no file path can
     * be resolved.
     */
    private File imageQuestion;
    String img_Decodable_Str;
    private String finalPath;
    private static final int REQUEST_IMAGE_CAPTURE = 100;
    private static final int MY_PERMISSIONS_REQUEST_Camera = 200;
    Bitmap bitmapImageGallery;
    /**
     * True once a picked image passes the size check; cleared by the cross button, a cancelled
     * picker or a failed upload. It selects which postquestion variant Done sends.
     */
    private boolean have_img;
    private boolean callForCamera = false;


    @Override
    protected int getLayoutId() {
        return R.layout.post_question;
    }

    @Override
    protected void initView() {
        // User details are kept as JSON under "userDetails" and read back into a BoardLogo that
        // setInitialProcess and upload_question_api both use.
        String strUserDetails = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(strUserDetails, BoardLogo.class);
        // setId has to run first, because every later step uses the views it looks up.
        setId();
        setFonts();
        setOnClickListener();
        initialize();
        setInitialProcess();
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Fills the header from the user type: for type 2 it shows the name plus a suffix string. For
     * types 1 and 3 the name is expected to hold at least one "|", and its first two parts are
     * joined, so "Ten|A" becomes "Ten , A"; the upload label is also tinted. Other types leave the
     * header unchanged.
     */
    private void setInitialProcess() {
        String username = activeUserDetails.getUserDTL().getName();
        if (activeUserDetails.getUserDTL().getUserType() == 2) {
            if (username != null) {
                class_name.setText(username + context.getResources().getString(R.string.parent_comma));
            } else {
                class_name.setText(context.getResources().getString(R.string.parent_not_comma));
            }
        } else if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 3) {
            if (username != null) {
                String[] name = username.split("\\|");
                String class1 = name[0];
                String class2 = name[1];
                class_name.setText(class1 + " , " + class2);
            }
            upload_img.setTextColor(getResources().getColor(R.color.app_color));
            setTextViewDrawableColor(upload_img, getResources().getColor(R.color.app_color));
            upload_img.setTextColor(getResources().getColor(R.color.app_color));
        }
        // The profile photo URL is a fixed storage base followed by PHOTO_PATH_DATABASE; while
        // loading or on error, the generic profile icon is shown.
        Picasso.get().load("https://storage.edu-portal.example:8080/school" + ConstantsResUserVar.PHOTO_PATH_DATABASE).placeholder(Generic.getIcNoProfileBig(context)).error(Generic.getIcNoProfileBig(context)).into(userimg);
    }

    private void setFonts() {
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Ubuntu-LightItalic.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(font2);
        done.setTypeface(font2);
        enterthought.setTypeface(font1);
        // Because this line assigns done a typeface a second time, it replaces the medium face set
        // above, so done ends up with the light face.
        done.setTypeface(font);
        class_name.setTypeface(font);

    }

    private void setOnClickListener() {
        // The text watcher drives whether Done is enabled; see onTextChanged.
        enterthought.addTextChangedListener(this);
        done.setOnClickListener(this);
        back.setOnClickListener(this);
        upload_img.setOnClickListener(this);
    }

    private void initialize() {
        done.setText(R.string.done);
        main_toolbar_title2.setText(R.string.post_question);
    }

    private void setId() {
        done = findViewById(R.id.done);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        parent_co = findViewById(R.id.parent_co);
        enterthought = findViewById(R.id.enter_thought);
        userimg = findViewById(R.id.user_img);
        class_name = findViewById(R.id.class_name);
        back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);

        upload_img = findViewById(R.id.upload_img);
        iv_cross = findViewById(R.id.iv_cross);
        // The cross button gets its listener here rather than in setOnClickListener.
        iv_cross.setOnClickListener(this);
        img = findViewById(R.id.img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                if (isNetworkAvailable()) {
                    // The question is posted only when the raw text is longer than four
                    // characters, so "What?" (5) posts and "Why?" (4) does nothing, with no
                    // message.
                    if (enterthought.getText().toString().length() > 4)
                        upload_question_api();
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.logo:
                onBackPressed();
                break;

            case R.id.upload_img:
                if (isNetworkAvailable()) {
                // The target file and its name are prepared before the picker opens, so
                // onActivityResult can copy into imageQuestion and read currentImageUri.
                currentImageUri = getImageFileUri();
                callForCamera = true;
                    uplloadUserPic();
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
                break;

            // Removes the preview and clears have_img so Done posts without an image name;
            // showDiscardPopUp stays as it was, so back still asks for confirmation.
            case R.id.iv_cross:

                upload_img.setVisibility(View.VISIBLE);
                iv_cross.setVisibility(View.GONE);
                img.setImageResource(0);
                have_img = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only a successful pick that carries data is processed; a cancelled or empty result
            // clears have_img and showDiscardPopUp.
            if (requestCode == RESULT_LOAD && resultCode == RESULT_OK
                    && null != data) {
                Uri contentURI = data.getData();


                // The picked Uri is resolved to a file path through the MediaStore DATA column. If
                // that column is absent, as with the photo and document pickers, the picked image
                // is copied into the file getImageFileUri made for it.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

// Get the cursor
                Cursor cursor = getContentResolver().query(contentURI, filePathColumn, null, null, null);
// Move to first row
                cursor.moveToFirst();

                // getColumnIndex returns -1 when the DATA column is absent, which leaves the path
                // null and selects the copy branch below.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                img_Decodable_Str = columnIndex < 0 ? null : cursor.getString(columnIndex);
                cursor.close();
                if (img_Decodable_Str == null) {
                    // Streams the picked content into imageQuestion in 8 KB chunks;
                    // try-with-resources closes both streams even if a read fails.
                    try (InputStream in = getContentResolver().openInputStream(contentURI); OutputStream out = new FileOutputStream(imageQuestion)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    img_Decodable_Str = imageQuestion.getPath();
                }
                imageQues = new File(img_Decodable_Str);
                // The chosen file is measured through the FileSize singleton; anything reported
                // above 5 MB is rejected with a toast and not attached.
                FileSize.getInstanceFileSize().setSizeLong(imageQues.getAbsolutePath());
                if (FileSize.getInstanceFileSize().getAudioSizeFloatMb() > 5) {
                    Toast.makeText(context, "Image size should be less than 5MB", Toast.LENGTH_SHORT).show();
                } else {
                    // Marks the screen as having unsaved content, so back asks before discarding.
                    showDiscardPopUp = true;
                have_img = true;

                upload_img.setVisibility(View.GONE);
                iv_cross.setVisibility(View.VISIBLE);
                // The file is decoded twice: once for the preview and once into
                // bitmapImageGallery, which Task_TurnoutPost compresses.
                img.setImageBitmap(BitmapFactory.decodeFile(img_Decodable_Str));
                bitmapImageGallery = BitmapFactory.decodeFile(img_Decodable_Str);
                finalPath = currentImageUri.getPath();

                // The image is uploaded right after picking, before the user presses Done.
                hitUploadQuestionApi();
                }
            } else {
                have_img = false;
                showDiscardPopUp = false;
            }

        } catch (Exception e) {
            showDiscardPopUp = false;
            e.printStackTrace();
        }

    }


    /**
     * Builds the target file inside the app-specific Pictures directory under "Palmboard",
     * returning null if that directory cannot be created or if the directory path fails the same 5
     * MB FileSize check.
     */
    private Uri getImageFileUri() {
        Uri imgUri = null;
        imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Palmboard");

        // Create the storage directory if it does not exist
        if (!imagePath.exists()) {
            if (!imagePath.mkdirs()) {
                return null;
            }
        }
        FileSize.getInstanceFileSize().setSizeLong(imagePath.getAbsolutePath());
        if (FileSize.getInstanceFileSize().getAudioSizeFloatMb() > 5) {
            Toast.makeText(context, "Image size should be less than 5MB", Toast.LENGTH_SHORT).show();
            return null;
        }

        // Create a media file name
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;//In Calendar class, month number start with ZERO.
        int day = c.get(Calendar.DATE);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        // The name joins user id, user type, day, month, year, hour, minute and second with no
        // padding or separators, so day 5 and month 3 add "53", followed by ".jpg".
        image_path = ConstantsResUserVar.USER_ID_APP_USER + ConstantsResUserVar.USER_TYPE_APP_USER + day + month + year + hours + min + sec + ".jpg";
        imageQuestion = new File(imagePath, image_path);
        photoPath = image_path;
        // An IOException while creating the empty file is only logged, and a Uri is still
        // returned.
        if (!imageQuestion.exists()) {
            try {
                imageQuestion.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        imgUri = Uri.fromFile(imageQuestion);

        return imgUri;
    }

    private void uplloadUserPic() {

        // All image selection goes through the permission check first.
        checkForCameraPermission();
    }

    private void checkForCameraPermission() {
        // From Android 13 only the camera permission is checked. Below that, camera, read storage
        // and write storage must all be granted, while the request asks for camera and write
        // storage. A request's answer arrives in onRequestPermissionsResult under
        // MY_PERMISSIONS_REQUEST_Camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePicFromCamera();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_Camera);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                takePicFromCamera();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_Camera);
            }
        }

    }

    // Opens the system image picker; the result arrives in onActivityResult
    private void takePicFromCamera() {
        Intent intent = null;
        // Android 13 and later use the system photo picker; older versions use the document picker
        // limited to openable image content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        startActivityForResult(intent, RESULT_LOAD);
    }

    /**
     * Confirms leaving the screen: Discard Post finishes the activity without posting, and Cancel
     * only closes the dialog.
     */
    private void alertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage(R.string.discard_msg);

        alertDialog.setPositiveButton("Discard Post", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Tints each non-null compound drawable with SRC_IN, so the drawable takes the given colour
     * while keeping its own shape.
     */
    public void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Sends school code, key, user type, the user id held in schcode, the question, a mode flag
     * and the category id. The flag is "2" with image_path when an image is attached, otherwise
     * "1" with an empty name.
     */
    private void upload_question_api() {
        showLoadingDialog();
        String schcode = ConstantsResUserVar.USER_ID_APP_USER;
        String userType = ConstantsResUserVar.USER_TYPE_APP_USER;
        String question = null;
        // question stays null for four characters or fewer, though onClick already blocks that
        // case.
        if (enterthought.getText().toString().length() > 4) {
            question = enterthought.getText().toString();
        }

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call;
        if (have_img) {
            call = apiService.postquestion(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userType, schcode, question, "2", image_path, activeUserDetails.getUserDTL().getCatID() + "");
        } else {
            call = apiService.postquestion(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userType, schcode, question, "1", "", activeUserDetails.getUserDTL().getCatID() + "");
        }

        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Error code 0 means the question was accepted: a toast and the server message
                    // are shown, then the activity finishes with result -1 (RESULT_OK). Any other
                    // code shows only the server message.
                    if (response.body().getErrorCode() == 0) {
                        Log.d("", response.body().getErrorCode() + "");
                        try {
                            Toast.makeText(context, "Thanks for your submission. Your question will be added after verification", Toast.LENGTH_LONG).show();
                            Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            setResult(-1);
                            finish();
                        } catch (Exception e) {
                        }
                    } else {
                        Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    // A non-2xx HTTP response shows the generic server error, while a network
                    // failure below only hides the loading dialog.
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabling uses the trimmed length, so "  ab  " keeps Done disabled and greyed out, while
        // onClick checks the untrimmed length.
        if (enterthought.getText().toString().trim().length() > 4) {
            done.setTextColor(getResources().getColor(R.color.app_color));
            done.setClickable(true);
        } else {
            done.setTextColor(getResources().getColor(R.color.module));
            done.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Sends bitmapImageGallery as a JPEG at quality 75 in the multipart field "picture" with
     * Apache HttpClient. If compressing throws, an empty string part is sent instead, and the
     * response body is returned as text, or null on any error.
     */
    class Task_TurnoutPost extends AsyncTask<Void, Void, String> {
        JSONObject object_feed;
        private ProgressDialog dialog = new ProgressDialog(UploadQuestion.this);

        @Override

        protected String doInBackground(Void... arg0) {
            String serverResponse = null;
            try {
                String url_path = "https://api.edu-portal.example/api/Upload/Question?SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER;
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost postRequest = new HttpPost(url_path);
                MultipartEntity reqEntity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE);
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmapImageGallery.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                    byte[] byte_arr = stream.toByteArray();
                    ByteArrayBody fileBody = new ByteArrayBody(byte_arr, image_path);
                    reqEntity.addPart("picture", fileBody);
                } catch (Exception e) {
                    reqEntity.addPart("picture", new StringBody(""));
                }

                postRequest.setEntity(reqEntity);

                HttpResponse response = null;

                response = httpClient.execute(postRequest);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuilder builder = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    builder.append(line);
                }
                serverResponse = builder.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return serverResponse;


        }

        @Override
        protected void onPostExecute(String result) {
            // The server response is ignored; only callForCamera is cleared.
            callForCamera = false;
        }

    }

    /**
     * True once a picked image has been accepted; with non-empty text it makes back show the
     * discard dialog.
     */
    private boolean showDiscardPopUp = false;

    @Override
    public void onBackPressed() {
        // Back leaves at once only when the text is empty and no image was accepted; otherwise the
        // user must confirm the discard.
        if (enterthought.getText().toString().length() <= 0 && !showDiscardPopUp) {
            finish();
        } else {
            alertDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Permissions are checked again instead of reading grantResults, using the same
        // per-version rule as the request; if they pass, the picker opens.
        if (requestCode == MY_PERMISSIONS_REQUEST_Camera) {
            boolean granted;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only the camera permission is requested on Android 13 and newer
                granted = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            } else {
                granted = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                takePicFromCamera();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Uploads imageQues as image/JPEG in the form field "picture", named image_path, to a relative
     * Upload/Question path with the school code as query.
     */
    void hitUploadQuestionApi() {
        showLoadingDialog();
        String url = "api/Upload/Question?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER;

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/JPEG"), imageQues);
        MultipartBody.Part img = MultipartBody.Part.createFormData("picture", image_path, requestBody);

        Call<String> call = RetrofitAdapter.createService(ApiInterface.class).UploadQuestionImg(url, img);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideLoadingDialog();
                // Only status 201 sets have_img; other status codes leave it as onActivityResult
                // set it.
                if (response.code() == 201) {
                    have_img = true;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoadingDialog();
                // A failed upload clears have_img, so Done posts the question without an image
                // name, and the error text is shown in a toast.
                have_img = false;
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
