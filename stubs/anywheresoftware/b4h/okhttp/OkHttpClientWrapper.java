// Stand-in for the app builder's OkHttp library: a thin wrapper over okhttp3 (from Maven Central)
// with the requests and responses that httpjob and httputils2service use.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    /**
     * The event name is ignored and this stub raises no events; the app builder's
     * OkHttpClient.Execute(Request, TaskId) instead runs the call in the background and reports
     * through ResponseSuccess and ResponseError events.
     */
    public void Initialize(String eventName) {
        setObject(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build());
    }

    /** Sends the request on the calling thread; the response body is read whole. */
    public OkHttpResponse Execute(OkHttpRequest request) throws IOException {
        try (Response r = getObject().newCall(request.build()).execute()) {
            OkHttpResponse res = new OkHttpResponse();
            res.statusCode = r.code();
            res.body = r.body() == null ? new byte[0] : r.body().bytes();
            return res;
        }
    }

    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        private String method = "GET";
        private byte[] data;
        private RequestBody body;
        private String contentType = "application/octet-stream";

        public void InitializeGet(String url) {
            setObject(new Request.Builder().url(url));
            method = "GET";
        }

        public void InitializePost2(String url, byte[] data) {
            setObject(new Request.Builder().url(url));
            method = "POST";
            this.data = data;
        }

        /** A POST whose body is built by the caller (multipart). */
        public void InitializePost(String url, RequestBody body) {
            setObject(new Request.Builder().url(url));
            method = "POST";
            this.body = body;
        }

        public void SetHeader(String name, String value) {
            getObject().header(name, value);
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        Request build() {
            if (method.equals("GET"))
                return getObject().get().build();
            RequestBody b = body != null ? body : RequestBody.create(data, MediaType.parse(contentType));
            return getObject().post(b).build();
        }
    }

    public static class OkHttpResponse {
        private int statusCode;
        private byte[] body;

        public int getStatusCode() {
            return statusCode;
        }

        public byte[] getBody() {
            return body;
        }
    }
}
