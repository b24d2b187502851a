/*
 * Binds FileOpenUseCase and FileCreator to their implementations; each @Provides method returns
 * the very object it receives, typed as the interface.
 */
package com.calrizo.calrizo.files.usecase;

import com.calrizo.calrizo.d.k.f.files.FileCreator;
import com.calrizo.calrizo.d.k.f.files.FileCreatorImpl;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCaseImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class FilesUseCaseModule {

    @Provides
    FileOpenUseCase provideFileOpenUseCase(FileOpenUseCaseImpl useCase) {
        return useCase;
    }

    @Provides
    FileCreator provideFileStore(FileCreatorImpl fileCreator){
        return fileCreator;
    }
}
