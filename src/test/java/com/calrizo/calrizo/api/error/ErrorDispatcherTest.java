/*
 * Registers one recording ErrorView with an ErrorDispatcher, twice, then dispatches one ErrorEvent
 * per failure kind and compares the exact ordered list of callbacks. The cases are no network,
 * 401, 503, 422 and 404 responses with error codes, an upper-case code with a fallback message,
 * and a non-HTTP exception. Finally it removes the view and checks that a further event no longer
 * reaches it. Runs under Robolectric with the plain Application class instead of the app's own.
 */
package com.calrizo.calrizo.api.error;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.network.exceptions.HttpErrorException;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;

import co.infinum.stgallen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which message every registered screen gets for each kind of failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorDispatcherTest {

    /**
     * Records each callback as a string, so that order and count can be compared with one
     * assertEquals.
     */
    private static final class Recorder implements ErrorView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onUnauthorized() {
            calls.add("unauthorized");
        }

        @Override
        public void onNoNetwork() {
            calls.add("offline");
        }

        @Override
        public void showErrorMessage(int errorMessage) {
            calls.add("message " + errorMessage);
        }
    }

    private static HttpErrorException http(int status, String code) {
        // Only status and error code vary in this test; the other constructor arguments are passed
        // as 0 and null.
        return new HttpErrorException(status, 0, code, null);
    }

    @Test
    public void eachFailureKindGetsExactlyOneMatchingCall() {
        ErrorDispatcher dispatcher = new ErrorDispatcher();
        Recorder view = new Recorder();
        dispatcher.addListener(view);
        // Adding the same view twice must still give one call per event, as the final count of
        // eight shows.
        dispatcher.addListener(view);   // registered once

        dispatcher.handleError(new ErrorEvent(new NoNetworkException()));
        // The 401 yields onUnauthorized although its code also has a message, so here the status
        // wins over the code. The 503 likewise yields the service message.
        dispatcher.handleError(new ErrorEvent(http(401, "file_too_large")));
        dispatcher.handleError(new ErrorEvent(http(503, "file_too_large")));
        dispatcher.handleError(new ErrorEvent(http(422, "file_too_large")));
        dispatcher.handleError(new ErrorEvent(http(404, "module_is_not_graded")));
        dispatcher.handleError(new ErrorEvent(http(422, "isbn10-invalid")));
        // The upper-case code is not matched to file_too_large, so the event's own fallback
        // message, upload_failed, is used.
        dispatcher.handleError(new ErrorEvent(http(422, "FILE_TOO_LARGE"), R.string.upload_failed));
        // An exception that is neither HTTP nor network falls through to the generic error
        // message.
        dispatcher.handleError(new ErrorEvent(new IllegalStateException("x")));

        assertEquals(Arrays.asList("offline", "unauthorized",
                "message " + R.string.service_not_available,
                "message " + R.string.file_too_large,
                "message " + R.string.module_not_graded,
                "message " + R.string.isbn10_invalid,
                "message " + R.string.upload_failed,
                "message " + R.string.error), view.calls);

        dispatcher.removeListener(view);
        dispatcher.handleError(new ErrorEvent(new NoNetworkException()));
        // The eight calls are all from the first round; the removed view got nothing for the last
        // event.
        assertEquals(8, view.calls.size());
    }
}
