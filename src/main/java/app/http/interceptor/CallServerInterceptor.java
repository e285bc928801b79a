package app.http.interceptor;

import com.google.android.gms.internal.measurement.w0_2;

import java.net.ProtocolException;

import okhttp3.b0_2;
import okhttp3.c0_2;
import okhttp3.e0_2;
import okhttp3.t_2;
import okhttp3.y_2;

import okio.q_2;
import okio.u;

import s9.e;

/**
 * Writes the request to the exchange and builds the response from what it reads back.
 */
public final class CallServerInterceptor implements t_2 {

    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    public static final class RequestBodySink extends okio.h_2 {
        public RequestBodySink(u delegate) {
            super(delegate);
        }
        @Override
        public final void d0(okio.e source, long byteCount) {
            c.d0(source, byteCount);
        }
    }

    @Override
    public final c0_2 a(InterceptorChain chain) {
        try {
            c0_2.a_2 listener = null;
            // Taken before the headers are written, and reused for both the interim and final
            // responses.
            long currentTimeMillis = System.currentTimeMillis();
            InterceptorChain realInterceptorChain = chain;
            Exchange exchange = realInterceptorChain.c;
            y_2 request = realInterceptorChain.f;
            exchange.writeRequestHeaders(request);
            if (w0_2.K(request.b)) {
                b0_2 body = request.d;
                if (body != null) {
                    // With Expect: 100-continue, headers are sent first. A non-null builder means
                    // final headers arrived early, so the body is not written.
                    if ("100-continue".equalsIgnoreCase(request.a("Expect"))) {
                        exchange.finishRequest();
                        listener = exchange.readResponseHeaders(true);
                    } else {
                        listener = null;
                    }
                    if (listener == null) {
                        RequestBodySink safeSink = new RequestBodySink(exchange.createRequestBody(request, body.a()));
                        q_2 bufferedSink = new q_2(safeSink);
                        body.c(bufferedSink);
                        bufferedSink.close();
                    } else {
                        if (realInterceptorChain.d.h == null) {
                            realInterceptorChain.b.f();
                        }
                    }
                }
            }
            exchange.flushRequest();
            e call = realInterceptorChain.b;
            c0_2 response = null;
            // Non-null here only when the 100-continue wait already produced a response.
            if (listener == null) {
                listener = exchange.readResponseHeaders(false);
            }
            listener.a = request;
            listener.e = call.b().f;
            listener.k = currentTimeMillis;
            listener.l = System.currentTimeMillis();
            response = listener.a();
            int code = response.f;
            // 100 is an interim response, so headers are read again to get the final status.
            if (code == 100) {
                listener = exchange.readResponseHeaders(false);
                listener.a = request;
                listener.e = call.b().f;
                listener.k = currentTimeMillis;
                listener.l = System.currentTimeMillis();
                response = listener.a();
                code = response.f;
            }
            // On a 101 upgrade for a WebSocket, the response body is not opened from the exchange.
            if (this.forWebSocket && code == 101) {
                listener = new c0_2.a_2(response);
                listener.g = q9.c.c;
            } else {
                listener = new c0_2.a_2(response);
                listener.g = exchange.openResponseBody(response);
            }
            c0_2 response2 = listener.a();
            // Checked on both the request and the response headers.
            if ("close".equalsIgnoreCase(response2.c.a("Connection")) || "close".equalsIgnoreCase(response2.a("Connection"))) {
                call.f();
            }

            // 204 and 205 must have no body. A length of 3 is rejected, while -1 (unknown) and 0
            // pass.
            if (code == 204 || code == 205) {
                e0_2 responseBody = response2.v;
                if (responseBody.a() > 0) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + responseBody.a());
                }
            }
            return response2;
        } catch (Throwable throwable) {
            // Checked exceptions pass through unchanged even though a does not declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
