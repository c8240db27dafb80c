// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) firmware update of the Yuanxiang bands.
// The update engine is not rebuilt: prepare reads the image the uri names, startOTA reports the
// start and then that the update can't run here, so callers never see a completed update.
package com.lannozo.yak.sdk.other.yuanxiang;

import android.content.Context;
import android.net.Uri;

import com.lannozo.yak.sdk.helper.StringHelper;
import com.lannozo.yak.sdk.listener.DfuProgressListener;

public class YXOTAHelper {
    private final Context context;
    private final DfuProgressListener listener;
    private byte[] image;

    public YXOTAHelper(Context context, DfuProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void prepare(Uri uri) {
        image = uri == null ? null : StringHelper.readSourceFileBin(context, uri);
    }

    public void startOTA(String address) {
        if (listener == null) {
            return;
        }
        listener.onDfuStart();
        listener.onDfuError(image == null || image.length == 0 ? "firmware image not found"
                : "no OTA engine for " + address + " (" + image.length + " bytes)", null);
    }
}
