/*
 * Declares the Retrofit endpoints for login, photo upload, image search and payment, each a POST
 * relative to the base URL set in ApiProvider. The Gson converter serializes the RequestParam
 * wrapper as the JSON body. Each call yields an RxJava Single that emits one Response or fails.
 */
package com.zalvania.winecomment.net.api;

import com.zalvania.winecomment.common.RequestParam;
import com.zalvania.winecomment.common.Response;
import com.zalvania.winecomment.entity.CameraVo;
import com.zalvania.winecomment.entity.CameraXVo;
import com.zalvania.winecomment.entity.UserVo;
import com.zalvania.winecomment.entity.WeChatUserInfoVo;
import com.zalvania.winecomment.entity.WechatPayVo;
import com.zalvania.winecomment.entity.request.CameraParam;
import com.zalvania.winecomment.entity.request.CameraXParam;
import com.zalvania.winecomment.entity.request.LoginParam;
import com.zalvania.winecomment.entity.request.WechatLoginParam;
import com.zalvania.winecomment.entity.request.WechatPayParam;
import com.zalvania.winecomment.entity.request.WechatUserLoginParam;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Obtained through ApiProvider.getBaipinApi, so every call passes through the header interceptor,
 * which adds the token once one is set; a request runs only when its Single is subscribed. The two
 * payment methods take the same parameter type, but the second returns its payload as a plain
 * string.
 */
public interface BaipinApi {

    /**
     * 微信授权获取用户信息
     */
    @POST("WeChat/WeChatAuthCode")
    Single<Response<WeChatUserInfoVo>> getWeChatAuthCode(@Body RequestParam<WechatUserLoginParam> param);

    /**
     * 登录
     */
    @POST("Member/FastRegisterLogin")
    Single<Response<UserVo>> getFastRegisterLogin(@Body RequestParam<WechatLoginParam> param);

    /**
     * 阿里云一键登录
     */
    @POST("Member/AliYunOneClickLogin")
    Single<Response<UserVo>> getAliYunOneClickLogin(@Body RequestParam<LoginParam> param);

    /**
     * 上传照片
     */
    @POST("Common/UploadFiles")
    Single<Response<CameraVo>> getUploadFiles(@Body RequestParam<CameraParam> param);

    /**
     * 获取图片搜索结果
     */
    @POST("RedWineRecognition/AppImgSearch")
    Single<Response<CameraXVo>> getAppImgSearch(@Body RequestParam<CameraXParam> param);

    /**
     * 微信支付
     */
    @POST("Pay/WeChatAppPay")
    Single<Response<WechatPayVo>> getWeChatAppPay(@Body RequestParam<WechatPayParam> param);

    /**
     * 阿里支付
     */
    @POST("Pay/AliPayAppPay")
    Single<Response<String>> getAliPayAppPay(@Body RequestParam<WechatPayParam> param);
}
