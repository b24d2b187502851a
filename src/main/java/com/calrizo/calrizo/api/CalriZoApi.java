/*
 * Declares the Retrofit endpoints of the authenticated backend: modules, sections and schedule
 * events, a file tree of nodes with upload, search, rename, delete and download, users and
 * profiles, grading, e-learning launch links and metrics, quiz sessions, translations, chat,
 * analytics and device registration. Each method maps to one HTTP request whose relative path is
 * resolved against the Retrofit base URL. Every method except the two config calls takes the
 * Authorization header value as a string supplied by the caller. The config calls name the tenant
 * through an EDU-SUBDOMAIN header instead. Several paths are declared twice so that a caller can
 * choose the Call form or the Rx form.
 */
package com.calrizo.calrizo.api;

import com.calrizo.calrizo.data.realmmodels.elearningmodels.LaunchLinkResponse;
import com.calrizo.calrizo.network.models.CreateFolderRequest;
import com.calrizo.calrizo.network.models.FeatureResponse;
import com.calrizo.calrizo.network.models.FileMetadataResponse;
import com.calrizo.calrizo.network.models.ModuleResponse;
import com.calrizo.calrizo.network.models.ModuleUser;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;
import com.calrizo.calrizo.network.models.NodeResponse;
import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.network.models.QuizSessionAnswers;
import com.calrizo.calrizo.network.models.QuizSessionUrl;
import com.calrizo.calrizo.network.models.RenameFileRequest;
import com.calrizo.calrizo.network.models.ScheduleEventResponse;
import com.calrizo.calrizo.network.models.SectionInfoResponse;
import com.calrizo.calrizo.network.models.UserResponse;
import com.calrizo.calrizo.network.models.analytics.AnalyticsEventRequest;
import com.calrizo.calrizo.network.models.chat.ConversationsResponse;
import com.calrizo.calrizo.network.models.elearning.ElearningMetricsResponse;
import com.calrizo.calrizo.network.models.gradebook.FinalGradeResponse;
import com.calrizo.calrizo.network.models.gradebook.GradedUnitsResponse;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeWrapperResponse;
import com.calrizo.calrizo.network.models.gradebook.PartialGradesResponse;
import com.calrizo.calrizo.network.models.pushnotifications.RegistrationIdRequest;
import com.calrizo.calrizo.network.models.tenant.TenantModel;
import com.calrizo.calrizo.network.models.translations.TranslationsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Main authenticated API. Methods returning Call run only when executed or enqueued; methods
 * returning Single or Completable run on subscription. Where an endpoint has both kinds, the two hit
 * the same path.
 */
public interface CalriZoApi {

    /**
     * Also declared as getFeaturesRx further down; both decode the body into a list of
     * FeatureResponse.
     */
    @GET("features")
    Call<List<FeatureResponse>> getFeatures(@Header("Authorization") String authorization);

    @GET("events")
    Call<List<ScheduleEventResponse>> getEvents(@Header("Authorization") String authorization);

    @GET("modules/{id}")
    Call<ModuleResponse> getModule(@Header("Authorization") String authorization, @Path("id") Integer id);

    @GET("modules/{id}/sections")
    Call<List<SectionInfoResponse>> getModuleSections(@Header("Authorization") String authorization, @Path("id") Integer id);

    /**
     * The {module} placeholder is filled from the argument named id, because Retrofit binds by the
     * annotation value and not by the Java parameter name.
     */
    @GET("modules/{module}/events")
    Call<List<ScheduleEventResponse>> getModuleEvents(@Header("Authorization") String authorization, @Path("module") Integer id);

    /**
     * Node identifiers are strings, unlike the integer module ids. Both the tree call and the
     * children call return a single NodeResponse rather than a list.
     */
    @GET("nodes/{node}/tree")
    Call<NodeResponse> getNodeTree(@Header("Authorization") String authorization, @Path("node") String node);

    @GET("nodes/{node}/children")
    Call<NodeResponse> getNodeChildren(@Header("Authorization") String authorization, @Path("node") String node);

    /**
     * Shared and private roots are looked up per module, so the caller needs a module id before it
     * can reach either root node.
     */
    @GET("modules/{module}/nodes/shared-root")
    Call<NodeResponse> getSharedRootNode(@Header("Authorization") String authorization, @Path("module") Integer id);

    @GET("modules/{module}/nodes/private-root")
    Call<NodeResponse> getPrivateRootNode(@Header("Authorization") String authorization, @Path("module") Integer id);

    @POST("nodes/folders")
    Call<FileMetadataResponse> createFolder(@Header("Authorization") String authorization,
                                           @Body CreateFolderRequest requestPayload);

    /**
     * Retrofit converts the Boolean part through the configured converter. The file part has no
     * name in its annotation, so the MultipartBody.Part passed in must carry its own form-data
     * name and file name.
     */
    @Multipart
    @POST("nodes/files")
    Call<FileMetadataResponse> uploadNewFile(@Header("Authorization") String authorization,
                                            @Part("node") RequestBody nodeId,
                                            @Part("rename_on_conflict") Boolean renameOnConflict,
                                            @Part MultipartBody.Part file);

    /**
     * Unlike uploadNewFile, the target node travels in the path and no rename_on_conflict part is
     * sent.
     */
    @Multipart
    @POST("nodes/{node}/files")
    Call<FileMetadataResponse> uploadFile(@Header("Authorization") String authorization,
                                        @Path("node") String node,
                                        @Part MultipartBody.Part file);

    @GET("nodes/{node}/search")
    Call<List<FileMetadataResponse>> searchNodes(@Header("Authorization") String authorization,
                                                @Path("node") String node, @Query("query") String query,
                                                @Query("sort_field") String sortField,
                                                @Query("sort_direction") String sortDirection,
                                                @Query("page_number") Integer pageNumber,
                                                @Query("page_size") Integer pageSize);

    /**
     * The raw ResponseBody is not decoded. OkHttp requires it to be closed once it has been read,
     * otherwise the underlying connection is not released.
     */
    @DELETE("nodes/{node}")
    Call<ResponseBody> deleteNode(@Header("Authorization") String authorization,
                                 @Path("node") String node);

    @GET("nodes/{node}")
    Call<ResponseBody> downloadNode(@Header("Authorization") String authorization,
                                   @Path("node") String node);

    @GET("users/participant")
    Single<List<UserResponse>> getParticipantUsers(@Header("Authorization") String authorization);

    @GET("me")
    Call<UserResponse> getCurrentUser(@Header("Authorization") String authorization);

    /**
     * updateProfile and updateProfileSync share the PATCH profile path and body and differ only in
     * how the request is run.
     */
    @PATCH("profile")
    Single<UserResponse> updateProfile(@Header("Authorization") String authorization,
                                   @Body ProfileRequest requestPayload);

    @PATCH("profile")
    Call<UserResponse> updateProfileSync(@Header("Authorization") String authorization,
                                   @Body ProfileRequest requestPayload);

    /**
     * Like the file uploads, the image part has no name in its annotation and must bring its own
     * form-data name.
     */
    @Multipart
    @POST("users/{id}/profile-picture")
    Call<UserResponse> uploadProfilePicture(@Header("Authorization") String authorization,
                                           @Path("id") Integer userId,
                                           @Part MultipartBody.Part image);

    /**
     * This method and the two page variants hit the same modules-users path. Null filters are
     * dropped from the query, and Boolean values are written as true or false. This form decodes
     * the body as a plain list, while the page forms decode it as a ModuleUserWrapper.
     */
    @GET("modules-users")
    Call<List<ModuleUser>> getModuleUsers(@Header("Authorization") String authorization,
                                         @Query("user") Integer userId,
                                         @Query("module") Integer moduleId,
                                         @Query("isManager") Boolean isManager,
                                         @Query("isParticipant") Boolean isParticipant);

    @GET("modules-users")
    Call<ModuleUserWrapper> getModuleUsersPage(@Header("Authorization") String authorization,
                                                 @Query("user") Integer userId,
                                                 @Query("module") Integer moduleId,
                                                 @Query("isManager") Boolean isManager,
                                                 @Query("isParticipant") Boolean isParticipant,
                                                 @Query("page") Integer page,
                                                 @Query("limit") Integer limit,
                                                 @Query("sortBy") String sortBy,
                                                 @Query("sortOrder") String sortOrder,
                                                 @Query("search") String search);

    /**
     * Sends the same query as getModuleUsersPage but delivers it as a Single, so the two parameter
     * lists have to change together.
     */
    @GET("modules-users")
    Single<ModuleUserWrapper> getModuleUsersPageRx(@Header("Authorization") String authorization,
                                               @Query("user") Integer userId,
                                               @Query("module") Integer moduleId,
                                               @Query("isManager") Boolean isManager,
                                               @Query("isParticipant") Boolean isParticipant,
                                               @Query("page") Integer page,
                                               @Query("limit") Integer limit,
                                               @Query("sortBy") String sortBy,
                                               @Query("sortOrder") String sortOrder,
                                               @Query("search") String search);

    /**
     * The module id here is a primitive int, so it can never be null.
     */
    @GET("modules/{module}/sections/nodes/private-root")
    Call<NodeResponse> getSectionsPrivateRootNode(@Header("Authorization") String authorization,
                                                 @Path("module") int moduleId);

    @PATCH("nodes/{node}/rename")
    Call<FileMetadataResponse> renameNode(@Header("Authorization") String authorization,
                                         @Path("node") String node,
                                         @Body RenameFileRequest requestPayload);

    /**
     * Uses the same grading-scheme path as getGradingSchemeSync below.
     */
    @GET("modules/{id}/grading-scheme")
    Single<GradingSchemeWrapperResponse> getGradingScheme(@Header("Authorization") String authorization, @Path("id") int moduleId);

    @GET("modules/{id}/grading-scheme")
    Call<GradingSchemeWrapperResponse> getGradingSchemeSync(@Header("Authorization") String authorization,
                                                           @Path("id") int moduleId);

    @GET("modules/{id}/final-grade/participant")
    Single<FinalGradeResponse> getFinalGrade(@Header("Authorization") String authorization, @Path("id") Integer moduleId);

    @GET("e-learning/modules/{id}/registration-metrics/participant")
    Single<ElearningMetricsResponse> getParticipantElearningMetrics(@Header("Authorization") String authorization,
                                                                @Path("id") Integer moduleId);

    @GET("e-learning/sections/{id}/registration-metrics/participant")
    Single<ElearningMetricsResponse> getSectionElearningMetrics(@Header("Authorization") String authorization,
                                                            @Path("id") Integer moduleId);

    @GET("modules/{id}/graded-units")
    Single<List<GradedUnitsResponse>> getGradedUnits(@Header("Authorization") String authorization, @Path("id") Integer moduleId);

    /**
     * The argument named id is sent as the sectionId query parameter. A null argument removes that
     * parameter from the URL.
     */
    @GET("classtime/session")
    Call<QuizSessionUrl> getQuizSessionUrl(@Header("Authorization") String authorization,
                                          @Query("sectionId") Integer id, @Query("userId") Integer userId);

    @GET("classtime/session-answers")
    Call<QuizSessionAnswers> getQuizSessionAnswers(@Header("Authorization") String authorization,
                                                  @Query("sectionId") Integer sectionId,
                                                  @Query("userId") Integer userId);

    @GET("modules/{id}/partial-grades/participant")
    Single<List<PartialGradesResponse>> getParticipantPartialGrades(@Header("Authorization") String authorization,
                                                                @Path("id") Integer moduleId);

    /**
     * locale is a query parameter, so a null locale sends the request without it.
     */
    @GET("translations")
    Single<List<TranslationsResponse>> getTranslations(@Header("Authorization") String authorization,
                                                   @Query("locale") String locale);

    @GET("e-learning/modules/{id}/launch-link")
    Single<LaunchLinkResponse> getModuleLaunchLink(@Header("Authorization") String authorization, @Path("id") Integer id);

    @GET("e-learning/sections/{id}/launch-link")
    Single<LaunchLinkResponse> getSectionLaunchLink(@Header("Authorization") String authorization, @Path("id") Integer id);

    /**
     * No Authorization header is declared here; the tenant is identified only by the EDU-SUBDOMAIN
     * value. getTenantConfigRx sends the same request as a Single.
     */
    @GET("config")
    Call<TenantModel> getTenantConfig(@Header("EDU-SUBDOMAIN") String tenant);

    @GET("config")
    Single<TenantModel> getTenantConfigRx(@Header("EDU-SUBDOMAIN") String tenant);

    @GET("features")
    Single<List<FeatureResponse>> getFeaturesRx(@Header("Authorization") String authorization);

    @GET("chat/users/conversations")
    Single<List<ConversationsResponse>> getConversations(@Header("Authorization") String authorization);

    /**
     * With the RxJava 2 adapter, a Completable ignores the response body. It completes on a 2xx
     * status and signals an HttpException for any other status.
     */
    @PUT("chat/users/{id}/conversations")
    Completable createConversation(@Header("Authorization") String authorization, @Path("id") Integer userId);

    /**
     * Marking a section complete answers with a list of sections, which the caller receives as the
     * decoded body.
     */
    @POST("sections/{id}/mark-complete")
    Call<List<SectionInfoResponse>> markSectionComplete(@Header("Authorization") String authorization,
                                                       @Path("id") Integer sectionId);

    @POST("analytics/event")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Completable postAnalyticsEvent(@Header("Authorization") String authorization,
                                @Body AnalyticsEventRequest event);

    /**
     * As with the other Completable calls, the subscriber sees only whether the request succeeded
     * or failed.
     */
    @POST("devices/register")
    Completable registerDevice(@Header("Authorization") String authorization,
                       @Body RegistrationIdRequest registrationIdRequest);
}
