/*
 * Runs one suspend request and maps its BaseResponse to onSuccess with the data, or to onError
 * with a code and message. execute must be called from a coroutine. block runs on Dispatchers.IO,
 * and any exception block throws ends in onError too.
 */
package com.tools.good.tv.browser.core

import com.tools.good.tv.browser.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestLaunch(
    private val onSuccess: (Any) -> Unit,
    private val onError: (Int, String?) -> Unit,
    private val block: suspend () -> BaseResponse<Any>
) {
        suspend fun execute() {
            try {
                // Only block runs on Dispatchers.IO; the callbacks below run back in the caller's
                // context.
                val result = withContext(Dispatchers.IO) { block() }
                if (result.isSuccess) {
                    if (result.responseData != null) {
                        // An exception thrown inside onSuccess itself is caught below and reported
                        // through onError as well, after onSuccess has already been called.
                        onSuccess(result.responseData!!)
                    } else {
                        // A success without data counts as a failure with code -1.
                        onError(-1, "data is null")
                    }
                } else {
                    onError(result.responseCode, result.responseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The message may be null; -1 also marks local failures.
                onError(-1, e.message)
            }
        }
    }
