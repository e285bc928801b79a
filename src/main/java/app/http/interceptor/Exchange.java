package app.http.interceptor;

import java.net.ProtocolException;

import okhttp3.c0_2;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;
import okhttp3.y_2;

import okio.u;

public interface Exchange {
    u createRequestBody(y_2 request, long contentLength);

    void finishRequest();

    /**
     * With expectContinue true, a null return tells the caller to send the body. A builder means
     * final headers arrived first.
     */
    c0_2.a_2 readResponseHeaders(boolean expectContinue) throws ProtocolException, StreamResetException;

    g_2 openResponseBody(c0_2 response);

    void cancel();
    void flushRequest();
    void writeRequestHeaders(y_2 request) throws ConnectionShutdownException;

}
