package com.ixvera.haidaob.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Answer of a BaseOkHttpClient request, always called on the main thread.
 * onSuccess: code 200, data = the envelope's data as text; onError: any other code (401 = no or
 * bad token); onFailure: the request did not reach the server or its answer was not read.
 */
public abstract class BaseCallBack<T> {
    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
