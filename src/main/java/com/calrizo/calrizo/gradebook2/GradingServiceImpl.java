/*
 * Loads grade book data from the REST API, using the apiService, token and networkStatus inherited
 * from BaseApiService. getGradingScheme runs a blocking Retrofit call and fails fast when offline.
 * getGrades zips three Single requests into one GradesWrapper. getGradedUnits turns a single
 * request into an Observable.
 */
package com.calrizo.calrizo.gradebook2;

import com.calrizo.calrizo.api.service.BaseApiService;
import com.calrizo.calrizo.network.exceptions.NoNetworkException;
import com.calrizo.calrizo.network.models.gradebook.FinalGradeResponse;
import com.calrizo.calrizo.network.models.gradebook.GradedUnitsResponse;
import com.calrizo.calrizo.network.models.gradebook.GradesWrapper;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeResponse;
import com.calrizo.calrizo.network.models.gradebook.GradingSchemeWrapperResponse;
import com.calrizo.calrizo.network.models.gradebook.PartialGradesResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import timber.log.Timber;

import retrofit2.Response;

public class GradingServiceImpl extends BaseApiService implements GradingService {

	GradingServiceImpl(){}


	@Override
	public GradingSchemeResponse getGradingScheme(int reservationId) throws Throwable {
		// The connectivity check runs before any request is built, so an offline caller gets
		// NoNetworkException instead of an I/O error.
		if(!networkStatus.isConnected()){
			Timber.e("No network connection");
			throw new NoNetworkException();
		}
		Response<GradingSchemeWrapperResponse> response = apiService.getGradingSchemeSync(
				getToken(),
				reservationId
		).execute();
		// The response goes to throwIfFailed before its body is read.
		throwIfFailed(response);
		GradingSchemeWrapperResponse wrapperResponse = response.body();
		if(wrapperResponse != null){
			return wrapperResponse.getGradingSchemeResponse();
		}
		// An empty body gives null, so callers must handle a missing scheme.
		return null;
	}

	@Override
	public Observable<GradesWrapper> getGrades(int reservationId) {
		return observeGrades(reservationId);
	}

	@Override
	public Observable<List<GradedUnitsResponse>> getGradedUnits(int reservationId) {
		// This call has no offline check, so any failure arrives as an error on the stream.
		return apiService.getGradedUnits(getToken(), reservationId).toObservable();
	}

	// Emits nothing while offline.
	private Observable<GradesWrapper> observeGrades(int reservationId){
		// Observable.just evaluates isConnected when observeGrades is called, not at subscription,
		// so a stream that is subscribed later still uses that earlier reading.
		return Observable.just(networkStatus.isConnected())
				.filter(isConnected -> isConnected)
				.switchMap(isConnected -> fetchGradesWrapper(reservationId).toObservable());
	}

	private Single<GradesWrapper> fetchGradesWrapper(int reservationId){
		// zip emits one GradesWrapper only after all three Singles succeed, and one failure fails
		// the whole result. GradesWrapper's constructor must take scheme, final grade and partial
		// grades in this order.
		return Single.zip(
				fetchGradingSchemeWrapper(reservationId),
				fetchFinalGrade(reservationId),
				fetchPartialGrades(reservationId),
				GradesWrapper::new
		);
	}

	private Single<GradingSchemeWrapperResponse> fetchGradingSchemeWrapper(int reservationId){
		return apiService.getGradingScheme(
				getToken(),
				reservationId
		);
	}

	private Single<FinalGradeResponse> fetchFinalGrade(int reservationId){
		return apiService.getFinalGrade(
				getToken(),
				reservationId
		);
	}


	private Single<List<PartialGradesResponse>> fetchPartialGrades(int reservationId){
		return apiService.getParticipantPartialGrades(
				getToken(),
				reservationId
		);
	}

}
