/*
 * Contract for a use case that takes a ProfileDb and returns a ProfileDb, built on DbOperation.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.base.DbOperation;

public interface ProfileSaveUseCase extends DbOperation<ProfileDb, ProfileDb> {
}
