/*
 * Lists one sender's threads in a plain ListView. The list is refilled from the SenderMessages
 * request on create, and again whenever the opened conversation returns. The threads field and the
 * shown rows are built from the same reply in the same order, so a row's position indexes its
 * thread. SenderID and SenderType come from the starting intent, with a default of 0, and are
 * passed both to the request and on to ActivityConversation.
 */
package com.dalvenix.ecare_pro.java_package.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The threads from one inbox sender (extras SenderID, SenderType); a tap opens the thread in
 * ActivityConversation to read and reply.
 */
public class ActivityMessageInner extends AppCompatActivity {
    /**
     * Final and reused: each successful load clears and refills it, so the click listener reads
     * the threads of the latest reply.
     */
    private final ArrayList<MessageInnerModel.Thread> threads = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Messages");
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ActivityConversation.class);
            intent.putExtra("SenderID", getIntent().getIntExtra("SenderID", 0));
            intent.putExtra("SenderType", getIntent().getIntExtra("SenderType", 0));
            intent.putExtra("MsgId", threads.get(position).getMsgID());
            intent.putExtra("subject_message", threads.get(position).getSubject());
            startActivityForResult(intent, 200);
        });
        // Result code 200 is set before any loading, so the starting screen receives it even if
        // the user leaves at once.
        setResult(200);
        load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so the list reflects the server's state
        // after the conversation closes.
        load();
    }

    private void load() {
        String url = "https://api.school-app.example/api/Message/SenderMessages?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&SenderID=" + getIntent().getIntExtra("SenderID", 0)
                + "&SenderType=" + getIntent().getIntExtra("SenderType", 0)
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getInnerMessage(url).enqueue(new Callback<MessageInnerModel>() {
            @Override
            public void onResponse(Call<MessageInnerModel> call, Response<MessageInnerModel> response) {
                // A null body or a null Messages list keeps the previous rows and shows no error.
                // Only a call that fails outright reaches onFailure.
                if (response.body() != null && response.body().getMessages() != null) {
                    threads.clear();
                    threads.addAll(response.body().getMessages());
                    ArrayList<String> rows = new ArrayList<>();
                    for (MessageInnerModel.Thread t : threads) {
                        // Unread threads get a leading bullet. For example, an unread thread with
                        // subject Exam shows as the bullet and Exam, with the converted sent time
                        // on a second line.
                        rows.add((t.isHasRead() ? "" : "\u25CF ") + t.getSubject() + "\n" + Constant.date_converter(t.getSentOn()));
                    }
                    list.setAdapter(new ArrayAdapter<>(ActivityMessageInner.this, android.R.layout.simple_list_item_1, rows));
                }
            }

            @Override
            public void onFailure(Call<MessageInnerModel> call, Throwable t) {
                Toast.makeText(ActivityMessageInner.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
