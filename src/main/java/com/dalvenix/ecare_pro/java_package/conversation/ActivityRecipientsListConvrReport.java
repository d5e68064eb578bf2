/*
 * Lists the recipients held in ActivityConversation's static list as text rows built by
 * ActivityRecipientsList.rows. The title counts how many have read the message, so the static list
 * must be filled before this screen starts.
 */
package com.dalvenix.ecare_pro.java_package.conversation;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvenix.ecare_pro.java_package.message.ActivityConversation;
import com.dalvenix.ecare_pro.java_package.message.ActivityRecipientsList;

/**
 * The recipients of a reported message (ActivityConversation._RecipientsConvRptArrayList), titled
 * with how many have read it (extra readCount).
 */
public class ActivityRecipientsListConvrReport extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readCount defaults to 0, so with no extra and 12 recipients the title reads "Read by 0
        // of 12".
        setTitle("Read by " + getIntent().getIntExtra("readCount", 0) + " of "
                + ActivityConversation._RecipientsConvRptArrayList.size());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                ActivityRecipientsList.rows(ActivityConversation._RecipientsConvRptArrayList)));
        setContentView(list);
    }
}
