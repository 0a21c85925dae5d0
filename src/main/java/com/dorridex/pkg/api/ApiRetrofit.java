/*
 * Creates one shared OkHttp client and Retrofit instance and hands out service proxies for
 * registered interfaces. getInstance creates the instance lazily and maps a service class to the
 * shared Retrofit; getService then creates that class's proxy once and caches it. Each request
 * sent through the client passes the interceptor below. It reads control headers to change the
 * host, method and body, logs the exchange, and rebuilds the response body after reading it.
 * Cookies are kept in SharedPreferences through the cookie jar.
 */
package com.dorridex.pkg.api;

import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.mvp.converter.LenientGsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiRetrofit {
    /**
     * Created once by getInstance; the static retrofit below is set by its constructor.
     */
    private static ApiRetrofit apiRetrofit;
    //使用SharedPreferences，处理Cookie的缓存或存储
    private PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(OFApplication.getmInstance()));
    private static Retrofit retrofit;
    private OkHttpClient client;
    /**
     * Service interface to the Retrofit that creates it. A class that is not registered here gets
     * null from getService.
     */
    public static HashMap<Class, Retrofit> mServiceHashMap = new HashMap<>();
    private String TAG = "ApiRetrofit";
    /**
     * Proxy cache keyed by service interface, so each interface's proxy is created once.
     */
    public ConcurrentHashMap<Class, Object> cachedApis = new ConcurrentHashMap<>();

    private Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //获取request
            Request request = chain.request();
            //获取动态设置的一些header请求方式数据
            List<String> apimethod = request.headers("api_method");  //动态设置get，post
            List<String> apiParams = request.headers("api_params");  //动态设置参数
            List<String> dataType = request.headers("dataType");//动态设置返回数据类型
            List<String> tag = request.headers("tag");  //动态设置tag
            //动态超时，并记录开始时间
            setDynamicTimeout(request);
            long t1 = System.currentTimeMillis();
            //获取请求参数
            RequestBody requestBody = null;
            String method = null;
            String mTag = null;
            HttpUrl url = request.url();
            Request.Builder builder = request.newBuilder();
            List<String> url_name = request.headers("url_name");  //动态设置url链接
            HttpUrl baseUrl = null;
            // Only the scheme, host and port from url_name replace those of the request URL; the
            // path and query stay the same. A value HttpUrl.parse cannot read yields null, and the
            // next call then throws NullPointerException.
            if (url_name.size() > 0) {
                // Control headers are removed from the rebuilt request so they are not sent to the
                // server.
                builder.removeHeader("url_name");

                HttpUrl.Builder httpBuilder = url.newBuilder();
                HttpUrl httpUrl = HttpUrl.parse(url_name.get(0));
                baseUrl = httpBuilder.scheme(httpUrl.scheme())
                        .host(httpUrl.host())
                        .port(httpUrl.port())
                        .build();
            }
            if (apimethod != null && !apimethod.isEmpty()) {
                // Lowercasing lets both "POST" and "post" match below.
                method = apimethod.get(0).toLowerCase();
                builder.removeHeader("api_method");  //修改设置头文件之前，先移除该头文件
                // Only a post that carries api_params gets a new body: the first api_params value
                // is sent as raw JSON. The tag is read only in this case.
                if (method.equals("post") && apiParams != null && !apiParams.isEmpty()) {   //只有post请求处理参数,同时获取tag
                    MediaType JSON = MediaType.parse("application/json");
                    String params = apiParams.get(0);
                    requestBody = RequestBody.create(JSON, params);
                    if (tag != null && !tag.isEmpty()) {
                        mTag = tag.get(0);
                    }
                }
            }


            //重新设置post请求体和tag
            if (method != null && !method.isEmpty() && method.equals("post") && requestBody != null) {
                // This replaces the method and body Retrofit set; any other request keeps them
                // unchanged.
                builder.post(requestBody);
                if (mTag != null && !mTag.isEmpty()) {
                    builder.tag(mTag);
                }
            }
            //重新请求
            Request newRequest;
            if (baseUrl != null) {  //多baseUrl处理
                newRequest = builder.url(baseUrl).build();
            } else {
                newRequest = builder.url(request.url()).build();
            }
            Response response = chain.proceed(newRequest == null ? chain.request() : newRequest);
            //获取结束时间
            long t2 = System.currentTimeMillis();
            long dur = t2 - t1;

            //响应结果

            MediaType mediaType = response.body().contentType();
            // bytes() reads and closes the body, so the response is rebuilt below from these
            // bytes. The whole body is held in memory and logged as text.
            byte[] responseBody = response.body().bytes();
            // Ps : 返回的类型可以为：text/html，text/xml，text/plain，text/css，application/json
            Log.e(TAG, "----------Request Start----------------");
            Log.e(TAG, "| " + request.toString() + request.headers().toString());
            Log.e(TAG, "| Response:" + new String(responseBody) + ";mediaType " + mediaType);
            Log.e(TAG, "----------Request End:" + dur + "毫秒" + "----------");

            //因为响应体只能读取一次，读取一次后就会被关闭，所以读取后用新值替代原先值
            if (dataType != null && !dataType.isEmpty() && dataType.get(0).equals("text")) {
                return response.newBuilder().body(ResponseBody.create(MediaType.parse("application/string"), responseBody))
                        .build();
            } else {
                return response.newBuilder().body(ResponseBody.create(mediaType, responseBody))
                        .build();
            }
        }
    };

    /**
     * Opens a connection without following redirects, with a 5-second connect timeout, and returns
     * the Location header. The result is null when that header is absent or an IOException occurs.
     */
    private String getRedirectUrl(final String str) {
        String redirectUrl = null;
        try {
            URL url = new URL(str);
            HttpURLConnection httpUrlConn = (HttpURLConnection) url.openConnection();
            httpUrlConn.setInstanceFollowRedirects(false);
            httpUrlConn.setConnectTimeout(5000);
            redirectUrl = httpUrlConn.getHeaderField("Location");
            httpUrlConn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return redirectUrl;
    }

    /**
     * Interceptors run in the order they are added, so the logging interceptor sees the request
     * before the header rewrite and logs the response after it.
     */
    public ApiRetrofit() {
        //网络请求日志打印
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        try {
            //https地址使用系统默认的证书和主机名校验
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //配置OKhttpClient
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.addInterceptor(loggingInterceptor);    //网络请求日志打印
            builder.addInterceptor(interceptor);
            builder.cookieJar(cookieJar);   //使用SharedPreferences，处理Cookie的缓存或存储
            client = builder.build();

        } catch (Exception ignored) {
        }
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit asks converter factories in the order they are added, so the lenient Gson
        // converter is tried before the scalars converter.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://172.16.2.58:9900/")
                .client(client)
                .addConverterFactory(LenientGsonConverterFactory.create(gson))      //解析方法
                .addConverterFactory(ScalarsConverterFactory.create())      //不使用gson方法解析返回的string数据
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    //RXjava2
                .build();
        // NetworkService is registered here, so it works without a getInstance(clz) call.
        mServiceHashMap.put(NetworkService.class, retrofit);
    }

    private void setDynamicTimeout(Request request) {
        // The header value is read as seconds; a value that is not a number makes parseInt throw
        // NumberFormatException.
        List<String> apiTimeout = request.headers("api_timeout");
        if (!apiTimeout.isEmpty()) {
            client.newBuilder().connectTimeout(Integer.parseInt(apiTimeout.get(0)), TimeUnit.SECONDS);
        }
    }

    /**
     * Registers clz (when given) with the shared Retrofit, creating the instance on first use.
     */
    public static ApiRetrofit getInstance(Class clz) {
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        // This runs on every call, so registering a class again just maps it to the same Retrofit.
        if (clz != null) {
            mServiceHashMap.put(clz, retrofit);
        }
        return apiRetrofit;
    }

    public <T> T getService(Class<T> service) {
        // A cache hit returns at once. On a miss, an unregistered class returns null and nothing
        // is cached.
        T t = (T) cachedApis.get(service);
        if (t != null) {
            return t;
        }

        Retrofit r = mServiceHashMap.get(service);
        if (r != null) {
            t = r.create(service);
            cachedApis.put(service, t);
        }
        return t;
    }
}
