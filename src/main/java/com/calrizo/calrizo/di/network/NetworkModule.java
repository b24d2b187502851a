package com.calrizo.calrizo.di.network;

import android.text.TextUtils;

import com.calrizo.calrizo.api.MainApi;
import com.calrizo.calrizo.api.PasswordResetApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.api.service.file.FileApiImpl;
import com.calrizo.calrizo.api.quiz.QuizApi;
import com.calrizo.calrizo.api.quiz.QuizApiImpl;
import com.calrizo.calrizo.api.schedule.ScheduleApi;
import com.calrizo.calrizo.api.schedule.ScheduleApiImpl;
import com.calrizo.calrizo.api.connectivity.ConnectivityChecker;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.api.tenant.TenantRepository;
import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.user.UserApiImpl;
import com.calrizo.calrizo.api2.CommunityApi;
import com.calrizo.calrizo.api2.CommunityApiImpl;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.module.ModuleServiceImpl;
import com.calrizo.calrizo.profile.ProfileService2;
import com.calrizo.calrizo.profile.ProfileServiceImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Provides the HTTP client, the Retrofit builder and the API bindings.
 */
public class NetworkModule {

    /**
     * Every call builds a new client with its own interceptors and connection pool, so callers
     * that want one shared client must reuse the result.
     */
    OkHttpClient provideOkHttpClient() {
        c.d.a.e_2.e_3 builder = new c.d.a.e_2.e_3();
        builder.o(false);
        builder.r(c.d.a.c_2.BASIC);
        builder.n(4);
        builder.s("LoggingOkHttp");
        builder.p("REQUEST");
        builder.q("RESPONSE");
        c.d.a.e_2 loggingInterceptor = builder.f();
        /*
         * headers
         * */
        Interceptor headerInterceptor = chain -> {
            Request.Builder builder1 = chain.request().newBuilder();
            // A missing or empty Authorization header is left out rather than sent as a bare
            // "Bearer ".
            if (!TextUtils.isEmpty(chain.request().header("Authorization"))) {
                builder1.header("Authorization", "Bearer " + chain.request().header("Authorization"));
            }
            // header() replaces any value the caller already set, so these two client headers
            // always carry the values below.
            builder1.header("X-Client-Type", "Android");
            // This version string is fixed here and is not read from the build configuration.
            builder1.header("X-Client-Version", "4.1.11");
            Request request = builder1.build();
            return chain.proceed(request);
        };

        OkHttpClient okHttpClient = null;
        try {

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order they are added. The header
            // interceptor therefore runs first, and the logging interceptor sees the rewritten
            // Authorization and client headers.
            okHttpClient = clientBuilder
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Points the passed builder at the fixed auth host before building this API.
     */
    PasswordResetApi provideAuthApi(retrofit2.r.b_2 retrofitBuilder) {
        retrofitBuilder.c("https://auth.example/");
        return retrofitBuilder.e().b(PasswordResetApi.class);
    }

    /**
     * The stored base URL is applied only when it is non-empty. Otherwise the builder keeps
     * whatever base it already holds, so the host used depends on how that builder was configured
     * before this call.
     */
    UserSearchApi provideUserApi(retrofit2.r.b_2 retrofitBuilder, CredentialsStore settings) {
        String myBaseURL = settings.getBaseUrl();
        if(!TextUtils.isEmpty(myBaseURL)) {
            retrofitBuilder.c(myBaseURL);
        }
        return retrofitBuilder.e().b(UserSearchApi.class);
    }

    /**
     * Uses the fixed API host and also registers an RxJava 2 call adapter, so MainApi methods may
     * return Rx types.
     */
    MainApi provideMainApi(retrofit2.r.b_2 retrofitBuilder) {
        retrofitBuilder.c("https://api.example/");
        retrofitBuilder.a(retrofit2.adapter.rxjava2.g_2.d());
        return retrofitBuilder.e().b(MainApi.class);
    }

    /**
     * The builder is wired to the given OkHttp client, so every API built from it shares that
     * client's headers, logging and timeouts.
     */
    retrofit2.r.b_2 provideRetrofitBuilder(OkHttpClient okHttpClient) {
        retrofit2.r.b_2 builder = new retrofit2.r.b_2();
        builder.b(retrofit2.w.a.a_2.f());
        builder.g(okHttpClient);
        return builder;
    }

    /**
     * The binding methods below only expose a concrete implementation under its interface type and
     * add no configuration of their own.
     */
    CommunityApi provideCommunityApi(CommunityApiImpl communityApi) {
        return communityApi;
    }

    FileApi provideFileApi(FileApiImpl fileApi) {
        return fileApi;
    }

    ProfileService2 provideProfileService(ProfileServiceImpl profileService) {
        return profileService;
    }
    ModuleService provideModuleService(ModuleServiceImpl moduleService) {
        return moduleService;
    }

    com.calrizo.calrizo.api.connectivity.NetworkStatus provideNetworkStatus(ConnectivityChecker connectivityChecker) {
        return connectivityChecker;
    }

    UserApi provideUserService(UserApiImpl userApi) {
        return userApi;
    }

    ScheduleApi provideScheduleApi(ScheduleApiImpl scheduleApi) {
        return scheduleApi;
    }

    QuizApi provideQuizApi(QuizApiImpl quizApi) {
        return quizApi;
    }

    TenantService provideTenantService(TenantRepository tenantRepository) {
        return tenantRepository;
    }



}
