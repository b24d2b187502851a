/*
 * Supplies QuizApi: each get() pulls a QuizApiImpl from the provider and returns it through
 * NetworkModule.provideQuizApi, which passes it back unchanged as the interface.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.quiz.QuizApi;
import com.calrizo.calrizo.api.quiz.QuizApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class QuizApiFactory implements Factory<QuizApi> {
  private final NetworkModule module;

  private final Provider<QuizApiImpl> provider;

  public QuizApiFactory(NetworkModule module, Provider<QuizApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public QuizApi get() {
    return provideQuizApi(module, provider.get());
  }

  public static QuizApiFactory create(NetworkModule module,
      Provider<QuizApiImpl> provider) {
    return new QuizApiFactory(module, provider);
  }

  /**
   * Static so callers can run the binding without a factory; a null from the module throws
   * NullPointerException with the message.
   */
  public static QuizApi provideQuizApi(NetworkModule instance,
      QuizApiImpl quizApi) {
    return Preconditions.checkNotNull(instance.provideQuizApi(quizApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
