// Stand-in for xUtils' HttpUtils: send() makes a real request over HttpURLConnection on a
// background thread (POST as multipart/form-data, GET with a query string), reads the body as a
// String and calls back on the main thread. HTTP status >= 300 or an I/O error -> onFailure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Sends form requests in the background. */
public class HttpUtils {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** Starts the request; the callback runs later on the main thread. T must be String. */
    public <T> void send(final HttpRequest.HttpMethod method, final String url,
            final RequestParams params, final RequestCallBack<T> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ResponseInfo<T> info = execute(method, url, params);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (final HttpException e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private void deliver(Runnable r) {
        mMainHandler.post(r);
    }

    @SuppressWarnings("unchecked")
    private <T> ResponseInfo<T> execute(HttpRequest.HttpMethod method, String url,
            RequestParams params) throws HttpException {
        HttpURLConnection conn = null;
        try {
            byte[] body = null;
            String contentType = null;
            if (method == HttpRequest.HttpMethod.GET) {
                url = withQuery(url, params);
            } else {
                // Every non-GET body is multipart here, even with no file parts; xUtils sends
                // plain fields as a URL-encoded form and switches to multipart only when a file is
                // added.
                String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
                body = multipart(params, boundary);
                contentType = "multipart/form-data; boundary=" + boundary;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setRequestMethod(method.name());
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            Charset charset = charsetOf(conn.getContentType());
            if (code >= 300) {
                String text = readAll(conn.getErrorStream(), charset);
                String reason = conn.getResponseMessage();
                throw new HttpException(text.length() > 0 ? text
                        : "HTTP " + code + (reason == null ? "" : " " + reason));
            }
            String text = readAll(conn.getInputStream(), charset);
            return new ResponseInfo<T>((T) text, code);
        } catch (IOException e) {
            throw new HttpException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String withQuery(String url, RequestParams params) throws IOException {
        if (params == null || params.getParts().isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (RequestParams.Part part : params.getParts()) {
            if (part.isFile()) {
                throw new IOException("a file cannot be sent with GET: " + part.name);
            }
            sb.append(sep).append(URLEncoder.encode(part.name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(part.value, "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }

    private static byte[] multipart(RequestParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (RequestParams.Part part : params.getParts()) {
                StringBuilder head = new StringBuilder();
                head.append("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(quote(part.name)).append('"');
                if (part.isFile()) {
                    File f = part.file;
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    head.append("; filename=\"").append(quote(f.getName())).append("\"\r\n");
                    head.append("Content-Type: ")
                            .append(type == null ? "application/octet-stream" : type).append("\r\n");
                    head.append("\r\n");
                    out.write(head.toString().getBytes(UTF8));
                    copy(new FileInputStream(f), out);
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
                    out.write(head.toString().getBytes(UTF8));
                    out.write(part.value.getBytes(UTF8));
                }
                out.write("\r\n".getBytes(UTF8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        return out.toByteArray();
    }

    private static String quote(String s) {
        return s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        break;
                    }
                }
            }
        }
        return UTF8;
    }

    private static String readAll(InputStream in, Charset charset) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return new String(out.toByteArray(), charset);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
