/*
 * Operations the tenant screen asks of its presenter: resolving a tenant, storing credentials,
 * session and file paths, and recording per-feature statuses in settings. Extending TaskCallback
 * adds onRetry and cancel, which TenantPresenterImpl overrides for start-up and disposal.
 */
package com.calrizo.calrizo.ui.tenant;

import android.app.Activity;

import com.auth0.android.Auth0;
import com.auth0.android.result.Credentials;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface TenantPresenter extends TaskCallback {

    void fetchTenant(String tenantAddress);

    void setCopyrightStatus(String status);

    void setParticipantTabStatus(String status);

    void saveFilePaths(String tenantId, String email, String uniqueId);

    void saveCredentials(Credentials credentials);

    void clearCredentials();

    void trackLogin();

    void setGradebookStatus(String status);

    void setELearningStatus(String status);

    void setChatStatus(String status);

    Auth0 createAuthentication();

    void setCommunityStatus(String status);

    boolean isLoginRequired();

    void setCollaborationTabStatus(String status);

    /**
     * Takes the activity whose closest theme is saved; the implementation ignores null.
     */
    void applyTheme(Activity tenantActivity);

    void resetPushToken();

    void saveSession(String tenantId, String email, int id, String connection);

    void clearConversations();

    void setLanguage(String language);
}
