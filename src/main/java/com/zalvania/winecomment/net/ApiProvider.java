/*
 * Builds and caches one shared Retrofit instance and the service proxies created from it, all held
 * in static fields. getRetrofit lazily builds an OkHttp client whose header interceptor attaches
 * the current token and the WebView default User-Agent. It then builds a Retrofit with Gson
 * conversion and RxJava2 call adapters, and getConfigApi and getBaipinApi create their proxies
 * from it on first use. setToken changes the static token that the interceptor reads at each
 * request. A separate signing interceptor gathers query, form and fixed parameters, sorts them and
 * hashes them through md5, sha1 and byte2Hex into a signature header.
 */
package com.zalvania.winecomment.net;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvania.winecomment.App;
import com.zalvania.winecomment.net.api.BaipinApi;
import com.zalvania.winecomment.net.api.ConfigApi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiProvider {

    private static ConfigApi configApi;
    private static BaipinApi baipinApi;

    /**
     * Volatile so that the double-checked locking in getRetrofit hands other threads a fully built
     * instance.
     */
    private static volatile Retrofit retrofit;
    /**
     * Read by the header interceptor on every request, so a change through setToken applies to
     * later calls without rebuilding the client; null or empty means no token header is sent.
     */
    private static String token;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        ApiProvider.token = token;
    }

    /**
     * Creates the proxy on the first call and reuses it afterwards; it shares the single Retrofit
     * and therefore its client, interceptor and base URL.
     */
    public static ConfigApi getConfigApi() {
        if (configApi == null) {
            configApi = getRetrofit().create(ConfigApi.class);
        }
        return configApi;
    }

    public static BaipinApi getBaipinApi() {
        if (baipinApi == null) {
            baipinApi = getRetrofit().create(BaipinApi.class);
        }
        return baipinApi;
    }

    public static Retrofit getRetrofit() {
        Gson gson = new GsonBuilder().create();
        // Checked once without the lock as the fast path and again inside it, so only the first
        // thread to take the lock builds the client.
        if (retrofit == null) {
            synchronized (ApiProvider.class) {
                if (retrofit == null) {
                    // Connecting may take up to 60 seconds, and reads and writes up to 30 each;
                    // only the header interceptor is attached to this client.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(headerInterceptor())
                            .build();
                    // The base URL comes from the winecomment.api system property and falls back
                    // to the default given; the relative paths in the API interfaces resolve
                    // against it, so Retrofit requires it to end with a slash.
                    retrofit = new Retrofit.Builder()
                            /*服务器根地址*/
                            .baseUrl(System.getProperty("winecomment.api", "https://backend.example/Api/"))
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    private static Interceptor headerInterceptor() {
        return chain -> {
            Request request = chain.request();
            // With a null or empty token only User-Agent is set; header replaces any existing
            // value, while addHeader for the token adds one alongside any token header the request
            // already carries.
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request.newBuilder()
                        .header("User-Agent", WebSettings.getDefaultUserAgent(App.getAppContext())).build());
            } else {
                return chain.proceed(request.newBuilder()
                        .addHeader("token", token)
                        .header("User-Agent", WebSettings.getDefaultUserAgent(App.getAppContext()))
                    .build());
            }
        };
    }

    /**
     * Signs a request by feeding every parameter name and its values into one sorted string,
     * hashing that string into the signature header and appending fixed device parameters to the
     * URL.
     */
    private static Interceptor encryptInterceptor() {
        return chain -> {
            Request request = chain.request();
            // Maps each parameter name to all of its values; privateKey and timestamp go in first,
            // so a query parameter with either name replaces them.
            Map<String, String[]> params = new HashMap<>();
            params.put("privateKey", new String[]{"YOUR_PRIVATE_KEY"});
            // Unix time in whole seconds.
            params.put("timestamp", new String[]{String.valueOf(System.currentTimeMillis() / 1000)});
            for (String name: request.url().queryParameterNames()) {
                params.put(name, request.url().queryParameterValues(name).toArray(new String[0]));
            }
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i ++) {
                    String name = formBody.name(i);
                    String value = formBody.value(i);
                    // Form fields extend rather than replace: a field named like a query
                    // parameter, or like an earlier field, adds its value to the end of that
                    // array.
                    String[] values = params.get(name);
                    if (values == null) {
                        values = new String[]{value};
                    } else {
                        values = Arrays.copyOf(values, values.length + 1);
                        values[values.length - 1] = value;
                    }
                    params.put(name, values);
                }
            }
            List<String> paramsName = new ArrayList<>(params.keySet());
            /*参数名按字典顺序排序*/
            Collections.sort(paramsName, String::compareTo);
            // Pairs are joined with no separator between them, e.g. a=[x] and b=[y,z] give
            // "a=xb=y,z"; md5 of that yields 32 hex characters, substring(3, 28) keeps 25 of them,
            // and sha1 turns those into 40.
            StringBuilder stringBuilder = new StringBuilder();
            // A name whose values array is empty still adds its name followed by "=".
            for (String name: paramsName) {
                String[] values = params.get(name);
                /*数组元素间采用英文逗号分割*/
                if (values.length > 0) {
                    stringBuilder.append(name)
                            .append("=")
                            .append(TextUtils.join(",", values));
                } else {
                    stringBuilder.append(name)
                            .append("=");
                }
            }
            /*参数MD5后取[3,28)之间数据，再调用SHA1*/
            String signature = sha1(md5(stringBuilder.toString()).substring(3, 28));
            String url;
            // A URL without query parameters gets "?" before the device parameters; otherwise "&"
            // joins them to the existing query.
            if (request.url().queryParameterNames().isEmpty()) {
                url = request.url().toString() +
                        "?deviceName=android&deviceUuid=123";
            } else {
                url = request.url().toString() +
                        "&deviceName=android&deviceUuid=123";
            }
            return chain.proceed(request.newBuilder()
                    .url(url)
                    .header("signature", signature)
                    .build());
        };
    }

    /**
     * Hex-encodes the MD5 digest of the UTF-8 bytes in lowercase, so 16 digest bytes give 32
     * characters; any failure surfaces as IllegalStateException.
     */
    private static String md5(String str) {
        char[] normal = "0123456789abcdef".toCharArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] md = messageDigest.digest();
            char[] result = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // High nibble first, so the byte 0x3F becomes '3' then 'f'; the 0xf mask drops the
                // sign bits that the shift leaves on negative bytes.
                result[k++] = normal[b >>> 4 & 0xf];
                result[k++] = normal[b & 0xf];
            }
            return new String(result);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1(String str) {
        MessageDigest messageDigest;
        // Returns an empty string if SHA-1 is unavailable; the input here is hex text from md5, so
        // the default charset used by getBytes yields the same bytes.
        String encodedStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] hash = messageDigest.digest(str.getBytes());
            encodedStr = byte2Hex(hash);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encodedStr;
    }

    private static String byte2Hex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        String temp;
        for (byte aByte : bytes) {
            // Masking with 0xFF makes the byte non-negative, and a one-digit result is padded, so
            // 0x0A gives "0a" and every byte yields two characters.
            temp = Integer.toHexString(aByte & 0xFF);
            if (temp.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();
    }

    /**
     * Level.BODY logs the headers and full bodies of requests and responses.
     */
    private static Interceptor loggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
