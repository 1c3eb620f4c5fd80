/*
 * Fills the flagsUrl field of a FlagsService that already exists, using the String bound under the
 * name "flagsUrl". injectMembers() reads the provider on each call and delegates to the static
 * injectFlagsUrl(), which writes the field directly.
 */
package co.lorratix.app.shared.features.flags.domain;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class FlagsService_MembersInjector implements MembersInjector<FlagsService> {
  private final Provider<String> flagsUrlProvider;

  public FlagsService_MembersInjector(Provider<String> flagsUrlProvider) {
    this.flagsUrlProvider = flagsUrlProvider;
  }

  public static MembersInjector<FlagsService> create(Provider<String> flagsUrlProvider) {
    return new FlagsService_MembersInjector(flagsUrlProvider);
  }

  @Override
  public void injectMembers(FlagsService instance) {
    injectFlagsUrl(instance, flagsUrlProvider.get());
  }

  @Named("flagsUrl")
  public static void injectFlagsUrl(FlagsService instance, String flagsUrl) {
    // A plain field write, so flagsUrl must not be private to FlagsService.
    instance.flagsUrl = flagsUrl;
  }
}
