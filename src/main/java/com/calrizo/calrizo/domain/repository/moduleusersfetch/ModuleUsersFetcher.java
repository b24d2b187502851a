/*
 * Loads a module's users page by page from ModuleService, using a BehaviorSubject as the page
 * counter: each loaded page either pushes the next page number or completes the subject. Every
 * page is also passed to the mapper for saving, and save failures are only logged. getModuleUsers
 * additionally collects every page's users and, once paging completes, runs the delete use case
 * with the combined list. Both fetches take a token from the session field, which must be injected
 * before any fetch runs.
 */
package com.calrizo.calrizo.domain.repository.moduleusersfetch;

import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUserWrapperParams;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersDeleteUseCase;
import com.calrizo.calrizo.domain.moduleusers.sync.ModuleUsersMapper;
import com.calrizo.calrizo.network.models.GetModulesRequest;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class ModuleUsersFetcher {

    /**
     * Set after construction through ModuleUsersFetcher_MembersInjector; getSessionToken
     * dereferences it.
     */
    CredentialsStore session;

    private final ModuleService api;
    private final ModuleUsersMapper saver;
    private final ModuleUsersDeleteUseCase cleaner;
    /**
     * Replaced at the start of each fetchAllModuleUsers call. That method's lambdas read this
     * field when each page arrives, so starting another full fetch changes the subject that an
     * earlier, still-running fetch pushes its next page into.
     */
    private BehaviorSubject<Integer> pageSubject = BehaviorSubject.createDefault(1);


    ModuleUsersFetcher(ModuleService api, ModuleUsersMapper saver, ModuleUsersDeleteUseCase cleaner) {
        this.api = api;
        this.saver = saver;
        this.cleaner = cleaner;
    }

    /**
     * Cleanup errors are logged and swallowed, so a failed cleanup does not turn a completed fetch
     * into an error.
     */
    private void deleteDownloadedFiles(ModuleUserWrapper wrapper, int moduleId) {
        try {
            cleaner.execute(new ModuleUserWrapperParams(wrapper, moduleId));
        } catch (Throwable throwable) {
            Timber.e(throwable, "failed cleaning up files");
        }
    }

    /**
     * Calls createAuthentication before refreshAccessToken and returns the token from the second
     * call.
     */
    private String getSessionToken() {
        session.createAuthentication();
        return session.refreshAccessToken();
    }

    private Observable<ModuleUserWrapper> fetchAllModuleUsers(GetModulesRequest getModulesRequest) {
        // The token is read once, when the stream is built, so every page request in this fetch
        // uses the same token.
        String token = getSessionToken();
        pageSubject = BehaviorSubject.createDefault(1);
        final ModuleUserWrapper moduleUserWrapper = new ModuleUserWrapper(new ArrayList<>());
        // Collects users across all pages; it is filled in doOnNext and handed to the wrapper only
        // on completion.
        final List myModuleUsers = new ArrayList<>();

        // Each loaded page pushes the next page number until the last page is reached.
        return pageSubject.hide().concatMap(page -> api.getModuleUsersPage(token, getModulesRequest.getModuleId(), page, getModulesRequest.getLimit(), getModulesRequest.getSortBy(), getModulesRequest.getSortOrder(), getModulesRequest.getSearch())
                .toObservable().doOnNext(response -> {
                    try {
                        // A failed save is logged and the page is still collected and counted, so
                        // paging continues.
                        saver.execute(response);
                    } catch (Throwable throwable) {
                        Timber.e(throwable, "Couldn't save participants");
                    }
                    myModuleUsers.addAll(response.getModuleUsers());
                    // With a page count of 3, page 1 pushes 2, page 2 pushes 3 and page 3
                    // completes the subject. concatMap then completes after that page's request
                    // finishes, which triggers doOnComplete.
                    if (page == response.getPageCount()) {
                        pageSubject.onComplete();
                    } else {

                        pageSubject.onNext(page + 1);
                    }
                })).doOnComplete(() -> {
                    // Runs only on normal completion, so an error on any page skips cleanup.
                    // Subscribers receive the per-page responses, not this combined wrapper.
                    moduleUserWrapper.setModuleUsers(myModuleUsers);
                    deleteDownloadedFiles(moduleUserWrapper, getModulesRequest.getModuleId());
                });
    }

    /**
     * Uses a local subject rather than the field, so this path shares no paging state. It neither
     * combines pages nor runs cleanup.
     */
    private Observable<ModuleUserWrapper> fetchModuleUserPage(GetModulesRequest getModulesRequest) {
        String token = getSessionToken();
        BehaviorSubject<Integer> pageSubject = BehaviorSubject.createDefault(1);


        return pageSubject.hide().concatMap(page -> api.getModuleUsersPage(token, getModulesRequest.getModuleId(), page, getModulesRequest.getLimit(), getModulesRequest.getSortBy(), getModulesRequest.getSortOrder(), getModulesRequest.getSearch())
                .toObservable().doOnNext(moduleUserWrapper -> {
                    try {
                        saver.execute(moduleUserWrapper);
                    } catch (Throwable throwable) {
                        Timber.e(throwable, "Couldn't save participants");
                    }
                    // Same stop rule as the full fetch: paging ends when the current page equals
                    // the page count the response reports.
                    if (page == moduleUserWrapper.getPageCount()) {
                        pageSubject.onComplete();
                    } else {
                        pageSubject.onNext(page + 1);
                    }
                }));
    }

    /**
     * Fetches every page for the module with no search text, then cleans up against the combined
     * user list.
     */
    public Observable<ModuleUserWrapper> getModuleUsers(int moduleID) {
        return fetchAllModuleUsers(new GetModulesRequest(null, moduleID, 1, null));
    }

    /**
     * Pages through the search results the same way, but only saves each page.
     */
    public Observable<ModuleUserWrapper> searchModuleUsers(int moduleID, String search) {
        return fetchModuleUserPage(new GetModulesRequest(null, moduleID, 1, search));
    }


}
