/*
 * Builds the app's Hilt object graph as a tree of nested components. The root holds the
 * application context module and hands out retained-activity and service components, and each
 * child keeps a reference to every ancestor it was built from. Repositories live in the
 * retained-activity component behind lazily created, cached providers, so every view model built
 * under one retained component shares a single instance of each repository. Activities and
 * fragments get a view model factory that pairs the set of allowed view model keys with a builder
 * for a fresh view model component. That component's id-switched providers construct a new view
 * model on each request.
 */
package com.valbetor.shanxian;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valbetor.common.repository.SxCouponsRepository;
import com.valbetor.common.repository.SxOrganizeRepository;
import com.valbetor.common.repository.SxPublishOrganizeRepository;
import com.valbetor.common.repository.SxScriptRepository;
import com.valbetor.common.ui.coupon.SxCouponDetailFragment;
import com.valbetor.common.ui.organize.SxFragmentOrganizeDetail;
import com.valbetor.common.ui.organize.publish.SxCheckScriptFragment;
import com.valbetor.common.ui.organize.publish.SxPublishOrganizeCheckStoreFragment;
import com.valbetor.common.ui.organize.publish.SxPublishOrganizeFragmentV2;
import com.valbetor.common.ui.script.SxScriptDetailFragment;
import com.valbetor.common.vm.SxCouponsVM;
import com.valbetor.common.vm.SxCouponsVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.common.vm.SxOrganizeVM;
import com.valbetor.common.vm.SxOrganizeVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.common.vm.SxPublishOrganizeVM;
import com.valbetor.common.vm.SxPublishOrganizeVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.common.vm.SxScriptVM;
import com.valbetor.common.vm.SxScriptVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.core.view.NavActivity;
import com.valbetor.shanxian.im.repository.IMRepository;
import com.valbetor.shanxian.im.view.fragment.CreateGroupFragment;
import com.valbetor.shanxian.im.view.interaction.MsgInteractionFragment;
import com.valbetor.shanxian.im.view.notify.SxNotifyFragment;
import com.valbetor.shanxian.im.vm.InteractionVM;
import com.valbetor.shanxian.im.vm.InteractionVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.im.vm.SxNotifyVM;
import com.valbetor.shanxian.im.vm.SxNotifyVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.map.view.SelectCityActivity;
import com.valbetor.shanxian.map.vm.LocationVM;
import com.valbetor.shanxian.map.vm.LocationVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.repository.CommentRepository;
import com.valbetor.shanxian.repository.CouponsRepository;
import com.valbetor.shanxian.repository.EvaRepository;
import com.valbetor.shanxian.repository.GlobalSearchRepository;
import com.valbetor.shanxian.repository.IncomeAccountRepository;
import com.valbetor.shanxian.repository.LoginRepository;
import com.valbetor.shanxian.repository.MatchDailyRepository;
import com.valbetor.shanxian.repository.MatchFilterRepository;
import com.valbetor.shanxian.repository.MatchRepository;
import com.valbetor.shanxian.repository.MineRepository;
import com.valbetor.shanxian.repository.MomentFollowRepository;
import com.valbetor.shanxian.repository.MomentRepository;
import com.valbetor.shanxian.repository.OrderRepository;
import com.valbetor.shanxian.repository.OrganizeRepository;
import com.valbetor.shanxian.repository.PayRepository;
import com.valbetor.shanxian.repository.PublishOrganizeRepository;
import com.valbetor.shanxian.repository.RecommendRepository;
import com.valbetor.shanxian.repository.ReportRepository;
import com.valbetor.shanxian.repository.ScriptRepository;
import com.valbetor.shanxian.repository.SettingRepository;
import com.valbetor.shanxian.repository.StoreRepository;
import com.valbetor.shanxian.repository.UploadRepository;
import com.valbetor.shanxian.repository.UserRepository;
import com.valbetor.shanxian.repository.WalletRepository;
import com.valbetor.shanxian.view.board.LeaderboardV2Fragment;
import com.valbetor.shanxian.view.comment.CommentFragment;
import com.valbetor.shanxian.view.coupon.CouponDetailFragment;
import com.valbetor.shanxian.view.coupon.CouponsBuyFragment;
import com.valbetor.shanxian.view.coupon.CouponsCenterFragment;
import com.valbetor.shanxian.view.evaluation.EvaluationFragment;
import com.valbetor.shanxian.view.income.FragmentIncomeRecorde;
import com.valbetor.shanxian.view.income.IncomeAccountFragment;
import com.valbetor.shanxian.view.income.IncomeFragment;
import com.valbetor.shanxian.view.login.CompleteInfoFragment;
import com.valbetor.shanxian.view.login.LabelFragment;
import com.valbetor.shanxian.view.login.LoginFragmentBind;
import com.valbetor.shanxian.view.login.LoginFragmentVerify;
import com.valbetor.shanxian.view.login.LoginFragmentWx;
import com.valbetor.shanxian.view.login.TagCheckFragment;
import com.valbetor.shanxian.view.main.MainActivity;
import com.valbetor.shanxian.view.main.ground.GroundFollowFragment;
import com.valbetor.shanxian.view.main.ground.MatchFilterFragment;
import com.valbetor.shanxian.view.main.ground.MatchListFragment;
import com.valbetor.shanxian.view.main.ground.MatchUserDetailFragment;
import com.valbetor.shanxian.view.main.ground.MathFragment;
import com.valbetor.shanxian.view.main.ground.PlanetFragment;
import com.valbetor.shanxian.view.main.ground.RecommendFragment;
import com.valbetor.shanxian.view.main.ground.SelectionFragment;
import com.valbetor.shanxian.view.main.mine.LikeMeFragment;
import com.valbetor.shanxian.view.main.mine.MFragmentScriptPlayed;
import com.valbetor.shanxian.view.main.mine.MinFragmentV2;
import com.valbetor.shanxian.view.main.mine.MineCouponFragment;
import com.valbetor.shanxian.view.main.mine.MineCouponItemFragment;
import com.valbetor.shanxian.view.main.mine.MineEvaluationFragment;
import com.valbetor.shanxian.view.main.mine.MineFragmentOrganizeItem;
import com.valbetor.shanxian.view.main.mine.MineFragmentStore;
import com.valbetor.shanxian.view.main.mine.MineFragmentStoreItem;
import com.valbetor.shanxian.view.main.mine.MineInterestsFragment;
import com.valbetor.shanxian.view.main.mine.MineMomentFragment;
import com.valbetor.shanxian.view.main.mine.MineScriptFragment;
import com.valbetor.shanxian.view.main.mine.MineThumbFragment;
import com.valbetor.shanxian.view.main.mine.OthersImpressionFragment;
import com.valbetor.shanxian.view.main.sx.SxFragment;
import com.valbetor.shanxian.view.main.sx.SxFragmentNearby;
import com.valbetor.shanxian.view.main.sx.SxFragmentOrganize;
import com.valbetor.shanxian.view.main.sx.SxFragmentRecommend;
import com.valbetor.shanxian.view.main.sx.SxFragmentScript;
import com.valbetor.shanxian.view.main.sx.SxFragmentV2;
import com.valbetor.shanxian.view.moment.MomentDetailFragment;
import com.valbetor.shanxian.view.moment.MomentListFragment;
import com.valbetor.shanxian.view.moment.TopicMomentFragment;
import com.valbetor.shanxian.view.order.OrderDetailFragment;
import com.valbetor.shanxian.view.order.OrderFragment;
import com.valbetor.shanxian.view.order.OrderItemFragment;
import com.valbetor.shanxian.view.order.OrderPayWayFragment;
import com.valbetor.shanxian.view.order.SubmitOrderFragment;
import com.valbetor.shanxian.view.organize.FollowOrganizePlayerFragment;
import com.valbetor.shanxian.view.organize.PublishOrganizeFragment;
import com.valbetor.shanxian.view.organize.PublishOrganizeFragmentV2;
import com.valbetor.shanxian.view.organize.PublishOrganizePayFragment;
import com.valbetor.shanxian.view.organize.PublishOrganizeStoreFragment;
import com.valbetor.shanxian.view.organize.ScriptOrganizeFragment;
import com.valbetor.shanxian.view.personal.BillDetailFragment;
import com.valbetor.shanxian.view.personal.BillFragment;
import com.valbetor.shanxian.view.personal.PFollowFragment;
import com.valbetor.shanxian.view.personal.WalletFragment;
import com.valbetor.shanxian.view.personal.profile.ProfileFragment;
import com.valbetor.shanxian.view.personal.setting.SettingNoticeFragment;
import com.valbetor.shanxian.view.personal.setting.SettingPrivacyFragment;
import com.valbetor.shanxian.view.report.ReportFragment;
import com.valbetor.shanxian.view.script.ScriptDetailFragment;
import com.valbetor.shanxian.view.script.ScriptLibFragment;
import com.valbetor.shanxian.view.script.ScriptLibFragmentV2;
import com.valbetor.shanxian.view.script.ScriptRelatedFragment;
import com.valbetor.shanxian.view.search.SearchFragment;
import com.valbetor.shanxian.view.search.SearchResListFragment;
import com.valbetor.shanxian.view.search.SearchViewPagerFragment;
import com.valbetor.shanxian.view.store.StoreDetailFragment;
import com.valbetor.shanxian.view.voice.VoiceRecordingFragment;
import com.valbetor.shanxian.vm.CommentVM;
import com.valbetor.shanxian.vm.CommentVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.CouponsVM;
import com.valbetor.shanxian.vm.CouponsVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.EvaVM;
import com.valbetor.shanxian.vm.EvaVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.FollowVM;
import com.valbetor.shanxian.vm.FollowVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.GlobalSearchVM;
import com.valbetor.shanxian.vm.GlobalSearchVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.ImpressionVM;
import com.valbetor.shanxian.vm.ImpressionVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.IncomeVM;
import com.valbetor.shanxian.vm.IncomeVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.LoginVM;
import com.valbetor.shanxian.vm.LoginVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MatchDailyVM;
import com.valbetor.shanxian.vm.MatchDailyVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MatchFilterVM;
import com.valbetor.shanxian.vm.MatchFilterVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MatchListVm;
import com.valbetor.shanxian.vm.MatchListVm_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MatchVM;
import com.valbetor.shanxian.vm.MatchVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MineVM;
import com.valbetor.shanxian.vm.MineVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MomentFollowVM;
import com.valbetor.shanxian.vm.MomentFollowVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.MomentVM;
import com.valbetor.shanxian.vm.MomentVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.OrderVm;
import com.valbetor.shanxian.vm.OrderVm_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.OrganizeOrderVM;
import com.valbetor.shanxian.vm.OrganizeOrderVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.OrganizeVM;
import com.valbetor.shanxian.vm.OrganizeVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.PayVM;
import com.valbetor.shanxian.vm.PayVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.PublishOrganizeVM;
import com.valbetor.shanxian.vm.PublishOrganizeVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.RecommendVM;
import com.valbetor.shanxian.vm.RecommendVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.ReportVM;
import com.valbetor.shanxian.vm.ReportVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.ScriptOrganizeVM;
import com.valbetor.shanxian.vm.ScriptOrganizeVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.ScriptVM;
import com.valbetor.shanxian.vm.ScriptVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.SettingVm;
import com.valbetor.shanxian.vm.SettingVm_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.StoreVM;
import com.valbetor.shanxian.vm.StoreVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.UserVm;
import com.valbetor.shanxian.vm.UserVm_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.VoiceRecordVM;
import com.valbetor.shanxian.vm.VoiceRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.valbetor.shanxian.vm.WalletVM;
import com.valbetor.shanxian.vm.WalletVM_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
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
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component. It is created once through Builder and then passed by reference into every child
 * builder and component below, which is how every level of the tree reaches the application
 * context module.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Source of the Application instance, read by the activity's view model factory and by the
   * LocationVM case. The builder refuses to build without it, so it is never null once a component
   * exists.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Alias of this, assigned by the field initializer before the constructor body runs. Child
   * builders receive it so they can later reach the root module without holding a separate copy.
   */
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Private, so the only path in is Builder.build, which has already checked that the module is
   * present.
   */
  private DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Returns a new, empty builder on every call. applicationContextModule must be set on it before
   * build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No flag value is contributed to this set, so it is always an empty, immutable set rather
    // than null. Callers can iterate it safely but must not try to add to it.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new builder on every call. Each retained component it builds has its own
    // DoubleCheck-wrapped providers, so two retained components never share a repository instance.
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Returns a new builder each time, and that builder requires a Service before build.
    return new ServiceCBuilder(singletonC);
  }

  /**
   * The body is empty, so calling it creates nothing and leaves the App instance unchanged.
   */
  @Override
  public void injectApp(App app) {
  }

  /**
   * Collects the one required module for the root component. Setters return this so the calls can
   * be chained, and build is the point where the missing-module check happens.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument fails here at once with a NullPointerException, so a missing module is
      // reported at the setter rather than later during build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is
     *             a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // A null argument is still rejected even though the module is then discarded. Passing null
      // therefore fails here, while a non-null value has no effect on the built component.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule was never set. This is the only check, because the
      // other declared module needs no instance.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Builds retained-activity components. It needs nothing beyond the root, so build can be called
   * right away with no setters.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Each build creates a fresh component whose constructor wraps all thirty providers (the
      // lifecycle and twenty-nine repositories). No repository object is constructed until its
      // provider is first asked for one.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    /**
     * Null until service() is called. build checks it before creating the component.
     */
    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Fails if service() was never called. The check guards the only input this builder needs.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Builds activity components under one retained component. The activity's view model factory
   * therefore builds view models against that retained component's repositories.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required input, null until activity() is called.
     */
    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws if activity() was skipped. On success the new component is bound to both the root
      // and the retained component captured when this builder was made.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a view component nested in a fragment component. It carries the whole ancestor chain
   * (root, retained, activity, fragment) because the component it builds stores each of them.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Required input, null until view() is called.
     */
    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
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
    public App_HiltComponents.ViewWithFragmentC build() {
      // Fails if view() was never called. The four ancestors were fixed when the fragment
      // component created this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component directly under an activity, with no fragment in between. That is why
   * it carries only the root, retained and activity references.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Like the fragment-bound view builder, but the resulting component has no fragment
      // ancestor.
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-view-model component. It needs a SavedStateHandle, and the only parent it keeps
   * below the root is the retained component, which is where view models get their repositories.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required before build, and set through savedStateHandle.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Each build makes a new ViewModelCImpl with its own thirty-six providers. All of them read
      // repositories from the same retained component captured here.
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds a fragment component under an activity component. The fragment must be supplied before
   * build, and the activity and retained references were captured when the activity component
   * created this builder.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Required input, null until fragment() is called.
     */
    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Throws if fragment() was skipped. Otherwise the component links to the same activity and
      // retained components as its host activity.
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Leaf component for views inside fragments. It keeps references to all four ancestors and
   * declares no methods of its own here.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Alias of this, set before the constructor body runs, in the same way as the other
     * components.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Leaf component for views attached straight to an activity. It stores the root, retained and
   * activity references and declares no methods of its own here.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component. It supplies the view model factory and the key set, and it builds
   * fragment and view components that inherit this activity and its retained component.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Alias of this, passed into the fragment and view builders. Those children can then call back
     * into this activity component, as FragmentCImpl does for its view model factory.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Assembles the factory from three parts read at call time: the Application from the root
      // module, a freshly built key set, and a new ViewModelCBuilder bound to this activity's
      // retained component. A new factory object is made on every call, but every view model it
      // yields draws repositories from the same retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * The three activity inject methods have empty bodies, so the activities get no objects
     * through member injection from this component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectNavActivity(NavActivity navActivity) {
    }

    @Override
    public void injectSelectCityActivity(SelectCityActivity selectCityActivity) {
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a new set on each call, sized for thirty-six keys. The keys are the class names
      // used as map keys in getHiltViewModelMap, so adding a view model means adding it here and
      // in that map and raising both sizes. Because this is a set, a repeated key would collapse
      // into one entry.
      return SetBuilder.<String>newSetBuilder(36).add(CommentVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CouponsVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EvaVM_HiltModules_KeyModule_ProvideFactory.provide()).add(FollowVM_HiltModules_KeyModule_ProvideFactory.provide()).add(GlobalSearchVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ImpressionVM_HiltModules_KeyModule_ProvideFactory.provide()).add(IncomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(InteractionVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LocationVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MatchDailyVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MatchFilterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MatchListVm_HiltModules_KeyModule_ProvideFactory.provide()).add(MatchVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MineVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MomentFollowVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MomentVM_HiltModules_KeyModule_ProvideFactory.provide()).add(OrderVm_HiltModules_KeyModule_ProvideFactory.provide()).add(OrganizeOrderVM_HiltModules_KeyModule_ProvideFactory.provide()).add(OrganizeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PublishOrganizeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(RecommendVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ReportVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ScriptOrganizeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ScriptVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingVm_HiltModules_KeyModule_ProvideFactory.provide()).add(StoreVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SxCouponsVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SxNotifyVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SxOrganizeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SxPublishOrganizeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(SxScriptVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserVm_HiltModules_KeyModule_ProvideFactory.provide()).add(VoiceRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(WalletVM_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A builder separate from the one captured inside the factory. Both target the same retained
      // component, so view model components from either share repositories.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The new fragment builder captures this activity and its retained component, so fragments
      // nest under the activity that created them.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The new view builder captures the same pair, but with no fragment.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Per-fragment component. It reuses its activity's view model wiring and can build view
   * components that know both the fragment and the activity.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Alias of this, handed to view builders so that fragment-bound view components keep a link
     * back to this fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component. A fragment's view models therefore use the same key
      // set and the same retained repositories as its host activity, though a new factory object
      // is still built on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The view builder is given all four ancestors, this fragment component included.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Every fragment inject method in this component has an empty body. Calling any of them leaves
     * the fragment untouched, and none of these fragments gets objects through member injection
     * here.
     */
    @Override
    public void injectBillDetailFragment(BillDetailFragment billDetailFragment) {
    }

    @Override
    public void injectBillFragment(BillFragment billFragment) {
    }

    @Override
    public void injectCommentFragment(CommentFragment commentFragment) {
    }

    @Override
    public void injectCompleteInfoFragment(CompleteInfoFragment completeInfoFragment) {
    }

    @Override
    public void injectCouponDetailFragment(CouponDetailFragment couponDetailFragment) {
    }

    @Override
    public void injectCouponsBuyFragment(CouponsBuyFragment couponsBuyFragment) {
    }

    @Override
    public void injectCouponsCenterFragment(CouponsCenterFragment couponsCenterFragment) {
    }

    @Override
    public void injectCreateGroupFragment(CreateGroupFragment createGroupFragment) {
    }

    @Override
    public void injectEvaluationFragment(EvaluationFragment evaluationFragment) {
    }

    @Override
    public void injectFollowOrganizePlayerFragment(
        FollowOrganizePlayerFragment followOrganizePlayerFragment) {
    }

    @Override
    public void injectFragmentIncomeRecorde(FragmentIncomeRecorde fragmentIncomeRecorde) {
    }

    @Override
    public void injectGroundFollowFragment(GroundFollowFragment groundFollowFragment) {
    }

    @Override
    public void injectIncomeAccountFragment(IncomeAccountFragment incomeAccountFragment) {
    }

    @Override
    public void injectIncomeFragment(IncomeFragment incomeFragment) {
    }

    @Override
    public void injectLabelFragment(LabelFragment labelFragment) {
    }

    @Override
    public void injectLeaderboardV2Fragment(LeaderboardV2Fragment leaderboardV2Fragment) {
    }

    @Override
    public void injectLikeMeFragment(LikeMeFragment likeMeFragment) {
    }

    @Override
    public void injectLoginFragmentBind(LoginFragmentBind loginFragmentBind) {
    }

    @Override
    public void injectLoginFragmentVerify(LoginFragmentVerify loginFragmentVerify) {
    }

    @Override
    public void injectLoginFragmentWx(LoginFragmentWx loginFragmentWx) {
    }

    @Override
    public void injectMFragmentScriptPlayed(MFragmentScriptPlayed mFragmentScriptPlayed) {
    }

    @Override
    public void injectMatchFilterFragment(MatchFilterFragment matchFilterFragment) {
    }

    @Override
    public void injectMatchListFragment(MatchListFragment matchListFragment) {
    }

    @Override
    public void injectMatchUserDetailFragment(MatchUserDetailFragment matchUserDetailFragment) {
    }

    @Override
    public void injectMathFragment(MathFragment mathFragment) {
    }

    @Override
    public void injectMinFragmentV2(MinFragmentV2 minFragmentV2) {
    }

    @Override
    public void injectMineCouponFragment(MineCouponFragment mineCouponFragment) {
    }

    @Override
    public void injectMineCouponItemFragment(MineCouponItemFragment mineCouponItemFragment) {
    }

    @Override
    public void injectMineEvaluationFragment(MineEvaluationFragment mineEvaluationFragment) {
    }

    @Override
    public void injectMineFragmentOrganizeItem(MineFragmentOrganizeItem mineFragmentOrganizeItem) {
    }

    @Override
    public void injectMineFragmentStore(MineFragmentStore mineFragmentStore) {
    }

    @Override
    public void injectMineFragmentStoreItem(MineFragmentStoreItem mineFragmentStoreItem) {
    }

    @Override
    public void injectMineInterestsFragment(MineInterestsFragment mineInterestsFragment) {
    }

    @Override
    public void injectMineMomentFragment(MineMomentFragment mineMomentFragment) {
    }

    @Override
    public void injectMineScriptFragment(MineScriptFragment mineScriptFragment) {
    }

    @Override
    public void injectMineThumbFragment(MineThumbFragment mineThumbFragment) {
    }

    @Override
    public void injectMomentDetailFragment(MomentDetailFragment momentDetailFragment) {
    }

    @Override
    public void injectMomentListFragment(MomentListFragment momentListFragment) {
    }

    @Override
    public void injectMsgInteractionFragment(MsgInteractionFragment msgInteractionFragment) {
    }

    @Override
    public void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment) {
    }

    @Override
    public void injectOrderFragment(OrderFragment orderFragment) {
    }

    @Override
    public void injectOrderItemFragment(OrderItemFragment orderItemFragment) {
    }

    @Override
    public void injectOrderPayWayFragment(OrderPayWayFragment orderPayWayFragment) {
    }

    @Override
    public void injectOthersImpressionFragment(OthersImpressionFragment othersImpressionFragment) {
    }

    @Override
    public void injectPFollowFragment(PFollowFragment pFollowFragment) {
    }

    @Override
    public void injectPlanetFragment(PlanetFragment planetFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectPublishOrganizeFragment(PublishOrganizeFragment publishOrganizeFragment) {
    }

    @Override
    public void injectPublishOrganizeFragmentV2(
        PublishOrganizeFragmentV2 publishOrganizeFragmentV2) {
    }

    @Override
    public void injectPublishOrganizePayFragment(
        PublishOrganizePayFragment publishOrganizePayFragment) {
    }

    @Override
    public void injectPublishOrganizeStoreFragment(
        PublishOrganizeStoreFragment publishOrganizeStoreFragment) {
    }

    @Override
    public void injectRecommendFragment(RecommendFragment recommendFragment) {
    }

    @Override
    public void injectReportFragment(ReportFragment reportFragment) {
    }

    @Override
    public void injectScriptDetailFragment(ScriptDetailFragment scriptDetailFragment) {
    }

    @Override
    public void injectScriptLibFragment(ScriptLibFragment scriptLibFragment) {
    }

    @Override
    public void injectScriptLibFragmentV2(ScriptLibFragmentV2 scriptLibFragmentV2) {
    }

    @Override
    public void injectScriptOrganizeFragment(ScriptOrganizeFragment scriptOrganizeFragment) {
    }

    @Override
    public void injectScriptRelatedFragment(ScriptRelatedFragment scriptRelatedFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectSearchResListFragment(SearchResListFragment searchResListFragment) {
    }

    @Override
    public void injectSearchViewPagerFragment(SearchViewPagerFragment searchViewPagerFragment) {
    }

    @Override
    public void injectSelectionFragment(SelectionFragment selectionFragment) {
    }

    @Override
    public void injectSettingNoticeFragment(SettingNoticeFragment settingNoticeFragment) {
    }

    @Override
    public void injectSettingPrivacyFragment(SettingPrivacyFragment settingPrivacyFragment) {
    }

    @Override
    public void injectStoreDetailFragment(StoreDetailFragment storeDetailFragment) {
    }

    @Override
    public void injectSubmitOrderFragment(SubmitOrderFragment submitOrderFragment) {
    }

    @Override
    public void injectSxCheckScriptFragment(SxCheckScriptFragment sxCheckScriptFragment) {
    }

    @Override
    public void injectSxCouponDetailFragment(SxCouponDetailFragment sxCouponDetailFragment) {
    }

    @Override
    public void injectSxFragment(SxFragment sxFragment) {
    }

    @Override
    public void injectSxFragmentNearby(SxFragmentNearby sxFragmentNearby) {
    }

    @Override
    public void injectSxFragmentOrganize(SxFragmentOrganize sxFragmentOrganize) {
    }

    @Override
    public void injectSxFragmentOrganizeDetail(SxFragmentOrganizeDetail sxFragmentOrganizeDetail) {
    }

    @Override
    public void injectSxFragmentRecommend(SxFragmentRecommend sxFragmentRecommend) {
    }

    @Override
    public void injectSxFragmentScript(SxFragmentScript sxFragmentScript) {
    }

    @Override
    public void injectSxFragmentV2(SxFragmentV2 sxFragmentV2) {
    }

    @Override
    public void injectSxNotifyFragment(SxNotifyFragment sxNotifyFragment) {
    }

    @Override
    public void injectSxPublishOrganizeCheckStoreFragment(
        SxPublishOrganizeCheckStoreFragment sxPublishOrganizeCheckStoreFragment) {
    }

    @Override
    public void injectSxPublishOrganizeFragmentV2(
        SxPublishOrganizeFragmentV2 sxPublishOrganizeFragmentV2) {
    }

    @Override
    public void injectSxScriptDetailFragment(SxScriptDetailFragment sxScriptDetailFragment) {
    }

    @Override
    public void injectTagCheckFragment(TagCheckFragment tagCheckFragment) {
    }

    @Override
    public void injectTopicMomentFragment(TopicMomentFragment topicMomentFragment) {
    }

    @Override
    public void injectVoiceRecordingFragment(VoiceRecordingFragment voiceRecordingFragment) {
    }

    @Override
    public void injectWalletFragment(WalletFragment walletFragment) {
    }
  }

  /**
   * Per-view-model component. It owns one unscoped provider for each of the thirty-six view model
   * classes and exposes them as a map keyed by fully qualified class name.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by its field initializer before the constructor body calls initialize, so it is already
     * non-null when handed to each SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck, unlike the repository providers. Every get
     * therefore constructs a brand-new view model instead of returning a cached one.
     */
    private Provider<CommentVM> commentVMProvider;

    private Provider<CouponsVM> couponsVMProvider;

    private Provider<EvaVM> evaVMProvider;

    private Provider<FollowVM> followVMProvider;

    private Provider<GlobalSearchVM> globalSearchVMProvider;

    private Provider<ImpressionVM> impressionVMProvider;

    private Provider<IncomeVM> incomeVMProvider;

    private Provider<InteractionVM> interactionVMProvider;

    private Provider<LocationVM> locationVMProvider;

    private Provider<LoginVM> loginVMProvider;

    private Provider<MatchDailyVM> matchDailyVMProvider;

    private Provider<MatchFilterVM> matchFilterVMProvider;

    private Provider<MatchListVm> matchListVmProvider;

    private Provider<MatchVM> matchVMProvider;

    private Provider<MineVM> mineVMProvider;

    private Provider<MomentFollowVM> momentFollowVMProvider;

    private Provider<MomentVM> momentVMProvider;

    private Provider<OrderVm> orderVmProvider;

    private Provider<OrganizeOrderVM> organizeOrderVMProvider;

    private Provider<OrganizeVM> organizeVMProvider;

    private Provider<PayVM> payVMProvider;

    private Provider<PublishOrganizeVM> publishOrganizeVMProvider;

    private Provider<RecommendVM> recommendVMProvider;

    private Provider<ReportVM> reportVMProvider;

    private Provider<ScriptOrganizeVM> scriptOrganizeVMProvider;

    private Provider<ScriptVM> scriptVMProvider;

    private Provider<SettingVm> settingVmProvider;

    private Provider<StoreVM> storeVMProvider;

    private Provider<SxCouponsVM> sxCouponsVMProvider;

    private Provider<SxNotifyVM> sxNotifyVMProvider;

    private Provider<SxOrganizeVM> sxOrganizeVMProvider;

    private Provider<SxPublishOrganizeVM> sxPublishOrganizeVMProvider;

    private Provider<SxScriptVM> sxScriptVMProvider;

    private Provider<UserVm> userVmProvider;

    private Provider<VoiceRecordVM> voiceRecordVMProvider;

    private Provider<WalletVM> walletVMProvider;

    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run after singletonC and activityRetainedCImpl are assigned, because every provider
      // built inside captures both references.
      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // The ids 0 to 35 must match the case labels in SwitchingProvider.get. If two ids were
      // swapped, a provider would hand back a view model of the wrong class, and the unchecked
      // cast inside get would not catch it there.
      this.commentVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.couponsVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.evaVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.followVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.globalSearchVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.impressionVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.incomeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.interactionVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.locationVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.loginVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.matchDailyVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.matchFilterVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.matchListVmProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.matchVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.mineVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.momentFollowVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.momentVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.orderVmProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.organizeOrderVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.organizeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.payVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.publishOrganizeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.recommendVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.reportVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.scriptOrganizeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.scriptVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.settingVmProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.storeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.sxCouponsVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.sxNotifyVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.sxOrganizeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.sxPublishOrganizeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.sxScriptVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
      this.userVmProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
      this.voiceRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
      this.walletVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each class name to its provider, and the raw Provider casts let typed providers sit
      // in a map of Provider<ViewModel>. Package prefixes differ: InteractionVM and SxNotifyVM sit
      // under im.vm, LocationVM under map.vm, and the Sx view models under the common module. Each
      // string must equal the matching key in getViewModelKeys for the factory to pair a key with
      // its provider.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(36).put("com.valbetor.shanxian.vm.CommentVM", ((Provider) commentVMProvider)).put("com.valbetor.shanxian.vm.CouponsVM", ((Provider) couponsVMProvider)).put("com.valbetor.shanxian.vm.EvaVM", ((Provider) evaVMProvider)).put("com.valbetor.shanxian.vm.FollowVM", ((Provider) followVMProvider)).put("com.valbetor.shanxian.vm.GlobalSearchVM", ((Provider) globalSearchVMProvider)).put("com.valbetor.shanxian.vm.ImpressionVM", ((Provider) impressionVMProvider)).put("com.valbetor.shanxian.vm.IncomeVM", ((Provider) incomeVMProvider)).put("com.valbetor.shanxian.im.vm.InteractionVM", ((Provider) interactionVMProvider)).put("com.valbetor.shanxian.map.vm.LocationVM", ((Provider) locationVMProvider)).put("com.valbetor.shanxian.vm.LoginVM", ((Provider) loginVMProvider)).put("com.valbetor.shanxian.vm.MatchDailyVM", ((Provider) matchDailyVMProvider)).put("com.valbetor.shanxian.vm.MatchFilterVM", ((Provider) matchFilterVMProvider)).put("com.valbetor.shanxian.vm.MatchListVm", ((Provider) matchListVmProvider)).put("com.valbetor.shanxian.vm.MatchVM", ((Provider) matchVMProvider)).put("com.valbetor.shanxian.vm.MineVM", ((Provider) mineVMProvider)).put("com.valbetor.shanxian.vm.MomentFollowVM", ((Provider) momentFollowVMProvider)).put("com.valbetor.shanxian.vm.MomentVM", ((Provider) momentVMProvider)).put("com.valbetor.shanxian.vm.OrderVm", ((Provider) orderVmProvider)).put("com.valbetor.shanxian.vm.OrganizeOrderVM", ((Provider) organizeOrderVMProvider)).put("com.valbetor.shanxian.vm.OrganizeVM", ((Provider) organizeVMProvider)).put("com.valbetor.shanxian.vm.PayVM", ((Provider) payVMProvider)).put("com.valbetor.shanxian.vm.PublishOrganizeVM", ((Provider) publishOrganizeVMProvider)).put("com.valbetor.shanxian.vm.RecommendVM", ((Provider) recommendVMProvider)).put("com.valbetor.shanxian.vm.ReportVM", ((Provider) reportVMProvider)).put("com.valbetor.shanxian.vm.ScriptOrganizeVM", ((Provider) scriptOrganizeVMProvider)).put("com.valbetor.shanxian.vm.ScriptVM", ((Provider) scriptVMProvider)).put("com.valbetor.shanxian.vm.SettingVm", ((Provider) settingVmProvider)).put("com.valbetor.shanxian.vm.StoreVM", ((Provider) storeVMProvider)).put("com.valbetor.common.vm.SxCouponsVM", ((Provider) sxCouponsVMProvider)).put("com.valbetor.shanxian.im.vm.SxNotifyVM", ((Provider) sxNotifyVMProvider)).put("com.valbetor.common.vm.SxOrganizeVM", ((Provider) sxOrganizeVMProvider)).put("com.valbetor.common.vm.SxPublishOrganizeVM", ((Provider) sxPublishOrganizeVMProvider)).put("com.valbetor.common.vm.SxScriptVM", ((Provider) sxScriptVMProvider)).put("com.valbetor.shanxian.vm.UserVm", ((Provider) userVmProvider)).put("com.valbetor.shanxian.vm.VoiceRecordVM", ((Provider) voiceRecordVMProvider)).put("com.valbetor.shanxian.vm.WalletVM", ((Provider) walletVMProvider)).build();
    }

    /**
     * One class serves all thirty-six view model types. Each instance remembers an id, and get
     * dispatches on it, building the view model with repositories pulled from the retained
     * component at that moment rather than at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and used to select the case in get. The values in use run from 0 to
       * 35.
       */
      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each case casts a concrete view model to T with no runtime check, because T is erased.
       * Correctness therefore rests on the id matching the declared type of the field that holds
       * this provider.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Repositories come through the retained component's cached providers on each get, so view
        // models needing the same repository type share one instance. For example, FollowVM (id 3)
        // and ImpressionVM (id 5) both call userRepositoryProvider.get() and receive the same
        // UserRepository.
        switch (id) {
          case 0: // com.valbetor.shanxian.vm.CommentVM 
          return (T) new CommentVM(activityRetainedCImpl.commentRepositoryProvider.get());

          case 1: // com.valbetor.shanxian.vm.CouponsVM 
          return (T) new CouponsVM(activityRetainedCImpl.couponsRepositoryProvider.get());

          case 2: // com.valbetor.shanxian.vm.EvaVM 
          return (T) new EvaVM(activityRetainedCImpl.evaRepositoryProvider.get());

          case 3: // com.valbetor.shanxian.vm.FollowVM 
          // UserRepository is read here and also by ImpressionVM, UserVm and VoiceRecordVM. A
          // change to its state seen by one is visible to the other three within the same retained
          // component.
          return (T) new FollowVM(activityRetainedCImpl.userRepositoryProvider.get());

          case 4: // com.valbetor.shanxian.vm.GlobalSearchVM 
          return (T) new GlobalSearchVM(activityRetainedCImpl.globalSearchRepositoryProvider.get());

          case 5: // com.valbetor.shanxian.vm.ImpressionVM 
          return (T) new ImpressionVM(activityRetainedCImpl.userRepositoryProvider.get());

          case 6: // com.valbetor.shanxian.vm.IncomeVM 
          return (T) new IncomeVM(activityRetainedCImpl.incomeAccountRepositoryProvider.get());

          case 7: // com.valbetor.shanxian.im.vm.InteractionVM 
          // IMRepository is also given to SxNotifyVM at id 29, so both view models work on one
          // instance.
          return (T) new InteractionVM(activityRetainedCImpl.iMRepositoryProvider.get());

          case 8: // com.valbetor.shanxian.map.vm.LocationVM 
          // The only view model built from the Application rather than a repository. It reads the
          // Application from the root module, which the root builder required to be set.
          return (T) new LocationVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 9: // com.valbetor.shanxian.vm.LoginVM 
          // Takes the login repository first and the upload repository second. The
          // UploadRepository passed here is the same instance given to ReportVM, UserVm and
          // VoiceRecordVM.
          return (T) new LoginVM(activityRetainedCImpl.loginRepositoryProvider.get(), activityRetainedCImpl.uploadRepositoryProvider.get());

          case 10: // com.valbetor.shanxian.vm.MatchDailyVM 
          return (T) new MatchDailyVM(activityRetainedCImpl.matchDailyRepositoryProvider.get());

          case 11: // com.valbetor.shanxian.vm.MatchFilterVM 
          return (T) new MatchFilterVM(activityRetainedCImpl.matchFilterRepositoryProvider.get());

          case 12: // com.valbetor.shanxian.vm.MatchListVm 
          return (T) new MatchListVm(activityRetainedCImpl.matchRepositoryProvider.get());

          case 13: // com.valbetor.shanxian.vm.MatchVM 
          // MatchVM shares MatchRepository with MatchListVm at id 12, and shares MineRepository
          // with MineVM at id 14.
          return (T) new MatchVM(activityRetainedCImpl.matchRepositoryProvider.get(), activityRetainedCImpl.mineRepositoryProvider.get());

          case 14: // com.valbetor.shanxian.vm.MineVM 
          return (T) new MineVM(activityRetainedCImpl.mineRepositoryProvider.get());

          case 15: // com.valbetor.shanxian.vm.MomentFollowVM 
          return (T) new MomentFollowVM(activityRetainedCImpl.momentFollowRepositoryProvider.get());

          case 16: // com.valbetor.shanxian.vm.MomentVM 
          return (T) new MomentVM(activityRetainedCImpl.momentRepositoryProvider.get());

          case 17: // com.valbetor.shanxian.vm.OrderVm 
          return (T) new OrderVm(activityRetainedCImpl.orderRepositoryProvider.get());

          case 18: // com.valbetor.shanxian.vm.OrganizeOrderVM 
          // OrganizeOrderVM and OrganizeVM at id 19 both receive the same OrganizeRepository.
          return (T) new OrganizeOrderVM(activityRetainedCImpl.organizeRepositoryProvider.get());

          case 19: // com.valbetor.shanxian.vm.OrganizeVM 
          return (T) new OrganizeVM(activityRetainedCImpl.organizeRepositoryProvider.get());

          case 20: // com.valbetor.shanxian.vm.PayVM 
          return (T) new PayVM(activityRetainedCImpl.payRepositoryProvider.get());

          case 21: // com.valbetor.shanxian.vm.PublishOrganizeVM 
          // The ScriptRepository passed here is the same one ScriptVM receives at id 25.
          return (T) new PublishOrganizeVM(activityRetainedCImpl.publishOrganizeRepositoryProvider.get(), activityRetainedCImpl.scriptRepositoryProvider.get());

          case 22: // com.valbetor.shanxian.vm.RecommendVM 
          return (T) new RecommendVM(activityRetainedCImpl.recommendRepositoryProvider.get());

          case 23: // com.valbetor.shanxian.vm.ReportVM 
          // Like LoginVM, this takes the shared UploadRepository as its second argument.
          return (T) new ReportVM(activityRetainedCImpl.reportRepositoryProvider.get(), activityRetainedCImpl.uploadRepositoryProvider.get());

          case 24: // com.valbetor.shanxian.vm.ScriptOrganizeVM 
          // Has no dependencies, so each request yields a new instance with nothing drawn from the
          // retained component.
          return (T) new ScriptOrganizeVM();

          case 25: // com.valbetor.shanxian.vm.ScriptVM 
          return (T) new ScriptVM(activityRetainedCImpl.scriptRepositoryProvider.get());

          case 26: // com.valbetor.shanxian.vm.SettingVm 
          return (T) new SettingVm(activityRetainedCImpl.settingRepositoryProvider.get());

          case 27: // com.valbetor.shanxian.vm.StoreVM 
          return (T) new StoreVM(activityRetainedCImpl.storeRepositoryProvider.get());

          case 28: // com.valbetor.common.vm.SxCouponsVM 
          return (T) new SxCouponsVM(activityRetainedCImpl.sxCouponsRepositoryProvider.get());

          case 29: // com.valbetor.shanxian.im.vm.SxNotifyVM 
          // Shares IMRepository with InteractionVM at id 7.
          return (T) new SxNotifyVM(activityRetainedCImpl.iMRepositoryProvider.get());

          case 30: // com.valbetor.common.vm.SxOrganizeVM 
          return (T) new SxOrganizeVM(activityRetainedCImpl.sxOrganizeRepositoryProvider.get());

          case 31: // com.valbetor.common.vm.SxPublishOrganizeVM 
          // Shares SxScriptRepository with SxScriptVM at id 32. The publish repository is its
          // first argument.
          return (T) new SxPublishOrganizeVM(activityRetainedCImpl.sxPublishOrganizeRepositoryProvider.get(), activityRetainedCImpl.sxScriptRepositoryProvider.get());

          case 32: // com.valbetor.common.vm.SxScriptVM 
          return (T) new SxScriptVM(activityRetainedCImpl.sxScriptRepositoryProvider.get());

          case 33: // com.valbetor.shanxian.vm.UserVm 
          // Takes the user repository first and the upload repository second.
          return (T) new UserVm(activityRetainedCImpl.userRepositoryProvider.get(), activityRetainedCImpl.uploadRepositoryProvider.get());

          case 34: // com.valbetor.shanxian.vm.VoiceRecordVM 
          // The argument order here is upload then user, the reverse of UserVm at id 33. Because
          // the two types differ, swapping the get calls would not compile unless the constructor
          // changed too.
          return (T) new VoiceRecordVM(activityRetainedCImpl.uploadRepositoryProvider.get(), activityRetainedCImpl.userRepositoryProvider.get());

          case 35: // com.valbetor.shanxian.vm.WalletVM 
          return (T) new WalletVM(activityRetainedCImpl.walletRepositoryProvider.get());

          // Reached only for an id outside 0 to 35. Every id assigned in initialize has a case, so
          // this points to a mismatch between initialize and this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained-activity component. It owns the lifecycle object and one lazily created instance of
   * each repository, and every activity and view model component built under it reads its
   * repositories from here.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    /**
     * Set before the constructor body runs, so initialize can pass it into each SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached like the repositories, so getActivityRetainedLifecycle returns the same object on
     * every call for this component.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<CouponsRepository> couponsRepositoryProvider;

    private Provider<EvaRepository> evaRepositoryProvider;

    /**
     * UserRepository is drawn on by four view models: FollowVM, ImpressionVM, UserVm and
     * VoiceRecordVM.
     */
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<GlobalSearchRepository> globalSearchRepositoryProvider;

    private Provider<IncomeAccountRepository> incomeAccountRepositoryProvider;

    private Provider<IMRepository> iMRepositoryProvider;

    private Provider<LoginRepository> loginRepositoryProvider;

    /**
     * UploadRepository is read by LoginVM, ReportVM, UserVm and VoiceRecordVM.
     */
    private Provider<UploadRepository> uploadRepositoryProvider;

    private Provider<MatchDailyRepository> matchDailyRepositoryProvider;

    private Provider<MatchFilterRepository> matchFilterRepositoryProvider;

    private Provider<MatchRepository> matchRepositoryProvider;

    private Provider<MineRepository> mineRepositoryProvider;

    private Provider<MomentFollowRepository> momentFollowRepositoryProvider;

    private Provider<MomentRepository> momentRepositoryProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<OrganizeRepository> organizeRepositoryProvider;

    private Provider<PayRepository> payRepositoryProvider;

    private Provider<PublishOrganizeRepository> publishOrganizeRepositoryProvider;

    private Provider<ScriptRepository> scriptRepositoryProvider;

    private Provider<RecommendRepository> recommendRepositoryProvider;

    private Provider<ReportRepository> reportRepositoryProvider;

    private Provider<SettingRepository> settingRepositoryProvider;

    private Provider<StoreRepository> storeRepositoryProvider;

    private Provider<SxCouponsRepository> sxCouponsRepositoryProvider;

    private Provider<SxOrganizeRepository> sxOrganizeRepositoryProvider;

    private Provider<SxPublishOrganizeRepository> sxPublishOrganizeRepositoryProvider;

    private Provider<SxScriptRepository> sxScriptRepositoryProvider;

    private Provider<WalletRepository> walletRepositoryProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      // Runs after the self-reference field is set by its initializer, so every provider captures
      // a non-null component.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck.provider makes the first get construct the object, and every later get return
      // that same instance, with locking so concurrent first calls still create only one. The
      // order of these assignments does not affect results, since no repository constructor here
      // takes arguments.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
      this.commentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommentRepository>(singletonC, activityRetainedCImpl, 1));
      this.couponsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CouponsRepository>(singletonC, activityRetainedCImpl, 2));
      this.evaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EvaRepository>(singletonC, activityRetainedCImpl, 3));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, activityRetainedCImpl, 4));
      this.globalSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GlobalSearchRepository>(singletonC, activityRetainedCImpl, 5));
      this.incomeAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IncomeAccountRepository>(singletonC, activityRetainedCImpl, 6));
      this.iMRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IMRepository>(singletonC, activityRetainedCImpl, 7));
      this.loginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LoginRepository>(singletonC, activityRetainedCImpl, 8));
      this.uploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UploadRepository>(singletonC, activityRetainedCImpl, 9));
      this.matchDailyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MatchDailyRepository>(singletonC, activityRetainedCImpl, 10));
      this.matchFilterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MatchFilterRepository>(singletonC, activityRetainedCImpl, 11));
      this.matchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MatchRepository>(singletonC, activityRetainedCImpl, 12));
      this.mineRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MineRepository>(singletonC, activityRetainedCImpl, 13));
      this.momentFollowRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MomentFollowRepository>(singletonC, activityRetainedCImpl, 14));
      this.momentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MomentRepository>(singletonC, activityRetainedCImpl, 15));
      this.orderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrderRepository>(singletonC, activityRetainedCImpl, 16));
      this.organizeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OrganizeRepository>(singletonC, activityRetainedCImpl, 17));
      this.payRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PayRepository>(singletonC, activityRetainedCImpl, 18));
      this.publishOrganizeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PublishOrganizeRepository>(singletonC, activityRetainedCImpl, 19));
      this.scriptRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScriptRepository>(singletonC, activityRetainedCImpl, 20));
      this.recommendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecommendRepository>(singletonC, activityRetainedCImpl, 21));
      this.reportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReportRepository>(singletonC, activityRetainedCImpl, 22));
      this.settingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingRepository>(singletonC, activityRetainedCImpl, 23));
      this.storeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StoreRepository>(singletonC, activityRetainedCImpl, 24));
      this.sxCouponsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SxCouponsRepository>(singletonC, activityRetainedCImpl, 25));
      this.sxOrganizeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SxOrganizeRepository>(singletonC, activityRetainedCImpl, 26));
      this.sxPublishOrganizeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SxPublishOrganizeRepository>(singletonC, activityRetainedCImpl, 27));
      this.sxScriptRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SxScriptRepository>(singletonC, activityRetainedCImpl, 28));
      this.walletRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WalletRepository>(singletonC, activityRetainedCImpl, 29));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here shares this retained component and, with it, the cached
      // repositories.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Delegates to the cached provider, so the first call creates the lifecycle and later calls
      // return it.
      return lifecycleProvider.get();
    }

    /**
     * Dispatches on ids 0 to 29 to build the lifecycle or a repository. Every instance is wrapped
     * in DoubleCheck in initialize, so each case runs at most once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // These ids are independent of the view model ids. For example, id 4 here is
        // UserRepository, while id 4 in the view model provider is GlobalSearchVM.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from its library factory rather than a constructor call.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          case 1: // com.valbetor.shanxian.repository.CommentRepository 
          return (T) new CommentRepository();

          case 2: // com.valbetor.shanxian.repository.CouponsRepository 
          return (T) new CouponsRepository();

          case 3: // com.valbetor.shanxian.repository.EvaRepository 
          return (T) new EvaRepository();

          case 4: // com.valbetor.shanxian.repository.UserRepository 
          return (T) new UserRepository();

          case 5: // com.valbetor.shanxian.repository.GlobalSearchRepository 
          return (T) new GlobalSearchRepository();

          case 6: // com.valbetor.shanxian.repository.IncomeAccountRepository 
          return (T) new IncomeAccountRepository();

          case 7: // com.valbetor.shanxian.im.repository.IMRepository 
          return (T) new IMRepository();

          case 8: // com.valbetor.shanxian.repository.LoginRepository 
          return (T) new LoginRepository();

          case 9: // com.valbetor.shanxian.repository.UploadRepository 
          return (T) new UploadRepository();

          case 10: // com.valbetor.shanxian.repository.MatchDailyRepository 
          return (T) new MatchDailyRepository();

          case 11: // com.valbetor.shanxian.repository.MatchFilterRepository 
          return (T) new MatchFilterRepository();

          case 12: // com.valbetor.shanxian.repository.MatchRepository 
          return (T) new MatchRepository();

          case 13: // com.valbetor.shanxian.repository.MineRepository 
          return (T) new MineRepository();

          case 14: // com.valbetor.shanxian.repository.MomentFollowRepository 
          return (T) new MomentFollowRepository();

          case 15: // com.valbetor.shanxian.repository.MomentRepository 
          return (T) new MomentRepository();

          case 16: // com.valbetor.shanxian.repository.OrderRepository 
          return (T) new OrderRepository();

          case 17: // com.valbetor.shanxian.repository.OrganizeRepository 
          return (T) new OrganizeRepository();

          case 18: // com.valbetor.shanxian.repository.PayRepository 
          return (T) new PayRepository();

          case 19: // com.valbetor.shanxian.repository.PublishOrganizeRepository 
          return (T) new PublishOrganizeRepository();

          case 20: // com.valbetor.shanxian.repository.ScriptRepository 
          return (T) new ScriptRepository();

          case 21: // com.valbetor.shanxian.repository.RecommendRepository 
          return (T) new RecommendRepository();

          case 22: // com.valbetor.shanxian.repository.ReportRepository 
          return (T) new ReportRepository();

          case 23: // com.valbetor.shanxian.repository.SettingRepository 
          return (T) new SettingRepository();

          case 24: // com.valbetor.shanxian.repository.StoreRepository 
          return (T) new StoreRepository();

          case 25: // com.valbetor.common.repository.SxCouponsRepository 
          return (T) new SxCouponsRepository();

          case 26: // com.valbetor.common.repository.SxOrganizeRepository 
          return (T) new SxOrganizeRepository();

          case 27: // com.valbetor.common.repository.SxPublishOrganizeRepository 
          return (T) new SxPublishOrganizeRepository();

          case 28: // com.valbetor.common.repository.SxScriptRepository 
          return (T) new SxScriptRepository();

          case 29: // com.valbetor.shanxian.repository.WalletRepository 
          return (T) new WalletRepository();

          // Reached only for an id outside 0 to 29, which would mean initialize and this switch
          // disagree.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It holds only the root reference and declares no bindings of its own here.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }
}
