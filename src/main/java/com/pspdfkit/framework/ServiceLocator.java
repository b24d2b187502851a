/*
 * Holds the process-wide shared services. Each getter creates its instance on first use under the
 * class lock and returns the same one afterwards. The application context set through
 * setAppContext must be present before getShapeDetector, which throws without it, and other code
 * reads it through getAppContext. release clears several caches and drops selected instances and
 * the stored context, so their getters rebuild them; the other instances survive it. Activity
 * tracking keeps only a weak reference to the most recently tracked activity.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.pspdfkit.exceptions.PSPDFKitNotInitializedException;
import com.pspdfkit.framework.jni.NativePageCache;
import com.pspdfkit.framework.utilities.FeatureLicenseChecker;
import com.pspdfkit.framework.utilities.LockStore;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.ThreadHelper;
import com.pspdfkit.framework.utilities.UuidProvider;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.views.utils.ViewUtilities;
import com.pspdfkit.listeners.ContextLocalizer;
import com.pspdfkit.listeners.LocalizationProvider;
import com.pspdfkit.settings.policy.ApplicationPolicy;
import com.pspdfkit.settings.policy.DefaultApplicationPolicy;

import java.lang.ref.WeakReference;

public class ServiceLocator {
    /**
     * Only setAppContext assigns this, always with the application context, and release sets it to
     * null, so no activity is held by this static field.
     */
    @SuppressLint({"StaticFieldLeak"})
    static Context appContext;
    static ViewUtilities viewUtilities = null;
    private static MemoryCache memoryCache = null;
    static PageRenderCache pageCache = null;
    static FeatureLicenseChecker featureLicenseChecker = null;
    private static DocumentHelper documentHelper = null;
    private static SessionManager sessionManager = null;
    private static ApplicationPolicy applicationPolicy = null;
    private static LockStore lockStore = null;
    static TextHelper textHelper = null;
    private static ShapeDetector shapeDetector = null;
    /**
     * Weak so a tracked activity can still be garbage-collected; getCurrentActivity then returns
     * null.
     */
    static WeakReference<Activity> currentActivity = null;
    private static PreferenceStore preferenceStore = null;
    private static SystemFontManager systemFontManager = null;
    static UuidProvider uuidProvider = null;
    static ThreadHelper threadHelper = null;
    private static LocalizationProvider localizationProvider = null;
    private static UsageEventDispatcher dispatcher = null;

    /**
     * Lazy getters share this pattern. The null check and creation run under the class monitor, so
     * concurrent first calls create a single instance. The inner block re-enters the monitor that
     * the static synchronized modifier already holds.
     */
    public static synchronized SessionManager getSessionManager() {
        SessionManager instance;
        synchronized (ServiceLocator.class) {
            if (sessionManager == null) {
                sessionManager = new SessionManager();
            }
            instance = sessionManager;
        }
        return instance;
    }

    public static synchronized DocumentHelper getDocumentHelper() {
        DocumentHelper instance;
        synchronized (ServiceLocator.class) {
            if (documentHelper == null) {
                documentHelper = new DocumentHelper();
            }
            instance = documentHelper;
        }
        return instance;
    }

    public static synchronized PreferenceStore getPreferenceStore() {
        PreferenceStore instance;
        synchronized (ServiceLocator.class) {
            if (preferenceStore == null) {
                preferenceStore = new PreferenceStore();
            }
            instance = preferenceStore;
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null is rejected here. The default comes back only after release sets the field to null,
     * when getApplicationPolicy installs a new DefaultApplicationPolicy.
     */
    public static synchronized void setApplicationPolicy(ApplicationPolicy policy) {
        synchronized (ServiceLocator.class) {
            Preconditions.checkNotNull(policy, "applicationPolicy");
            applicationPolicy = policy;
        }
    }

    public static synchronized ApplicationPolicy getApplicationPolicy() {
        ApplicationPolicy instance;
        synchronized (ServiceLocator.class) {
            if (applicationPolicy == null) {
                applicationPolicy = new DefaultApplicationPolicy();
            }
            instance = applicationPolicy;
        }
        return instance;
    }

    public static synchronized PageRenderCache getPageCache() {
        PageRenderCache instance;
        synchronized (ServiceLocator.class) {
            // Also reached after release, which clears and nulls the cache, so the next call
            // allocates a new native cache.
            if (pageCache == null) {
                // 15 MiB native page cache.
                pageCache = new PageRenderCache(NativePageCache.create(15728640));
            }
            instance = pageCache;
        }
        return instance;
    }

    public static synchronized MemoryCache getMemoryCache() {
        MemoryCache instance;
        synchronized (ServiceLocator.class) {
            if (memoryCache == null) {
                memoryCache = new MemoryCache();
            }
            instance = memoryCache;
        }
        return instance;
    }

    public static synchronized LockStore getLockStore() {
        LockStore instance;
        synchronized (ServiceLocator.class) {
            if (lockStore == null) {
                lockStore = new LockStore();
            }
            instance = lockStore;
        }
        return instance;
    }

    public static synchronized FeatureLicenseChecker getFeatureLicenseChecker() {
        FeatureLicenseChecker instance;
        synchronized (ServiceLocator.class) {
            if (featureLicenseChecker == null) {
                featureLicenseChecker = new FeatureLicenseChecker();
            }
            instance = featureLicenseChecker;
        }
        return instance;
    }

    public static synchronized ViewUtilities getViewUtilities() {
        ViewUtilities instance;
        synchronized (ServiceLocator.class) {
            if (viewUtilities == null) {
                viewUtilities = new ViewUtilities();
            }
            instance = viewUtilities;
        }
        return instance;
    }

    public static synchronized ShapeDetector getShapeDetector() {
        ShapeDetector instance;
        synchronized (ServiceLocator.class) {
            // The context check comes first, so this throws whenever appContext is null, even if a
            // detector already exists.
            if (appContext == null) {
                throw new PSPDFKitNotInitializedException("PSPDFKit must be initialized before working with shape detector!");
            } else if (shapeDetector == null) {
                // The detector gets the context current at its first creation; release does not
                // reset this field.
                shapeDetector = new ShapeDetector(appContext);
            }
            instance = shapeDetector;
        }
        return instance;
    }

    public static synchronized TextHelper getTextHelper() {
        TextHelper instance;
        synchronized (ServiceLocator.class) {
            if (textHelper == null) {
                textHelper = new TextHelper();
            }
            instance = textHelper;
        }
        return instance;
    }

    public static synchronized SystemFontManager getSystemFontManager() {
        SystemFontManager instance;
        synchronized (ServiceLocator.class) {
            if (systemFontManager == null) {
                systemFontManager = new SystemFontManager();
            }
            instance = systemFontManager;
        }
        return instance;
    }

    public static synchronized ThreadHelper getThreadHelper() {
        ThreadHelper instance;
        synchronized (ServiceLocator.class) {
            if (threadHelper == null) {
                threadHelper = new ThreadHelper();
            }
            instance = threadHelper;
        }
        return instance;
    }

    /**
     * Locks only through the synchronized modifier, which is the same class monitor the other
     * getters use.
     */
    public static synchronized UsageEventDispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new UsageEventDispatcher();
        }
        return dispatcher;
    }

    public static synchronized UuidProvider getUuidProvider() {
        UuidProvider instance;
        synchronized (ServiceLocator.class) {
            if (uuidProvider == null) {
                uuidProvider = new UuidProvider();
            }
            instance = uuidProvider;
        }
        return instance;
    }

    /**
     * Creates the font manager eagerly; if one already exists this does nothing.
     */
    public static synchronized void initSystemFontManager() {
        synchronized (ServiceLocator.class) {
            if (systemFontManager == null) {
                getSystemFontManager();
            }
        }
    }

    /**
     * The document helper and license cache are cleared, but their instances are kept. The page
     * and memory caches are emptied and then dropped. The policy, view utilities, context,
     * activity, preference store and text helper are just set to null, so their getters rebuild
     * them. The session manager, lock store, shape detector, font manager, UUID provider, thread
     * helper, localization provider and dispatcher are untouched.
     */
    public static synchronized void release() {
        synchronized (ServiceLocator.class) {
            if (documentHelper != null) {
                documentHelper.clear();
            }
            if (featureLicenseChecker != null) {
                featureLicenseChecker.clearCache();
            }
            if (pageCache != null) {
                // Emptied before the reference is dropped, so anyone still holding the old
                // instance sees an empty cache.
                pageCache.clear();
                pageCache = null;
            }
            if (memoryCache != null) {
                memoryCache.release();
                memoryCache = null;
            }
            applicationPolicy = null;
            viewUtilities = null;
            appContext = null;
            currentActivity = null;
            preferenceStore = null;
            textHelper = null;
        }
    }

    /**
     * Not synchronized. Passing null makes the next getLocalizationProvider call install a new
     * ContextLocalizer.
     */
    public static void setLocalizationProvider(LocalizationProvider provider) {
        localizationProvider = provider;
    }

    public static synchronized LocalizationProvider getLocalizationProvider() {
        LocalizationProvider instance;
        synchronized (ServiceLocator.class) {
            if (localizationProvider == null) {
                localizationProvider = new ContextLocalizer();
            }
            instance = localizationProvider;
        }
        return instance;
    }

    /**
     * Returns false and keeps any previously tracked activity when the context does not resolve to
     * an activity. A null context fails the precondition.
     */
    public static boolean trackActivity(Context context) {
        Preconditions.checkNotNull(context, "context");
        Activity activity = ViewUtils.getActivity(context);
        if (activity == null) {
            return false;
        }
        currentActivity = new WeakReference<>(activity);
        return true;
    }

    /**
     * Stores getApplicationContext of the argument, so passing an activity does not retain it. A
     * null argument throws NullPointerException.
     */
    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Null if nothing was tracked, after release, or once the activity has been collected.
     */
    public static Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }
}
