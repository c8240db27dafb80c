/*
 * Obtains an operator token and the device's phone number over the cellular network for one-tap
 * login. Each of the three public request methods fills a MonitorStruct with session, request,
 * action and network data. It then hands that struct and a default return code to
 * requestCmNetwork. That method asks the system for a cellular internet network. When one arrives,
 * a task on the shared executor calls the operator over it, parses the JSON reply, decrypts the
 * number and reports through the callback, while the base class's recordResult and notifyFailure
 * log the outcome.
 */
package com.mobile.auth.carrier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.BaseVendorManager;
import com.mobile.auth.gatewayauth.manager.ManagerConfig;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.FailureResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.network.RequestUtil;
import com.mobile.auth.gatewayauth.utils.AESUtils;
import com.mobile.auth.gatewayauth.utils.NetworkUtils;
import com.nirvana.tools.core.ExecutorManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CmccAuthManager extends BaseVendorManager {

    /**
     * Set through setAppId and read again inside the scheduled operator task, after the request
     * has been registered.
     */
    private volatile String appId;

    /**
     * Only setAppSecret writes this field; its value is copied into each successful AuthResult.
     */
    private volatile String appSecret;

    public CmccAuthManager(Context context, ManagerConfig param) {
        // The vendor key given here matches the sub key that every request method puts in its
        // MonitorStruct.
        super(context, param, "cm_ntyd", null);
    }

    /**
     * The body is empty, so debug mode has no effect on this manager.
     */
    @Override
    public void setDebugMode(boolean enable) {
    }

    /**
     * Returns the field as stored, so null before setAppId has run.
     */
    @Override
    public String getAppId() {
        // Every method here wraps its body the same way: any Throwable goes to ExceptionProcessor,
        // and if that call throws too, the second Throwable is passed to it once more. Nothing is
        // rethrown, so callers get the fallback value, null here.
        try {
            return appId;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    public void setAppSecret(String appSecret) {
        try {
            this.appSecret = appSecret;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Keeps appId locally for the operator call and forwards both values to the base class. The
     * appSecret field is not written here, so setAppSecret must also be called for success results
     * to carry a secret.
     */
    @Override
    public void setAppId(String appId, String appSecret) {
        try {
            this.appId = appId;
            super.setAppId(appId, appSecret);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Translates operator codes into this SDK's codes: 10002 becomes 600025, 1003 becomes -10006,
     * and any other non-empty code falls back to defaultErrorCode. A null or empty code is
     * returned as it came in, without the fallback.
     */
    @Override
    protected String mapErrorCode(String errorCode, String defaultErrorCode) {
        try {
            if (TextUtils.isEmpty(errorCode)) {
                return errorCode;
            }
            String retCode;
            switch (errorCode) {
                case "10002":
                    retCode = "600025";
                    break;
                case "1003":
                    retCode = "-10006";
                    break;
                default:
                    retCode = defaultErrorCode;
                    break;
            }
            return retCode;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    /**
     * Empty; each network callback is unregistered from its own scheduled task rather than here.
     */
    @Override
    public void release() {

    }

    /**
     * The recorded timeout is the inherited value that also bounds the network request on Android
     * 8 and later. Failures fall back to return code 600011, the same as requestToken.
     */
    @Override
    public synchronized void requestLoginToken(RequestCallback<AuthResult, FailureResult> callback, AuthParam param) {
        try {
            MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(param.getSessionId());
            monitorStruct.setRequestId(param.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cmcc.get.logintoken");
            monitorStruct.setVendorKey("cm_zyhl");
            monitorStruct.setVendorSubKey("cm_ntyd");
            monitorStruct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            requestCmNetwork(callback, monitorStruct, "600011");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * 获取运营商token
     *
     * @param callback    回调
     * @param authenParam 鉴权参数
     */
    @Override
    public synchronized void requestToken(RequestCallback<AuthResult, FailureResult> callback, AuthParam authenParam) {
        try {
            MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(authenParam.getSessionId());
            monitorStruct.setRequestId(authenParam.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            // Differs from requestLoginToken only in the action name logged.
            monitorStruct.setAction("cmcc.getoken");
            monitorStruct.setVendorKey("cm_zyhl");
            monitorStruct.setVendorSubKey("cm_ntyd");
            monitorStruct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            requestCmNetwork(callback, monitorStruct, "600011");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * 获取运营商loginCode
     *
     * @param callback    回调
     * @param authenParam 鉴权参数
     */
    @Override
    public synchronized void requestLoginCode(RequestCallback<AuthResult, FailureResult> callback, AuthParam authenParam) {
        try {
            MonitorStruct monitorStruct = new MonitorStruct();
            monitorStruct.putApiParam("timeout", String.valueOf(timeout));
            monitorStruct.setSessionId(authenParam.getSessionId());
            monitorStruct.setRequestId(authenParam.getRequestId());
            monitorStruct.setStartTime(System.currentTimeMillis());
            monitorStruct.setAction("cmcc.get.logincode");
            monitorStruct.setVendorKey("cm_zyhl");
            // useNtAppId is true only when appId is exactly four characters long.
            monitorStruct.setUseNtAppId(appId.length() == 4);
            monitorStruct.setVendorSubKey("cm_ntyd");
            monitorStruct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            // Failures from the login-code path fall back to 600012 rather than 600011.
            requestCmNetwork(callback, monitorStruct, "600012");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    // Requests the cellular network and asks the operator for token and masked number over it.
    private synchronized void requestCmNetwork(RequestCallback<AuthResult, FailureResult> callback, MonitorStruct monitorStruct, String defaultReturnCode) {
        try {
            // When mobile data is off, no network is requested and the caller gets -10006 straight
            // away from the else branch.
            if (NetworkUtils.isMobileDataEnabled(context)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
                // Requiring both internet capability and cellular transport means Wi-Fi cannot
                // satisfy this request, even when Wi-Fi is the default network.
                networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = networkRequestBuilder.build();
                final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(final Network network) {
                        // The anonymous callback instance is captured so the scheduled task can
                        // unregister this exact object.
                        final ConnectivityManager.NetworkCallback self = this;
                        try {
                            ExecutorManager.getInstance().scheduleFuture(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The Network from onAvailable is passed to the operator
                                        // call so that call can use the cellular link granted
                                        // here.
                                        String cmccSign = RequestUtil.getCmOpeatorMsg(context, appId, network);
                                        try {
                                            JSONObject cmccJson = new JSONObject(cmccSign);
                                            String rspCode = cmccJson.optString("rspCode");
                                            String resultString = cmccJson.optString("rspMsg");
                                            // A reply missing token or mobile fails with rspCode
                                            // as both code and message. For example, a reply
                                            // holding only rspCode 103000 reports 103000 twice.
                                            if (!cmccJson.has("token") || !cmccJson.has("mobile")) {
                                                notifyFailure(callback, rspCode, rspCode, cmccJson.toString(), "cm_zyhl", monitorStruct, defaultReturnCode);
                                            } else {
                                                String token = cmccJson.optString("token");
                                                String mobile = cmccJson.optString("mobile");
                                                // Success needs rspCode to be exactly 0000 and both
                                                // token and mobile to be non-empty; otherwise rspMsg
                                                // becomes the failure message.
                                                if (!"0000".equals(rspCode) || TextUtils.isEmpty(token) || TextUtils.isEmpty(mobile)) {
                                                    notifyFailure(callback, rspCode, resultString, cmccJson.toString(), "cm_zyhl", monitorStruct, defaultReturnCode);
                                                } else {
                                                    // mobile arrives encrypted and is decrypted with the
                                                    // operator key. A decryption error lands in the
                                                    // generic Exception catch below and is reported as a
                                                    // number-parsing failure.
                                                    String phoneStr = AESUtils.decryptByOpeator("YOUR_CM_AES_KEY", mobile);
                                                    // The token is treated as valid for 270000 ms, which
                                                    // is 4.5 minutes from this moment.
                                                    AuthResult cmPreCode = AuthResult.builder().phoneNumber(phoneStr).protocolName("中国移动认证服务条款").token(token).valid(true).appSecret(appSecret).vendorKey("cm_zyhl").expirationTime(System.currentTimeMillis() + 270000L).protocolUrl("https://wap.cmpassport.com/resources/html/contract.html").build();
                                                    callback.onSuccess(cmPreCode);
                                                    // The access code and number are written to the
                                                    // monitor only after the caller has been notified,
                                                    // so recordResult sees them.
                                                    monitorStruct.setAccessCode(token);
                                                    monitorStruct.setPhoneNumber(phoneStr);
                                                    recordResult(rspCode, "", "", true, "cm_zyhl", monitorStruct);
                                                    monitorStruct.setSuccess(true);

                                                }
                                            }
                                        } catch (JSONException jsonException) {
                                            // A reply that is not valid JSON is reported as -10008
                                            // with an empty result string.
                                            jsonException.printStackTrace();
                                            monitorStruct.setSuccess(false);
                                            monitorStruct.setCarrierFailedResultData("JSON转换失败");
                                            notifyFailure(callback, "-10008", "JSON转换失败", "", "cm_zyhl", monitorStruct, defaultReturnCode);
                                        } catch (Exception e) {
                                            monitorStruct.setSuccess(false);
                                            monitorStruct.setCarrierFailedResultData("号码解析失败");
                                            notifyFailure(callback, "-10008", "号码解析失败", "", "cm_zyhl", monitorStruct, defaultReturnCode);
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            ExceptionProcessor.processException(e);
                                        } catch (Throwable e1) {
                                            ExceptionProcessor.processException(e1);
                                        }
                                    } finally {
                                        // Released once the operator call is done, so the cellular
                                        // network stays up for it and no later onAvailable sends
                                        // another request.
                                        try {
                                            connectivityManager.unregisterNetworkCallback(self);
                                        } catch (Throwable e) {
                                            ExceptionProcessor.processException(e);
                                        }
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            // If scheduling itself throws, no operator call runs and this callback
                            // stays registered.
                            try {
                                ExceptionProcessor.processException(e);
                            } catch (Throwable e1) {
                                ExceptionProcessor.processException(e1);
                            }
                        }
                    }

                    // No cellular network came up within the timeout; the system has released the
                    // request.
                    @Override
                    public void onUnavailable() {
                        // Reports the same -10006 code as disabled mobile data, but with a timeout
                        // message.
                        monitorStruct.setSuccess(false);
                        monitorStruct.setCarrierFailedResultData("移动网络请求超时");
                        notifyFailure(callback, "-10006", "移动网络请求超时", "", "cm_zyhl", monitorStruct, defaultReturnCode);
                    }
                };
                // The callback unregisters itself once its operator call is done, which releases
                // the cellular network request. From Android 8 the request gives up after the
                // configured timeout and reports onUnavailable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // timeout is cast to int milliseconds, so a value above Integer.MAX_VALUE
                    // would wrap before the system sees it.
                    connectivityManager.requestNetwork(request, networkCallback, (int) timeout);
                } else {
                    // Without a timeout argument, the request waits until a cellular network
                    // appears or the callback is unregistered.
                    connectivityManager.requestNetwork(request, networkCallback);
                }
            } else {
                monitorStruct.setSuccess(false);
                monitorStruct.setCarrierFailedResultData("移动网络未打开");
                notifyFailure(callback, "-10006", "移动网络未开启", "", "cm_zyhl", monitorStruct, defaultReturnCode);
            }
        } catch (Throwable e) {
            // A Throwable here, such as a SecurityException from requestNetwork, ends the request
            // without any callback to the caller.
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }
}
