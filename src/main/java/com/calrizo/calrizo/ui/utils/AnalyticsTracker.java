/*
 * Turns the screen or item a user is on into a slash-separated analytics path and reports it to a
 * Google Analytics Tracker, and for activities and fragments also to Firebase Analytics. Each
 * public method resolves a path through one of the build helpers, then sets page and screen name
 * to "android/" plus that path and sends a screen-view hit carrying the tenant's subdomain. Tenant
 * path, name and subdomain all come from the first FilePathDb record, which each helper queries
 * afresh, so one hit can run that query up to three times. Activities and fragments the helpers
 * don't recognise yield a null path and send nothing.
 */
package com.calrizo.calrizo.ui.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragment;
import com.calrizo.calrizo.ui.module.more.MoreFragment;
import com.calrizo.calrizo.ui.module.overview.OverviewFragment;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragment;
import com.calrizo.calrizo.ui.participant.ParticipantActivity;
import com.calrizo.calrizo.ui.participants.ParticipantsActivity;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragment;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileFragment;
import com.calrizo.calrizo.ui.splash.SplashActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivity;

import timber.log.Timber;

import java.util.Map;

public class AnalyticsTracker {

    /**
     * Joins the tenant path, "/profile" and screenName with no separator before screenName, so
     * screenName needs its own leading slash to form a separate segment: tenant path "t" and
     * screen "/edit" give "t/profile/edit". With no FilePathDb record the prefix is "-".
     */
    private static String buildProfilePath(String screenName) {
        StringBuilder profileScreenBuilder = new StringBuilder();
        profileScreenBuilder.append(getTenantPath()).append("/").append("profile").append(screenName);
        return profileScreenBuilder.toString();
    }

    /**
     * Maps a fragment to its path, or to null when its type is not listed; the first matching
     * instanceof wins. Tenant path "t" and module 5 give "t/modules/5/schedule" for a
     * ScheduleFragment and "t/profile/password" for a ChangePasswordFragment.
     */
    private static String buildFragmentPath(Fragment fragment, String tenantPath, int moduleId) {
        StringBuilder modulesPathBuilder = new StringBuilder();
        modulesPathBuilder.append(tenantPath).append("/").append("modules");

        StringBuilder moduleRootBuilder = new StringBuilder();
        moduleRootBuilder.append(modulesPathBuilder.toString()).append("/").append(moduleId);

        StringBuilder profilePathBuilder = new StringBuilder();
        profilePathBuilder.append(tenantPath).append("/").append("profile");

        if (fragment instanceof OverviewFragment) {
            return moduleRootBuilder.append("/").append("overview").toString();
        } else if (fragment instanceof ScheduleFragment) {
            return moduleRootBuilder.append("/").append("schedule").toString();
        } else if (fragment instanceof ContentPlaceholderFragment) {
            return moduleRootBuilder.append("/").append("content").toString();
        } else if (fragment instanceof MoreFragment) {
            return moduleRootBuilder.append("/").append("more").toString();
        }
        // Profile screens sit under the tenant, not under a module, so moduleId plays no part in
        // these paths.
        if (fragment instanceof ProfileOverviewFragment) {
            return profilePathBuilder.append("/").append("account").toString();
        } else if (fragment instanceof EditProfileFragment) {
            return profilePathBuilder.append("/").append("edit").toString();
        } else if (fragment instanceof SettingsFragment) {
            return profilePathBuilder.append("/").append("settings").toString();
        } else if (fragment instanceof ChangePasswordFragment) {
            return profilePathBuilder.append("/").append("password").toString();
        }
        return null;
    }

    /**
     * @return tracked path for the activity, or null if the activity isn't tracked
     */
    private static String buildActivityPath(final Context context, String tenantPath, int moduleId) {
        StringBuilder modulesPathBuilder = new StringBuilder();
        modulesPathBuilder.append(tenantPath).append("/").append("modules");

        StringBuilder moduleRootBuilder = new StringBuilder();
        moduleRootBuilder.append(modulesPathBuilder.toString()).append("/").append(moduleId);

        StringBuilder participantsPathBuilder = new StringBuilder();
        participantsPathBuilder.append(moduleRootBuilder.toString()).append("/").append("participants");

        // Splash and login are reported with fixed names that carry neither the tenant path nor
        // the module id.
        if (context instanceof SplashActivity) {
            return "splash_screen";
        } else if (context instanceof DashboardActivity) {

            // The dashboard path stops at "t/modules" and leaves out the module id.
            return modulesPathBuilder.toString();

        } else if (context instanceof TenantActivity) {

            return "login";

        } else if (context instanceof ParticipantsActivity) {

            return participantsPathBuilder.toString();

        } else if (context instanceof ParticipantActivity) {

            // Appending to participantsPathBuilder is harmless because this branch returns at
            // once; module 5 under tenant "t" gives "t/modules/5/participants/participant".
            return participantsPathBuilder.append("/").append("participant").toString();

        }
        return null;
    }

    /**
     * @return tracked path for an item inside a module
     */
    private static String buildItemPath(String tenantPath, int moduleName, String fileId, String itemId, String fragmentName) {
        // Joins seven segments with fragmentName appearing twice, so trackContentFile(5, "abc")
        // under tenant "t" gives "t/modules/5/content/content/file/abc". The int named moduleName
        // receives the module id.
        return tenantPath + "/"
                + "modules" + "/"
                + moduleName + "/"
                + fragmentName + "/"
                + fragmentName + "/"
                + itemId + "/"
                + fileId;
    }


    /**
     * Hit params carrying the tenant's subdomain.
     */
    private static Map<String, String> getTenantParams() {
        // The ScreenViewBuilder is used only for its parameter map, which Tracker.send turns into
        // a screen-view hit. With no FilePathDb record the map has no "Tenant: " entry and the hit
        // goes out without a subdomain.
        FilePathDb firstFilePath = RealmQueries.getFirstFilePath();
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        if (firstFilePath != null) {
            builder.set("Tenant: ", firstFilePath.getSubdomainName());
        }
        return builder.build();
    }

    /**
     * @return tenant path used for analytics, or "-" if there is none
     */
    private static String getTenantPath() {
        FilePathDb firstFilePath = RealmQueries.getFirstFilePath();
        if (firstFilePath != null) {
            return firstFilePath.getTenantPath();
        } else {
            return "-";
        }
    }

    private static String getTenantName() {
        FilePathDb firstFilePath = RealmQueries.getFirstFilePath();
        if (firstFilePath != null) {
            // A record with an empty full name reports "-" as the title, the same as having no
            // record.
            return TextUtils.isEmpty(firstFilePath.getTenantFullName()) ?
                    "-" : firstFilePath.getTenantFullName();
        } else return "-";
    }

    /**
     * Any failure, including application not being CalriZoEduApp, is logged and swallowed so
     * analytics never crashes the caller.
     */
    public static void sendProfileEvent(Application application, String screen) {
        try {
            Tracker tracker = ((CalriZoEduApp) application).getTracker();
            if (tracker != null) {
                String path = buildProfilePath(screen);
                if (!TextUtils.isEmpty(path)) {
                    // Page and screen name are set on the tracker itself, so they stay in effect
                    // for later hits until the next tracking call overwrites them.
                    tracker.setPage("android/" + path);
                    tracker.setScreenName("android/" + path);
                    tracker.setTitle(getTenantName());
                    tracker.send(getTenantParams());
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Couldn't send event");
        }
    }

    private static void sendScreenEvent(String path) {
        // Reads the tracker from the app singleton instead of a passed Application and sets no
        // title, so the hit keeps whatever title the last tracked screen left on the tracker.
        // Nothing here catches exceptions.
        Tracker tracker = CalriZoEduApp.getInstance().getTracker();
        if (tracker != null) {
            tracker.setPage("android/" + path);
            tracker.setScreenName("android/" + path);
            tracker.send(getTenantParams());
        }
    }

    private static void logScreenView(Activity currentActivity, String element, int moduleId) {
        // Firebase logging is skipped while CalriZoEduApp.analytics is null; the Google Analytics
        // hit has already been sent either way.
        if (CalriZoEduApp.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, moduleId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Module");
            bundle.putString(FirebaseAnalytics.Param.CONTENT, element);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screen");
            CalriZoEduApp.analytics.setCurrentScreen(currentActivity, element, null);
            // The path itself is used as the event name, so each distinct screen path becomes a
            // distinct Firebase event.
            CalriZoEduApp.analytics.logEvent(element, bundle);
        }
    }

    public static void trackActivity(Application application, final Activity context, int moduleId) {
        // Unlike sendProfileEvent there is no try here, so a failed cast or a tracker exception
        // reaches the caller.
        Tracker mTracker = ((CalriZoEduApp) application).getTracker();
        if (mTracker != null) {
            // A null path, from an activity type buildActivityPath doesn't list, skips both the
            // Google Analytics hit and the Firebase event.
            String path = buildActivityPath(context, getTenantPath(), moduleId);
            if (path != null) {

                mTracker.setPage("android/" + path);
                mTracker.setScreenName("android/" + path);
                mTracker.setTitle(getTenantName());
                mTracker.send(getTenantParams());

                logScreenView(context, path, moduleId);
            }
        }
    }

    public static void trackFragment(Application application, final Activity context, Fragment fragment, int moduleId) {
        Tracker mTracker = ((CalriZoEduApp) application).getTracker();
        if (mTracker != null) {
            // Fragments are reported against the hosting activity passed in, because Firebase's
            // setCurrentScreen takes an Activity.
            String path = buildFragmentPath(fragment, getTenantPath(), moduleId);
            if (path != null) {
                mTracker.setPage("android/" + path);
                mTracker.setScreenName("android/" + path);
                mTracker.setTitle(getTenantName());
                mTracker.send(getTenantParams());

                logScreenView(context, path, moduleId);
            }
        }
    }

    public static void trackContentFile(int moduleId, String fileId) {
        // itemId "file" and fragmentName "content" end up in the path; the three item trackers
        // differ only in these two strings.
        sendScreenEvent(buildItemPath(getTenantPath(), moduleId, fileId, "file", "content"));
    }

    public static void trackScheduleEvent(int moduleId, String fileId) {
        sendScreenEvent(buildItemPath(getTenantPath(), moduleId, fileId, "event", "schedule"));
    }

    public static void trackCollaborationFile(int moduleId, String fileId) {
        sendScreenEvent(buildItemPath(getTenantPath(), moduleId, fileId, "file", "collaboration"));
    }
}
