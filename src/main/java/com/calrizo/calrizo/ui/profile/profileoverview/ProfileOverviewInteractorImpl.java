/*
 * Presenter for the overview screen. It reads the support email from AppSettings and builds a
 * calendar subscription URL from the first stored file path. To sign out it logs out through the
 * credentials store and then tells the navigator to open the tenant screen.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;

import java.util.Locale;

public class ProfileOverviewInteractorImpl implements ProfileOverviewInteractor {

    private final ProfileOverviewNavigator view;
    private final AppSettings settings;
    private final CredentialsStore sessionManager;

    ProfileOverviewInteractorImpl(ProfileOverviewNavigator view, CredentialsStore sessionManager, AppSettings settings) {
        this.view = view;
        this.sessionManager = sessionManager;
        this.settings = settings;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void init() {
    }

    @Override
    public void signOut() {
        sessionManager.logout();
        view.openTenant();
    }

    @Override
    public String getSupportEmail() {
        return settings.getSupportEmail();
    }

    @Override
    public String getCalendarUrl() {
        FilePathDb calendarPath = RealmQueries.getFirstFilePath();

        if (calendarPath != null && !TextUtils.isEmpty(calendarPath.getSubdomainName()) &&
                !TextUtils.isEmpty(calendarPath.getUniqueId())) {
            return String.format(Locale.getDefault(),
                    "https://api.app.example/ical/%s?subdomain=%s",
                    calendarPath.getUniqueId(),
                    calendarPath.getSubdomainName());
        } else {
            // Returned when there is no stored path or either part is empty; the fragment treats
            // an empty result as an export error.
            return "";
        }
    }
}
