/*
 * Maps three interfaces onto concrete classes: the e-learning repository, the results source and
 * the launch link source. Each method returns its argument unchanged.
 */
package com.calrizo.calrizo.domain.repository.elearning;

import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.elearningresults.ElearningResultsSourceImpl;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.launchlink.LaunchLinkStore;

public class ElearningModule {
    ElearningRepository bindElearningRepository(ElearningRepositoryImpl impl) {
        return impl;
    }

    ElearningResultsSource bindCertificateSource(ElearningResultsSourceImpl impl) {
        return impl;
    }

    /**
     * Supplies the LaunchLinkSource binding, backed by LaunchLinkStore.
     */
    LaunchLinkSource bindProgressSource(LaunchLinkStore impl) {
        return impl;
    }
}
