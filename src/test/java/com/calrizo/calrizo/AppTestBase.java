/*
 * Shared setup for the app tests. Each test gets its own BackendStub server and the Picasso
 * content provider, and after each test all started activities are finished and the server is
 * stopped. Subclasses reach the server through the backend field, so they can change its state
 * before the screens load it.
 */
package com.calrizo.calrizo;

import com.calrizo.backendstub.BackendState;
import com.calrizo.backendstub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test gets a fresh stand-in backend (the demo school's data) on loopback. The application
 * builds its HTTP client while it is created, before @Before runs, and the JDK reads the trust
 * store when a client is built; so the trust store is set once in @BeforeClass, before the first
 * application exists, and each test's server only moves the proxy port (read on every connect).
 */
public abstract class AppTestBase {

    protected BackendStub backend;

    @BeforeClass
    public static void trustTheStandInServer() throws Exception {
        // Starting a server, pointing this JVM at it and stopping it at once leaves the trust
        // store set for the whole class, before any application builds its HTTP client.
        BackendStub.start().useFromThisJvm().stop();
    }

    @Before
    public void startBackend() throws Exception {
        // Running with -Dapp.log=true sends the app's Log output to standard output.
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out;
        }
        backend = BackendStub.start().useFromThisJvm();
        // The manifest's content provider that the host creates with the app; Robolectric leaves it to the test.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "co.infinum.stgallen.com.squareup.picasso");
        AppRun.forgetFileProviderRoots();
    }

    @After
    public void stopBackend() {
        AppRun.finishAll();
        // backend is still null when startBackend failed before assigning it, so stopping it is
        // skipped in that case.
        if (backend != null) {
            backend.stop();
        }
    }

    /** The user has completed the module's sections that come before the given one, and may open them all. */
    protected void completeSectionsBefore(int moduleId, int sort) {
        // Example: with sort 3, the sections sorted 1 and 2 become completed and those from 3
        // onward become not completed. Every section of the module becomes accessible, and
        // sections of other modules are left untouched.
        for (BackendState.Section section : backend.state().sections.values()) {
            if (section.moduleId == moduleId) {
                section.completed = section.sort < sort;
                section.accessible = true;
            }
        }
    }
}
