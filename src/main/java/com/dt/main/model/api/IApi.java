package com.dt.main.model.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApi {
    // Every request is a form post; the url is one of the Api paths.
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> login(@Url String url, @FieldMap Map<String, Object> map);
}
