/*
 * Fills BaseMainActivity's overridable steps for the dashboard. getLayoutId supplies the layout,
 * and initView binds the views, reads the extras and runs the base class's setup calls in a fixed
 * order. The listener, data and offset hooks are left empty. RecyclerTouchListener feeds touches
 * over a RecyclerView's rows to a GestureDetector and reports taps and long presses to a
 * ClickListener, with the row's adapter position.
 */
package com.dalvenix.ecare_pro;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import butterknife.ButterKnife;

/**
 * The home screen: it binds the dashboard layout and starts what BaseMainActivity offers. The
 * "mdId" and "rptID" extras name a module to open once the recent updates have loaded.
 */
public class MainActivity extends BaseMainActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Binding comes before the setup calls, so the view fields are filled by the time those
        // calls run.
        ButterKnife.bind(this);
        // Either extra may be absent from the intent; getStringExtra then yields null.
        mdId = getIntent().getStringExtra("mdId");
        rptID = getIntent().getStringExtra("rptID");
        isFirstTime_menu = true;
        initlialiZe();
        prepare_user_info_details();
        onCreateActivity();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    /** Taps and long presses on a RecyclerView's rows. */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /** Turns touches on a RecyclerView into ClickListener calls for the row under them. */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector decides whether a touch sequence was a tap or a long press. Only the
            // outcomes below are acted on.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report the finished tap,
                    // which onInterceptTouchEvent turns into onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is found at the press point. A long press over empty space, with no
                    // child there, does nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // The position comes from getChildAdapterPosition, which is
                        // RecyclerView.NO_POSITION (-1) when the row's adapter position is not
                        // known.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The && means the detector only sees events over a row. Touches in gaps between rows
            // never reach it.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returns false so the RecyclerView keeps scrolling and the rows keep their own
            // handling. Because nothing is intercepted, onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
