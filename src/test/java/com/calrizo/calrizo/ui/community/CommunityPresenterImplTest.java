/*
 * Runs CommunityPresenterImpl with two lambdas and a view proxy. The member loader records each
 * query and returns one member. The filter loader counts its calls and returns an empty
 * FilterSelection. The view proxy records which of showMembers or showMoreMembers gets each page.
 * The calls go refresh, loadMore, loadMore, refresh; the test then checks the offsets, the number
 * of filter loads, that every later page reuses the first page's filter object, and which view
 * method each page reached.
 */
package com.calrizo.calrizo.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calrizo.calrizo.community.usecase.members.CommunityMemberQuery;
import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Community paging: the first page asks offset 0 and loads the filter list that names the members'
 * industries; each further page asks the next offset of ten, keeps that filter and is appended; a
 * refresh starts again at 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommunityPresenterImplTest {

    /**
     * Every query the presenter sends, in order, so the offsets and filters can be compared
     * afterwards.
     */
    private final List<CommunityMemberQuery> asked = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private int filterLoads;

    /**
     * The io and main-thread schedulers are replaced by trampoline, so each presenter call
     * finishes its work on the test thread before returning; the assertions read the lists right
     * after the calls.
     */
    @Before
    public void directSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * The scheduler handlers are put back so the replacements do not leak into other tests in the
     * same JVM.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void morePagesAskTheNextOffsetWithTheFilterOfTheFirst() {
        CommunityView view = (CommunityView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommunityView.class}, (proxy, method, args) -> {
                    // Calls to any other view method are ignored and answered with null.
                    if (method.getName().equals("showMembers") || method.getName().equals("showMoreMembers")) {
                        shown.add(method.getName());
                    }
                    return null;
                });
        CommunityPresenterImpl presenter = new CommunityPresenterImpl(view,
                query -> {
                    asked.add(query);
                    // A page of one member does not stop later loadMore calls from asking the
                    // loader again.
                    return Collections.singletonList(new CommunityMember());
                },
                none -> {
                    filterLoads++;
                    return new FilterSelection();
                });

        presenter.refresh();
        presenter.loadMore();
        presenter.loadMore();
        presenter.refresh();

        assertEquals(4, asked.size());
        assertEquals(0, asked.get(0).getPage());
        // The offset grows by ten on each loadMore (0, 10, 20) even though each page returned one
        // member, so it counts pages, not members received.
        assertEquals(10, asked.get(1).getPage());
        assertEquals(20, asked.get(2).getPage());
        // The second refresh starts again at offset 0 and loads the filter list again, which makes
        // two filter loads in total.
        assertEquals(0, asked.get(3).getPage());
        assertEquals("the filter list loads for first pages only", 2, filterLoads);
        // assertSame: loadMore passes on the same filter object that the first page got, not a
        // copy.
        assertSame(asked.get(0).getFilter(), asked.get(1).getFilter());
        assertSame(asked.get(0).getFilter(), asked.get(2).getFilter());
        assertEquals(Arrays.asList("showMembers", "showMoreMembers", "showMoreMembers", "showMembers"), shown);
    }
}
