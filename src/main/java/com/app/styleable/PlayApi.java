/*
 * Public methods build a Call from service() and pass it to one helper. call executes it and
 * rejects HTTP error statuses. json parses the raw body with the shared Gson. data unwraps the
 * ApiResponse envelope. Because execute() blocks, each request occupies whatever thread
 * subscribes.
 */
package com.app.styleable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's network calls as Observables (run when subscribed). The base URL is the setting
 * HostUtils keeps; app-server answers are unwrapped from ApiResponse, where a code other than
 * 200 fails with the code as message.
 */
public class PlayApi {
    public static final Gson gson = new Gson();
    public static ApiService service;
    public static String serviceUrl;

    public static synchronized ApiService service() {
        String url = HostUtils.getBaseUrl();
        // The service is cached and rebuilt only when HostUtils returns a different base URL.
        // synchronized stops two threads from building and assigning it at the same time.
        if (service == null || !url.equals(serviceUrl)) {
            // Retrofit asks converter factories in the order they were added.
            // GsonConverterFactory2 therefore gets first chance at every type, and
            // GsonConverterFactory takes what it declines.
            service = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory2.create(gson))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }

    public static Observable<PlayUrlResult> getH5Url(String videoId, String hl, String gl, String clientVersion, String params, String key) {
        return json(service().getH5Url(videoId, hl, gl, clientVersion, params, key), PlayUrlResult.class);
    }

    public static Observable<PlayUrlResult> getH5aUrl(String videoId, String hl, String gl, String clientVersion, String params,
                                                      String osVersion, int sdkVersion, String key) {
        return json(service().getH5aUrl(videoId, hl, gl, clientVersion, params, osVersion, sdkVersion, key), PlayUrlResult.class);
    }

    public static Observable<PlayUrlResult> getH5iUrl(String videoId, String hl, String gl, String clientVersion, String deviceModel, String key) {
        return json(service().getH5iUrl(videoId, hl, gl, clientVersion, deviceModel, key), PlayUrlResult.class);
    }

    public static Observable<Mp3Result> getMp3Url(String videoId, String format, String userAgent) {
        return json(service().getMp3Url(videoId, format, userAgent), Mp3Result.class);
    }

    public static Observable<List<String>> getSuggestions(String query) {
        return call(service().getSuggestions(query)).map(SearchSuggestions::getSuggestions);
    }

    public static Observable<AppConfig> getConfig() {
        return data(service().getConfig());
    }

    public static Observable<GeoInfo> getGeoInfo() {
        return data(service().getGeoInfo());
    }

    public static Observable<Integer> requestAdState(String type, String deviceId, int index, int key) {
        return data(service().getAdState(type, deviceId, index, key));
    }

    public static Observable<SongListResponse> search(String query, String token) {
        return data(service().search(query, token));
    }

    public static Observable<SongListResponse> getSongList(String key) {
        return data(service().getSongList(key));
    }

    public static Observable<String> getLyric(String id) {
        return data(service().getLyric(id));
    }

    public static Observable<Object> sendFeedback(String title, String content) {
        return data(service().sendFeedback(title, content));
    }

    // An HTTP error status fails the Observable.
    public static <T> Observable<T> call(Call<T> call) {
        // A Retrofit Call can execute only once, so each Observable returned here serves a single
        // subscription. A null body, as Retrofit gives for a 204 answer, fails it with
        // NullPointerException because RxJava 3's fromCallable rejects null.
        return Observable.fromCallable(() -> {
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return response.body();
        });
    }

    public static <T> Observable<T> json(Call<ResponseBody> call, Class<T> type) {
        // string() reads the whole body into memory and closes it; a Gson parse failure fails the
        // Observable.
        return call(call).map(body -> gson.fromJson(body.string(), type));
    }

    public static <T> Observable<T> data(Call<ApiResponse<T>> call) {
        return call(call).map(response -> {
            // The envelope's code is checked on top of the HTTP status. An HTTP 200 carrying code
            // 404 fails with IOException("404"). A null data also fails, since map may not return
            // null.
            if (response.code != 200) {
                throw new IOException(String.valueOf(response.code));
            }
            return response.data;
        });
    }
}
