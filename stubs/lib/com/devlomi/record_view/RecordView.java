// Library stand-in (not app code): record-view (com.devlomi.record_view), served nowhere here; only
// the members the app calls. While its RecordButton is held it shows the elapsed time and "slide to
// cancel"; it reports start, cancel (a slide left of more than 2 x cancelBounds dp), finish with the
// time held, or a take under a second (unless allowed); its start/finish sounds play if enabled.
package com.devlomi.record_view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordView extends LinearLayout {
    private final TextView time, slide;
    private OnRecordListener recordListener;
    private OnBasketAnimationEnd basketListener;
    private float cancelBounds = 8, downX;
    private boolean soundEnabled = true, lessThanSecondAllowed, recording;
    private int startSound, finishSound;
    private long startedAt;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        time = new TextView(context);
        slide = new TextView(context);
        slide.setText("Slide To Cancel");
        slide.setPadding(32, 0, 0, 0);
        addView(time);
        addView(slide);
        show(false);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd listener) {
        basketListener = listener;
    }

    public void setCancelBounds(float dp) {
        cancelBounds = dp;
    }

    public void setSmallMicColor(int color) {
        time.setTextColor(color);
    }

    public void setSlideToCancelText(String text) {
        slide.setText(text);
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setLessThanSecondAllowed(boolean allowed) {
        lessThanSecondAllowed = allowed;
    }

    /** Raw resources played at start, at finish, and on error (0 = none). */
    public void setCustomSounds(int start, int finish, int error) {
        startSound = start;
        finishSound = finish;
    }

    void onActionDown(float x) {
        downX = x;
        recording = true;
        startedAt = SystemClock.elapsedRealtime();
        time.setText("0:00");
        show(true);
        play(startSound);
        if (recordListener != null) recordListener.onStart();
    }

    void onActionMove(float x) {
        if (!recording) return;
        long s = (SystemClock.elapsedRealtime() - startedAt) / 1000;
        time.setText(s / 60 + ":" + String.format("%02d", s % 60));
        if (downX - x > 2 * cancelBounds * getResources().getDisplayMetrics().density) {
            recording = false;
            show(false);
            if (recordListener != null) recordListener.onCancel();
            if (basketListener != null) basketListener.onAnimationEnd();
        }
    }

    void onActionUp() {
        if (!recording) return;
        recording = false;
        show(false);
        long held = SystemClock.elapsedRealtime() - startedAt;
        if (held < 1000 && !lessThanSecondAllowed) {
            if (recordListener != null) recordListener.onLessThanSecond();
        } else {
            play(finishSound);
            if (recordListener != null) recordListener.onFinish(held);
        }
    }

    private void show(boolean on) {
        time.setVisibility(on ? VISIBLE : INVISIBLE);
        slide.setVisibility(on ? VISIBLE : INVISIBLE);
    }

    private void play(int sound) {
        if (!soundEnabled || sound == 0) return;
        try {
            MediaPlayer player = MediaPlayer.create(getContext(), sound);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException ignored) {
            // no sound output: recording goes on silently
        }
    }
}
