// Library stand-in (not app code): record-view (com.devlomi.record_view), served nowhere here; only
// the members the app calls. What a recording's steps report.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
