/*
 * Fetches the latest version info as a bare VersionVo, not wrapped in Response, using a fixed
 * query.
 */
package com.zalvania.winecomment.net.api;

import com.zalvania.winecomment.entity.VersionVo;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ConfigApi {

    /**
     * 获取最新版本信息
     */
    @GET("cfg/findNewInfVersionInfo?device=2")
    Single<VersionVo> findNewInfVersionInfoEntity();
}
