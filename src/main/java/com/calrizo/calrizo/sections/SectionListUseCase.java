/*
 * Operation mapping an Integer course id to a list of section info responses.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.network.models.SectionInfoResponse;

import java.util.List;

public interface SectionListUseCase extends DbOperation<Integer, List<SectionInfoResponse>> {
}
