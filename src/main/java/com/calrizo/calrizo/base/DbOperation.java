/*
 * Single-method contract for a database step that takes a request and may throw any Throwable.
 */
package com.calrizo.calrizo.base;

public interface DbOperation<RequestType, ResponseType> {

    ResponseType execute(RequestType dbObject) throws Throwable;
}
