/*
 * A caller chains newBuilder, url, addParam or addFile, get or post, build and enqueue. The
 * Builder only collects the settings, and build stores that same builder. enqueue turns it into an
 * OkHttp Request, runs it on the shared CLIENT off the main thread, reads the whole body and
 * splits the envelope into code, msg and data. It then posts one BaseCallBack method to the main
 * looper.
 */
package com.ixvera.haidaob.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.haidaob.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request to the backend. GET sends the params as a query string, POST as a form (multipart
 * when files were added). Every request carries the stored token as header "token". The answer
 * envelope {"code","msg","data"} is read and handed to a BaseCallBack on the main thread.
 */
public class BaseOkHttpClient {
    /**
     * One client is shared by all requests, so they share its connection pool and these timeouts:
     * 15 s to connect, 30 s per read and 60 s per write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * This is the Builder itself, not a copy, so params added after build still reach the request,
     * which is only made when enqueue runs.
     */
    private final Builder builder;

    private BaseOkHttpClient(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Sends the request; the answer is delivered even if context (the caller) has finished. */
    public void enqueue(Context context, final BaseCallBack<String> callBack) {
        // OkHttp calls back on its own thread, so each outcome is posted through this main-looper
        // Handler before any BaseCallBack method runs.
        final Handler handler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // Try-with-resources closes the body once it is read; body.string() reads it all
                // into memory.
                try (ResponseBody body = response.body()) {
                    // A missing body becomes "", which then fails to parse as JSON and falls into
                    // the non-envelope branch below.
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    handler.post(() -> callBack.onFailure(call, e));
                    return;
                }
                int code;
                String msg;
                // Stays "" when the answer is not an envelope, since only onError is called then.
                String data = "";
                try {
                    // Example: {"code":200,"msg":"ok","data":{...}} gives code 200 and the data as
                    // text. A body without "code" makes get return null, and the
                    // NullPointerException is caught as a RuntimeException like any parse error.
                    JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
                    code = envelope.get("code").getAsInt();
                    msg = JSONUtils.asText(envelope.get("msg"));
                    data = JSONUtils.asText(envelope.get("data"));
                } catch (RuntimeException e) {
                    // not an envelope (e.g. an HTTP error page)
                    code = response.isSuccessful() ? -1 : response.code();
                    // Example: an HTML page sent with HTTP 500 gives onError(500, reason phrase),
                    // and a non-JSON body sent with HTTP 200 gives onError(-1, reason phrase).
                    msg = response.message();
                }
                // code and msg are assigned in two branches, so they are not effectively final.
                // These copies let the lambda capture them.
                final int fCode = code;
                final String fMsg = msg;
                final String fData = data;
                handler.post(() -> {
                    // Success is decided by the envelope's code, not by the HTTP status, so an
                    // HTTP 200 carrying code 401 goes to onError.
                    if (fCode == 200) {
                        callBack.onSuccess(fData, fMsg);
                    } else {
                        callBack.onError(fCode, fMsg);
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        Request.Builder request = new Request.Builder();
        // For POST the url is used as given and every param goes into the body.
        if (builder.isPost) {
            request.url(builder.url).post(buildBody());
        } else {
            // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, and that
            // happens inside enqueue on the caller's thread.
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            // Params are appended in the order they were added, duplicates included, and OkHttp
            // encodes each one.
            for (String[] param : builder.params) {
                url.addQueryParameter(param[0], param[1]);
            }
            request.url(url.build()).get();
        }
        // The token is read at request time, so a token saved by an earlier login applies to every
        // later request. A missing provider or an empty token sends no header.
        String token = MyApplication.mPreferenceProvider == null ? null : MyApplication.mPreferenceProvider.getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        return request.build();
    }

    private RequestBody buildBody() {
        // Without files the params go as a url-encoded form.
        if (builder.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : builder.params) {
                form.add(param[0], param[1]);
            }
            return form.build();
        }
        // With files every param becomes a text part before the file parts.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : builder.params) {
            multipart.addFormDataPart(param[0], param[1]);
        }
        for (FilePart part : builder.files) {
            // Each file is sent as application/octet-stream under its given key, with the given
            // file name.
            multipart.addFormDataPart(part.key, part.fileName,
                    RequestBody.create(MediaType.parse("application/octet-stream"), part.file));
        }
        return multipart.build();
    }

    /**
     * One file part: the form field name, the file name reported to the server, and the file whose
     * contents are sent.
     */
    private static class FilePart {
        final String key;
        final String fileName;
        final File file;

        FilePart(String key, String fileName, File file) {
            this.key = key;
            this.fileName = fileName;
            this.file = file;
        }
    }

    /**
     * Gathers the request settings. isPost starts false, so a request is GET unless post() is
     * called.
     */
    public static class Builder {
        private String url;
        private boolean isPost;
        /**
         * Key and value pairs in a list rather than a map, so order and repeated keys are kept.
         */
        private final List<String[]> params = new ArrayList<>();
        private final List<FilePart> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** A null value is sent as "". */
        public Builder addParam(String key, String value) {
            params.add(new String[]{key, value == null ? "" : value});
            return this;
        }

        /** Adds a file part; the request is then sent as multipart (POST). */
        public Builder addFile(String key, String fileName, File file) {
            // File parts are only read in buildBody, which buildRequest calls for POST.
            files.add(new FilePart(key, fileName, file));
            return this;
        }

        public Builder get() {
            isPost = false;
            return this;
        }

        public Builder post() {
            isPost = true;
            return this;
        }

        /**
         * Passes this builder to the client without copying it.
         */
        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }
    }
}
