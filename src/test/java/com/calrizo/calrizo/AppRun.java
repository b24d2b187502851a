/*
 * Drives the app under Robolectric for tests through static helpers that share state: the activity
 * controllers launch built, the service controllers by class name, and the service classes offered
 * for binding. launch offers the SynchronizeFileListService binding first, then builds and shows
 * the screen; idle and waitFor run the main looper and hand started services to
 * runStartedServices. The click, sync and list helpers are built on waitFor and find. finishAll
 * must end each test, destroying screens and services, cancelling the auto-sync timer and joining
 * IntentService threads, so no work carries into the next test.
 */
package com.calrizo.calrizo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeFileListService;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.SharedAppSettings;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.calrizo.ui.module.content.filetype.adapter.ContentFileItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests share to run the app as Robolectric runs it: the application from the manifest,
 * screens started from their intents, the main looper run until background work (RxJava's io
 * threads, AsyncTask, OkHttp) has answered, and the window drawn or read back as texts.
 */
public final class AppRun {

    /** Long enough for the stand-in server's answers and the credential store's 3 s pause. */
    public static final long TIMEOUT_MS = 20_000;

    /**
     * Every screen launch built, in start order; finishAll destroys them newest first.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * One controller per service class, so starts and binds reach the same instance; LinkedHashMap
     * keeps creation order for finishAll.
     */
    private static final Map<String, ServiceController<?>> services = new LinkedHashMap<>();
    /**
     * Classes offered for binding; runStartedServices uses it to tell a bind from a real start.
     */
    private static final List<String> bindable = new ArrayList<>();
    /**
     * Counts every start handed to a service and is never reset, so start ids keep rising across
     * the tests of one JVM.
     */
    private static int serviceStarts;

    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper, and starts the services the app asked for. */
    public static void idle() {
        // Work that a service start posts back to the looper runs only on the next idle call,
        // which is why waitFor calls idle in a loop.
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    /**
     * Runs the services that the app started since the last call, as the system would: the
     * manifest's service for the intent (explicit, or by its action), created once, then given
     * each start. Returns how many starts were handed on.
     */
    public static int runStartedServices() {
        int count = 0;
        Intent intent;
        // Drains Robolectric's queue of started-service intents; each intent is taken from it
        // once.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String className;
            if (intent.getComponent() != null) {
                className = intent.getComponent().getClassName();
            } else {
                // An implicit intent is matched against the manifest by its action; no match fails
                // the test rather than dropping the start silently.
                ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
                if (info == null || info.serviceInfo == null) {
                    throw new AssertionError("No service in the manifest for " + intent);
                }
                className = info.serviceInfo.name;
            }
            // Only an intent with neither action nor extras, for a class offered for binding, is
            // skipped; such an entry is taken for the bind it mirrors.
            if (intent.getAction() == null && intent.getExtras() == null && bindable.contains(className)) {
                continue; // Robolectric lists a bind among the starts; the host hands a bind no start
            }
            ServiceController<?> controller = services.get(className);
            if (controller == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(className);
                    // Created with the first intent and kept, so later starts reach the same
                    // instance, as they would a running service.
                    controller = Robolectric.buildService(type, intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError("No class for service " + className, e);
                }
                services.put(className, controller);
            }
            if (Boolean.getBoolean("app.log")) {
                System.out.println("AppRun: service " + className + " " + intent);
            }
            // The second argument is the start id, e.g. the third start in the JVM gets 3.
            controller.withIntent(intent).startCommand(0, ++serviceStarts);
            count++;
        }
        return count;
    }

    /**
     * Lets the app bind to a service of its own as the host would: the service is created once
     * (shared with its starts) and its onBind binder is handed to the connection; Robolectric
     * hands a null binder unless told. The file screens bind to SynchronizeFileListService, whose
     * constructor injects a LocalBroadcaster: the host creates it only once the binding screen's
     * BaseActivity has made the LocalBroadcastManager, so that is made first here.
     */
    private static void offerBinding(Class<? extends Service> type) {
        LocalBroadcastManager.getInstance(app());
        // computeIfAbsent reuses a service a start already created, so the bind and the starts
        // share one instance across repeated launches.
        ServiceController<?> controller = services.computeIfAbsent(type.getName(), name -> Robolectric.buildService(type).create());
        bindable.add(type.getName());
        // The binder is taken once, when the binding is offered, and handed to every later bind of
        // this component.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), type),
                controller.get().onBind(new Intent(app(), type)));
    }

    /**
     * Runs the main looper until the condition holds or the time is up; background threads post
     * their results to the main looper, so it is run between short sleeps.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is checked only after the condition, so even a timeout of 0 runs the looper
        // and tests the condition once.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The 25 ms pause gives background threads time to finish and post, instead of
                // spinning on the looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the condition as unmet.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, TIMEOUT_MS);
    }

    /** Filters as a search field does (Filter.filter, on its own thread), and returns once the results are published. */
    public static void filter(Filter filter, CharSequence query) {
        boolean[] published = new boolean[1];
        // The listener runs on the main looper, so a one-element array carries the flag out of the
        // lambda, and waitFor's idling is what delivers it.
        filter.filter(query, count -> published[0] = true);
        if (!waitFor(() -> published[0])) {
            throw new AssertionError("the filter published no results for " + query);
        }
    }

    /** Runs the looper for a while, for work whose end shows nowhere. */
    public static void settle(long ms) {
        // The condition never holds, so this always runs the full time.
        waitFor(() -> false, ms);
    }

    /** Creates, starts, resumes and shows the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must be explicit: a null component throws a NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Offered before setup, so a screen that binds while it starts already gets the
            // service's binder.
            offerBinding(SynchronizeFileListService.class);
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            // setup runs create, start, postCreate and resume, and makes the window visible.
            controller.setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("No class for " + intent.getComponent(), e);
        }
    }

    /** The launcher activity of the manifest, as a launcher starts it. */
    public static Activity launchApp() {
        Application app = app();
        // Resolves the MAIN/LAUNCHER intent from the manifest, so the test starts where a user
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("The manifest names no MAIN/LAUNCHER activity");
        }
        return launch(launch);
    }

    /** The next activity that the app started, or null when none came within the time. */
    public static Intent nextStarted(long timeoutMs) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait;
        // getNextStartedActivity removes it from the queue, so it is never seen twice.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /**
     * Follows the activities the app starts, one after the other, until one is started that is an
     * instance of the wanted type, and returns it running.
     */
    public static <T extends Activity> T followTo(Class<T> wanted) {
        List<String> path = new ArrayList<>();
        // At most eight screens are followed, so a loop of redirects fails instead of running on;
        // each hop waits up to TIMEOUT_MS.
        for (int hops = 0; hops < 8; hops++) {
            Intent next = nextStarted(TIMEOUT_MS);
            if (next == null || next.getComponent() == null) {
                throw new AssertionError("No screen started after " + path + "; wanted " + wanted.getSimpleName());
            }
            path.add(next.getComponent().getShortClassName());
            // Every screen along the way is launched and left running, as the app would have it;
            // finishAll ends them.
            Activity started = launch(next);
            if (wanted.isInstance(started)) {
                return wanted.cast(started);
            }
        }
        throw new AssertionError("Did not reach " + wanted.getSimpleName() + " via " + path);
    }

    /**
     * Ends every screen that launch() started, and every service with the work it still had queued
     * (a sync runs on in the service's worker thread after onDestroy), so the next test starts clean.
     */
    public static void finishAll() {
        // Newest first, so screens end in the reverse of their start order, as a back stack
        // unwinds.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                ActivityController<?> controller = controllers.get(i);
                if (!controller.get().isDestroyed()) {
                    // Screens already destroyed are skipped, since they cannot be paused again.
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen that fails while closing does not hide the test's own result
            }
        }
        controllers.clear();
        for (ServiceController<?> service : services.values()) {
            try {
                // The timer is cancelled before destroy, so none of its ticks starts a service
                // during the next test.
                stopAutoSyncTimer(service.get());
                service.destroy();
            } catch (RuntimeException ignored) {
                // as above
            }
        }
        // Clearing both collections makes the next test create its services afresh and offer its
        // bindings again.
        services.clear();
        bindable.clear();
        // IntentService workers are found by thread name; each gets up to TIMEOUT_MS to finish its
        // queued intents, and one still alive fails the test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("IntentService[")) {
                try {
                    thread.join(TIMEOUT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (thread.isAlive()) {
                    throw new AssertionError(thread.getName() + " still runs after its test");
                }
            }
        }
    }

    /**
     * AutoSyncService's repeating timer outlives the service by design (the service stops after
     * each start): the process ends it on a device. Here the process runs on into the next test,
     * whose services the old timer would start, so it is cancelled with the test.
     */
    private static void stopAutoSyncTimer(Service service) {
        // Reaches the private timer field by reflection; if the class has no such field, the test
        // fails here.
        if (service instanceof com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncService) {
            try {
                java.lang.reflect.Field timer = service.getClass().getDeclaredField("timer");
                timer.setAccessible(true);
                ((java.util.Timer) timer.get(service)).cancel();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError("AutoSyncService has no timer field", e);
            }
        }
    }

    /** The texts on screen: every shown TextView's text (an empty field shows its hint). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view and everything under it is skipped, since isShown also checks the
        // ancestors.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // Texts are trimmed and whitespace-only ones dropped; only an EditText falls back to
            // its hint, so an empty plain TextView adds nothing.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            } else if (textView instanceof EditText && textView.getHint() != null
                    && textView.getHint().toString().trim().length() > 0) {
                texts.add(textView.getHint().toString().trim());
            }
        }
        // Children are visited depth first in child order, so the list follows the view tree's
        // order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown view under root that matches. */
    public static View find(View root, Predicate<View> wanted) {
        // Pre-order, depth-first search: a matching parent wins over its children, and hidden
        // subtrees are never searched.
        if (!root.isShown()) {
            return null;
        }
        if (wanted.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row that shows the text, once shown: the nearest view, from the text up, that takes clicks. */
    public static void clickText(View root, String text) {
        View[] label = new View[1];
        // Waits until a shown TextView's whole text equals the given text; on timeout label stays
        // null and the failure lists what is shown.
        waitFor(() -> (label[0] = find(root, view -> view instanceof TextView
                && text.contentEquals(((TextView) view).getText()))) != null);
        if (label[0] == null) {
            throw new AssertionError("no \"" + text + "\" among " + visibleTexts(root));
        }
        View view = label[0];
        // Climbs from the label to the first ancestor with a click listener; if none has one, the
        // topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted to the looper.
        idle();
    }

    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Syncs a sectioned module from its More page, as the user does, and waits until its sections
     * are stored and the sync has ended.
     */
    public static void syncFromMorePage(Activity module, int moduleId, int sections) {
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_more);
        // Selecting the More tab first shows the page that holds the start button.
        syncAndWait(module, () -> module.findViewById(R.id.start_synchronize).performClick());
        // The module's stored sections must equal the expected count exactly.
        if (RealmQueries.getSectionsByModule(moduleId).size() != sections) {
            throw new AssertionError("sections stored: " + RealmQueries.getSectionsByModule(moduleId).size());
        }
    }

    /** Syncs the screen from its toolbar, as the user does, and waits until the sync has ended. */
    public static void syncFromToolbar(Activity screen) {
        syncAndWait(screen, () -> shadowOf(screen).clickMenuItem(R.id.action_sync));
    }

    /**
     * Taps a sync once the screen's schedule has loaded (its progress bar gone: its end also hides
     * the screen's progress dialog, a sync's too) and no other sync runs, and waits until the sync has ended as the user
     * sees it: the progress dialog that covers the screen while it runs (ProgressView) has come and
     * gone. Until then the user taps nothing else; a sync still running would also drop what the
     * next tap puts in place.
     */
    private static void syncAndWait(Activity screen, Runnable tap) {
        // Waits until no shown view has the schedule_progress id.
        if (!waitFor(() -> find(screen.getWindow().getDecorView(), view -> view.getId() == R.id.schedule_progress) == null)) {
            throw new AssertionError("the module's schedule is still loading");
        }
        // A sync already running (the dashboard's auto sync) ends first: a tap during it only says so.
        if (!waitFor(() -> !new SharedAppSettings(app()).isInSync())) {
            throw new AssertionError("an earlier sync still runs");
        }
        // Dialogs shown before the tap are counted, so only a progress dialog at or after that
        // index counts as this sync's.
        int before = ShadowDialog.getShownDialogs().size();
        tap.run();
        boolean ended = waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            boolean came = false;
            for (int i = 0; i < shown.size(); i++) {
                Dialog dialog = shown.get(i);
                // Only a progress dialog whose context wraps this screen counts, so another
                // screen's dialog neither holds nor ends the wait.
                if (dialog.findViewById(R.id.simple_progress) != null
                        && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen) {
                    // Any such dialog still showing, old or new, means the sync still runs.
                    if (dialog.isShowing()) {
                        return false;
                    }
                    came |= i >= before;
                }
            }
            // Done only once a new progress dialog has appeared and closed and the settings no
            // longer flag a sync; if no dialog ever appears, the wait runs to its timeout and
            // fails.
            return came && !new SharedAppSettings(app()).isInSync();
        });
        if (!ended) {
            throw new AssertionError("the sync's progress did not come and go on " + visibleTexts(screen));
        }
    }

    /** Opens a module's collaboration space from its More page's shared-folder entry, as the user does. */
    public static CollaborationActivity openCollaboration(Activity module) {
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_more);
        idle();
        module.findViewById(R.id.go_to_shared_folder).performClick();
        return followTo(CollaborationActivity.class);
    }

    /** In a file list: the row's menu button, then the menu's entry with that title. */
    public static void chooseFromItemMenu(Activity screen, String file, int action) {
        // A row is a ContentFileItemView whose shown texts include the exact file name; the first
        // in tree order wins.
        View row = find(screen.getWindow().getDecorView(),
                view -> view instanceof ContentFileItemView && visibleTexts(view).contains(file));
        if (row == null) {
            throw new AssertionError("no row for " + file + " in " + visibleTexts(screen));
        }
        // The menu button is looked up inside the row, so another row's button is never hit.
        row.findViewById(R.id.group_file_menu).performClick();
        chooseFromSheet(screen, action);
    }

    /** In the bottom sheet that a tap has just shown: the entry with that title; returns the sheet's texts before it. */
    public static List<String> chooseFromSheet(Activity screen, int action) {
        idle();
        // The most recent dialog is taken as the sheet, so the tap that opened it must be the last
        // to show a dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet == null || !sheet.isShowing()) {
            throw new AssertionError("no sheet shown");
        }
        // Texts are read before the click, since choosing an entry may close the sheet.
        List<String> texts = visibleTexts(sheet.getWindow().getDecorView());
        clickText(sheet.getWindow().getDecorView(), screen.getString(action));
        return texts;
    }

    /**
     * FileProvider keeps the roots it first read in a static cache, which outlives the test's app
     * (and its data folders) in Robolectric's sandbox: forgotten, each test's app reads its own.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads FileProvider's private static sCache by reflection; the call throws if the field
        // is not found under that name.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Reads a content uri of the manifest's file provider, which the host creates with the app. */
    public static Cursor queryProvided(Uri uri) {
        // The provider is created from the manifest's ProviderInfo for the uri's authority, which
        // registers it with the content resolver before the query.
        Robolectric.buildContentProvider(FileProvider.class).create(app().getPackageManager()
                .resolveContentProvider(uri.getAuthority(), 0));
        return app().getContentResolver().query(uri, null, null, null, null);
    }

    /** Syncs a module from its content page's toolbar, as the user does, and waits until the sync has ended and the page lists the names. */
    public static void syncFromContentPage(Activity module, String... listed) {
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_content);
        // The toolbar sync runs on the content tab that was just selected.
        syncFromToolbar(module);
        // All names must be shown at once; their order and any other texts do not matter.
        if (!waitFor(() -> visibleTexts(module).containsAll(Arrays.asList(listed)))) {
            throw new AssertionError("module content shows: " + visibleTexts(module));
        }
    }

    /** The row of the shown list that shows the text, once there: the list is scrolled row by row to find it. */
    public static View rowShowing(Activity activity, int listId, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            // Walks every adapter position, scrolling to each and settling 50 ms, because only
            // laid-out rows exist as views; a missing or hidden list ends the pass at once and
            // waitFor tries again.
            for (int i = 0; list != null && list.isShown() && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                settle(50);
                // Only direct children of the list count as rows, so a nested view showing the
                // text is never returned.
                if ((row[0] = find(list, v -> v.getParent() == list && visibleTexts(v).contains(text))) != null) {
                    return true;
                }
            }
            return false;
        });
        if (row[0] == null) {
            throw new AssertionError("no row for " + text + " in " + visibleTexts(activity));
        }
        return row[0];
    }

    /** Lays the window out at the screen's size and draws it into a bitmap (needs GraphicsMode NATIVE). */
    public static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        idle();
        // A window never laid out has zero size, so it is measured and laid out at the display's
        // pixel size; e.g. 1080 x 1920 gives a bitmap of that size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        // ARGB_8888 keeps transparency, at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File savePng(Activity activity, String path) throws IOException {
        // The absolute path gives a parent even for a bare file name, so its folders can be
        // created.
        File file = new File(path).getAbsoluteFile();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap bitmap = draw(activity);
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when it could not write the PNG, which is turned into an
            // IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG not written: " + file);
            }
        }
        return file;
    }

    /** A view of the given type and id, shown, or an AssertionError naming what is missing. */
    public static <V extends View> V shown(Activity activity, int id) {
        // Only existence is checked; the cast to V is unchecked, so a wrong type fails only where
        // the caller uses the result.
        View view = activity.findViewById(id);
        if (view == null) {
            // getResourceEntryName puts the missing id's name in the message.
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id)
                    + " on " + activity.getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked")
        V typed = (V) view;
        return typed;
    }
}
