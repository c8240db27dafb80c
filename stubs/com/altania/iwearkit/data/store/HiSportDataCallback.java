// Stand-in for the altania wear SDK: the real-time sport data listener: its start result, then each change.
package com.altania.iwearkit.data.store;

import android.os.Bundle;

public interface HiSportDataCallback {
    void onResult(int resultCode);

    void onDataChanged(int sportState, Bundle data);
}
