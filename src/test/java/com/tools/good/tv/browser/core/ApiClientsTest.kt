/*
 * Calls ApiClients' browserApi and xsjApi against StubApiServer, which @Before starts before every
 * test. The tests check that home tabs are parsed into HomeTabBean, that an unknown video id gives
 * a response whose isSuccess is false, and which headers the server received.
 */
package com.tools.good.tv.browser.core

import com.tools.good.tv.browser.core.bean.HomeTabBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.StubApiServer

/** The app's API clients, as ApiClients builds them, against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class ApiClientsTest {

    @Before
    fun startServer() {
        StubApiServer.startShared()
    }

    @Test
    fun homeTabsAreParsedIntoHomeTabBeans() {
        // runBlocking is needed because the API methods suspend.
        val response = runBlocking { ApiClients.browserApi.getHomeTabs() }
        assertTrue(response.isSuccess)
        val tabs: List<HomeTabBean> = response.data
        assertEquals(listOf("home", "video", "Histar"), tabs.map { it.id })
    }

    @Test
    fun unknownVideoIdIsNotASuccess() {
        val response = runBlocking { ApiClients.xsjApi.getVideoDetail("no-such-video") }
        assertFalse(response.isSuccess)
    }

    @Test
    fun headersInterceptorHeadersReachTheServer() {
        runBlocking { ApiClients.browserApi.checkUpgrade() }
        // The headers are read right after checkUpgrade, so they belong to that request; getFirst
        // takes the header's first value.
        assertEquals("1.0.0", StubApiServer.lastRequestHeaders.getFirst("appVersionName"))
        assertEquals("en", StubApiServer.lastRequestHeaders.getFirst("Accept-Language"))
    }
}
