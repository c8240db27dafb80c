/*
 * Callbacks for an AI QA flow: recording start and stop, regeneration, a result carrying an
 * AIFunctionOpt error code, and termination.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.operate.AIFunctionOpt;

public interface OnAIQAOptListener {

    void onAIQARegenerate();

    void onAIQAStartRecording();

    void onAIQAStopRecording();

    void onAIQAResult(AIFunctionOpt.AIDeviceErrorCode errorCode);

    void onAIQATerminateREQ();
}
