/*
 * Extends OkHttp's Interceptor.Chain with public fields for the call, its connection, the exchange
 * and the current request, so code holding the chain reads them directly.
 */
package app.http.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

/**
 * The chain CallServerInterceptor runs in: the call, its connection, the exchange that writes the
 * request and reads the response, and the request.
 */
public abstract class InterceptorChain implements Interceptor.Chain {
    public RealCall call;
    public Exchange exchange;
    public RealConnection connection;
    public Request request;
}
