/*
 * Performs the network half of one HTTP exchange through the chain's Exchange. It writes the
 * request headers, sends the body unless an Expect: 100-continue reply arrives first, and calls
 * finishRequest. It then reads the response headers, skipping one 100 interim status, and attaches
 * a body. The only connection state it changes is the no-new-exchanges flag. Any Throwable,
 * checked or not, leaves intercept unchanged through sneakyThrow.
 */
package app.http.interceptor;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.HttpMethod;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class CallServerInterceptor implements Interceptor {

    /**
     * When true, a 101 response gets an empty body instead of one opened from the exchange.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    public static final class RequestBodySink extends ForwardingSink {
        public RequestBodySink(Sink delegate) {
            super(delegate);
        }
        /**
         * Passes every write straight to the wrapped sink; flush and close are inherited from
         * ForwardingSink.
         */
        @Override
        public final void write(Buffer source, long byteCount) throws IOException {
            delegate().write(source, byteCount);
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Response.Builder responseBuilder = null;
            // Taken before the headers are written and reused as sentRequestAtMillis for the first
            // response and for any response read after a 100.
            long currentTimeMillis = System.currentTimeMillis();
            // The chain must be an InterceptorChain; any other type fails the cast, and the catch
            // below rethrows that error.
            InterceptorChain realInterceptorChain = (InterceptorChain) chain;
            Exchange exchange = realInterceptorChain.exchange;
            Request request = realInterceptorChain.request;
            exchange.writeRequestHeaders(request);
            if (HttpMethod.permitsRequestBody(request.method())) {
                RequestBody body = request.body();
                if (body != null) {
                    // With Expect: 100-continue the headers are flushed and response headers are
                    // read at once. A non-null builder means the server already answered, so the
                    // body below is not written.
                    if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                        exchange.flushRequest();
                        responseBuilder = exchange.readResponseHeaders(true);
                    } else {
                        responseBuilder = null;
                    }
                    if (responseBuilder == null) {
                        RequestBodySink safeSink = new RequestBodySink(exchange.createRequestBody(request, body.contentLength()));
                        BufferedSink bufferedSink = Okio.buffer(safeSink);
                        body.writeTo(bufferedSink);
                        // Closing flushes the buffered bytes into the exchange's request sink
                        // before finishRequest runs.
                        bufferedSink.close();
                    } else {
                        // Not multiplexed (no HTTP/2 connection): no new exchanges on this connection.
                        if (realInterceptorChain.connection.protocol() != Protocol.HTTP_2 && realInterceptorChain.connection.protocol() != Protocol.H2_PRIOR_KNOWLEDGE) {
                            realInterceptorChain.call.getConnection().setNoNewExchanges(true);
                        }
                    }
                }
            }
            // Runs on every path: when the body was written, when it was skipped, and when the
            // method allows no body.
            exchange.finishRequest();
            RealCall call = realInterceptorChain.call;
            Response response = null;
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false);
            }
            responseBuilder.request(request);
            responseBuilder.handshake(call.getConnection().handshake());
            responseBuilder.sentRequestAtMillis(currentTimeMillis);
            responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            response = responseBuilder.build();
            int code = response.code();
            // A 100 Continue status is dropped and the next headers are read once, then rebuilt
            // with the same request, handshake and send time.
            if (code == 100) {
                responseBuilder = exchange.readResponseHeaders(false);
                responseBuilder.request(request);
                responseBuilder.handshake(call.getConnection().handshake());
                responseBuilder.sentRequestAtMillis(currentTimeMillis);
                responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
                response = responseBuilder.build();
                code = response.code();
            }
            // Only a WebSocket upgrade (101 with forWebSocket set) gets Util.EMPTY_RESPONSE; every
            // other response reads its body from the exchange.
            if (this.forWebSocket && code == 101) {
                responseBuilder = response.newBuilder();
                responseBuilder.body(Util.EMPTY_RESPONSE);
            } else {
                responseBuilder = response.newBuilder();
                responseBuilder.body(exchange.openResponseBody(response));
            }
            Response responseWithBody = responseBuilder.build();
            // Connection: close on either the request or the response stops further exchanges on
            // this connection.
            if ("close".equalsIgnoreCase(responseWithBody.request().header("Connection")) || "close".equalsIgnoreCase(responseWithBody.header("Connection"))) {
                call.getConnection().setNoNewExchanges(true);
            }

            if (code == 204 || code == 205) {
                ResponseBody responseBody = responseWithBody.body();
                // contentLength is -1 when unknown, so only a positive length fails; for example,
                // a 204 with length 12 throws "HTTP 204 had non-zero Content-Length: 12".
                if (responseBody.contentLength() > 0) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + responseBody.contentLength());
                }
            }
            return responseWithBody;
        } catch (Throwable throwable) {
            // Checked exceptions pass through unchanged even though intercept does not declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original Throwable is thrown as is.
        // The caller's throw keyword only lets the compiler see that the branch ends.
        throw (T) thrown;
    }
}
