package com.tools.good.tv.browser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tools.good.tv.browser.core.bean.HomeTabBean;
import com.tools.good.tv.browser.network.response.ApiCodeResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.api.StubApiServer;

/** The app's API clients, as ApiClients builds them, against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientsTest {

    @Before
    public void startServer() throws Exception {
        StubApiServer.startShared();
    }

    @Test
    public void homeTabsAreParsedIntoHomeTabBeans() throws Exception {
        ApiCodeResponse<List<HomeTabBean>> response = call((scope, c) -> ApiClients.INSTANCE.getBrowserApi().getHomeTabs(c));
        assertTrue(response.isSuccess());
        List<String> ids = new ArrayList<>();
        for (HomeTabBean tab : response.getData()) {
            ids.add(tab.getId());
        }
        assertEquals(List.of("search", "home", "video", "Histar"), ids);
    }

    @Test
    public void unknownVideoIdIsNotASuccess() throws Exception {
        ApiCodeResponse<?> response = call((scope, c) -> ApiClients.INSTANCE.getXsjApi().getVideoDetail("no-such-video", c));
        assertFalse(response.isSuccess());
    }

    @Test
    public void headersInterceptorHeadersReachTheServer() throws Exception {
        call((scope, c) -> ApiClients.INSTANCE.getBrowserApi().checkUpgrade(c));
        assertEquals("1.0.0", StubApiServer.lastRequestHeaders.getFirst("appVersionName"));
        assertEquals("en", StubApiServer.lastRequestHeaders.getFirst("Accept-Language"));
    }

    /** Runs one suspending API call to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function2<CoroutineScope, Continuation<Object>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
