/*
 * Builds ContactsOverviewViewModel instances from four providers. The constructor stores the
 * providers without resolving them. get pulls one value from each and hands all four to
 * newInstance, which calls the view model constructor. The static create and newInstance let
 * callers obtain the factory or a view model without an existing factory instance.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import co.lorratix.app.shared.core.ContactSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsOverviewViewModel_Factory implements Factory<ContactsOverviewViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContactSyncManager> contactSyncManagerProvider;

  private final Provider<ContactsHelper> contactsHelperProvider;

  public ContactsOverviewViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<ContactsHelper> contactsHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contactSyncManagerProvider = contactSyncManagerProvider;
    this.contactsHelperProvider = contactsHelperProvider;
  }

  /**
   * Each call resolves every provider again, so sharing of the sync manager or helper between view
   * models follows the providers' scoping.
   */
  @Override
  public ContactsOverviewViewModel get() {
    // Values are passed in constructor order: application, saved state, contact sync manager,
    // contacts helper.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), contactSyncManagerProvider.get(), contactsHelperProvider.get());
  }

  public static ContactsOverviewViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContactSyncManager> contactSyncManagerProvider,
      Provider<ContactsHelper> contactsHelperProvider) {
    return new ContactsOverviewViewModel_Factory(applicationProvider, savedStateHandleProvider, contactSyncManagerProvider, contactsHelperProvider);
  }

  /**
   * Creates the view model from already resolved values, bypassing the providers. get uses it for
   * each instance.
   */
  public static ContactsOverviewViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, ContactSyncManager contactSyncManager,
      ContactsHelper contactsHelper) {
    return new ContactsOverviewViewModel(application, savedStateHandle, contactSyncManager, contactsHelper);
  }
}
