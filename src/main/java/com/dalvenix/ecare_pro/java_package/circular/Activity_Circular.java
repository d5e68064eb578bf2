/*
 * Shows the user's circulars as a divided vertical list. onCreate builds the screen and, when the
 * network is up, calls getCirculars. getCirculars refills the shared circulars array and tells the
 * inner adapter to redraw. The adapter reads that array by position, and a tap passes the chosen
 * id to the details screen through preferences, not the intent. DividerItemDecoration draws the
 * theme's list divider under each row and reserves room for it.
 */
package com.dalvenix.ecare_pro.java_package.circular;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.ecare_pro.R;
import com.dalvenix.ecare_pro.api_response.ApiInterface;
import com.dalvenix.ecare_pro.api_response.Constant;
import com.dalvenix.ecare_pro.api_response.RetrofitAdapter;
import com.dalvenix.ecare_pro.global.ConstantsResUserVar;
import com.dalvenix.ecare_pro.global.FooterClickEvent;
import com.dalvenix.ecare_pro.global.Generic;
import com.dalvenix.ecare_pro.internet_connection.Connection;
import com.dalvenix.ecare_pro.java_package.PreferenceUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's circulars for this user, newest first. Tapping one keeps its id as pref
 * "circular_id" and opens Activity_Circular_Details.
 */
public class Activity_Circular extends AppCompatActivity {

    /**
     * Shared by the activity and CircularAdapter. It is only cleared and refilled in onResponse,
     * and the adapter is notified right after, so row count and rows stay in step.
     */
    private final ArrayList<CircularDetails.Circular> circulars = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvNoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);
        // The footer tab index comes from the footerIndex extra, and is 6 when the caller sends
        // none.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        ((TextView) findViewById(R.id.main_toolbar_title2)).setText(R.string.circular2);
        // The toolbar logo becomes a back arrow that acts like the system back key.
        ImageView back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(v -> onBackPressed());
        tvNoRecord = findViewById(R.id.tv_no_record);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter starts on the empty list and shows nothing until getCirculars fills it.
        recyclerView.setAdapter(new CircularAdapter());
        // Offline, no request is sent and the list stays empty. The no-record label keeps its
        // layout visibility, since only onResponse changes it.
        if (Connection.isNetworkAvailable()) {
            getCirculars();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    private void getCirculars() {
        // Called with 1 before the request and with 0 in both callbacks, so each path out of the
        // request pairs it with a closing call.
        Generic.getCreateDialog(1, this);
        String url = "https://api.school-portal.example/api/Circular/List?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getAllCircular(url).enqueue(new Callback<CircularDetails>() {
            @Override
            public void onResponse(@NonNull Call<CircularDetails> call, @NonNull Response<CircularDetails> response) {
                Generic.getCreateDialog(0, Activity_Circular.this);
                // The list is cleared before the checks. A reply with no body, a nonzero ErrorCode
                // (e.g. 3) or no Circulars list therefore leaves zero rows and shows the no-record
                // label, rather than keeping older rows.
                circulars.clear();
                if (response.body() != null && response.body().getErrorCode() == 0 && response.body().getCirculars() != null) {
                    circulars.addAll(response.body().getCirculars());
                }
                tvNoRecord.setVisibility(circulars.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<CircularDetails> call, @NonNull Throwable t) {
                Generic.getCreateDialog(0, Activity_Circular.this);
                // On a transport failure the list keeps its previous rows and the no-record label
                // is untouched; only a snackbar appears.
                Generic.setSnackBar(Activity_Circular.this, Constant.server_error);
            }
        });
    }

    private class CircularAdapter extends RecyclerView.Adapter<CircularAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circular_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CircularDetails.Circular circular = circulars.get(position);
            holder.title.setText(circular.getTitle());
            holder.date.setText(Generic.getDateFormatted(circular.getCirDate()));
            // Only the value 1 shows the attachment marker; 0 or any other number hides it.
            holder.attachment.setVisibility(circular.getHasAttachment() == 1 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // The id must be stored under circular_id before startActivity runs. It stays
                // stored after the details screen closes, until the next tap overwrites it.
                PreferenceUtils.setInt("circular_id", circular.getCirID(), Activity_Circular.this);
                startActivity(new Intent(Activity_Circular.this, Activity_Circular_Details.class));
            });
        }

        @Override
        public int getItemCount() {
            return circulars.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title, date, attachment;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                date = itemView.findViewById(R.id.tv_date);
                attachment = itemView.findViewById(R.id.tv_attachment);
            }
        }
    }

    /**
     * A thin line between the rows of a vertical list (the timetable day lists use it too).
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private final Drawable divider;
        private final int orientation;

        public DividerItemDecoration(Context context, int orientation) {
            // Reads the current theme's listDivider drawable once. The TypedArray is recycled
            // straight away because it is a pooled object.
            android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
            this.orientation = orientation;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // With no themed divider, or a non-vertical orientation, nothing is drawn, and
            // getItemOffsets likewise adds no space.
            if (divider == null || orientation != LinearLayoutManager.VERTICAL) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Each line starts below the child's bottom margin. For a child ending at 120 px
                // with a 4 px margin and a 2 px divider, the line spans 124 to 126, inset by the
                // list's side padding.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (divider != null && orientation == LinearLayoutManager.VERTICAL) {
                // Reserves the divider's height under every row, the last included, so the drawn
                // lines never overlap the next row.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        }
    }
}
