/*
 * Holds the four dependencies injected after construction, plus the helpers subclasses use between
 * executing a Retrofit call and reading its body. Token and user-id lookups both prepare the
 * session with createAuthentication first. Each throwIfFailed variant parses the error body with
 * ApiErrorParser and decides, by HTTP code and message, whether to throw or let the caller
 * continue.
 */
package com.calrizo.calrizo.api.service;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.errors.ApiErrorParser;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.exceptions.NoEncryptionPermissionError;
import com.calrizo.calrizo.network.models.APIError;

import retrofit2.Response;

/**
 * Base class for API services: session access and HTTP error checks.
 */

public abstract class BaseApiService {
    protected CalriZoApi apiService;
    protected CredentialsStore sessionStore;
    protected UserSearchApi apiConfig;
    protected NetworkStatus networkStatus;

    /**
     * Runs createAuthentication before refreshAccessToken on every call, so each request token
     * comes from a session prepared just before; subclasses get this order by calling this helper.
     */
    protected String getToken() {
        sessionStore.createAuthentication();
        return sessionStore.refreshAccessToken();
    }

    /**
     * Performs the same authentication step as getToken, then returns the store's boxed Integer
     * unchanged.
     */
    protected Integer getUserId() {
        sessionStore.createAuthentication();
        return sessionStore.getUserId();
    }

    /**
     * Any unsuccessful response, meaning a status outside 200–299, becomes an HttpErrorException
     * carrying the parsed code and message; the second argument is fixed at 0, and the cause is a
     * new Throwable with a fixed message.
     */
    protected void throwIfFailed(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            APIError apiError = ApiErrorParser.parseApiError(response);
            throw new HttpErrorException(apiError.getCode(), 0, apiError.getMessage(), new Throwable("http error exception"));
        }
    }

    protected void throwIfFailedIgnoringMissingNode(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            APIError apiError = ApiErrorParser.parseApiError(response);
            // Only the exact pair of code 400 and message node_not_exist is let through; a 404
            // with node_not_exist, or a 400 with any other message, still throws. In the tolerated
            // case the caller goes on with a response whose body() is null.
            if (!(apiError.getCode() == 400 && apiError.getMessage().equals("node_not_exist"))) {
                throw new HttpErrorException(apiError.getCode(), 0, apiError.getMessage(), new Throwable("http error exception"));
            }
        }
    }

    protected void throwIfFailedIgnoringMissingNodeOrFolder(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            APIError apiError = ApiErrorParser.parseApiError(response);
            // Uses the same test as throwIfFailedIgnoringMissingNode: only a 400 with
            // node_not_exist passes without an exception.
            if (!(apiError.getCode() == 400 && apiError.getMessage().equals("node_not_exist"))) {
                throw new HttpErrorException(apiError.getCode(), 0, apiError.getMessage(), new Throwable("http error exception"));
            }
        }
    }

    protected void throwIfFailedWithEncryptionCheck(Response response) throws Throwable {
        if (!response.isSuccessful()) {
            APIError apiError = ApiErrorParser.parseApiError(response);
            // A 400 with you_have_no_permission_to_access becomes NoEncryptionPermissionError, so
            // callers can tell it apart from other failures; every other failure becomes the usual
            // HttpErrorException.
            if (apiError.getCode() == 400 && apiError.getMessage().equals("you_have_no_permission_to_access")) {
                throw new NoEncryptionPermissionError("tenant encrypted and no permission");
            } else {
                throw new HttpErrorException(apiError.getCode(), 0, apiError.getMessage(), new Throwable("http error exception"));
            }
        }
    }

}
