package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.quiz.QuizApi;
import com.calrizo.calrizo.api.quiz.QuizApiImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds QuizApi to QuizApiImpl. The instance comes from the provider on each get(), so its
 * lifetime is set by that provider.
 */
@SuppressWarnings("all")
public final class QuizApiFactory implements c_2<QuizApi> {
  private final NetworkModule module;

  private final a_2<QuizApiImpl> provider;

  public QuizApiFactory(NetworkModule module, a_2<QuizApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public QuizApi get() {
    return provideQuizApi(module, provider.get());
  }

  public static QuizApiFactory create(NetworkModule module,
      a_2<QuizApiImpl> provider) {
    return new QuizApiFactory(module, provider);
  }

  public static QuizApi provideQuizApi(NetworkModule instance,
      QuizApiImpl quizApi) {
    // The module returns the implementation as is; the message marks this binding as non-nullable.
    return e_2.c(instance.provideQuizApi(quizApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
