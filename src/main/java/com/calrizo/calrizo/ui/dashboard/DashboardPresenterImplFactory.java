package com.calrizo.calrizo.ui.dashboard;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.d.k.tenant.TenantRepository;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.profile.ProfileSaveUseCase;
import com.calrizo.calrizo.domain.profile.UserResponseUseCase;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.translation.TranslationRepository;

public final class DashboardPresenterImplFactory {
    public static DashboardPresenterImpl newInstance(TenantActivityFieldSetter view, AppSettings userPrefs,
            IntentHelper broadcastManager, UserResponseUseCase userApi, ProfileSaveUseCase profileMapper,
            CredentialsStore settings, TranslationRepository syncService, TenantRepository tenantRepository,
            LoginRepository pushRegistrar, CalriZoApi featureApi) {
        return new DashboardPresenterImpl(view, userPrefs, broadcastManager, userApi, profileMapper, settings,
                syncService, tenantRepository, pushRegistrar, featureApi);
    }
}
