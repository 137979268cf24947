package com.talsavik.distribution.response;

/**
 * 只有code和msg的返回结果
 */
public class SubBaseResponse extends BaseResponse {
}
