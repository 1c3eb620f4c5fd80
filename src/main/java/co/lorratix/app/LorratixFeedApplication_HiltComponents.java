/*
 * Declares the dependency-injection component tree for the application. SingletonC is the root,
 * with ActivityRetainedC and ServiceC as its children. ActivityRetainedC parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * parent installs a small module that names one child subcomponent and binds its builder, and
 * exposes an entry point that returns that builder, so a child can be built only after its parent
 * exists. Bindings flow downward: a module installed in a component is visible to it and its
 * descendants, never to its parent or its siblings.
 */
package co.lorratix.app;

import co.lorratix.app.core.PreferencesModule;
import co.lorratix.app.core.di.DeviceStateModule;
import co.lorratix.app.core.di.WithPreferencesManager;
import co.lorratix.app.di.modules.AppModule;
import co.lorratix.app.features.legal.presentation.TermsAndConditionsViewModel_HiltModules;
import co.lorratix.app.features.messages.presentation.create.CreateMessageActivity_GeneratedInjector;
import co.lorratix.app.features.synchronization.device.di.DeviceModule;
import co.lorratix.app.features.synchronization.firebase.auth.di.AuthModule;
import co.lorratix.app.features.synchronization.firebase.auth.view_model.AuthViewModel_HiltModules;
import co.lorratix.app.features.synchronization.firebase.di.FirebaseModule;
import co.lorratix.app.features.synchronization.firebase.firestore.di.FirestoreModule;
import co.lorratix.app.features.synchronization.monitor.di.MonitorModule;
import co.lorratix.app.features.synchronization.pairing.di.PairingModule;
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModelWithFlows_HiltModules;
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModel_HiltModules;
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModelWithFlows_HiltModules;
import co.lorratix.app.features.synchronization.pairing.view_model.SlavePairingViewModel_HiltModules;
import co.lorratix.app.features.synchronization.session.di.SessionModule;
import co.lorratix.app.shared.MainActivity_GeneratedInjector;
import co.lorratix.app.shared.core.components.app_frame.AppFrameViewModel_HiltModules;
import co.lorratix.app.shared2.MemoAppModule;
import co.lorratix.app.shared2.MessagesAppModule;
import co.lorratix.app.shared2.WithConnectionManager;
import co.lorratix.app.shared2.WithContacts;
import co.lorratix.app.shared2.WithDeviceUuidFactory;
import co.lorratix.app.shared2.WithFlags;
import co.lorratix.app.shared2.WithInputs;
import co.lorratix.app.shared2.WithMemos;
import co.lorratix.app.shared2.WithNavigationInformation;
import co.lorratix.app.shared2.WithSystemNotifications;
import co.lorratix.app.shared.features.car_pairing.PairedDeviceViewModel_HiltModules;
import co.lorratix.app.shared.features.car_support.CarSupportService_GeneratedInjector;
import co.lorratix.app.shared.features.car_support.presentation.CarConnectionViewModel_HiltModules;
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.ContactsOverviewViewModel_HiltModules;
import co.lorratix.app.shared.features.contacts.presentation.show_contact.ShowContactViewModel_HiltModules;
import co.lorratix.app.shared.features.digest.presentation.settings.DigestSettingsViewModel_HiltModules;
import co.lorratix.app.shared.features.feedback.presentation.GeneralFeedbackViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.domain.FlagsService_GeneratedInjector;
import co.lorratix.app.shared.features.flags.presentation.detail_view.FlagsDetailViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.new_message.NewFlagsMessageViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.DrivingStatusViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.new_message.invite.InviteContactsViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.new_message.location_eta.LocationEtaViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.onboarding.registration.FlagsRegistrationViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.onboarding.sms_confirmation.FlagsSmsConfirmationViewModel_HiltModules;
import co.lorratix.app.shared.features.flags.presentation.timeline.FlagsTimelineViewModel_HiltModules;
import co.lorratix.app.shared.features.location.presentation.LocationMapViewModel_HiltModules;
import co.lorratix.app.shared.features.memos.presentation.item_details.MemoDetailsViewModel_HiltModules;
import co.lorratix.app.shared.features.memos.presentation.item_details.NotesViewModel_HiltModules;
import co.lorratix.app.shared.features.messages.presentation.item_detail.ItemDetailViewModel_HiltModules;
import co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsViewModel_HiltModules;
import co.lorratix.app.shared.features.messages.presentation.search.SearchViewModel_HiltModules;
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineViewModel_HiltModules;
import co.lorratix.app.shared.features.messages.presentation.unread_timeline.UnreadTimelineViewModel_HiltModules;
import co.lorratix.app.shared.features.packages.presentation.packages.PackagesViewModel_HiltModules;
import co.lorratix.app.shared.features.settings.presentation.settings.SettingsViewModel_HiltModules;
import co.lorratix.app.shared.features.splash.presentation.splash.SplashScreenViewModel_HiltModules;
import co.lorratix.app.shared.features.splash.presentation.version_mismatch.VersionMismatchScreenViewModel_HiltModules;
import co.lorratix.app.shared.features.subscription.presentation.benefits_explainer.BenefitsExplainerViewModel_HiltModules;
import co.lorratix.app.shared.features.subscription.presentation.decline.DeclineViewModel_HiltModules;
import co.lorratix.app.shared.features.subscription.presentation.subscribe.SubscribeViewModel_HiltModules;
import co.lorratix.app.shared.features.tutorial.TutorialViewModel_HiltModules;
import co.lorratix.app.shared.receiver.MessageNotificationReceiver_GeneratedInjector;
import co.lorratix.app.shared.receiver.NotificationPublisher_GeneratedInjector;
import co.lorratix.app.shared.receiver.ReminderReceiver_GeneratedInjector;
import co.lorratix.app.shared.service.NotificationCaptureService_GeneratedInjector;
import co.lorratix.app.shared.service.NotificationHandlerService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for the nested component and module types; it carries no state or behaviour of its own.
 */
public final class LorratixFeedApplication_HiltComponents {
  /**
   * Private so the holder can never be instantiated; only its nested types are used.
   */
  private LorratixFeedApplication_HiltComponents() {
  }

  /**
   * Installing this module in a component makes ServiceC that component's child. SingletonC
   * installs it, so services can reach singleton bindings but none of the activity, fragment or
   * view-model ones.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps Hilt's generic builder type to ServiceC's own builder without a hand-written factory.
     * Code that asks for a ServiceComponentBuilder, such as the service component manager,
     * receives the builder Dagger creates for ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is a child of the retained
   * component and sees both its bindings and the singleton ones.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC's builder under Hilt's ActivityComponentBuilder type, which
     * ActivityRetainedC hands out through its builder entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so view-model components sit beside ActivityC rather than
   * under it and cannot reach activity-level or fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Same binding pattern as the other builder modules, here for ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in the root SingletonC; the retained component it declares must exist before any
   * ActivityC can be built from it.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Makes the retained builder available under Hilt's generic type for SingletonC's builder
     * entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, giving views that are not tied to a fragment a component whose parent
   * is the activity.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component sees the activity's bindings as well as
   * those of every ancestor.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC rather than ActivityC. This lets a view inside a fragment reach
   * fragment bindings that a plain ViewC cannot.
   */
  @dagger.Module(
      subcomponents = LorratixFeedApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Activity-level component for the two activities whose injector interfaces it implements. The
   * wrapper modules supply activity bindings and default view-model factories, and the two builder
   * modules make FragmentC and ViewC its children. Its entry points return the fragment and view
   * builders and the view-model factory pieces, so the matching component managers can create
   * children and view models from an activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          LorratixFeedApplication_HiltComponents.FragmentCBuilderModule.class,
          LorratixFeedApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements CreateMessageActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder bound by ActivityCBuilderModule; the methods inherited from ActivityComponentBuilder
    // take the activity instance before build is called.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-level component. It lists only the builder module for ViewWithFragmentC, so every
   * other binding it offers comes from its ancestors. Its view-model entry point lets fragments
   * use the same factory wiring as activities.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder bound by FragmentCBuilderModule and returned through ActivityC's fragment builder
     * entry point.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views created within a fragment. It declares no modules and implements no
   * injectors, so it can only supply bindings inherited from FragmentC and above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached directly to an activity. Like ViewWithFragmentC it adds no
   * bindings, and fragment bindings are out of its reach.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Hilt builds one of these for each view model it creates through its factory. Each BindsModule
   * here pairs with the KeyModule of the same view model in ActivityRetainedC. The key side marks
   * which view models the factory may create, and the binds side supplies the instance through the
   * map read by the factory entry point. Adding or removing a view model therefore means changing
   * both lists. PairingModule is installed only here, so its bindings are visible to view models
   * and to nothing else.
   */
  @Subcomponent(
      modules = {
          AppFrameViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          BenefitsExplainerViewModel_HiltModules.BindsModule.class,
          CarConnectionViewModel_HiltModules.BindsModule.class,
          ContactsOverviewViewModel_HiltModules.BindsModule.class,
          DeclineViewModel_HiltModules.BindsModule.class,
          DigestSettingsViewModel_HiltModules.BindsModule.class,
          DrivingStatusViewModel_HiltModules.BindsModule.class,
          FlagsDetailViewModel_HiltModules.BindsModule.class,
          FlagsRegistrationViewModel_HiltModules.BindsModule.class,
          FlagsSmsConfirmationViewModel_HiltModules.BindsModule.class,
          FlagsTimelineViewModel_HiltModules.BindsModule.class,
          GeneralFeedbackViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InviteContactsViewModel_HiltModules.BindsModule.class,
          ItemDetailViewModel_HiltModules.BindsModule.class,
          LocationEtaViewModel_HiltModules.BindsModule.class,
          LocationMapViewModel_HiltModules.BindsModule.class,
          MasterPairingViewModelWithFlows_HiltModules.BindsModule.class,
          MasterPairingViewModel_HiltModules.BindsModule.class,
          MemoDetailsViewModel_HiltModules.BindsModule.class,
          NewFlagsMessageViewModel_HiltModules.BindsModule.class,
          NotesViewModel_HiltModules.BindsModule.class,
          PackagesViewModel_HiltModules.BindsModule.class,
          PairedDeviceViewModel_HiltModules.BindsModule.class,
          PairingModule.class,
          ParkingItemsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShowContactViewModel_HiltModules.BindsModule.class,
          SlavePairingViewModelWithFlows_HiltModules.BindsModule.class,
          SlavePairingViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          SubscribeViewModel_HiltModules.BindsModule.class,
          TermsAndConditionsViewModel_HiltModules.BindsModule.class,
          TimelineViewModel_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class,
          UnreadTimelineViewModel_HiltModules.BindsModule.class,
          VersionMismatchScreenViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder bound by ViewModelCBuilderModule; it takes the view model's saved state handle
    // before build, so that handle is injectable into the view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component that outlives configuration changes of one activity. Its lifecycle module and entry
   * point expose that lifecycle, and its two builder modules make it the parent of both ActivityC
   * and ViewModelC. Its KeyModule list matches ViewModelC's BindsModule list name for name. A view
   * model requested through the Hilt factory is recognised here before its ViewModelC is built.
   */
  @Subcomponent(
      modules = {
          AppFrameViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BenefitsExplainerViewModel_HiltModules.KeyModule.class,
          CarConnectionViewModel_HiltModules.KeyModule.class,
          ContactsOverviewViewModel_HiltModules.KeyModule.class,
          DeclineViewModel_HiltModules.KeyModule.class,
          DigestSettingsViewModel_HiltModules.KeyModule.class,
          DrivingStatusViewModel_HiltModules.KeyModule.class,
          FlagsDetailViewModel_HiltModules.KeyModule.class,
          FlagsRegistrationViewModel_HiltModules.KeyModule.class,
          FlagsSmsConfirmationViewModel_HiltModules.KeyModule.class,
          FlagsTimelineViewModel_HiltModules.KeyModule.class,
          GeneralFeedbackViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          InviteContactsViewModel_HiltModules.KeyModule.class,
          ItemDetailViewModel_HiltModules.KeyModule.class,
          LorratixFeedApplication_HiltComponents.ActivityCBuilderModule.class,
          LorratixFeedApplication_HiltComponents.ViewModelCBuilderModule.class,
          LocationEtaViewModel_HiltModules.KeyModule.class,
          LocationMapViewModel_HiltModules.KeyModule.class,
          MasterPairingViewModelWithFlows_HiltModules.KeyModule.class,
          MasterPairingViewModel_HiltModules.KeyModule.class,
          MemoDetailsViewModel_HiltModules.KeyModule.class,
          NewFlagsMessageViewModel_HiltModules.KeyModule.class,
          NotesViewModel_HiltModules.KeyModule.class,
          PackagesViewModel_HiltModules.KeyModule.class,
          PairedDeviceViewModel_HiltModules.KeyModule.class,
          ParkingItemsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShowContactViewModel_HiltModules.KeyModule.class,
          SlavePairingViewModelWithFlows_HiltModules.KeyModule.class,
          SlavePairingViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          SubscribeViewModel_HiltModules.KeyModule.class,
          TermsAndConditionsViewModel_HiltModules.KeyModule.class,
          TimelineViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class,
          UnreadTimelineViewModel_HiltModules.KeyModule.class,
          VersionMismatchScreenViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder bound by ActivityRetainedCBuilderModule and obtained through SingletonC's
    // retained-component builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component for the four services whose injector interfaces it implement. It
   * installs no modules, so those services get singleton bindings plus the service instance given
   * to its builder.
   */
  @Subcomponent
  public abstract static class ServiceC implements CarSupportService_GeneratedInjector,
      FlagsService_GeneratedInjector,
      NotificationCaptureService_GeneratedInjector,
      NotificationHandlerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Builder bound by ServiceCBuilderModule; the inherited method takes the service instance,
     * which becomes a binding once build is called.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          co.lorratix.app.shared2.AppModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          DeviceModule.class,
          DeviceStateModule.class,
          FirebaseModule.class,
          FirestoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LorratixFeedApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          LorratixFeedApplication_HiltComponents.ServiceCBuilderModule.class,
          MemoAppModule.class,
          MessagesAppModule.class,
          MonitorModule.class,
          PreferencesModule.class,
          SessionModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements LorratixFeedApplication_GeneratedInjector,
      WithPreferencesManager.DepsProviderEntryPoint,
      WithConnectionManager.DepsProviderEntryPoint,
      WithContacts.DepsProviderEntryPoint,
      WithDeviceUuidFactory.DepsProviderEntryPoint,
      WithFlags.DepsProviderEntryPoint,
      WithInputs.DepsProviderEntryPoint,
      WithMemos.DepsProviderEntryPoint,
      WithNavigationInformation.DepsProviderEntryPoint,
      WithSystemNotifications.DepsProviderEntryPoint,
      MessageNotificationReceiver_GeneratedInjector,
      NotificationPublisher_GeneratedInjector,
      ReminderReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
