/*
 * Holds one shared Retrofit client for a fixed base URL, with Gson conversion, RxJava2 call
 * adapters and an OkHttp client, and hands out API proxies from it. Each request passes first
 * through a body-level logging interceptor and then through a header interceptor. When the stored
 * "b" flag is true, the header interceptor parses the saved "login" JSON into a LoginBean and adds
 * user headers. create(Class) builds a new proxy on every call, while create() keeps the IApi
 * proxy from its first call.
 */
package com.dt.main.utils;

import com.dt.main.data.App;
import com.dt.main.model.api.IApi;
import com.dt.main.model.bean.LoginBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//请求网络
public class RetrofitManager {
    private Retrofit mRetrofit;
    private static final String BASE_URL = "http://www.service.example/fuzhu_web/";
    /**
     * SingleHolder is only loaded on the first call here, so the instance is built lazily, and JVM
     * class initialization builds it only once.
     */
    public static RetrofitManager getInstance(){
        return SingleHolder._INSTANCE;
    }
    private static final class SingleHolder{
        private static final RetrofitManager _INSTANCE = new RetrofitManager(BASE_URL);
    }

    /**
     * The constructor is private, so SingleHolder holds the only instance, and every service proxy
     * shares this client's timeouts and interceptors.
     */
    private RetrofitManager(String url){
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .client(buildOkhttpClient())
                .build();
    }

    private OkHttpClient buildOkhttpClient(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The login state is read on every request, so headers follow the latest
                        // stored login without rebuilding the client.
                        boolean isLogin = SharedPreferencesUtil.getBoolean(App.getAppContext(), "b",false);
                        if(isLogin){
                            String login = SharedPreferencesUtil.getString(App.getAppContext(), "login","");
                            LoginBean loginBean = new Gson().fromJson(login, LoginBean.class);
                            String name = encodeHeadInfo(loginBean.getUser().getUserTelephone());//手机号转义后放入请求头
                            builder.addHeader("userTelephone", name);
                            builder.addHeader("equipment", loginBean.getUser().getEquipment());
                            // The id and channel id go through String.valueOf because addHeader
                            // only takes strings.
                            builder.addHeader("appid", String.valueOf(loginBean.getUser().getId()));
                            builder.addHeader("channelid", String.valueOf(loginBean.getUser().getChannelid()));
                        }
                        // When the flag is false, the request is sent with only its original
                        // headers.
                        return chain.proceed(builder.build());
                    }
                })
                .build();
    }
    //非可打印ASCII字符转义为unicode形式，保证请求头合法
    private static String encodeHeadInfo(String headInfo) {
        StringBuffer sb = new StringBuffer();
        int len = headInfo.length();
        char tmp;
        for (int i = 0; i < len; i++) {
            tmp = headInfo.charAt(i);
            if (tmp > 31 && tmp < 127) {
                sb.append(tmp);
            } else {
                sb.append(String.format("\\u%04x", (int) tmp));
            }
        }
        return sb.toString();
    }

    /**
     * Builds a new proxy on every call; use create() to reuse the IApi one.
     */
    public <T> T create(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }
    private IApi mIApi;
    public IApi create() {
        // The proxy is built on the first call; later calls return the same object.
        if (mIApi == null) {
            mIApi = create(IApi.class);
        }
        return mIApi;
    }
}
