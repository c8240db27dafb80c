package com.lm.sdk.library.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lm.sdk.library.utils.StringUtils;

import rx.Subscriber;

public abstract class BaseSubscriber extends Subscriber<JsonResult> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable e) {
        if (onHttpErrorListener != null) {
            onHttpErrorListener.onErrorListener(e);
        }
    }

    public abstract static class OnHttpErrorListener {
        public abstract void onErrorListener(Throwable e);

        public abstract void onFailListener(int code, String message);
    }

    public static OnHttpErrorListener onHttpErrorListener;

    @Override
    public void onNext(JsonResult jsonResult) {
        if(jsonResult.getStatus() == 200){  // 成功
            if (jsonResult.getResult() instanceof String && TextUtils.isEmpty((String) jsonResult.getResult())) {
                onSuccess("");
            } else if (jsonResult.getResult() instanceof String) {
                onSuccess(jsonResult.getResult().toString());
            } else if (jsonResult.getResult() == null) {
                onSuccess("");
            } else {
                String result = JSON.toJSONString(jsonResult.getResult());
                onSuccess(result);
            }
        }else {
            if (jsonResult.getCode() == 200) {
                if (jsonResult.getData() instanceof String && TextUtils.isEmpty((String) jsonResult.getData())) {
                    onSuccess("");
                } else if (jsonResult.getData() instanceof String) {
                    onSuccess(jsonResult.getData().toString());
                } else if (jsonResult.getData() == null) {
                    onSuccess("");
                } else {
                    String result = JSON.toJSONString(jsonResult.getData());
                    onSuccess(result);
                }
            } else {
                onFail(StringUtils.isEmpty(jsonResult.getMessage()) ? jsonResult.getCode() : jsonResult.getStatus(), StringUtils.isEmpty(jsonResult.getMessage()) ? jsonResult.getMsg() : jsonResult.getMessage());
            }
        }
    }

    public abstract void onSuccess(String string);

    public void onFail(int code, String message){
        if (onHttpErrorListener != null) {
            onHttpErrorListener.onFailListener(code,message);
        }
    }
}
