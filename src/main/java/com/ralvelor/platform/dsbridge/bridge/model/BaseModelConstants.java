/*
 * Holds the reply codes and messages shared by the bridge, the request check that each parsed
 * JsUIApi call passes through, and builders that turn an outcome into a JSON string for
 * CompletionHandler. The generate methods serialize a BaseH5Response holding a code, its paired
 * message and, for success, an entity. Each message constant pairs with the code constant of the
 * same suffix.
 */
package com.ralvelor.platform.dsbridge.bridge.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;

import io.reactivex.Observable;

public class BaseModelConstants {
    public static final String API_RESPONSE_SUCCESS_MSG = "请求成功";
    public static final String API_RESPONSE_LOGIN_MSG = "用户未登录";
    public static final String API_RESPONSE_UNAUTHORIZED_MSG = "无效开发者";
    public static final String API_RESPONSE_VERSION_MSG = "接口版本较低";
    public static final String API_RESPONSE_UNKNOW_MSG = "未知错误";


    /**
     * Codes are strings rather than numbers, so their leading zeros survive in the JSON; changing
     * one changes what the page receives.
     */
    public static final String API_RESPONSE_CODE_SUCCESS = "0000";
    public static final String API_RESPONSE_CODE_LOGIN = "0001";
    public static final String API_RESPONSE_CODE_UNAUTHORIZED = "0002";
    public static final String API_RESPONSE_CODE_VERSION = "0003";
    public static final String API_RESPONSE_CODE_UNKNOW = "0004";

    /**
     * Returns an Observable instead of throwing so it can be returned directly from concatMap.
     * appKey is checked first: a request missing both appKey and version yields KeyErrorException,
     * and so the unauthorized reply rather than the version one. TextUtils.isEmpty treats null and
     * empty alike, so a field absent from the JSON fails too. A null request throws
     * NullPointerException here.
     */
    public static Observable filterRequest(BaseH5Request request) {
        if (TextUtils.isEmpty(request.getAppKey())) {
            return Observable.error(new KeyErrorException());
        } else if (TextUtils.isEmpty(request.getVersion())) {
            return Observable.error(new VersionErrorException());
        }
        return Observable.just(request);
    }

    /**
     * Builds a fresh Gson per call; the success code and message are fixed, only the entity
     * varies, and Gson serializes it by its fields.
     */
    public static String generateSuccessRes(BaseH5ResponseEntity entity) {
        BaseH5Response<BaseH5ResponseEntity> response = new BaseH5Response<BaseH5ResponseEntity>(API_RESPONSE_CODE_SUCCESS, API_RESPONSE_SUCCESS_MSG, entity);
        return new Gson().toJson(response);
    }

    /**
     * Uses the two-argument BaseH5Response constructor, so unlike the success reply no entity is
     * passed.
     */
    public static String generateUnLoginRes() {
        BaseH5Response<String> response = new BaseH5Response<String>(API_RESPONSE_CODE_LOGIN, API_RESPONSE_LOGIN_MSG);
        return new Gson().toJson(response);
    }

    public static String generateunauthorizedRes() {
        BaseH5Response<String> response = new BaseH5Response<String>(API_RESPONSE_CODE_UNAUTHORIZED, API_RESPONSE_UNAUTHORIZED_MSG);
        return new Gson().toJson(response);
    }

    public static String generateVersionRes() {
        BaseH5Response<String> response = new BaseH5Response<String>(API_RESPONSE_CODE_VERSION, API_RESPONSE_VERSION_MSG);
        return new Gson().toJson(response);
    }

    public static String generateUnknowRes() {
        BaseH5Response<String> response = new BaseH5Response<String>(API_RESPONSE_CODE_UNKNOW, API_RESPONSE_UNKNOW_MSG);
        return new Gson().toJson(response);
    }
}
