/*
 * Retrofit interface in which each method builds one Call from its parameters. Relative paths
 * resolve against the base URL of the Retrofit instance that creates it. Nothing is sent until the
 * Call is executed or enqueued. ResponseBody endpoints hand back the raw body, which the caller
 * parses and must close.
 */
package com.app.styleable;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints: the video site's player endpoints and suggestions, and the app's own
 * server (ApiResponse bodies). Used through PlayApi.
 */
public interface ApiService {
    /**
     * Retrofit leaves null query arguments out of the URL, so optional values such as params can
     * be passed as null.
     */
    @GET("player/h5")
    Call<ResponseBody> getH5Url(@Query("videoId") String videoId, @Query("hl") String hl, @Query("gl") String gl,
                                @Query("clientVersion") String clientVersion, @Query("params") String params, @Query("key") String key);

    @GET("player/h5a")
    Call<ResponseBody> getH5aUrl(@Query("videoId") String videoId, @Query("hl") String hl, @Query("gl") String gl,
                                 @Query("clientVersion") String clientVersion, @Query("params") String params,
                                 @Query("osVersion") String osVersion, @Query("sdkVersion") int sdkVersion, @Query("key") String key);

    @GET("player/h5i")
    Call<ResponseBody> getH5iUrl(@Query("videoId") String videoId, @Query("hl") String hl, @Query("gl") String gl,
                                 @Query("clientVersion") String clientVersion, @Query("deviceModel") String deviceModel, @Query("key") String key);

    @GET("mp3")
    Call<ResponseBody> getMp3Url(@Query("videoId") String videoId, @Query("format") String format, @Header("User-Agent") String userAgent);

    @GET("suggest")
    Call<SearchSuggestions> getSuggestions(@Query("q") String query);

    @GET("api/config")
    Call<ApiResponse<AppConfig>> getConfig();

    @GET("api/geo")
    Call<ApiResponse<GeoInfo>> getGeoInfo();

    /**
     * key is an int here, unlike the String key of the player endpoints.
     */
    @GET("api/adstate")
    Call<ApiResponse<Integer>> getAdState(@Query("type") String type, @Query("deviceId") String deviceId,
                                          @Query("index") int index, @Query("key") int key);

    @GET("api/search")
    Call<ApiResponse<SongListResponse>> search(@Query("q") String query, @Query("token") String token);

    @GET("api/songlist")
    Call<ApiResponse<SongListResponse>> getSongList(@Query("key") String key);

    @GET("api/lyric")
    Call<ApiResponse<String>> getLyric(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/feedback")
    Call<ApiResponse<Object>> sendFeedback(@Field("title") String title, @Field("content") String content);
}
