/*
 * Wraps a server reply's code, message and payload, and counts code 0 as success.
 */
package com.tools.good.tv.browser.network.response

data class ApiCodeResponse<T>(
    var code: Int,
    var msg: String,
    var data: T): BaseResponse<T>() {
    override fun getResponseCode(): Int = code
    override fun getResponseMsg(): String = msg
    override fun getResponseData(): T = data
    override fun isSuccess() = code == 0
}
