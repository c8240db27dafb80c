/*
 * Decodes reply packets from a fitness device and reports their results to the fitness manager.
 * processReplyData dispatches on byte 1 of a packet, and passes codes it does not handle to
 * processReplyPreviousData and then processOtherReplyData. Replies to set commands become
 * callbacks carrying an error code, and replies giving frame counts start a paged download. The
 * sample and status downloads keep their counts, indexes and frame lists on the TdFitnessManager.
 * Each frame reply cancels that stream's timer, stores the frame or caches an error, and requests
 * the next index until the count is reached. A delayed message on a lazily created handler thread
 * finishes a sample download whose last reply does not confirm completion.
 */
package com.altania.tdfitnessmgr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.constants.ErrorConstants;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tddeviceswitchmgr.TdDeviceSwitchManager;
import com.altania.tdfitnessmgr.deviceadapter.FitnessSendCommandUtil;
import com.altania.tdfitnessmgr.deviceadapter.FitnessUnPackage;
import com.altania.tdfitnessmgr.deviceadapter.datatype.SampleFrame;
import com.altania.tdfitnessmgr.deviceadapter.datatype.StatusFrame;
import com.altania.tdlogsmodel.TdLogUtil;
import com.altania.tdservicesmgr.remote.TdFitnessManager;
import com.altania.wear.IBaseCommonCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FitnessManagerHelper {
    private static final String TAG = "FitnessManagerHelper";
    /**
     * Message code for the delayed finish of a sample download.
     */
    private static final int MSG_WAIT_TIME_OUT = 1001;
    /**
     * Delay before that finish: 5000 ms, or 5 seconds.
     */
    private static final int TIME_OUT_MILLISECOND = 5000;

    public Context mContext;
    /**
     * Both the thread and the handler stay null until getHandler is first called.
     */
    public HandlerThread mHandlerThread;
    public FitnessManagerHelperHandler mHandler;

    // cache code for receive sample point frame data
    public int mCacheCode = 0;
    // cache state for receive state frame data
	public int mCacheStateCode = 0;

    public TdFitnessManager mFitnessManager;

    public FitnessManagerHelper(Context context, TdFitnessManager fitnessManager) {
        this.mContext = context;
        this.mFitnessManager = fitnessManager;
    }

    /**
     * Starts the thread and builds a handler on its looper on the first call, then returns the
     * same handler on later calls.
     */
    public final FitnessManagerHelperHandler getHandler() {
        if (mHandler == null) {
            mHandlerThread = new HandlerThread("FitnessManagerHelper");
            mHandlerThread.start();
            mHandler = new FitnessManagerHelperHandler(mHandlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Only command 27, the sleep switch query, is handled; other commands are ignored.
     */
    public final void processQueryCmdResult(byte[] receiveData, int command) {
        switch (command) {
            case 27:
                parseTruSleepSwitchResult(command, receiveData);
                break;

            default:
                break;
		}
    }

    public final void processSetCmdResult(byte[] packageData, int command) {
        // Default code, reported when the reply is not an error reply or when decoding its error
        // code throws.
        int errorCode = 100001;

        TdLogUtil.i(TAG,
                "processSetCmdResult Complete command :" + command);

        try {
            // byte 2 set to 127 marks an error reply
            if (packageData[2] == 127) {
                // Replaces the default with the code the device sent.
                errorCode = FitnessUnPackage.getErrorCode(packageData);
                TdLogUtil.i(TAG,
                        "processSetCmdResult return errorCode:" + errorCode);
            }
        } catch (TLVException e) {
            // A decoding failure is only logged, and the callback below still fires with the
            // default code.
            TdLogUtil.e(TAG, "processSetCmdResult Exception");
        }

        // Every set reply produces exactly one callback here, always with null data.
        mFitnessManager.processCallback(command, errorCode, null);
    }

    /**
     * Handles the reply giving the number of sample frames to download, and starts the download
     * when there are any.
     */
    public final void processGetSamplePointFrameCount(byte[] packageData) {
        TdLogUtil.i(TAG,
                "processGetSamplePointFrameCount");

        mFitnessManager.cancelTimer("data");
        // Count and index are reset before parsing, so an error reply or a decoding failure leaves
        // both at zero.
        mFitnessManager.mSampleFrameCount = 0;
        mFitnessManager.mCurrentSampleFrameIndex = 0;

        try {
            if (packageData[2] == 127) {
                int errorCode = FitnessUnPackage.getErrorCode(packageData);
                TdLogUtil.e(TAG,
                        "processGetSamplePointFrameCount return errorCode:" + errorCode);

                // Device error codes are mapped to local codes before they are reported.
                int localCode = ErrorConstants.getLocalCodeFromBTErrCode(errorCode);
                mFitnessManager.processSyncSampleFrameMessage(localCode);
                return;
            }

            // After a TLVException the method returns once 9002 has been sent, so 0 is not
            // reported as well.
            mFitnessManager.mSampleFrameCount = FitnessUnPackage.unGetSampleFrameCount(packageData);

            TdLogUtil.i(TAG,
                    "processGetSamplePointFrameCount get sample frame count :"
                    + mFitnessManager.mSampleFrameCount);
        } catch (TLVException e) {
            TdLogUtil.e(TAG,
                    "processGetSamplePointFrameCount Exception " + e.getMessage());
            // 9002 is reported when the count cannot be decoded.
            mFitnessManager.processSyncSampleFrameMessage(9002);
            return;
        }

        // With a count of 3, frame 0 is requested here and the index moves to 1, so it always
        // names the next frame to ask for.
        if (mFitnessManager.mSampleFrameCount > 0) {
            TdLogUtil.i(TAG,
                    "processGetSamplePointFrameCount get sample frame index :"
                    + mFitnessManager.mCurrentSampleFrameIndex);

            // The timer is started before the request is sent, so the matching reply can cancel
            // it.
            mFitnessManager.startTimer("data");
            FitnessSendCommandUtil.sendGetSampleFrameCmd(
                    mFitnessManager.mCurrentSampleFrameIndex);

            mFitnessManager.mCurrentSampleFrameIndex += 1;
        } else {
            mFitnessManager.processSyncSampleFrameMessage(0);
        }
    }

    /**
     * Same flow as processGetSamplePointFrameCount, but for status frames and their own timer,
     * counters and sync message.
     */
    public final void processGetStatusFrameCount(byte[] packageData) {
        TdLogUtil.i(TAG,
                "processGetSamplePointFrameCount");

        mFitnessManager.cancelTimer("status");
        mFitnessManager.mStatusFrameCount = 0;
        mFitnessManager.mCurrentStatusFrameIndex = 0;

        try {
            if (packageData[2] == 127) {
                int errorCode = FitnessUnPackage.getErrorCode(packageData);
                TdLogUtil.e(TAG,
                        "processGetStatusFrameCount return errorCode:" + errorCode);

                int localCode = ErrorConstants.getLocalCodeFromBTErrCode(errorCode);
                mFitnessManager.processSyncStatusFrameMessage(localCode);
                return;
            }

            mFitnessManager.mStatusFrameCount = FitnessUnPackage.unGetStatusFrameCount(packageData);

            TdLogUtil.i(TAG,
                    "processGetStatusFrameCount get status frame count :"
                    + mFitnessManager.mStatusFrameCount);
        } catch (TLVException e) {
            TdLogUtil.e(TAG,
                    "processGetStatusFrameCount Exception");
            mFitnessManager.processSyncStatusFrameMessage(9002);
            return;
        }

        if (mFitnessManager.mStatusFrameCount > 0) {
            mFitnessManager.startTimer("status");
            FitnessSendCommandUtil.sendGetStatusFrameCmd(
                    mFitnessManager.mCurrentStatusFrameIndex);

            mFitnessManager.mCurrentStatusFrameIndex += 1;
        } else {
            mFitnessManager.processSyncStatusFrameMessage(0);
        }
    }

    /**
     * Handles one sample frame reply, then either requests the next frame or arranges for the
     * download to finish.
     */
    public final void processGetSamplePointFrame(byte[] packageData) {
        TdLogUtil.i(TAG,
                "processGetSamplePointFrame");

        mFitnessManager.cancelTimer("data");

        SampleFrame sampleFrame = null;

        try {
            if (packageData[2] == 127) {
                int errorCode = FitnessUnPackage.getErrorCode(packageData);
                TdLogUtil.e(TAG,
                        "processGetSamplePointFrame return errorCode:" + errorCode);
                // The error is kept so it can be reported if the download ends with no frames
                // collected.
                mCacheCode = errorCode;
            } else {
                sampleFrame = FitnessUnPackage.unGetSampleFrame(packageData);
                TdLogUtil.i(TAG,
                        "processGetSamplePointFrame sampleFrame:" + sampleFrame);
                // Frames are appended in the order their replies arrive.
                mFitnessManager.mSampleFrameList.add(sampleFrame);
            }
        } catch (TLVException e) {
            // An undecodable frame is skipped, but paging still goes on below.
            TdLogUtil.e(TAG,
                    "processGetSamplePointFrame Exception " + e.getMessage());
        }

        // With a count of 3, the replies to requests 0 and 1 send requests 1 and 2, and the reply
        // to request 2 finds the index at 3 and ends the loop.
        if (mFitnessManager.mCurrentSampleFrameIndex < mFitnessManager.mSampleFrameCount) { // have
            // next
            mFitnessManager.startTimer("data");
            FitnessSendCommandUtil.sendGetSampleFrameCmd(
                    mFitnessManager.mCurrentSampleFrameIndex);

            mFitnessManager.mCurrentSampleFrameIndex += 1;
        } else {
            // If the last reply is an error, finishing waits 5 seconds instead of happening at
            // once.
            if (packageData[2] == 127) {
                getHandler().sendEmptyMessageDelayed(MSG_WAIT_TIME_OUT,
                        TIME_OUT_MILLISECOND);
            } else {
                // Drops any pending delayed finish before deciding again.
                getHandler().removeMessages(MSG_WAIT_TIME_OUT);

                if (sampleFrame != null) {
                    TdLogUtil.d(TAG,
                            "processGetSamplePointFrame sampleFrame index:" + sampleFrame.getIndex() + " count:" + mFitnessManager.mSampleFrameCount);
                    // Finishes at once only when the frame's own index is the last one, for
                    // example index 2 with a count of 3; otherwise it waits for the timeout.
                    if (sampleFrame.getIndex() + 1 >= mFitnessManager.mSampleFrameCount) {
                        realResponseQueryHisData();
                    } else {
                        getHandler().sendEmptyMessageDelayed(MSG_WAIT_TIME_OUT,
                                TIME_OUT_MILLISECOND);
                    }
                } else {
                    // An undecodable last frame also waits for the timeout.
                    getHandler().sendEmptyMessageDelayed(MSG_WAIT_TIME_OUT,
                            TIME_OUT_MILLISECOND);
                }

            }
        }
    }

    /**
     * Reports 0 when at least one sample frame was collected, and otherwise the cached error code,
     * which is 0 if no error reply came.
     */
    public final void realResponseQueryHisData() {
        TdLogUtil.i(TAG, "realResponseQueryHisData");
        if (mFitnessManager.mSampleFrameList != null
                && !mFitnessManager.mSampleFrameList.isEmpty()) {
            mFitnessManager.processSyncSampleFrameMessage(0);
        } else {
            mFitnessManager.processSyncSampleFrameMessage(mCacheCode);
        }
        // Cleared so a later download does not report a stale error.
        mCacheCode = 0;
    }

    /**
     * Handles one status frame reply; unlike sample frames, it finishes as soon as the last index
     * has been requested, with no delayed wait.
     */
    public final void processGetStatusFrame(byte[] packageData) {
        TdLogUtil.i(TAG, "processGetStatusFrame Complete");
        mFitnessManager.cancelTimer("status");

        try {
            if (packageData[2] == 127) {
                int errorCode = FitnessUnPackage.getErrorCode(packageData);
                TdLogUtil.e(TAG,
                        "processGetStatusFrame return errorCode:" + errorCode);
                // Kept for reporting if no status frame is ever stored.
                mCacheStateCode = errorCode;
            } else {
                StatusFrame statusFrame = FitnessUnPackage.unGetStatusFrame(packageData);
                mFitnessManager.mStatusFrameList.add(statusFrame);
            }
        } catch (TLVException e) {
            // A decoding failure drops this frame, but paging continues.
            TdLogUtil.e(TAG,
                    "processGetStatusFrame Exception", e.getMessage());
        }

        // Same index rule as for sample frames: the index names the next frame to request.
        if (mFitnessManager.mCurrentStatusFrameIndex < mFitnessManager.mStatusFrameCount) {
            // have next
            mFitnessManager.startTimer("status");
            FitnessSendCommandUtil.sendGetStatusFrameCmd(
                    mFitnessManager.mCurrentStatusFrameIndex);
            mFitnessManager.mCurrentStatusFrameIndex += 1;
        } else {
            // An empty list reports the cached error, or 0 if there was none.
            if (mFitnessManager.mStatusFrameList == null
                    || mFitnessManager.mStatusFrameList.isEmpty()) {
                mFitnessManager.processSyncStatusFrameMessage(mCacheStateCode);
            } else {
                mFitnessManager.processSyncStatusFrameMessage(0);
            }
			// Cleared so the next status download starts with no cached error.
			mCacheStateCode = 0;
        }
    }

    /**
     * Last dispatch stage, for codes that the earlier stages do not handle.
     */
    public final void processOtherReplyData(byte[] receiveData) {
        switch (receiveData[1]) {
            // These codes are accepted and dropped, and 30 below is only logged.
            case 26:
            case 31:
            case 32:
                break;

            case 29:
                TdLogUtil.i(TAG, "5.7.29 response : ");
                processSetCmdResult(receiveData, 29);
                break;

            case 28:
                TdLogUtil.i(TAG, "5.7.28 response : ");
                processSetCmdResult(receiveData, 28);
                break;

            case 33:
                processSetCmdResult(receiveData, 33);
                break;

            case 34:
                TdLogUtil.i(TAG, "5.7.34 response :");
                processSetCmdResult(receiveData, 34);
                break;

            case 30:
                TdLogUtil.i(TAG, "5.7.30 response : ");
                break;

            case 27: {
                processQueryCmdResult(receiveData, 27);
                break;
            }

            case 37:
                processSetCmdResult(receiveData, 37);
                break;

            case 42:
                TdLogUtil.i(TAG, "5.7.42 response :");
                processSetCmdResult(receiveData, 42);
                break;

            case 36:
                TdLogUtil.i(TAG, "5.7.36 response :");
                // The raw packet is handed to the device switch manager as it is.
                TdDeviceSwitchManager.getInstance()
                        .deal5_7_36Data(receiveData);
                break;

            default:
                TdLogUtil.w(TAG, "processOtherReplyData default");
                break;
        }
    }

    /**
     * Reads the sleep switch state from the TLV list that follows the two header bytes.
     */
    public final void parseTruSleepSwitchResult(int command, byte[] packageData) {

        try {
            // The packet becomes a hex string, and substring(4) skips four hex characters, which
            // are the first two bytes.
            List<TLV> list = new TLVUtils().builderTlvListCommon(null, HEXUtils.byteToHex(
                    packageData).substring(4)).getTlvs();
            for (TLV tlv : list) {
                switch (tlv.getIntTag()) {
                    // Each TLV with tag 1 sends a callback with code 100000 and a JSON object such
                    // as {"TRUSleepSwitch": 1}.
                    case 1:
                        JSONObject object = new JSONObject();
                        int value = HEXUtils.hexToInt(tlv.getValue());
                        object.put("TRUSleepSwitch", value);
                        mFitnessManager.processCallback(command,
                                100000, object);
                        break;
                    default:
                        break;

                }
            }


        } catch (TLVException | JSONException e) {
            // A parse or JSON failure reports 9002 with no data.
            TdLogUtil.w(TAG,
                    "parseTruSleepSwitchResult error", command, e.getMessage());
            mFitnessManager.processCallback(command,
                    9002, null);
        }
    }


    /**
     * Second dispatch stage; codes not listed here are passed on to processOtherReplyData.
     */
    public final void processReplyPreviousData(byte[] receiveData) {
        switch (receiveData[1]) {
            case 14:
            case 16:
            case 18:
            case 21:
                break;
            case 19:
                processSetCmdResult(receiveData, 19);
                break;
            case 22:
                processSetCmdResult(receiveData, 22);
                break;
            case 12:
                processGetStatusFrameCount(receiveData);
                break;
            case 13:
                processGetStatusFrame(receiveData);
                break;
            case 15:
                // Stays 0 if decoding fails, so no warning callbacks fire in that case.
                int sleepReturn = 0;
                try {
                    sleepReturn = FitnessUnPackage.unPackDeviceSyncReport(receiveData);
                } catch (TLVException e) {
                    TdLogUtil.e(TAG,
                            "COMMAND_FITNESS_DEVICE_DATA_REPORT TLVException");
                }
                // Only a value of 30 notifies the registered sleep warning callbacks, each with
                // code 0 and the text "30".
                if (sleepReturn == 30) {
                    Map<?, IBaseCommonCallback> map =
                            TdDeviceSwitchManager.getInstance().getSleepWarningCallbackList();
                    if (map != null) {
                        for (Map.Entry<?, IBaseCommonCallback> entry :
                                map.entrySet()) {
                            IBaseCommonCallback callback = entry.getValue();
                            if (callback != null) {
                                callback.onResponse(0, String.valueOf(sleepReturn));
                            }
                        }
                    }
                }
                TdLogUtil.i(TAG,
                        "sleep return value = " + sleepReturn);
                break;

            case 23:
                processSetCmdResult(receiveData, 23);
                break;
            default:
                processOtherReplyData(receiveData);
                break;
        }
    }

    /**
     * Entry point for a raw reply packet; a null packet is logged and dropped.
     */
    public void processReplyData(byte[] receiveData) {
        if (receiveData == null) {
            TdLogUtil.w(TAG,
                    "onResponse receive bluetooth data is null");
            return;
        }

        TdLogUtil.i(TAG,
                "onResponse receive bluetooth data, head: " + (int) receiveData[1]);

        // Byte 1 holds the command code, so the packet must have at least two bytes.
        switch (receiveData[1]) {
            case 2:
                // Code 2 is reported under command id 10002, not 2.
                processSetCmdResult(receiveData, 10002);
                break;
            case 7:
                processSetCmdResult(receiveData, 7);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
                break;
            case 10:
                processGetSamplePointFrameCount(receiveData);
                break;
            case 11:
                processGetSamplePointFrame(receiveData);
                break;
            default:
                // Codes not listed above go to the next dispatch stage.
                processReplyPreviousData(receiveData);
                break;
        }
    }

    /**
     * Runs on the helper thread; its only job is the delayed finish of a sample download.
     */
    public class FitnessManagerHelperHandler extends Handler {
        public FitnessManagerHelperHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WAIT_TIME_OUT) {
                TdLogUtil.i(TAG,
                        "handleMessage MSG_WAIT_TIME_OUT");
                // Removes any other queued timeouts so that one wait produces only one finish.
                removeMessages(MSG_WAIT_TIME_OUT);
                realResponseQueryHisData();
            }
        }
    }
}
