/*
 * Builds the networking chain in order: provideOkHttpClient makes a client with a header
 * interceptor and a logging interceptor, provideRetrofitBuilder wraps a client in a Retrofit
 * builder, and the password-reset, user-search and main API methods each give such a builder a
 * base URL and create a service proxy from it. The other methods hand implementation classes back
 * under their interface types. The module has no fields, so the only shared state is whatever
 * builder or client the caller passes in.
 */
package com.calrizo.calrizo.di.network;

import android.text.TextUtils;

import com.calrizo.calrizo.api.CalriZoApi;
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
import com.calrizo.calrizo.api.tenant.TenantServiceImpl;
import com.calrizo.calrizo.api.tenant.TenantService;
import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.user.UserApiImpl;
import com.calrizo.calrizo.api.community.CommunityApi;
import com.calrizo.calrizo.api.community.CommunityApiImpl;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.module.ModuleService;
import com.calrizo.calrizo.module.ModuleServiceImpl;
import com.calrizo.calrizo.profile.ProfileApi;
import com.calrizo.calrizo.profile.ProfileServiceImpl;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the HTTP client, the Retrofit builder and the API bindings.
 */
public class NetworkModule {

    OkHttpClient provideOkHttpClient() {
        LoggingInterceptor.Builder builder = new LoggingInterceptor.Builder();
        builder.loggable(false);
        builder.setLevel(Level.BASIC);
        builder.log(4);
        builder.tag("LoggingOkHttp");
        builder.request("REQUEST");
        builder.response("RESPONSE");
        LoggingInterceptor loggingInterceptor = builder.build();
        /*
         * headers
         * */
        Interceptor headerInterceptor = chain -> {
            // Each outgoing request is copied and rewritten: a non-empty Authorization value is
            // read as a bare token and prefixed, so "abc" goes out as "Bearer abc"; an absent or
            // empty header stays as it was.
            Request.Builder builder1 = chain.request().newBuilder();
            if (!TextUtils.isEmpty(chain.request().header("Authorization"))) {
                builder1.header("Authorization", "Bearer " + chain.request().header("Authorization"));
            }
            // These two headers are set on every request, with or without a token.
            builder1.header("X-Client-Type", "Android");
            builder1.header("X-Client-Version", "4.1.11");
            Request request = builder1.build();
            return chain.proceed(request);
        };

        OkHttpClient okHttpClient = null;
        try {

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // The header interceptor runs before the logging one, so logging sees the rewritten
            // request; connecting waits up to 20 s, and reads and writes up to 30 s each.
            okHttpClient = clientBuilder
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            return okHttpClient;
        } catch (Exception e) {
            // Any failure while building is rethrown unchecked, so callers handle no checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    PasswordResetApi providePasswordResetApi(Retrofit.Builder retrofitBuilder) {
        // Setting the base URL changes the builder passed in, not a copy.
        retrofitBuilder.baseUrl("https://auth.example/");
        return retrofitBuilder.build().create(PasswordResetApi.class);
    }

    UserSearchApi provideUserSearchApi(Retrofit.Builder retrofitBuilder, CredentialsStore settings) {
        String myBaseURL = settings.getEdmanUrl();
        // TextUtils.isEmpty covers both null and empty; in that case the builder keeps any earlier
        // base URL, and Retrofit's build() throws IllegalStateException if none was set.
        if(!TextUtils.isEmpty(myBaseURL)) {
            retrofitBuilder.baseUrl(myBaseURL);
        }
        return retrofitBuilder.build().create(UserSearchApi.class);
    }

    /**
     * Uses the fixed API host and also registers an RxJava 2 call adapter, so CalriZoApi methods may
     * return Rx types.
     */
    CalriZoApi provideMainApi(Retrofit.Builder retrofitBuilder) {
        retrofitBuilder.baseUrl("https://api.example/");
        // addCallAdapterFactory appends, so passing one builder here twice would register the Rx
        // adapter twice.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build().create(CalriZoApi.class);
    }

    Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // No base URL or call adapter is set here, so each consumer must add a base URL before
        // calling build().
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(okHttpClient);
        return builder;
    }

    /**
     * Each binding below returns its argument unchanged, typed as the interface, so consumers get
     * whatever instance the graph builds for the implementation class.
     */
    CommunityApi provideCommunityApi(CommunityApiImpl communityApi) {
        return communityApi;
    }

    FileApi provideFileApi(FileApiImpl fileApi) {
        return fileApi;
    }

    ProfileApi provideProfileService(ProfileServiceImpl profileService) {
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

    TenantService provideTenantService(TenantServiceImpl tenantService) {
        return tenantService;
    }



}
