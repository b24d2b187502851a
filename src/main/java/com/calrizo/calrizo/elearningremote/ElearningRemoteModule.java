/*
 * Binds the remote source interface by returning the injected implementation unchanged.
 */
package com.calrizo.calrizo.elearningremote;

public class ElearningRemoteModule {


    public ElearningRemoteModule() {}

    ElearningRemoteSource provideSource(ElearningRemoteSourceImpl elearningRepository){
        return elearningRepository;
    }

}
