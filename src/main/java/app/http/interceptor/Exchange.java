/*
 * Operations CallServerInterceptor calls in a fixed order: write headers, optionally flush and
 * stream a body, finish the request, read response headers, then open the response body.
 */
package app.http.interceptor;

import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import okio.Sink;

public interface Exchange {
    Sink createRequestBody(Request request, long contentLength);

    void finishRequest();

    Response.Builder readResponseHeaders(boolean expectContinue) throws ProtocolException, StreamResetException;

    ResponseBody openResponseBody(Response response);

    void cancel();
    void flushRequest();
    void writeRequestHeaders(Request request) throws ConnectionShutdownException;

}
