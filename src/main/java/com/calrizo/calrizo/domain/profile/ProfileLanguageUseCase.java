package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.base.DbOperation;

/**
 * Get the user's language preference
 */
public interface ProfileLanguageUseCase extends DbOperation<Void, String> {
}
