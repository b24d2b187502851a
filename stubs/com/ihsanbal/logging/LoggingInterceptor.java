// Stand-in for the LoggingInterceptor library's (com.ihsanbal.logging, not on Maven Central) OkHttp
// interceptor: when loggable, it writes each request's method and URL and each response's code to the
// Android log under the builder's tag and priority.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Any level other than NONE gives the same one-line output; the library adds headers and
        // bodies at HEADERS and BODY.
        boolean logging = builder.loggable && builder.level != Level.NONE;
        if (logging) {
            Log.println(builder.priority, builder.tag, builder.requestTag + ": " + request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        if (logging) {
            Log.println(builder.priority, builder.tag, builder.responseTag + ": " + response.code() + " " + request.url());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String tag = "LoggingI";
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
