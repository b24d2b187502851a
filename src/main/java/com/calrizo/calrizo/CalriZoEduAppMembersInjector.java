package com.calrizo.calrizo;

import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the application's injected fields directly; they are package-private so this class can
 * reach them.
 */
public final class CalriZoEduAppMembersInjector {

    public static void injectComponent(CalriZoEduApp instance, CredentialsStore serviceComponent) {
        instance.serviceComponent = serviceComponent;
    }

    public static void injectAndroidInjector(CalriZoEduApp instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

}
