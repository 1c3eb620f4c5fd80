package co.lorratix.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import co.lorratix.app.core.HandsetPermissionManager;
import co.lorratix.app.core.PreferencesManager;
import co.lorratix.app.core.PreferencesModule;
import co.lorratix.app.core.PreferencesModule_ProvidesPreferencesManagerFactory;
import co.lorratix.app.core.PreferencesModule_ProvidesSharedPreferencesFactory;
import co.lorratix.app.core.di.DeviceStateModule;
import co.lorratix.app.core.di.DeviceStateModule_ProvideDeviceStateFactory;
import co.lorratix.app.di.modules.AppModule;
import co.lorratix.app.di.modules.AppModule_ProvideLocationRepositoryFactory;
import co.lorratix.app.di.modules.AppModule_ProvideMonitorManagerFactory;
import co.lorratix.app.di.modules.AppModule_ProvidesAuthorizationRepositoryFactory;
import co.lorratix.app.features.authorization.domain.AuthorizationRepository;
import co.lorratix.app.features.connectivity.domain.CombinedConnectivityObserver;
import co.lorratix.app.features.connectivity.domain.NetworkConnectivityObserver;
import co.lorratix.app.features.heartbeat.domain.HeartbeatConnectivityObserver;
import co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor;
import co.lorratix.app.features.legal.data.database.AgreementDatabase;
import co.lorratix.app.features.legal.data.repository.AgreementRepository;
import co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases;
import co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel;
import co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.features.messages.data.api.MessageInsightsApi;
import co.lorratix.app.features.messages.domain.repository.InsightsRepository;
import co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository;
import co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase;
import co.lorratix.app.features.messages.presentation.create.CreateMessageActivity;
import co.lorratix.app.features.packages.domain.util.PackageRegistry;
import co.lorratix.app.features.synchronization.device.SecureDevicePreferences;
import co.lorratix.app.features.synchronization.device.SessionInformation;
import co.lorratix.app.features.synchronization.device.di.AddSession;
import co.lorratix.app.features.synchronization.device.di.DeviceModule;
import co.lorratix.app.features.synchronization.device.di.DeviceModule_ProvideDeviceActiveSessionInformationFlowFactory;
import co.lorratix.app.features.synchronization.device.di.DeviceModule_ProvideDeviceAddSessionFactory;
import co.lorratix.app.features.synchronization.device.di.DeviceModule_ProvideDeviceSessionsFlowFactory;
import co.lorratix.app.features.synchronization.device.di.DeviceModule_ProvideDeviceUUIDFactory;
import co.lorratix.app.features.synchronization.device.di.DeviceModule_ProvideSecureDevicePreferencesFactory;
import co.lorratix.app.features.synchronization.firebase.auth.di.AuthModule;
import co.lorratix.app.features.synchronization.firebase.auth.di.AuthModule_ProvideFirebaseAuthFactory;
import co.lorratix.app.features.synchronization.firebase.auth.di.AuthModule_ProvidesAuthRepositoryFactory;
import co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository;
import co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel;
import co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.features.synchronization.firebase.di.FirebaseModule;
import co.lorratix.app.features.synchronization.firebase.di.FirebaseModule_ProvideFirebaseFactory;
import co.lorratix.app.features.synchronization.firebase.firestore.di.FirestoreModule;
import co.lorratix.app.features.synchronization.firebase.firestore.di.FirestoreModule_ProvideFirebaseFirestoreFactory;
import co.lorratix.app.features.synchronization.monitor.di.MonitorModule;
import co.lorratix.app.features.synchronization.monitor.di.MonitorModule_ProvideMonitorRepositoryFactory;
import co.lorratix.app.features.synchronization.monitor.domain.manager.MonitorManager;
import co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository;
import co.lorratix.app.features.synchronization.pairing.di.PairingModule_ProvidePairingRepositoryFactory;
import co.lorratix.app.features.synchronization.pairing.di.PairingModule_ProvidePairingRepositoryWithFlowsFactory;
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository;
import co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows;
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModel;
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModelWithFlows;
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel;
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows;
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.features.synchronization.service.SessionConnectivityObserver;
import co.lorratix.app.features.synchronization.session.di.SessionModule;
import co.lorratix.app.features.synchronization.session.di.SessionModule_ProvideSessionManagerFactory;
import co.lorratix.app.features.synchronization.session.di.SessionModule_ProvideSessionRepositoryFactory;
import co.lorratix.app.features.synchronization.session.di.SessionModule_ProvidesEphemeralSessionManagerFactoryFactory;
import co.lorratix.app.features.synchronization.session.di.SessionModule_ProvidesHeartbeatMonitorFactory;
import co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory;
import co.lorratix.app.features.synchronization.session.manager.SessionManager;
import co.lorratix.app.features.synchronization.session.repository.SessionRepository;
import co.lorratix.app.shared.MainActivity;
import co.lorratix.app.shared.MainActivity_MembersInjector;
import co.lorratix.app.shared.core.AppStateManager;
import co.lorratix.app.shared.core.ConnectionManager;
import co.lorratix.app.shared.core.ContactSyncManager;
import co.lorratix.app.shared.core.CoverageTracker;
import co.lorratix.app.shared.core.DeviceUuidFactory;
import co.lorratix.app.shared.core.HeartbeatServiceHelper;
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel;
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared2.AppModule_ProvideAgreementDatabaseFactory;
import co.lorratix.app.shared2.AppModule_ProvideAgreementRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvideAppEventRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvideAppEventUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvideConnectionManagerFactory;
import co.lorratix.app.shared2.AppModule_ProvideContactRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvideContactUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvideContactsHelperFactory;
import co.lorratix.app.shared2.AppModule_ProvideFlagsApiFactory;
import co.lorratix.app.shared2.AppModule_ProvideInsightsApiFactory;
import co.lorratix.app.shared2.AppModule_ProvideInsightsUseCaseFactory;
import co.lorratix.app.shared2.AppModule_ProvideLocationUseCaseFactory;
import co.lorratix.app.shared2.AppModule_ProvideNotificationPublisherFactory;
import co.lorratix.app.shared2.AppModule_ProvideNotificationRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvideNotificationUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvidePackageRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidePackageUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvideTermsAndConditionsUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvidesAppStateManagerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesCombinedConnectivityObserverFactory;
import co.lorratix.app.shared2.AppModule_ProvidesContactDatabaseFactory;
import co.lorratix.app.shared2.AppModule_ProvidesContactSyncManagerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesCoverageTrackerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesDeviceUuidFactoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesFeedbackHandlerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesFeedbackRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesFlagsRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesFlagsUrlFactory;
import co.lorratix.app.shared2.AppModule_ProvidesFlagsUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvidesHandsetPermissionManagerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesHandsetServiceHelperFactory;
import co.lorratix.app.shared2.AppModule_ProvidesHeartbeatConnectivityObserverFactory;
import co.lorratix.app.shared2.AppModule_ProvidesInsightsRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesLocationSharingManagerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesNavigationInformationUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvidesNavigationRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesNetworkConnectivityObserverFactory;
import co.lorratix.app.shared2.AppModule_ProvidesNotificationDatabaseFactory;
import co.lorratix.app.shared2.AppModule_ProvidesNotificationFilterFactory;
import co.lorratix.app.shared2.AppModule_ProvidesOnboardingRepositoryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesOnboardingUseCasesFactory;
import co.lorratix.app.shared2.AppModule_ProvidesPackageDatabaseFactory;
import co.lorratix.app.shared2.AppModule_ProvidesPackageRegistryFactory;
import co.lorratix.app.shared2.AppModule_ProvidesSessionConnectivityObserverFactory;
import co.lorratix.app.shared2.AppModule_ProvidesSubscriptionManagerFactory;
import co.lorratix.app.shared2.AppModule_ProvidesSubscriptionUseCasesFactory;
import co.lorratix.app.shared2.AppModule_VersionNameFactory;
import co.lorratix.app.shared2.MemoAppModule;
import co.lorratix.app.shared2.MemoAppModule_ProvideMemoDatabaseFactory;
import co.lorratix.app.shared2.MemoAppModule_ProvideMemoUseCasesFactory;
import co.lorratix.app.shared2.MemoAppModule_ProvidesMemoRepositoryFactory;
import co.lorratix.app.shared2.MessagesAppModule;
import co.lorratix.app.shared2.MessagesAppModule_ProvideMessageDatabaseFactory;
import co.lorratix.app.shared2.MessagesAppModule_ProvideMessageUseCasesFactory;
import co.lorratix.app.shared2.MessagesAppModule_ProvidesMessageRepositoryFactory;
import co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel;
import co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.car_support.CarSupportService;
import co.lorratix.app.shared.features.car_support.CarSupportService_MembersInjector;
import co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel;
import co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase;
import co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository;
import co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases;
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper;
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel;
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel;
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel;
import co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler;
import co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository;
import co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel;
import co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.data.remote.FlagsApi;
import co.lorratix.app.shared.features.flags.domain.FlagsService;
import co.lorratix.app.shared.features.flags.domain.FlagsService_MembersInjector;
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository;
import co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases;
import co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel;
import co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel;
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusViewModel;
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel;
import co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel;
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel;
import co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation.FlagsSmsConfirmationViewModel;
import co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation.FlagsSmsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.flags.presentation.timeline.FlagsTimelineViewModel;
import co.lorratix.app.shared.features.flags.presentation.timeline.FlagsTimelineViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.location.domain.repository.LocationRepository;
import co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase;
import co.lorratix.app.shared.features.location.presentation.LocationMapViewModel;
import co.lorratix.app.shared.features.location.presentation.LocationMapViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.memos.data.data_source.MemoDatabase;
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository;
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases;
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoDetailsViewModel;
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.memos.presentation.item_details.NotesViewModel;
import co.lorratix.app.shared.features.memos.presentation.item_details.NotesViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase;
import co.lorratix.app.shared.features.messages.data.data_source.SystemNotificationDatabase;
import co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository;
import co.lorratix.app.shared.features.messages.domain.repository.InputRepository;
import co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases;
import co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases;
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel;
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel;
import co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.messages.presentation.search.SearchViewModel;
import co.lorratix.app.shared.features.messages.presentation.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel;
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel;
import co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager;
import co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository;
import co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases;
import co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository;
import co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases;
import co.lorratix.app.shared.features.packages.data.data_source.PackageDatabase;
import co.lorratix.app.shared.features.packages.domain.repository.PackageRepository;
import co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases;
import co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel;
import co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.settings.presentation.settings.SettingsViewModel;
import co.lorratix.app.shared.features.settings.presentation.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel;
import co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel;
import co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager;
import co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases;
import co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel;
import co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel;
import co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel;
import co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.features.tutorial.TutorialViewModel;
import co.lorratix.app.shared.features.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import co.lorratix.app.shared.receiver.MessageNotificationReceiver;
import co.lorratix.app.shared.receiver.MessageNotificationReceiver_MembersInjector;
import co.lorratix.app.shared.receiver.NotificationPublisher;
import co.lorratix.app.shared.receiver.NotificationPublisher_MembersInjector;
import co.lorratix.app.shared.receiver.ReminderReceiver;
import co.lorratix.app.shared.receiver.ReminderReceiver_MembersInjector;
import co.lorratix.app.shared.receiver.notification_publisher.NotificationFilter;
import co.lorratix.app.shared.service.NotificationCaptureService;
import co.lorratix.app.shared.service.NotificationCaptureService_MembersInjector;
import co.lorratix.app.shared.service.NotificationHandlerService;
import co.lorratix.app.shared.service.NotificationHandlerService_MembersInjector;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings("unchecked,deprecation")
public final class DaggerLorratixFeedApplication_HiltComponents_SingletonC {
  private DaggerLorratixFeedApplication_HiltComponents_SingletonC() {
  }

  /**
   * This is the only way in, because the outer class cannot be instantiated. The returned Builder
   * must be given an ApplicationContextModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MessagesAppModule messagesAppModule;

    private MemoAppModule memoAppModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The argument is still null-checked, so passing null throws NullPointerException even
      // though the value is discarded.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder authModule(AuthModule authModule) {
      Preconditions.checkNotNull(authModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder deviceModule(DeviceModule deviceModule) {
      Preconditions.checkNotNull(deviceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder deviceStateModule(DeviceStateModule deviceStateModule) {
      Preconditions.checkNotNull(deviceStateModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder firestoreModule(FirestoreModule firestoreModule) {
      Preconditions.checkNotNull(firestoreModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder monitorModule(MonitorModule monitorModule) {
      Preconditions.checkNotNull(monitorModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder preferencesModule(PreferencesModule preferencesModule) {
      Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(co.lorratix.app.shared2.AppModule appModule) {
      // This is a second overload named appModule, taking a different AppModule type. A call such
      // as builder.appModule(null) does not compile, because the null literal matches both
      // overloads. As in the other deprecated methods, a null argument still throws from
      // checkNotNull even though the value is discarded.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A module set here replaces the default instance that build() would create. The
     * MessagesAppModule bindings (ids 11, 12 and 13) call their methods on this instance.
     */
    public Builder messagesAppModule(MessagesAppModule messagesAppModule) {
      this.messagesAppModule = Preconditions.checkNotNull(messagesAppModule);
      return this;
    }

    /**
     * The same applies to MemoAppModule: ids 25, 26 and 27 call their methods on the instance set
     * here.
     */
    public Builder memoAppModule(MemoAppModule memoAppModule) {
      this.memoAppModule = Preconditions.checkNotNull(memoAppModule);
      return this;
    }

    /**
     * This module is required. Every binding that needs the Application or the Context reads it
     * from here.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public LorratixFeedApplication_HiltComponents.SingletonC build() {
      // applicationContextModule is the only required input. checkBuilderRequirement throws
      // IllegalStateException if it was never set. The two module instances that bindings actually
      // receive default to new no-argument instances when the caller did not supply them.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (messagesAppModule == null) {
        this.messagesAppModule = new MessagesAppModule();
      }
      if (memoAppModule == null) {
        this.memoAppModule = new MemoAppModule();
      }
      // Only these three module instances are kept. Every other module's bindings are reached
      // through static calls that need no instance.
      return new SingletonCImpl(applicationContextModule, messagesAppModule, memoAppModule);
    }
  }

  /**
   * This builder holds no state of its own. Every retained component it builds attaches to the
   * same SingletonCImpl.
   */
  private static final class ActivityRetainedCBuilder implements LorratixFeedApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Activity components take their parents from the retained component that created this builder.
   * The activity must be set before build() runs, and a null activity is rejected by the setter.
   */
  private static final class ActivityCBuilder implements LorratixFeedApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The fragment component inherits the singleton, retained and activity parents of the activity
   * that opened it. The fragment must be set before build() runs.
   */
  private static final class FragmentCBuilder implements LorratixFeedApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * A view inside a fragment gets the full parent chain down to that fragment. The view must be
   * set before build() runs.
   */
  private static final class ViewWithFragmentCBuilder implements LorratixFeedApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * A view outside any fragment gets the chain only down to its activity. The view must be set
   * before build() runs.
   */
  private static final class ViewCBuilder implements LorratixFeedApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View model components see the singleton and retained parents but not the activity, so a view
   * model cannot receive activity-scoped objects. Both the SavedStateHandle and the
   * ViewModelLifecycle must be set. build() throws IllegalStateException if either one is missing,
   * and each setter rejects null.
   */
  private static final class ViewModelCBuilder implements LorratixFeedApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components attach directly to the singleton, with no activity or retained parent
   * between them. The service must be set before build() runs.
   */
  private static final class ServiceCBuilder implements LorratixFeedApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public LorratixFeedApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * This class holds references to its parent chain only and provides no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends LorratixFeedApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * This class supplies fragments with the activity's view model factory and can start
   * view-with-fragment components.
   */
  private static final class FragmentCImpl extends LorratixFeedApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory. A fragment therefore sees exactly the activity's
      // view model keys and the same parent components.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call starts a new builder tied to this fragment and its activity.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class ViewCImpl extends LorratixFeedApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * This class injects activities from singleton bindings and starts the fragment, view and view
   * model builders, all sharing this activity's parents.
   */
  private static final class ActivityCImpl extends LorratixFeedApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * CreateMessageActivity receives no members from this component, and the call returns without
     * touching the instance.
     */
    @Override
    public void injectCreateMessageActivity(CreateMessageActivity createMessageActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call returns a new factory with a new ViewModelCBuilder and a freshly built key set.
      // Nothing is cached at activity level. The builder's parents are the singleton and the
      // retained component, never this activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // This set lists the same 37 view models as getHiltViewModelMap. A view model added to one
      // list must also be added to the other. A new set is built on every call. ImmutableSet.of
      // silently drops a repeated element instead of throwing, so a duplicate here goes unnoticed.
      return ImmutableSet.<String>of(AppFrameViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BenefitsExplainerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CarConnectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactsOverviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeclineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DigestSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DrivingStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FlagsDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FlagsRegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FlagsSmsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FlagsTimelineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ItemDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationEtaViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MasterPairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory.provide(), MasterPairingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MemoDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewFlagsMessageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PackagesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PairedDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ParkingItemsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShowContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SlavePairingViewModelWithFlows_HiltModules_KeyModule_ProvideFactory.provide(), SlavePairingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscribeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TimelineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UnreadTimelineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VersionMismatchScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Each get() below may build its whole dependency chain on first use, and the seven members
     * are set one after another in this order. The InputUseCases member receives the binding named
     * provideMessageUseCases. injectPreferences receives SecureDevicePreferences, not the
     * PreferencesManager injected two lines earlier. DeviceState is not cached by this component,
     * so the module method runs again on every injection.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectHandsetPermissionManager(instance, singletonCImpl.providesHandsetPermissionManagerProvider.get());
      MainActivity_MembersInjector.injectPreferencesManager(instance, singletonCImpl.providesPreferencesManagerProvider.get());
      MainActivity_MembersInjector.injectContactSyncManager(instance, singletonCImpl.providesContactSyncManagerProvider.get());
      MainActivity_MembersInjector.injectInputUseCases(instance, singletonCImpl.provideMessageUseCasesProvider.get());
      MainActivity_MembersInjector.injectPreferences(instance, singletonCImpl.provideSecureDevicePreferencesProvider.get());
      MainActivity_MembersInjector.injectSessionManager(instance, singletonCImpl.provideSessionManagerProvider.get());
      MainActivity_MembersInjector.injectDeviceState(instance, DeviceStateModule_ProvideDeviceStateFactory.provideDeviceState());
      return instance;
    }
  }

  /**
   * Every view model built from one instance of this class receives the same SavedStateHandle. The
   * two pairing repositories are cached inside the instance, so they are shared by the view models
   * it builds and no further.
   */
  private static final class ViewModelCImpl extends LorratixFeedApplication_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AppFrameViewModel> appFrameViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BenefitsExplainerViewModel> benefitsExplainerViewModelProvider;

    private Provider<CarConnectionViewModel> carConnectionViewModelProvider;

    private Provider<ContactsOverviewViewModel> contactsOverviewViewModelProvider;

    private Provider<DeclineViewModel> declineViewModelProvider;

    private Provider<DigestSettingsViewModel> digestSettingsViewModelProvider;

    private Provider<DrivingStatusViewModel> drivingStatusViewModelProvider;

    private Provider<FlagsDetailViewModel> flagsDetailViewModelProvider;

    private Provider<FlagsRegistrationViewModel> flagsRegistrationViewModelProvider;

    private Provider<FlagsSmsConfirmationViewModel> flagsSmsConfirmationViewModelProvider;

    private Provider<FlagsTimelineViewModel> flagsTimelineViewModelProvider;

    private Provider<GeneralFeedbackViewModel> generalFeedbackViewModelProvider;

    private Provider<InviteContactsViewModel> inviteContactsViewModelProvider;

    private Provider<ItemDetailViewModel> itemDetailViewModelProvider;

    private Provider<LocationEtaViewModel> locationEtaViewModelProvider;

    private Provider<LocationMapViewModel> locationMapViewModelProvider;

    private Provider<MasterPairingViewModelWithFlows> masterPairingViewModelWithFlowsProvider;

    private Provider<PairingRepositoryWithFlows> providePairingRepositoryWithFlowsProvider;

    private Provider<MasterPairingViewModel> masterPairingViewModelProvider;

    private Provider<PairingRepository> providePairingRepositoryProvider;

    private Provider<MemoDetailsViewModel> memoDetailsViewModelProvider;

    private Provider<NewFlagsMessageViewModel> newFlagsMessageViewModelProvider;

    private Provider<NotesViewModel> notesViewModelProvider;

    private Provider<PackagesViewModel> packagesViewModelProvider;

    private Provider<PairedDeviceViewModel> pairedDeviceViewModelProvider;

    private Provider<ParkingItemsViewModel> parkingItemsViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShowContactViewModel> showContactViewModelProvider;

    private Provider<SlavePairingViewModelWithFlows> slavePairingViewModelWithFlowsProvider;

    private Provider<SlavePairingViewModel> slavePairingViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<SubscribeViewModel> subscribeViewModelProvider;

    private Provider<TermsAndConditionsViewModel> termsAndConditionsViewModelProvider;

    private Provider<TimelineViewModel> timelineViewModelProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private Provider<UnreadTimelineViewModel> unreadTimelineViewModelProvider;

    private Provider<VersionMismatchScreenViewModel> versionMismatchScreenViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The view model providers are not wrapped in DoubleCheck, so each get() constructs a new
      // view model. Every id here must match its case label in SwitchingProvider.get(). Ids 18 and
      // 20 are repositories, not view models, which is why 39 ids produce 37 map entries.
      this.appFrameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.benefitsExplainerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.carConnectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.contactsOverviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.declineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.digestSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.drivingStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.flagsDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.flagsRegistrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.flagsSmsConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.flagsTimelineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.generalFeedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.inviteContactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.itemDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.locationEtaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.locationMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.masterPairingViewModelWithFlowsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      // Pairing repositories are cached per ViewModelCImpl, not per application. Within this
      // instance, the WithFlows view models (ids 17 and 30) share one PairingRepositoryWithFlows.
      // Another ViewModelCImpl creates and caches its own repository.
      this.providePairingRepositoryWithFlowsProvider = DoubleCheck.provider(new SwitchingProvider<PairingRepositoryWithFlows>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.masterPairingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      // Likewise, ids 19 and 31 share one PairingRepository within this ViewModelCImpl. It is
      // built from the app-wide cached FirebaseFirestore, so separate repositories still talk to
      // the same Firestore object.
      this.providePairingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PairingRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.memoDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.newFlagsMessageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.notesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.packagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.pairedDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.parkingItemsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.showContactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.slavePairingViewModelWithFlowsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.slavePairingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.subscribeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.termsAndConditionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.timelineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.unreadTimelineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.versionMismatchScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are fully qualified class names written out as string literals. If a view model
      // class is renamed or moved without updating its key here, the lookup misses. The raw
      // Provider casts drop the element type so that each provider fits Provider<ViewModel>. The
      // expected size of 37 is ids 0 to 38 minus the two repository ids; it is only a sizing hint.
      // build() throws IllegalArgumentException if the same key is added twice.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(37).put("co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel", ((Provider) appFrameViewModelProvider)).put("co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel", ((Provider) authViewModelProvider)).put("co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel", ((Provider) benefitsExplainerViewModelProvider)).put("co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel", ((Provider) carConnectionViewModelProvider)).put("co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel", ((Provider) contactsOverviewViewModelProvider)).put("co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel", ((Provider) declineViewModelProvider)).put("co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel", ((Provider) digestSettingsViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusViewModel", ((Provider) drivingStatusViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel", ((Provider) flagsDetailViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel", ((Provider) flagsRegistrationViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation.FlagsSmsConfirmationViewModel", ((Provider) flagsSmsConfirmationViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.timeline.FlagsTimelineViewModel", ((Provider) flagsTimelineViewModelProvider)).put("co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel", ((Provider) generalFeedbackViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel", ((Provider) inviteContactsViewModelProvider)).put("co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel", ((Provider) itemDetailViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel", ((Provider) locationEtaViewModelProvider)).put("co.lorratix.app.shared.features.location.presentation.LocationMapViewModel", ((Provider) locationMapViewModelProvider)).put("co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModelWithFlows", ((Provider) masterPairingViewModelWithFlowsProvider)).put("co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModel", ((Provider) masterPairingViewModelProvider)).put("co.lorratix.app.shared.features.memos.presentation.item_details.MemoDetailsViewModel", ((Provider) memoDetailsViewModelProvider)).put("co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel", ((Provider) newFlagsMessageViewModelProvider)).put("co.lorratix.app.shared.features.memos.presentation.item_details.NotesViewModel", ((Provider) notesViewModelProvider)).put("co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel", ((Provider) packagesViewModelProvider)).put("co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel", ((Provider) pairedDeviceViewModelProvider)).put("co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel", ((Provider) parkingItemsViewModelProvider)).put("co.lorratix.app.shared.features.messages.presentation.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("co.lorratix.app.shared.features.settings.presentation.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel", ((Provider) showContactViewModelProvider)).put("co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows", ((Provider) slavePairingViewModelWithFlowsProvider)).put("co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel", ((Provider) slavePairingViewModelProvider)).put("co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider)).put("co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel", ((Provider) subscribeViewModelProvider)).put("co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel", ((Provider) termsAndConditionsViewModelProvider)).put("co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel", ((Provider) timelineViewModelProvider)).put("co.lorratix.app.shared.features.tutorial.TutorialViewModel", ((Provider) tutorialViewModelProvider)).put("co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel", ((Provider) unreadTimelineViewModelProvider)).put("co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel", ((Provider) versionMismatchScreenViewModelProvider)).build();
    }

    /**
     * This provider resolves view models and pairing repositories by id against its
     * ViewModelCImpl. The ids 0 to 38 must match the assignments in initialize(), and the default
     * case catches any other value.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel
          // provideMessageUseCasesProvider is passed for two of the parameters. Because that
          // provider is cached, both parameters receive the same InputUseCases object. In every
          // case below, the Application comes straight from applicationContextModule on each
          // construction rather than through a cached provider.
          return (T) new AppFrameViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesOnboardingUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideAppEventUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.providesAppStateManagerProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.provideSecureDevicePreferencesProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.providesEphemeralSessionManagerFactoryProvider.get(), singletonCImpl.provideMonitorManagerProvider.get(), singletonCImpl.provideMemoUseCasesProvider.get(), singletonCImpl.providesLocationSharingManagerProvider.get(), singletonCImpl.provideContactsHelperProvider.get(), singletonCImpl.providesHandsetServiceHelperProvider.get());

          case 1: // co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel
          return (T) new AuthViewModel(singletonCImpl.providesAuthRepositoryProvider.get());

          case 2: // co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel
          return (T) new BenefitsExplainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesSubscriptionUseCasesProvider.get(), singletonCImpl.provideTermsAndConditionsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 3: // co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel
          return (T) new CarConnectionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesAppStateManagerProvider.get(), singletonCImpl.provideSecureDevicePreferencesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 4: // co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel
          return (T) new ContactsOverviewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesContactSyncManagerProvider.get(), singletonCImpl.provideContactsHelperProvider.get());

          case 5: // co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel
          return (T) new DeclineViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 6: // co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel
          return (T) new DigestSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesPreferencesManagerProvider.get());

          case 7: // co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusViewModel
          return (T) new DrivingStatusViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get());

          case 8: // co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel
          return (T) new FlagsDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get());

          case 9: // co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel
          return (T) new FlagsRegistrationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 10: // co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation.FlagsSmsConfirmationViewModel
          return (T) new FlagsSmsConfirmationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 11: // co.lorratix.app.shared.features.flags.presentation.timeline.FlagsTimelineViewModel
          return (T) new FlagsTimelineViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.provideAppEventUseCasesProvider.get(), singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMemoUseCasesProvider.get(), singletonCImpl.provideLocationUseCaseProvider.get());

          case 12: // co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel
          return (T) new GeneralFeedbackViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesFeedbackRepositoryProvider.get());

          case 13: // co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel
          return (T) new InviteContactsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesNavigationInformationUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesHandsetPermissionManagerProvider.get());

          case 14: // co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel
          return (T) new ItemDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.provideInsightsUseCaseProvider.get());

          case 15: // co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel
          return (T) new LocationEtaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 16: // co.lorratix.app.shared.features.location.presentation.LocationMapViewModel
          return (T) new LocationMapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 17: // co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModelWithFlows
          return (T) new MasterPairingViewModelWithFlows(singletonCImpl.provideDeviceUUIDProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get(), viewModelCImpl.providePairingRepositoryWithFlowsProvider.get(), singletonCImpl.provideDeviceAddSessionProvider.get());

          case 18: // co.lorratix.app.features.synchronization.pairing.repositry.PairingRepositoryWithFlows
          return (T) PairingModule_ProvidePairingRepositoryWithFlowsFactory.providePairingRepositoryWithFlows(singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 19: // co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModel
          return (T) new MasterPairingViewModel(singletonCImpl.provideDeviceUUIDProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get(), viewModelCImpl.providePairingRepositoryProvider.get(), singletonCImpl.provideDeviceAddSessionProvider.get());

          case 20: // co.lorratix.app.features.synchronization.pairing.repositry.PairingRepository
          return (T) PairingModule_ProvidePairingRepositoryFactory.providePairingRepository(singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 21: // co.lorratix.app.shared.features.memos.presentation.item_details.MemoDetailsViewModel
          return (T) new MemoDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMemoUseCasesProvider.get());

          case 22: // co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel
          return (T) new NewFlagsMessageViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesNavigationInformationUseCasesProvider.get(), singletonCImpl.providesHandsetPermissionManagerProvider.get());

          case 23: // co.lorratix.app.shared.features.memos.presentation.item_details.NotesViewModel
          return (T) new NotesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMemoUseCasesProvider.get());

          case 24: // co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel
          return (T) new PackagesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.providePackageUseCasesProvider.get(), singletonCImpl.providesOnboardingUseCasesProvider.get(), singletonCImpl.providesContactSyncManagerProvider.get());

          case 25: // co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel
          return (T) new PairedDeviceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideSecureDevicePreferencesProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideDeviceSessionsFlowProvider.get());

          case 26: // co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel
          return (T) new ParkingItemsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideAppEventUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMemoUseCasesProvider.get(), singletonCImpl.provideLocationUseCaseProvider.get());

          case 27: // co.lorratix.app.shared.features.messages.presentation.search.SearchViewModel
          return (T) new SearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideAppEventUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMemoUseCasesProvider.get(), singletonCImpl.provideLocationUseCaseProvider.get());

          case 28: // co.lorratix.app.shared.features.settings.presentation.settings.SettingsViewModel
          // versionName() is called on every construction of this view model and is not cached by
          // this component.
          return (T) new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesHandsetPermissionManagerProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesSubscriptionUseCasesProvider.get(), AppModule_VersionNameFactory.versionName(), singletonCImpl.providesAppStateManagerProvider.get());

          case 29: // co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel
          return (T) new ShowContactViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get());

          case 30: // co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows
          return (T) new SlavePairingViewModelWithFlows(singletonCImpl.provideDeviceUUIDProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get(), viewModelCImpl.providePairingRepositoryWithFlowsProvider.get(), singletonCImpl.provideDeviceAddSessionProvider.get());

          case 31: // co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel
          return (T) new SlavePairingViewModel(singletonCImpl.provideDeviceUUIDProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get(), viewModelCImpl.providePairingRepositoryProvider.get(), singletonCImpl.provideDeviceAddSessionProvider.get());

          case 32: // co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel
          // Argument order follows each constructor. Here and in case 38, savedStateHandle comes
          // before the Application, unlike most cases. In case 9 it comes last. Swapping two
          // arguments of different types fails to compile, but reordering two arguments of the
          // same type would not.
          return (T) new SplashScreenViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get(), singletonCImpl.providesOnboardingUseCasesProvider.get());

          case 33: // co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel
          return (T) new SubscribeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesSubscriptionUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 34: // co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel
          return (T) new TermsAndConditionsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideTermsAndConditionsUseCasesProvider.get());

          case 35: // co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel
          return (T) new TimelineViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.provideAppEventUseCasesProvider.get(), singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMemoUseCasesProvider.get(), singletonCImpl.provideLocationUseCaseProvider.get());

          case 36: // co.lorratix.app.shared.features.tutorial.TutorialViewModel
          return (T) new TutorialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesPreferencesManagerProvider.get());

          case 37: // co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel
          return (T) new UnreadTimelineViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideNotificationUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.provideAppEventUseCasesProvider.get(), singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMemoUseCasesProvider.get(), singletonCImpl.provideLocationUseCaseProvider.get());

          case 38: // co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel
          return (T) new VersionMismatchScreenViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // This is reached only when a provider was constructed with an id that has no case here.
          // The failure shows up on the first get(), not at construction.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * This class is the parent of the activity and view model components. It holds one cached
   * ActivityRetainedLifecycle and passes the singleton to each child builder.
   */
  private static final class ActivityRetainedCImpl extends LorratixFeedApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapping in DoubleCheck makes getActivityRetainedLifecycle() return the same object on
      // every call for this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The library call takes no arguments. Caching it in initialize() gives one lifecycle
          // per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * This class injects services from singleton bindings only. It has no activity or retained
   * parent to draw from.
   */
  private static final class ServiceCImpl extends LorratixFeedApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectCarSupportService(CarSupportService carSupportService) {
      injectCarSupportService2(carSupportService);
    }

    @Override
    public void injectFlagsService(FlagsService flagsService) {
      injectFlagsService2(flagsService);
    }

    @Override
    public void injectNotificationCaptureService(
        NotificationCaptureService notificationCaptureService) {
      injectNotificationCaptureService2(notificationCaptureService);
    }

    @Override
    public void injectNotificationHandlerService(
        NotificationHandlerService notificationHandlerService) {
      injectNotificationHandlerService2(notificationHandlerService);
    }

    private CarSupportService injectCarSupportService2(CarSupportService instance) {
      CarSupportService_MembersInjector.injectAppStateManager(instance, singletonCImpl.providesAppStateManagerProvider.get());
      return instance;
    }

    private FlagsService injectFlagsService2(FlagsService instance) {
      // The flags URL is fetched again for every FlagsService injection. FlagsApi (id 10) reads
      // the URL only once and keeps the API it built for the life of the component.
      FlagsService_MembersInjector.injectFlagsUrl(instance, AppModule_ProvidesFlagsUrlFactory.providesFlagsUrl());
      return instance;
    }

    private NotificationCaptureService injectNotificationCaptureService2(
        NotificationCaptureService instance) {
      // This is the same cached InputUseCases instance that MainActivity and the view models
      // receive.
      NotificationCaptureService_MembersInjector.injectInputUseCases(instance, singletonCImpl.provideMessageUseCasesProvider.get());
      NotificationCaptureService_MembersInjector.injectCoverageTracker(instance, singletonCImpl.providesCoverageTrackerProvider.get());
      NotificationCaptureService_MembersInjector.injectAppStateManager(instance, singletonCImpl.providesAppStateManagerProvider.get());
      // HeartbeatServiceHelper comes from the binding named providesHandsetServiceHelper (id 49),
      // which is built from the Context binding.
      NotificationCaptureService_MembersInjector.injectHeartbeatServiceHelper(instance, singletonCImpl.providesHandsetServiceHelperProvider.get());
      return instance;
    }

    private NotificationHandlerService injectNotificationHandlerService2(
        NotificationHandlerService instance) {
      // This HeartbeatMonitor is the same cached instance that HeartbeatConnectivityObserver
      // watches. The CombinedConnectivityObserver injected two lines below wraps that observer, so
      // the service sees one monitor through both paths.
      NotificationHandlerService_MembersInjector.injectHeartbeatMonitor(instance, singletonCImpl.providesHeartbeatMonitorProvider.get());
      NotificationHandlerService_MembersInjector.injectNotificationPublisher(instance, singletonCImpl.provideNotificationPublisherProvider.get());
      NotificationHandlerService_MembersInjector.injectCombinedConnectivityObserver(instance, singletonCImpl.providesCombinedConnectivityObserverProvider.get());
      return instance;
    }
  }

  /**
   * This is the root of the graph. Every binding assigned in initialize() is wrapped in
   * DoubleCheck. Each object is therefore created lazily on its first get() and at most once per
   * SingletonCImpl, and later calls return the cached object. DoubleCheck locks around the first
   * creation, so concurrent first calls still produce one instance. Values produced by direct
   * static calls, such as DeviceState, versionName() and the flags URL, are not cached by this
   * component.
   */
  private static final class SingletonCImpl extends LorratixFeedApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final MessagesAppModule messagesAppModule;

    private final MemoAppModule memoAppModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<FirebaseApp> provideFirebaseProvider;

    private Provider<FirebaseFirestore> provideFirebaseFirestoreProvider;

    private Provider<SessionRepository> provideSessionRepositoryProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<AuthRepository> providesAuthRepositoryProvider;

    private Provider<FlagsApi> provideFlagsApiProvider;

    private Provider<FlagsRepository> providesFlagsRepositoryProvider;

    private Provider<MessageInsightsApi> provideInsightsApiProvider;

    private Provider<InsightsRepository> providesInsightsRepositoryProvider;

    private Provider<InsightsUseCase> provideInsightsUseCaseProvider;

    private Provider<AuthorizationRepository> providesAuthorizationRepositoryProvider;

    private Provider<NavigationInformationUseCases> providesNavigationInformationUseCasesProvider;

    private Provider<LocationRepository> provideLocationRepositoryProvider;

    private Provider<LocationUseCase> provideLocationUseCaseProvider;

    private Provider<FeedbackHandler> providesFeedbackHandlerProvider;

    private Provider<FeedbackRepository> providesFeedbackRepositoryProvider;

    private Provider<InputsDatabase> provideMessageDatabaseProvider;

    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    private Provider<InputRepository> providesMessageRepositoryProvider;

    private Provider<PreferencesManager> providesPreferencesManagerProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<InputUseCases> provideMessageUseCasesProvider;

    private Provider<ConnectionManager> provideConnectionManagerProvider;

    private Provider<DeviceUuidFactory> providesDeviceUuidFactoryProvider;

    private Provider<AgreementDatabase> provideAgreementDatabaseProvider;

    private Provider<AgreementRepository> provideAgreementRepositoryProvider;

    private Provider<TermsAndConditionsUseCases> provideTermsAndConditionsUseCasesProvider;

    private Provider<MemoDatabase> provideMemoDatabaseProvider;

    private Provider<MemoRepository> providesMemoRepositoryProvider;

    private Provider<MemoUseCases> provideMemoUseCasesProvider;

    private Provider<NavigationRepository> providesNavigationRepositoryProvider;

    private Provider<SystemNotificationDatabase> providesNotificationDatabaseProvider;

    private Provider<SystemNotificationRepository> provideNotificationRepositoryProvider;

    private Provider<SystemNotificationUseCases> provideNotificationUseCasesProvider;

    private Provider<AppStateManager> providesAppStateManagerProvider;

    private Provider<PackageRegistry> providesPackageRegistryProvider;

    private Provider<ContactDatabase> providesContactDatabaseProvider;

    private Provider<HandsetPermissionManager> providesHandsetPermissionManagerProvider;

    private Provider<ContactRepository> provideContactRepositoryProvider;

    private Provider<ContactUseCases> provideContactUseCasesProvider;

    private Provider<ContactSyncManager> providesContactSyncManagerProvider;

    private Provider<PackageDatabase> providesPackageDatabaseProvider;

    private Provider<PackageRepository> providePackageRepositoryProvider;

    private Provider<PackageUseCases> providePackageUseCasesProvider;

    private Provider<OnboardingRepository> providesOnboardingRepositoryProvider;

    private Provider<OnboardingUseCases> providesOnboardingUseCasesProvider;

    private Provider<AppEventRepository> provideAppEventRepositoryProvider;

    private Provider<AppEventUseCases> provideAppEventUseCasesProvider;

    private Provider<EphemeralSessionManagerFactory> providesEphemeralSessionManagerFactoryProvider;

    private Provider<MonitorRepository> provideMonitorRepositoryProvider;

    private Provider<MonitorManager> provideMonitorManagerProvider;

    private Provider<LocationSharingManager> providesLocationSharingManagerProvider;

    private Provider<ContactsHelper> provideContactsHelperProvider;

    private Provider<HeartbeatServiceHelper> providesHandsetServiceHelperProvider;

    private Provider<SubscriptionManager> providesSubscriptionManagerProvider;

    private Provider<SubscriptionUseCases> providesSubscriptionUseCasesProvider;

    private Provider<FlagsUseCases> providesFlagsUseCasesProvider;

    private Provider<String> provideDeviceUUIDProvider;

    private Provider<AddSession> provideDeviceAddSessionProvider;

    private Provider<SecureDevicePreferences> provideSecureDevicePreferencesProvider;

    private Provider<StateFlow<SessionInformation>> provideDeviceActiveSessionInformationFlowProvider;

    private Provider<Flow<Pair<String, SessionInformation>[]>> provideDeviceSessionsFlowProvider;

    private Provider<CoverageTracker> providesCoverageTrackerProvider;

    private Provider<HeartbeatMonitor> providesHeartbeatMonitorProvider;

    private Provider<NotificationPublisher> provideNotificationPublisherProvider;

    private Provider<NetworkConnectivityObserver> providesNetworkConnectivityObserverProvider;

    private Provider<HeartbeatConnectivityObserver> providesHeartbeatConnectivityObserverProvider;

    private Provider<SessionConnectivityObserver> providesSessionConnectivityObserverProvider;

    private Provider<CombinedConnectivityObserver> providesCombinedConnectivityObserverProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        MessagesAppModule messagesAppModuleParam, MemoAppModule memoAppModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.messagesAppModule = messagesAppModuleParam;
      this.memoAppModule = memoAppModuleParam;
      initialize(applicationContextModuleParam, messagesAppModuleParam, memoAppModuleParam);

    }

    /**
     * This result is not wrapped in DoubleCheck, so every call builds a new NotificationFilter.
     * The only caller is id 64, and its result is cached, so in practice one filter exists per
     * component. Any added caller would get a separate filter.
     */
    private NotificationFilter notificationFilter() {
      return AppModule_ProvidesNotificationFilterFactory.providesNotificationFilter(providesAppStateManagerProvider.get(), provideSessionManagerProvider.get(), providesPreferencesManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final MessagesAppModule messagesAppModuleParam, final MemoAppModule memoAppModuleParam) {
      // Each SwitchingProvider reads its sibling provider fields only when get() runs, and nothing
      // in this method calls get(). The order of the assignments below therefore does not have to
      // follow the dependencies. The one rule is that every field is assigned before the
      // constructor returns, because a get() that reaches an unassigned field throws
      // NullPointerException. The ids also do not follow the assignment order. For example, id 1
      // (SharedPreferences) is assigned on this line, before id 0 (PreferencesManager), which
      // depends on it.
      this.providesSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 1));
      this.providesPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesManager>(singletonCImpl, 0));
      this.provideConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionManager>(singletonCImpl, 2));
      this.providesHandsetPermissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<HandsetPermissionManager>(singletonCImpl, 6));
      this.providesContactDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ContactDatabase>(singletonCImpl, 5));
      this.provideContactRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContactRepository>(singletonCImpl, 4));
      this.provideContactUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<ContactUseCases>(singletonCImpl, 3));
      this.providesDeviceUuidFactoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceUuidFactory>(singletonCImpl, 7));
      this.provideFlagsApiProvider = DoubleCheck.provider(new SwitchingProvider<FlagsApi>(singletonCImpl, 10));
      this.providesFlagsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FlagsRepository>(singletonCImpl, 9));
      this.provideMessageDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<InputsDatabase>(singletonCImpl, 13));
      this.providesMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InputRepository>(singletonCImpl, 12));
      this.provideSecureDevicePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SecureDevicePreferences>(singletonCImpl, 16));
      this.provideDeviceActiveSessionInformationFlowProvider = DoubleCheck.provider(new SwitchingProvider<StateFlow<SessionInformation>>(singletonCImpl, 15));
      this.provideFirebaseProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseApp>(singletonCImpl, 19));
      this.provideFirebaseFirestoreProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseFirestore>(singletonCImpl, 18));
      this.provideSessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepository>(singletonCImpl, 17));
      this.provideFirebaseAuthProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAuth>(singletonCImpl, 21));
      this.providesAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 20));
      this.provideSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 14));
      this.provideMessageUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<InputUseCases>(singletonCImpl, 11));
      this.provideAgreementDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AgreementDatabase>(singletonCImpl, 24));
      this.provideAgreementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AgreementRepository>(singletonCImpl, 23));
      this.provideTermsAndConditionsUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<TermsAndConditionsUseCases>(singletonCImpl, 22));
      this.providesFlagsUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<FlagsUseCases>(singletonCImpl, 8));
      this.provideMemoDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MemoDatabase>(singletonCImpl, 27));
      this.providesMemoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MemoRepository>(singletonCImpl, 26));
      this.provideMemoUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<MemoUseCases>(singletonCImpl, 25));
      this.providesNavigationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NavigationRepository>(singletonCImpl, 29));
      this.providesNavigationInformationUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<NavigationInformationUseCases>(singletonCImpl, 28));
      this.providesNotificationDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SystemNotificationDatabase>(singletonCImpl, 32));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SystemNotificationRepository>(singletonCImpl, 31));
      this.provideNotificationUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<SystemNotificationUseCases>(singletonCImpl, 30));
      this.providesAppStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppStateManager>(singletonCImpl, 33));
      this.providesContactSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<ContactSyncManager>(singletonCImpl, 34));
      this.providesPackageRegistryProvider = DoubleCheck.provider(new SwitchingProvider<PackageRegistry>(singletonCImpl, 40));
      this.providesPackageDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<PackageDatabase>(singletonCImpl, 39));
      this.providePackageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PackageRepository>(singletonCImpl, 38));
      this.providePackageUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<PackageUseCases>(singletonCImpl, 37));
      this.providesOnboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingRepository>(singletonCImpl, 36));
      this.providesOnboardingUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingUseCases>(singletonCImpl, 35));
      this.provideAppEventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppEventRepository>(singletonCImpl, 42));
      this.provideAppEventUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<AppEventUseCases>(singletonCImpl, 41));
      this.providesEphemeralSessionManagerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<EphemeralSessionManagerFactory>(singletonCImpl, 43));
      this.provideMonitorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MonitorRepository>(singletonCImpl, 45));
      this.providesAuthorizationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthorizationRepository>(singletonCImpl, 46));
      this.provideMonitorManagerProvider = DoubleCheck.provider(new SwitchingProvider<MonitorManager>(singletonCImpl, 44));
      this.providesLocationSharingManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationSharingManager>(singletonCImpl, 47));
      this.provideContactsHelperProvider = DoubleCheck.provider(new SwitchingProvider<ContactsHelper>(singletonCImpl, 48));
      this.providesHandsetServiceHelperProvider = DoubleCheck.provider(new SwitchingProvider<HeartbeatServiceHelper>(singletonCImpl, 49));
      this.providesSubscriptionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionManager>(singletonCImpl, 51));
      this.providesSubscriptionUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionUseCases>(singletonCImpl, 50));
      this.provideLocationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepository>(singletonCImpl, 53));
      this.provideLocationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LocationUseCase>(singletonCImpl, 52));
      this.providesFeedbackHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackHandler>(singletonCImpl, 55));
      this.providesFeedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRepository>(singletonCImpl, 54));
      this.provideInsightsApiProvider = DoubleCheck.provider(new SwitchingProvider<MessageInsightsApi>(singletonCImpl, 58));
      this.providesInsightsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InsightsRepository>(singletonCImpl, 57));
      this.provideInsightsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<InsightsUseCase>(singletonCImpl, 56));
      this.provideDeviceUUIDProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 59));
      this.provideDeviceAddSessionProvider = DoubleCheck.provider(new SwitchingProvider<AddSession>(singletonCImpl, 60));
      this.provideDeviceSessionsFlowProvider = DoubleCheck.provider(new SwitchingProvider<Flow<Pair<String, SessionInformation>[]>>(singletonCImpl, 61));
      this.providesCoverageTrackerProvider = DoubleCheck.provider(new SwitchingProvider<CoverageTracker>(singletonCImpl, 62));
      this.providesHeartbeatMonitorProvider = DoubleCheck.provider(new SwitchingProvider<HeartbeatMonitor>(singletonCImpl, 63));
      this.provideNotificationPublisherProvider = DoubleCheck.provider(new SwitchingProvider<NotificationPublisher>(singletonCImpl, 64));
      this.providesNetworkConnectivityObserverProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConnectivityObserver>(singletonCImpl, 66));
      this.providesHeartbeatConnectivityObserverProvider = DoubleCheck.provider(new SwitchingProvider<HeartbeatConnectivityObserver>(singletonCImpl, 67));
      this.providesSessionConnectivityObserverProvider = DoubleCheck.provider(new SwitchingProvider<SessionConnectivityObserver>(singletonCImpl, 68));
      this.providesCombinedConnectivityObserverProvider = DoubleCheck.provider(new SwitchingProvider<CombinedConnectivityObserver>(singletonCImpl, 65));
    }

    /**
     * These entry points hand out the cached singletons. Callers outside the graph receive the
     * same instances that injected classes get.
     */
    @Override
    public PreferencesManager preferencesManager() {
      return providesPreferencesManagerProvider.get();
    }

    @Override
    public ConnectionManager connectionManager() {
      return provideConnectionManagerProvider.get();
    }

    @Override
    public ContactUseCases contactUseCases() {
      return provideContactUseCasesProvider.get();
    }

    @Override
    public DeviceUuidFactory deviceUuidFactory() {
      return providesDeviceUuidFactoryProvider.get();
    }

    @Override
    public FlagsUseCases flagsUseCases() {
      return providesFlagsUseCasesProvider.get();
    }

    @Override
    public InputUseCases inputUseCases() {
      return provideMessageUseCasesProvider.get();
    }

    @Override
    public MemoUseCases memoUseCase() {
      return provideMemoUseCasesProvider.get();
    }

    @Override
    public NavigationInformationUseCases navigationInformationUseCases() {
      return providesNavigationInformationUseCasesProvider.get();
    }

    @Override
    public SystemNotificationUseCases systemNotificationUseCases() {
      return provideNotificationUseCasesProvider.get();
    }

    @Override
    public void injectMessageNotificationReceiver(
        MessageNotificationReceiver messageNotificationReceiver) {
      injectMessageNotificationReceiver2(messageNotificationReceiver);
    }

    @Override
    public void injectNotificationPublisher(NotificationPublisher notificationPublisher) {
      injectNotificationPublisher2(notificationPublisher);
    }

    @Override
    public void injectReminderReceiver(ReminderReceiver reminderReceiver) {
      injectReminderReceiver2(reminderReceiver);
    }

    /**
     * Nothing is bound into this set, so it is always empty and any check that looks for an entry
     * finds none.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * The application receives no injected members from this component.
     */
    @Override
    public void injectLorratixFeedApplication(LorratixFeedApplication lorratixFeedApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private MessageNotificationReceiver injectMessageNotificationReceiver2(
        MessageNotificationReceiver instance) {
      // These are the same SessionManager and SecureDevicePreferences instances that InputUseCases
      // and the notification publisher hold.
      MessageNotificationReceiver_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      MessageNotificationReceiver_MembersInjector.injectSecureDevicePreferences(instance, provideSecureDevicePreferencesProvider.get());
      return instance;
    }

    private NotificationPublisher injectNotificationPublisher2(NotificationPublisher instance) {
      NotificationPublisher_MembersInjector.injectAppStateManager(instance, providesAppStateManagerProvider.get());
      // As in MainActivity, DeviceState comes from a new module call on every injection and is not
      // cached by this component.
      NotificationPublisher_MembersInjector.injectDeviceState(instance, DeviceStateModule_ProvideDeviceStateFactory.provideDeviceState());
      return instance;
    }

    private ReminderReceiver injectReminderReceiver2(ReminderReceiver instance) {
      // This is the same cached MemoUseCases that the memo, notes and timeline view models
      // receive.
      ReminderReceiver_MembersInjector.injectMemoUseCases(instance, provideMemoUseCasesProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id chooses the binding. The unchecked (T) cast is the only thing that ties an id to
        // the type of the field holding the provider. If an id is paired with the wrong field, the
        // code still compiles, and the ClassCastException appears later where the caller uses the
        // value, not here. An id with no case reaches the AssertionError on its first get(), not
        // when the provider is built.
        switch (id) {
          case 0: // co.lorratix.app.core.PreferencesManager
          // PreferencesManager needs the cached SharedPreferences (id 1). Both use the Application
          // binding, not the Context binding.
          return (T) PreferencesModule_ProvidesPreferencesManagerFactory.providesPreferencesManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesSharedPreferencesProvider.get());

          case 1: // android.content.SharedPreferences
          return (T) PreferencesModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 2: // co.lorratix.app.shared.core.ConnectionManager
          return (T) AppModule_ProvideConnectionManagerFactory.provideConnectionManager();

          case 3: // co.lorratix.app.shared.features.contacts.domain.use_case.ContactUseCases
          return (T) AppModule_ProvideContactUseCasesFactory.provideContactUseCases(singletonCImpl.provideContactRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 4: // co.lorratix.app.shared.features.contacts.domain.repository.ContactRepository
          return (T) AppModule_ProvideContactRepositoryFactory.provideContactRepository(singletonCImpl.providesContactDatabaseProvider.get());

          case 5: // co.lorratix.app.shared.features.contacts.data.data_source.ContactDatabase
          // The contact database needs HandsetPermissionManager (id 6). The same cached manager
          // also goes to ContactSyncManager, OnboardingRepository, MainActivity and the view
          // models that take one.
          return (T) AppModule_ProvidesContactDatabaseFactory.providesContactDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesHandsetPermissionManagerProvider.get());

          case 6: // co.lorratix.app.core.HandsetPermissionManager
          return (T) AppModule_ProvidesHandsetPermissionManagerFactory.providesHandsetPermissionManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 7: // co.lorratix.app.shared.core.DeviceUuidFactory
          return (T) AppModule_ProvidesDeviceUuidFactoryFactory.providesDeviceUuidFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 8: // co.lorratix.app.shared.features.flags.domain.use_case.FlagsUseCases
          // Creating FlagsUseCases pulls in FlagsRepository and the flags API, InputUseCases (and
          // through it SessionManager and Firebase), TermsAndConditionsUseCases with the agreement
          // database, and PreferencesManager. This makes it one of the heaviest first calls in the
          // graph.
          return (T) AppModule_ProvidesFlagsUseCasesFactory.providesFlagsUseCases(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesFlagsRepositoryProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideTermsAndConditionsUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 9: // co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository
          return (T) AppModule_ProvidesFlagsRepositoryFactory.providesFlagsRepository(singletonCImpl.provideFlagsApiProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 10: // co.lorratix.app.shared.features.flags.data.remote.FlagsApi
          // The URL passed here is read once, on the first FlagsApi request. FlagsRepository (id
          // 9) and FlagsUseCases (id 8) then reuse the cached API.
          return (T) AppModule_ProvideFlagsApiFactory.provideFlagsApi(AppModule_ProvidesFlagsUrlFactory.providesFlagsUrl());

          case 11: // co.lorratix.app.shared.features.messages.domain.use_case.inputs.InputUseCases
          // InputUseCases is served by the binding named provideMessageUseCases, which is stored
          // in provideMessageUseCasesProvider. Every consumer that takes InputUseCases receives
          // this one cached instance, including MainActivity, NotificationCaptureService and most
          // view models. The binding uses the messagesAppModule instance that the Builder kept.
          return (T) MessagesAppModule_ProvideMessageUseCasesFactory.provideMessageUseCases(singletonCImpl.messagesAppModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesMessageRepositoryProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 12: // co.lorratix.app.shared.features.messages.domain.repository.InputRepository
          return (T) MessagesAppModule_ProvidesMessageRepositoryFactory.providesMessageRepository(singletonCImpl.messagesAppModule, singletonCImpl.provideMessageDatabaseProvider.get());

          case 13: // co.lorratix.app.shared.features.messages.data.data_source.InputsDatabase
          return (T) MessagesAppModule_ProvideMessageDatabaseFactory.provideMessageDatabase(singletonCImpl.messagesAppModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Building the SessionManager resolves ids 15, 16, 17 and 20. Ids 17 and 20 both reach
          // FirebaseApp (id 19), through Firestore (id 18) and FirebaseAuth (id 21). As a result,
          // the first request for InputUseCases or FlagsUseCases creates the FirebaseApp as a side
          // effect. Injecting MainActivity is one such request.
          case 14: // co.lorratix.app.features.synchronization.session.manager.SessionManager
          return (T) SessionModule_ProvideSessionManagerFactory.provideSessionManager(singletonCImpl.provideDeviceActiveSessionInformationFlowProvider.get(), singletonCImpl.provideSecureDevicePreferencesProvider.get(), singletonCImpl.provideSessionRepositoryProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get());

          case 15: // kotlinx.coroutines.flow.StateFlow<co.lorratix.app.features.synchronization.device.SessionInformation>
          // The StateFlow object itself is cached. Its value can still change, and every holder
          // keeps a reference to the same flow.
          return (T) DeviceModule_ProvideDeviceActiveSessionInformationFlowFactory.provideDeviceActiveSessionInformationFlow(singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 16: // co.lorratix.app.features.synchronization.device.SecureDevicePreferences
          return (T) DeviceModule_ProvideSecureDevicePreferencesFactory.provideSecureDevicePreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 17: // co.lorratix.app.features.synchronization.session.repository.SessionRepository
          return (T) SessionModule_ProvideSessionRepositoryFactory.provideSessionRepository(singletonCImpl.provideFirebaseFirestoreProvider.get());

          case 18: // com.google.firebase.firestore.FirebaseFirestore
          // Firestore and FirebaseAuth (id 21) both take the single cached FirebaseApp. This
          // Firestore instance is shared by SessionRepository, MonitorRepository,
          // EphemeralSessionManagerFactory and the pairing repositories.
          return (T) FirestoreModule_ProvideFirebaseFirestoreFactory.provideFirebaseFirestore(singletonCImpl.provideFirebaseProvider.get());

          case 19: // com.google.firebase.FirebaseApp
          return (T) FirebaseModule_ProvideFirebaseFactory.provideFirebase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 20: // co.lorratix.app.features.synchronization.firebase.auth.repository.AuthRepository
          return (T) AuthModule_ProvidesAuthRepositoryFactory.providesAuthRepository(singletonCImpl.provideFirebaseAuthProvider.get());

          case 21: // com.google.firebase.auth.FirebaseAuth
          // The FirebaseAuth is built from the same cached FirebaseApp as Firestore.
          // AuthRepository (id 20) wraps it, and that one repository goes to SessionManager,
          // MonitorManager, the ephemeral session factory and every pairing view model.
          return (T) AuthModule_ProvideFirebaseAuthFactory.provideFirebaseAuth(singletonCImpl.provideFirebaseProvider.get());

          case 22: // co.lorratix.app.features.legal.domain.use_cases.TermsAndConditionsUseCases
          return (T) AppModule_ProvideTermsAndConditionsUseCasesFactory.provideTermsAndConditionsUseCases(singletonCImpl.provideAgreementRepositoryProvider.get());

          case 23: // co.lorratix.app.features.legal.data.repository.AgreementRepository
          return (T) AppModule_ProvideAgreementRepositoryFactory.provideAgreementRepository(singletonCImpl.provideAgreementDatabaseProvider.get());

          case 24: // co.lorratix.app.features.legal.data.database.AgreementDatabase
          return (T) AppModule_ProvideAgreementDatabaseFactory.provideAgreementDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 25: // co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
          return (T) MemoAppModule_ProvideMemoUseCasesFactory.provideMemoUseCases(singletonCImpl.memoAppModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesMemoRepositoryProvider.get());

          case 26: // co.lorratix.app.shared.features.memos.domain.repository.MemoRepository
          return (T) MemoAppModule_ProvidesMemoRepositoryFactory.providesMemoRepository(singletonCImpl.memoAppModule, singletonCImpl.provideMemoDatabaseProvider.get());

          case 27: // co.lorratix.app.shared.features.memos.data.data_source.MemoDatabase
          return (T) MemoAppModule_ProvideMemoDatabaseFactory.provideMemoDatabase(singletonCImpl.memoAppModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 28: // co.lorratix.app.shared.features.navigation.domain.use_cases.NavigationInformationUseCases
          return (T) AppModule_ProvidesNavigationInformationUseCasesFactory.providesNavigationInformationUseCases(singletonCImpl.providesNavigationRepositoryProvider.get());

          case 29: // co.lorratix.app.shared.features.navigation.domain.repository.NavigationRepository
          return (T) AppModule_ProvidesNavigationRepositoryFactory.providesNavigationRepository();

          case 30: // co.lorratix.app.shared.features.messages.domain.use_case.system_notifications.SystemNotificationUseCases
          return (T) AppModule_ProvideNotificationUseCasesFactory.provideNotificationUseCases(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideNotificationRepositoryProvider.get());

          case 31: // co.lorratix.app.features.messages.domain.repository.SystemNotificationRepository
          return (T) AppModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.providesNotificationDatabaseProvider.get());

          case 32: // co.lorratix.app.shared.features.messages.data.data_source.SystemNotificationDatabase
          return (T) AppModule_ProvidesNotificationDatabaseFactory.providesNotificationDatabase();

          case 33: // co.lorratix.app.shared.core.AppStateManager
          return (T) AppModule_ProvidesAppStateManagerFactory.providesAppStateManager();

          case 34: // co.lorratix.app.shared.core.ContactSyncManager
          return (T) AppModule_ProvidesContactSyncManagerFactory.providesContactSyncManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesHandsetPermissionManagerProvider.get(), singletonCImpl.providesContactDatabaseProvider.get());

          case 35: // co.lorratix.app.shared.features.onboarding.domain.use_case.OnboardingUseCases
          return (T) AppModule_ProvidesOnboardingUseCasesFactory.providesOnboardingUseCases(singletonCImpl.providesOnboardingRepositoryProvider.get());

          case 36: // co.lorratix.app.shared.features.onboarding.domain.repository.OnboardingRepository
          // OnboardingRepository pulls in PackageUseCases, and through it the package database and
          // PackageRegistry, as well as TermsAndConditionsUseCases. Requesting OnboardingUseCases
          // therefore opens both of those chains.
          return (T) AppModule_ProvidesOnboardingRepositoryFactory.providesOnboardingRepository(singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesHandsetPermissionManagerProvider.get(), singletonCImpl.providePackageUseCasesProvider.get(), singletonCImpl.provideTermsAndConditionsUseCasesProvider.get());

          case 37: // co.lorratix.app.shared.features.packages.domain.use_case.PackageUseCases
          return (T) AppModule_ProvidePackageUseCasesFactory.providePackageUseCases(singletonCImpl.providePackageRepositoryProvider.get());

          case 38: // co.lorratix.app.shared.features.packages.domain.repository.PackageRepository
          return (T) AppModule_ProvidePackageRepositoryFactory.providePackageRepository(singletonCImpl.providesPackageDatabaseProvider.get());

          case 39: // co.lorratix.app.shared.features.packages.data.data_source.PackageDatabase
          // The package database needs PackageRegistry (id 40) and PreferencesManager.
          // PackageRegistry is the same cached instance that the timeline, search, and parked-item
          // view models and ContactsHelper receive.
          return (T) AppModule_ProvidesPackageDatabaseFactory.providesPackageDatabase(singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 40: // co.lorratix.app.features.packages.domain.util.PackageRegistry
          return (T) AppModule_ProvidesPackageRegistryFactory.providesPackageRegistry(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 41: // co.lorratix.app.shared.features.messages.domain.use_case.app_events.AppEventUseCases
          return (T) AppModule_ProvideAppEventUseCasesFactory.provideAppEventUseCases(singletonCImpl.provideAppEventRepositoryProvider.get());

          case 42: // co.lorratix.app.shared.features.messages.domain.repository.AppEventRepository
          // AppEventRepository reads the same cached InputsDatabase (id 13) as InputRepository (id
          // 12), so both repositories work on one database object. CoverageTracker (id 62) reaches
          // that database through AppEventUseCases.
          return (T) AppModule_ProvideAppEventRepositoryFactory.provideAppEventRepository(singletonCImpl.provideMessageDatabaseProvider.get());

          case 43: // co.lorratix.app.features.synchronization.session.manager.EphemeralSessionManagerFactory
          return (T) SessionModule_ProvidesEphemeralSessionManagerFactoryFactory.providesEphemeralSessionManagerFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get());

          case 44: // co.lorratix.app.features.synchronization.monitor.domain.manager.MonitorManager
          // MonitorManager takes six dependencies. Its AuthRepository is the same instance used
          // for its MonitorRepository (id 45) and its EphemeralSessionManagerFactory (id 43), so
          // all three see one authentication state.
          return (T) AppModule_ProvideMonitorManagerFactory.provideMonitorManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSecureDevicePreferencesProvider.get(), singletonCImpl.provideMonitorRepositoryProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get(), singletonCImpl.providesAuthorizationRepositoryProvider.get(), singletonCImpl.providesEphemeralSessionManagerFactoryProvider.get());

          case 45: // co.lorratix.app.features.synchronization.monitor.domain.repository.MonitorRepository
          return (T) MonitorModule_ProvideMonitorRepositoryFactory.provideMonitorRepository(singletonCImpl.provideFirebaseFirestoreProvider.get(), singletonCImpl.providesAuthRepositoryProvider.get());

          case 46: // co.lorratix.app.features.authorization.domain.AuthorizationRepository
          // AuthorizationRepository is built from the same cached SecureDevicePreferences used by
          // SessionManager, the device UUID and the session flows.
          return (T) AppModule_ProvidesAuthorizationRepositoryFactory.providesAuthorizationRepository(singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 47: // co.lorratix.app.shared.features.navigation.domain.LocationSharingManager
          return (T) AppModule_ProvidesLocationSharingManagerFactory.providesLocationSharingManager(singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get());

          case 48: // co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsHelper
          return (T) AppModule_ProvideContactsHelperFactory.provideContactsHelper(singletonCImpl.provideContactUseCasesProvider.get(), singletonCImpl.provideMessageUseCasesProvider.get(), singletonCImpl.providesPackageRegistryProvider.get(), singletonCImpl.providesPreferencesManagerProvider.get(), singletonCImpl.providesFlagsUseCasesProvider.get());

          case 49: // co.lorratix.app.shared.core.HeartbeatServiceHelper
          // This is the only binding in the graph that takes the Context binding instead of the
          // Application. The result is served under the name providesHandsetServiceHelper, and
          // NotificationCaptureService injects it as its HeartbeatServiceHelper.
          return (T) AppModule_ProvidesHandsetServiceHelperFactory.providesHandsetServiceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 50: // co.lorratix.app.shared.features.subscription.domain.use_cases.SubscriptionUseCases
          return (T) AppModule_ProvidesSubscriptionUseCasesFactory.providesSubscriptionUseCases(singletonCImpl.providesSubscriptionManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providesPreferencesManagerProvider.get());

          case 51: // co.lorratix.app.shared.features.subscription.domain.SubscriptionManager
          return (T) AppModule_ProvidesSubscriptionManagerFactory.providesSubscriptionManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 52: // co.lorratix.app.shared.features.location.domain.use_case.LocationUseCase
          return (T) AppModule_ProvideLocationUseCaseFactory.provideLocationUseCase(singletonCImpl.provideLocationRepositoryProvider.get());

          case 53: // co.lorratix.app.shared.features.location.domain.repository.LocationRepository
          return (T) AppModule_ProvideLocationRepositoryFactory.provideLocationRepository();

          case 54: // co.lorratix.app.shared.features.feedback.data.repository.FeedbackRepository
          return (T) AppModule_ProvidesFeedbackRepositoryFactory.providesFeedbackRepository(singletonCImpl.providesFeedbackHandlerProvider.get());

          case 55: // co.lorratix.app.shared.features.feedback.data.remote.FeedbackHandler
          return (T) AppModule_ProvidesFeedbackHandlerFactory.providesFeedbackHandler();

          case 56: // co.lorratix.app.features.messages.domain.use_case.insights.InsightsUseCase
          return (T) AppModule_ProvideInsightsUseCaseFactory.provideInsightsUseCase(singletonCImpl.providesInsightsRepositoryProvider.get());

          case 57: // co.lorratix.app.features.messages.domain.repository.InsightsRepository
          return (T) AppModule_ProvidesInsightsRepositoryFactory.providesInsightsRepository(singletonCImpl.provideInsightsApiProvider.get());

          case 58: // co.lorratix.app.features.messages.data.api.MessageInsightsApi
          return (T) AppModule_ProvideInsightsApiFactory.provideInsightsApi();

          case 59: // java.lang.String
          // The device UUID is read from SecureDevicePreferences once and then cached. If the
          // stored value changes later, this component does not see the change. All four pairing
          // view models receive this same string.
          return (T) DeviceModule_ProvideDeviceUUIDFactory.provideDeviceUUID(singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 60: // co.lorratix.app.features.synchronization.device.di.AddSession
          return (T) DeviceModule_ProvideDeviceAddSessionFactory.provideDeviceAddSession(singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 61: // kotlinx.coroutines.flow.Flow<kotlin.Pair<java.lang.String,co.lorratix.app.features.synchronization.device.SessionInformation>[]>
          return (T) DeviceModule_ProvideDeviceSessionsFlowFactory.provideDeviceSessionsFlow(singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 62: // co.lorratix.app.shared.core.CoverageTracker
          // CoverageTracker reaches the InputsDatabase through AppEventUseCases and
          // AppEventRepository, the same database InputRepository uses.
          return (T) AppModule_ProvidesCoverageTrackerFactory.providesCoverageTracker(singletonCImpl.provideAppEventUseCasesProvider.get());

          case 63: // co.lorratix.app.features.heartbeat.domain.HeartbeatMonitor
          // This monitor is built from the Application alone. The single cached instance feeds
          // both NotificationHandlerService and HeartbeatConnectivityObserver.
          return (T) SessionModule_ProvidesHeartbeatMonitorFactory.providesHeartbeatMonitor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 64: // co.lorratix.app.shared.receiver.NotificationPublisher
          // notificationFilter() runs only on the first get(), because this result is cached. The
          // publisher shares its SessionManager and SecureDevicePreferences instances with
          // InputUseCases, the receivers and SessionConnectivityObserver.
          return (T) AppModule_ProvideNotificationPublisherFactory.provideNotificationPublisher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideSecureDevicePreferencesProvider.get(), singletonCImpl.notificationFilter(), singletonCImpl.provideInsightsUseCaseProvider.get());

          case 65: // co.lorratix.app.features.connectivity.domain.CombinedConnectivityObserver
          // This observer is built from three cached observers, so it wraps the same instances any
          // other consumer of those types would receive. Its field is assigned after the fields of
          // its three parts, although, as get() is lazy, that order is not required.
          return (T) AppModule_ProvidesCombinedConnectivityObserverFactory.providesCombinedConnectivityObserver(singletonCImpl.providesNetworkConnectivityObserverProvider.get(), singletonCImpl.providesHeartbeatConnectivityObserverProvider.get(), singletonCImpl.providesSessionConnectivityObserverProvider.get());

          case 66: // co.lorratix.app.features.connectivity.domain.NetworkConnectivityObserver
          return (T) AppModule_ProvidesNetworkConnectivityObserverFactory.providesNetworkConnectivityObserver(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 67: // co.lorratix.app.features.heartbeat.domain.HeartbeatConnectivityObserver
          // This observer shares the cached HeartbeatMonitor (id 63) with
          // NotificationHandlerService. The service and this observer therefore work with one
          // monitor object.
          return (T) AppModule_ProvidesHeartbeatConnectivityObserverFactory.providesHeartbeatConnectivityObserver(singletonCImpl.providesHeartbeatMonitorProvider.get(), singletonCImpl.provideSecureDevicePreferencesProvider.get());

          case 68: // co.lorratix.app.features.synchronization.service.SessionConnectivityObserver
          // This observer wraps the one cached SessionManager that the receivers, the publisher
          // and InputUseCases also use.
          return (T) AppModule_ProvidesSessionConnectivityObserverFactory.providesSessionConnectivityObserver(singletonCImpl.provideSessionManagerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
