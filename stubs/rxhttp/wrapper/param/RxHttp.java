/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp), which is not served here: a form POST with
 * OkHttp to the base URL set by init, its JSON answer parsed with Gson into the asked class.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {

    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static void init(OkHttpClient okHttpClient, String defaultBaseUrl) {
        client = okHttpClient;
        baseUrl = defaultBaseUrl;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /**
     * Sends the request on subscription, on the io scheduler; a non-2xx answer is an error.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        // baseUrl is always put in front, even of a full URL, which RxHttp would use as it stands.
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                return new Gson().fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
