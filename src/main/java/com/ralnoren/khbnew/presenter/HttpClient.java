/*
 * Runs the presenters' network requests. post starts a new thread for each call, and request
 * builds a URL-encoded form from name/value pairs and POSTs it. The JSON answer is parsed with
 * Gson into the caller's BaseBean subclass. Both outcomes are posted to the main looper, so
 * callbacks may touch views, and a thrown exception or a non-200 code both end in the failure
 * callback.
 */
package com.ralnoren.khbnew.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The presenters' requests: a form POST to CommonDataUrl.getMainUrl() + "/" + path on a
 * background thread; the answer (a BaseBean envelope, code 200 = success) is parsed with Gson and handed to
 * the main thread, as the bean or as the server's message.
 */
class HttpClient {

    /**
     * Compared with the envelope's getCode(), so any other value counts as failure, including
     * other 2xx codes.
     */
    static final int SUCCESS = 200;

    interface Success<T> {
        void onSuccess(T bean);
    }

    interface Failure {
        void onError(String msg);
    }

    /**
     * @param params name, value, name, value ...
     */
    static <T extends BaseBean> void post(String path, Class<T> beanClass, Success<T> success, Failure failure, String... params) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T bean;
            boolean ok;
            try {
                // Gson returns null for an empty body, so getCode() then throws. The catch reports
                // that as a connection failure, as it does for timeouts, an odd params count or
                // malformed JSON.
                bean = new Gson().fromJson(request(path, params), beanClass);
                ok = bean.getCode() == SUCCESS;
            } catch (Exception e) {
                main.post(() -> failure.onError("网络连接失败：" + e.getMessage()));
                return;
            }
            // bean and ok are each assigned once and the catch returns, so both are definitely
            // assigned here and can be captured by these lambdas.
            if (ok) {
                main.post(() -> success.onSuccess(bean));
            } else {
                main.post(() -> failure.onError(bean.getMsg()));
            }
        }).start();
    }

    private static String request(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Params are read as pairs: names go in raw, and values are URL-encoded with null sent as
        // empty. For example ("token", "a b", "id", null) gives token=a+b&id=, and an odd count
        // throws on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(CommonDataUrl.getMainUrl() + "/" + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // Error statuses can still carry the server's envelope, so a 4xx or 5xx reads the error
        // stream instead of letting getInputStream throw.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
