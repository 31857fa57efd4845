/*
 * Builds ReportVM from a ReportRepository and an UploadRepository, each taken from its own
 * provider when get() runs; newInstance() lets callers pass both repositories directly.
 */
package com.valbetor.shanxian.vm;

import com.valbetor.shanxian.repository.ReportRepository;
import com.valbetor.shanxian.repository.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportVM_Factory implements Factory<ReportVM> {
  private final Provider<ReportRepository> repositoryProvider;

  /**
   * Source of the UploadRepository passed second to the ReportVM constructor.
   */
  private final Provider<UploadRepository> upRepositoryProvider;

  public ReportVM_Factory(Provider<ReportRepository> repositoryProvider,
      Provider<UploadRepository> upRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.upRepositoryProvider = upRepositoryProvider;
  }

  @Override
  public ReportVM get() {
    // Arguments are evaluated left to right, so the ReportRepository is requested first; a new
    // ReportVM is built on every call.
    return newInstance(repositoryProvider.get(), upRepositoryProvider.get());
  }

  public static ReportVM_Factory create(Provider<ReportRepository> repositoryProvider,
      Provider<UploadRepository> upRepositoryProvider) {
    return new ReportVM_Factory(repositoryProvider, upRepositoryProvider);
  }

  public static ReportVM newInstance(ReportRepository repository, UploadRepository upRepository) {
    return new ReportVM(repository, upRepository);
  }
}
