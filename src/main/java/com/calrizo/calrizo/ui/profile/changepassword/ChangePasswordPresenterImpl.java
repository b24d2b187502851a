/*
 * Starts a password reset for the signed-in profile. It reads the client id and connection name
 * from the credentials store and the current profile's email from the database, wraps them in a
 * request and sends it asynchronously through the reset API. A successful response hides progress
 * and tells the screen the link was sent. An error status or a network failure shows the
 * failed-reset message and hides progress. Retry and cancel do nothing.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.api.PasswordResetApi;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.network.models.ResetPasswordRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {

    private final ChangePasswordScreen view;
    private final CredentialsStore session;
    private final PasswordResetApi api;

    ChangePasswordPresenterImpl(CredentialsStore session, PasswordResetApi api, ChangePasswordScreen view) {
        this.session = session;
        this.api = api;
        this.view = view;
    }

    @Override
    public void onRetry() {

    }

    private void sendResetRequest(ResetPasswordRequest passwordResetRequest) {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers its
        // callbacks on the main thread, so the screen can be updated directly.
        Call<ResponseBody> invitationCall = api.changePassword(passwordResetRequest);

        invitationCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // isSuccessful is true only for 2xx statuses, so any other status shows the
                // failure message here. onFailure covers network and conversion errors.
                if (response.isSuccessful()) {
                    timber.log.Timber.d("Password reset link sent");
                    view.hideProgress();
                    // Progress is hidden before the screen reacts, because onResetLinkSent leaves
                    // the screen.
                    view.onResetLinkSent();
                } else {
                    view.showMessage(R.string.failed_reset_password);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showMessage(R.string.failed_reset_password);
                view.hideProgress();
            }
        });
    }

    @Override
    public void cancel() {

    }

    @Override
    public void resetPassword() {
        view.hideLoading();

        String clientId = session.getClientId();
        String connectionName = session.getConnectionName();
        String email = RealmQueries.getCurrentProfileEmail();

        // Arguments go in the order client id, email, connection name, which differs from the
        // order the values are read above.
        ResetPasswordRequest passwordResetRequestBody = new ResetPasswordRequest(clientId, email, connectionName);

        sendResetRequest(passwordResetRequestBody);
    }
}
