/*
 * Holds two API client singletons, each created once from the shared ApiFactory instance and bound
 * to its own base address.
 */
package com.tools.good.tv.browser.core

import api.BrowserApi
import api.XsjApi
import network.ApiFactory

object ApiClients {
    val xsjApi: XsjApi = ApiFactory.getInstance().createApi(XsjApi::class.java, "https://xsj-api.example/")
    val browserApi: BrowserApi =
        ApiFactory.getInstance().createApi(BrowserApi::class.java, "https://browser-api.example/")
}
