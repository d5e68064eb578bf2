// Library stand-in (not app code): record-view (com.devlomi.record_view), served nowhere here; only
// the members the app calls. Told when a cancelled recording has been thrown away.
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
