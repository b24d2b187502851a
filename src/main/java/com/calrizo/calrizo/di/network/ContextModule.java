/*
 * Supplies the application singleton as Context and that Context's root app-specific external
 * files directory.
 */
package com.calrizo.calrizo.di.network;

import android.content.Context;

import com.calrizo.calrizo.CalriZoEduApp;

import java.io.File;

public class ContextModule {
    Context getContext(){
        return CalriZoEduApp.getInstance();
    }

    File getExternalFilesDir(){
        return getContext().getExternalFilesDir(null);
    }
}
