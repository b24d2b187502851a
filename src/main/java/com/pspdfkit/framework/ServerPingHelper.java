/*
 * Builds a JSON description of the device and app, posts a raw byte body to a ping endpoint, and
 * fetches the latest product version with a GET. sendPing and fetchVersion each create a fresh
 * worker from the thread helper's observe scheduler, run the request there, and dispose of that
 * worker once the request ends. Either path reports through a NativeResponseCallback: on success
 * with the response body as UTF-8 bytes, the HTTP status and the error flag false; on any
 * exception with a null body, status 0, the error flag true and the exception text. The callback
 * may be null, in which case the outcome is dropped.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.pspdfkit.framework.jni.NativeResponseCallback;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Locale;

import io.reactivex.Scheduler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends pings and version requests to the backend.
 */
public class ServerPingHelper {

    /**
     * Gets the device info as a JSON string suitable for the ping API.
     *
     * @return JSON string encoded device info, or null if it could not be encoded.
     */
    public static String buildDeviceInfoJson(final Context context) {
        // Any JSONException from the puts below turns the whole result into null, so callers must
        // handle a null string.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("product_id", 2);
            // Joins the release name and the numeric API level with a slash.
            jsonObject.put("system_version", Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT);
            jsonObject.put("device_model", Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.DEVICE);
            // Locale.toString gives the language and country joined by an underscore, such as
            // "en_US".
            jsonObject.put("preferred_locale", Locale.getDefault().toString());
            jsonObject.put("bundle_id", context.getPackageName());

            // attempt to read our package info
            try {
                // If the package cannot be found, both app version keys are left out and the rest
                // of the JSON is still returned.
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                jsonObject.put("app_version", packageInfo.versionName);
                // getLongVersionCode puts versionCodeMajor in the high 32 bits; the mask keeps
                // only the low 32 bits as a non-negative number.
                jsonObject.put("app_version_short", String.valueOf(PackageInfoCompat.getLongVersionCode(packageInfo) & 0xFFFFFFFFL));
            } catch (PackageManager.NameNotFoundException ignored) {}

            jsonObject.put("pspdf_version", "6.0.0");
            jsonObject.put("pspdf_date", "2019-09-20T13:15:59.652Z");
            return jsonObject.toString();
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * Sends a ping to the backend on a worker thread.
     *
     * @param deviceInfo The request body to post.
     */
    public static void sendPing(final byte[] deviceInfo, final NativeResponseCallback callback) {
        // A new worker per call keeps each request on its own worker, which doPing disposes of
        // once the request has finished.
        final Scheduler.Worker worker = ServiceLocator.getThreadHelper().getObserveScheduler(1).createWorker();

        worker.schedule(() -> doPing(deviceInfo, callback, worker));
    }

    /**
     * Fetches the latest Android product version on a worker thread.
     */
    public static void fetchVersion(final NativeResponseCallback callback) {
        final Scheduler.Worker worker = ServiceLocator.getThreadHelper().getObserveScheduler(1).createWorker();

        worker.schedule(() -> fetchLatestVersion(callback, worker));
    }

    private static void doPing(byte[] deviceInfo, NativeResponseCallback callback,
                               Scheduler.Worker worker) {
        try {
            final PingResponse response = postPing(deviceInfo);
            if (callback != null) {
                // The body string is turned back into bytes because the callback takes a byte
                // array.
                callback.didReceiveResponse(response.getBody().getBytes("UTF-8"), response.getResponseCode(), false, null);
            }
        } catch (Exception ex) {
            if (callback != null) {
                // Catching Exception routes network, I/O and encoding failures alike into the
                // error-flag form of the callback.
                callback.didReceiveResponse(null, 0, true, ex.toString());
            }
        }
        // We no longer need the worker.
        worker.dispose();
    }

    private static PingResponse postPing(byte[] deviceInfo) throws IOException {
        if (deviceInfo == null) {
            return null;
        }

        final HttpURLConnection connection = HttpConnectionHelper.openConnection("/api/v1/ping");

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        // The body is sent as opaque bytes, so the server receives deviceInfo exactly as the
        // caller produced it.
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.connect();

        final OutputStream stream = new BufferedOutputStream(connection.getOutputStream());
        stream.write(deviceInfo);
        // Flushing pushes the buffered bytes onto the connection before getResponseCode, which
        // waits for the server's reply.
        stream.flush();

        final int responseCode = connection.getResponseCode();
        final String responseData = HttpConnectionHelper.readResponse(connection);
        connection.disconnect();

        return new PingResponse(responseCode, responseData);
    }

    private static void fetchLatestVersion(NativeResponseCallback callback,
                                           Scheduler.Worker worker) {
        try {
            // A plain GET with no request body, so output is turned off and only input is read.
            final HttpURLConnection connection = HttpConnectionHelper.openConnection("/api/v1/products/pspdfkit-android/version");

            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.connect();

            final int responseCode = connection.getResponseCode();
            final String responseData = HttpConnectionHelper.readResponse(connection);
            connection.disconnect();

            final PingResponse response = new PingResponse(responseCode, responseData);
            if (callback != null) {
                callback.didReceiveResponse(response.getBody().getBytes("UTF-8"), response.getResponseCode(), false, null);
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.didReceiveResponse(null, 0, true, ex.toString());
            }
        }
        // We no longer need the worker.
        worker.dispose();
    }

    /**
     * Pairs the HTTP status code with the response body text so both can be passed to the callback
     * together.
     */
    private static class PingResponse {

        private int responseCode;
        private String body;

        public PingResponse(int responseCode, String body) {
            this.responseCode = responseCode;
            this.body = body;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getBody() {
            return body;
        }

    }
}
