/*
 * Callbacks for an AI dial flow: recording start and stop, start of generation and regeneration,
 * the preview length, and requests for more preview data from an offset. Further callbacks cover
 * completion with an AIFunctionOpt error code, termination, the result and dial settings, and
 * progress.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.operate.AIFunctionOpt;

public interface OnAIDialOptListener {

    void onAIDialRegenerate();

    void onAIDialStartGenerate();

    void onAIDialStartRecording();

    void onAIDialStopRecording();

    void onAIDialPreviewLengthGetACK(int previewLength);

    void onAIDialPreviewDataReceiveComplete(AIFunctionOpt.AIDeviceErrorCode errorCode);

    /**
     * The offset tells the receiver where in the preview data the next chunk should begin.
     */
    void onAIDialContinueGetPreviewDataREQ(int offset);

    void onAIDialTerminateREQ();

    void onAIDialResultSettingACK();

    void onAIDialSetDial();

    void onAIDialProgressSetting();
}
