/*
 * Operation mapping an Integer section id to a quiz session URL.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.QuizSessionUrl;

public interface QuizSessionUseCase extends DbOperation<Integer, QuizSessionUrl> {
}
