/*
 * Talks to the tenant endpoints and turns the feature list into stored settings. getTenant is a
 * blocking lookup by token, loadCurrentTenant is an Rx lookup by the subdomain of the first stored
 * file path, and fetchFeatureFlags is an Rx call whose success writes matched feature statuses
 * into AppSettings. networkStatus, apiService and getToken come from BaseApiService, and
 * TenantServiceImplFactory sets those base fields through BaseApiInjector after the constructor
 * has run.
 */
package com.calrizo.calrizo.api.tenant;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.FeatureResponse;
import com.calrizo.calrizo.network.models.tenant.TenantModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Besides the tenant lookup, this class copies server feature flags into AppSettings.
 */
public class TenantServiceImpl extends BaseApiService implements TenantService {

    private final AppSettings store;

    /**
     * Package-private, so instances come from TenantServiceImplFactory.newInstance or other code
     * in this package.
     */
    TenantServiceImpl(AppSettings store) {
        this.store = store;
    }

    /**
     * Each setter writes a single field through store.edit.
     */
    private void setChatStatus(String status) {
        store.edit(s -> s.setChatFeature(status));
    }

    private void setCollaborationStatus(String status) {
        store.edit(s -> s.setCollaborationTabFeature(status));
    }

    private void setCopyrightStatus(String status) {
        store.edit(s -> s.setCopyrightFeature(status));
    }

    private void setELearningStatus(String status) {
        store.edit(s -> s.setELearningFeature(status));
    }

    private void setGradebookStatus(String status) {
        store.edit(s -> s.setGradebookActivity(status));
    }

    private void setParticipantStatus(String status) {
        store.edit(s -> s.setParticipantTab(status));
    }

    @Override
    public TenantModel getTenant(String token) throws Throwable {
        // Unlike the Rx methods below, this one throws when offline instead of falling back.
        if (!networkStatus.isConnected()) {
            throw new NoNetworkException();
        }
        final Call<TenantModel> getTenant = apiService.getTenantConfig(token);
        // execute blocks the calling thread until the response arrives; an IOException from it
        // reaches the caller through the throws clause.
        final Response<TenantModel> response = getTenant.execute();
        throwIfFailed(response);
        return response.body();
    }

    /**
     * Never emits an error: any failure becomes an empty list, so no flags are written.
     */
    public Single<List<FeatureResponse>> fetchFeatureFlags() {
        // There is no connectivity check here; offline failures are swallowed by onErrorReturn.
        return apiService.getFeaturesRx(getToken())
                .onErrorReturn((e) -> new ArrayList<>())
                .doOnSuccess(featureResponses -> {
                    // Unmatched names are ignored. If a name appears twice, the last status wins.
                    for (FeatureResponse featureResponse : featureResponses) {
                        // The constant goes on the left so a null name does not throw.
                        if ("participant_tab".equals(featureResponse.getName())) {
                            // This callback also runs for the fallback empty list, because
                            // onErrorReturn sits upstream of doOnSuccess; an exception thrown by a
                            // store write is therefore not replaced and reaches the subscriber.
                            // getToken() was read when fetchFeatureFlags was called, not at
                            // subscription.
                            setParticipantStatus(featureResponse.getStatus());
                        }
                        // The six checks are separate ifs, but the names all differ, so each
                        // response matches at most one of them.
                        if ("gradebook".equals(featureResponse.getName())) {
                            setGradebookStatus(featureResponse.getStatus());
                        }
                        if ("e_learning".equals(featureResponse.getName())) {
                            setELearningStatus(featureResponse.getStatus());
                        }
                        if ("copyright".equals(featureResponse.getName())) {
                            setCopyrightStatus(featureResponse.getStatus());
                        }
                        if ("chat".equals(featureResponse.getName())) {
                            // With a single response named chat and status on, only this branch
                            // matches and setChatStatus("on") makes one store.edit call.
                            setChatStatus(featureResponse.getStatus());
                        }
                        if ("collaboration_tab".equals(featureResponse.getName())) {
                            setCollaborationStatus(featureResponse.getStatus());
                        }
                    }
                });

    }

    /**
     * Returns null rather than a Single when no file path is stored, so callers must check for
     * null.
     */
    public Single<TenantModel> loadCurrentTenant() {
        // No network status check happens before this request, unlike getTenant.
        final FilePathDb firstFilePath = RealmQueries.getFirstFilePath();
        if (firstFilePath == null) {
            return null;
        }
        // The subdomain from the first stored file path selects the tenant.
        return apiService.getTenantConfigRx(firstFilePath.getSubdomainName())
                .onErrorReturn((e) -> null);
    }
}
