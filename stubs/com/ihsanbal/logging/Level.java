// Stand-in for the LoggingInterceptor library's (com.ihsanbal.logging, not on Maven Central) log level.
package com.ihsanbal.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
