package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.base.BaseRealmAccessor;
import com.calrizo.calrizo.network.models.SectionInfoResponse;
import com.calrizo.calrizo.api.quiz.QuizApi;

import java.util.List;

/**
 * Refreshes section info from the API and keeps each section's local published flag.
 */
public class SectionInfoUseCaseImpl extends BaseRealmAccessor implements SectionInfoUseCase {

    private final QuizApi api;
    private final SectionSaveUseCase saver;

    SectionInfoUseCaseImpl(QuizApi api,
                           SectionSaveUseCase saver) {
        this.api = api;
        this.saver = saver;
    }

    /**
     * The server list for the given id is saved entry by entry, then the stored copy is read back.
     */
    private SectionInfoDb syncSection(Integer sectionId) throws Throwable {
        List<SectionInfoResponse> response = api.markSectionComplete(queryString(), sectionId);
        for (SectionInfoResponse info : response) {
            SectionInfoDb local = new SectionInfoDb(info);
            SectionInfoDb stored = RealmQueries.getSectionInfoById(local.getId());
            // The published flag is kept locally, not taken from the response; unknown sections
            // start unpublished.
            if (stored != null) {
                local.setPublished(stored.isPublished());
            } else {
                local.setPublished(false);
            }
            saver.execute(local);
        }
        // Read again so the caller gets the copy written by the saves above.
        return RealmQueries.getSectionInfoById(sectionId);
    }

    @Override
    public SectionInfoDb execute(Integer requestedId) throws Throwable {
        // A section that is not stored yet is fetched by the requested id as well.
        return syncSection(requestedId);
    }
}
