/*
 * Builds a bare ListView in code and fetches the school's conversations once in onCreate. Each
 * conversation becomes a three-line text row. The conversations array and the rows share one
 * index, so tapping row p opens the conversation at p.
 */
package com.dalvenix.ecare_pro.java_package.conversation;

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
import com.dalvenix.ecare_pro.java_package.conversation.model.ModelMainConversation;
import com.dalvenix.ecare_pro.java_package.message.ActivityConversation;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The conversation report (home's reports strip, report 8): the school's conversations; a tap opens
 * one in ActivityConversation's report mode (MsgId, isConversationDetailNew).
 */
public class ActivityConversationReport extends AppCompatActivity {
    private final ArrayList<ModelMainConversation.Conversation> conversations = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Conversation Report");
        list = new ListView(this);
        setContentView(list);
        // The listener indexes conversations by position, which matches only because the rows are
        // built from that array in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ActivityConversation.class)
                .putExtra("MsgId", conversations.get(position).getMsgID())
                .putExtra("subject_message", conversations.get(position).getSubject())
                .putExtra("isConversationDetailNew", true)));
        // No user id is sent, only the school code and key.
        String url = "https://api.school-app.example/api/Message/CnvrRPT?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key;
        RetrofitAdapter.createService(ApiInterface.class).getConversation2(url).enqueue(new Callback<ModelMainConversation>() {
            @Override
            public void onResponse(Call<ModelMainConversation> call, Response<ModelMainConversation> response) {
                // ErrorCode is not checked here. Any body with a Conversations list is shown,
                // while a null body or list leaves the screen blank with no message.
                if (response.body() != null && response.body().getConversations() != null) {
                    // addAll appends to the array, which starts empty and is filled once per
                    // onCreate.
                    conversations.addAll(response.body().getConversations());
                    ArrayList<String> rows = new ArrayList<>();
                    for (ModelMainConversation.Conversation c : conversations) {
                        // For a conversation with ReadCount 3 and Recipients 10, the last line
                        // reads "Read by 3 of 10", under the subject and the sender with the
                        // converted date.
                        rows.add(c.getSubject() + "\n" + c.getSenderName() + ", " + Constant.date_converter(c.getSentOn())
                                + "\nRead by " + c.getReadCount() + " of " + c.getRecipients());
                    }
                    list.setAdapter(new ArrayAdapter<>(ActivityConversationReport.this, android.R.layout.simple_list_item_1, rows));
                }
            }

            @Override
            public void onFailure(Call<ModelMainConversation> call, Throwable t) {
                // A failure shows only a long toast, and the list stays without an adapter.
                Toast.makeText(ActivityConversationReport.this, Constant.server_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
