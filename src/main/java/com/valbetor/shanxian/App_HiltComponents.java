/*
 * Declares the dependency-injection component tree that Dagger and Hilt use to create and supply
 * objects across this Android application. The root singleton component sits at the top, with
 * nested subcomponents below it for services, activity state retained across configuration
 * changes, view models, activities, fragments, plain views and views inside fragments. The module
 * list and implemented interfaces of each component decide what it can provide and which classes
 * it can inject. The activity component lists three activity injector interfaces, and the fragment
 * component lists the injector interface of every fragment that receives dependencies. Parent and
 * child are joined only by the small builder modules at the end, and the nesting they set fixes
 * the creation order: singleton, then activity-retained, then activity, then fragment, then
 * view-with-fragment.
 */
package com.valbetor.shanxian;

import com.valbetor.common.ui.coupon.SxCouponDetailFragment_GeneratedInjector;
import com.valbetor.common.ui.organize.SxFragmentOrganizeDetail_GeneratedInjector;
import com.valbetor.common.ui.organize.publish.SxCheckScriptFragment_GeneratedInjector;
import com.valbetor.common.ui.organize.publish.SxPublishOrganizeCheckStoreFragment_GeneratedInjector;
import com.valbetor.common.ui.organize.publish.SxPublishOrganizeFragmentV2_GeneratedInjector;
import com.valbetor.common.ui.script.SxScriptDetailFragment_GeneratedInjector;
import com.valbetor.common.vm.SxCouponsVM_HiltModules;
import com.valbetor.common.vm.SxOrganizeVM_HiltModules;
import com.valbetor.common.vm.SxPublishOrganizeVM_HiltModules;
import com.valbetor.common.vm.SxScriptVM_HiltModules;
import com.valbetor.core.view.NavActivity_GeneratedInjector;
import com.valbetor.shanxian.im.view.fragment.CreateGroupFragment_GeneratedInjector;
import com.valbetor.shanxian.im.view.interaction.MsgInteractionFragment_GeneratedInjector;
import com.valbetor.shanxian.im.view.notify.SxNotifyFragment_GeneratedInjector;
import com.valbetor.shanxian.im.vm.InteractionVM_HiltModules;
import com.valbetor.shanxian.im.vm.SxNotifyVM_HiltModules;
import com.valbetor.shanxian.map.view.SelectCityActivity_GeneratedInjector;
import com.valbetor.shanxian.map.vm.LocationVM_HiltModules;
import com.valbetor.shanxian.view.board.LeaderboardV2Fragment_GeneratedInjector;
import com.valbetor.shanxian.view.comment.CommentFragment_GeneratedInjector;
import com.valbetor.shanxian.view.coupon.CouponDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.coupon.CouponsBuyFragment_GeneratedInjector;
import com.valbetor.shanxian.view.coupon.CouponsCenterFragment_GeneratedInjector;
import com.valbetor.shanxian.view.evaluation.EvaluationFragment_GeneratedInjector;
import com.valbetor.shanxian.view.income.FragmentIncomeRecorde_GeneratedInjector;
import com.valbetor.shanxian.view.income.IncomeAccountFragment_GeneratedInjector;
import com.valbetor.shanxian.view.income.IncomeFragment_GeneratedInjector;
import com.valbetor.shanxian.view.login.CompleteInfoFragment_GeneratedInjector;
import com.valbetor.shanxian.view.login.LabelFragment_GeneratedInjector;
import com.valbetor.shanxian.view.login.LoginFragmentBind_GeneratedInjector;
import com.valbetor.shanxian.view.login.LoginFragmentVerify_GeneratedInjector;
import com.valbetor.shanxian.view.login.LoginFragmentWx_GeneratedInjector;
import com.valbetor.shanxian.view.login.TagCheckFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.MainActivity_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.GroundFollowFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.MatchFilterFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.MatchListFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.MatchUserDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.MathFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.PlanetFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.RecommendFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.ground.SelectionFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.LikeMeFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MFragmentScriptPlayed_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MinFragmentV2_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineCouponFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineCouponItemFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineEvaluationFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineFragmentOrganizeItem_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineFragmentStoreItem_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineFragmentStore_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineInterestsFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineMomentFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineScriptFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.MineThumbFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.mine.OthersImpressionFragment_GeneratedInjector;
import com.valbetor.shanxian.view.main.sx.SxFragmentNearby_GeneratedInjector;
import com.valbetor.shanxian.view.main.sx.SxFragmentOrganize_GeneratedInjector;
import com.valbetor.shanxian.view.main.sx.SxFragmentRecommend_GeneratedInjector;
import com.valbetor.shanxian.view.main.sx.SxFragmentScript_GeneratedInjector;
import com.valbetor.shanxian.view.main.sx.SxFragmentV2_GeneratedInjector;
import com.valbetor.shanxian.view.main.sx.SxFragment_GeneratedInjector;
import com.valbetor.shanxian.view.moment.MomentDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.moment.MomentListFragment_GeneratedInjector;
import com.valbetor.shanxian.view.moment.TopicMomentFragment_GeneratedInjector;
import com.valbetor.shanxian.view.order.OrderDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.order.OrderFragment_GeneratedInjector;
import com.valbetor.shanxian.view.order.OrderItemFragment_GeneratedInjector;
import com.valbetor.shanxian.view.order.OrderPayWayFragment_GeneratedInjector;
import com.valbetor.shanxian.view.order.SubmitOrderFragment_GeneratedInjector;
import com.valbetor.shanxian.view.organize.FollowOrganizePlayerFragment_GeneratedInjector;
import com.valbetor.shanxian.view.organize.PublishOrganizeFragmentV2_GeneratedInjector;
import com.valbetor.shanxian.view.organize.PublishOrganizeFragment_GeneratedInjector;
import com.valbetor.shanxian.view.organize.PublishOrganizePayFragment_GeneratedInjector;
import com.valbetor.shanxian.view.organize.PublishOrganizeStoreFragment_GeneratedInjector;
import com.valbetor.shanxian.view.organize.ScriptOrganizeFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.BillDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.BillFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.PFollowFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.WalletFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.profile.ProfileFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.setting.SettingNoticeFragment_GeneratedInjector;
import com.valbetor.shanxian.view.personal.setting.SettingPrivacyFragment_GeneratedInjector;
import com.valbetor.shanxian.view.report.ReportFragment_GeneratedInjector;
import com.valbetor.shanxian.view.script.ScriptDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.script.ScriptLibFragmentV2_GeneratedInjector;
import com.valbetor.shanxian.view.script.ScriptLibFragment_GeneratedInjector;
import com.valbetor.shanxian.view.script.ScriptRelatedFragment_GeneratedInjector;
import com.valbetor.shanxian.view.search.SearchFragment_GeneratedInjector;
import com.valbetor.shanxian.view.search.SearchResListFragment_GeneratedInjector;
import com.valbetor.shanxian.view.search.SearchViewPagerFragment_GeneratedInjector;
import com.valbetor.shanxian.view.store.StoreDetailFragment_GeneratedInjector;
import com.valbetor.shanxian.view.voice.VoiceRecordingFragment_GeneratedInjector;
import com.valbetor.shanxian.vm.CommentVM_HiltModules;
import com.valbetor.shanxian.vm.CouponsVM_HiltModules;
import com.valbetor.shanxian.vm.EvaVM_HiltModules;
import com.valbetor.shanxian.vm.FollowVM_HiltModules;
import com.valbetor.shanxian.vm.GlobalSearchVM_HiltModules;
import com.valbetor.shanxian.vm.ImpressionVM_HiltModules;
import com.valbetor.shanxian.vm.IncomeVM_HiltModules;
import com.valbetor.shanxian.vm.LoginVM_HiltModules;
import com.valbetor.shanxian.vm.MatchDailyVM_HiltModules;
import com.valbetor.shanxian.vm.MatchFilterVM_HiltModules;
import com.valbetor.shanxian.vm.MatchListVm_HiltModules;
import com.valbetor.shanxian.vm.MatchVM_HiltModules;
import com.valbetor.shanxian.vm.MineVM_HiltModules;
import com.valbetor.shanxian.vm.MomentFollowVM_HiltModules;
import com.valbetor.shanxian.vm.MomentVM_HiltModules;
import com.valbetor.shanxian.vm.OrderVm_HiltModules;
import com.valbetor.shanxian.vm.OrganizeOrderVM_HiltModules;
import com.valbetor.shanxian.vm.OrganizeVM_HiltModules;
import com.valbetor.shanxian.vm.PayVM_HiltModules;
import com.valbetor.shanxian.vm.PublishOrganizeVM_HiltModules;
import com.valbetor.shanxian.vm.RecommendVM_HiltModules;
import com.valbetor.shanxian.vm.ReportVM_HiltModules;
import com.valbetor.shanxian.vm.ScriptOrganizeVM_HiltModules;
import com.valbetor.shanxian.vm.ScriptVM_HiltModules;
import com.valbetor.shanxian.vm.SettingVm_HiltModules;
import com.valbetor.shanxian.vm.StoreVM_HiltModules;
import com.valbetor.shanxian.vm.UserVm_HiltModules;
import com.valbetor.shanxian.vm.VoiceRecordVM_HiltModules;
import com.valbetor.shanxian.vm.WalletVM_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
 * The Hilt component hierarchy of the application.
 */
public final class App_HiltComponents {
  /**
   * The outer class only groups the nested component and module types. It holds no state and has
   * no behaviour, so the private constructor keeps it from being instantiated. Dagger reads the
   * annotations on the nested classes, not on this holder, so nothing ever needs an instance of
   * it.
   */
  private App_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * A builder for a {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained across configuration changes.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CommentVM_HiltModules.KeyModule.class,
          CouponsVM_HiltModules.KeyModule.class,
          EvaVM_HiltModules.KeyModule.class,
          FollowVM_HiltModules.KeyModule.class,
          GlobalSearchVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ImpressionVM_HiltModules.KeyModule.class,
          IncomeVM_HiltModules.KeyModule.class,
          InteractionVM_HiltModules.KeyModule.class,
          LocationVM_HiltModules.KeyModule.class,
          LoginVM_HiltModules.KeyModule.class,
          MatchDailyVM_HiltModules.KeyModule.class,
          MatchFilterVM_HiltModules.KeyModule.class,
          MatchListVm_HiltModules.KeyModule.class,
          MatchVM_HiltModules.KeyModule.class,
          MineVM_HiltModules.KeyModule.class,
          MomentFollowVM_HiltModules.KeyModule.class,
          MomentVM_HiltModules.KeyModule.class,
          OrderVm_HiltModules.KeyModule.class,
          OrganizeOrderVM_HiltModules.KeyModule.class,
          OrganizeVM_HiltModules.KeyModule.class,
          PayVM_HiltModules.KeyModule.class,
          PublishOrganizeVM_HiltModules.KeyModule.class,
          RecommendVM_HiltModules.KeyModule.class,
          ReportVM_HiltModules.KeyModule.class,
          ScriptOrganizeVM_HiltModules.KeyModule.class,
          ScriptVM_HiltModules.KeyModule.class,
          SettingVm_HiltModules.KeyModule.class,
          StoreVM_HiltModules.KeyModule.class,
          SxCouponsVM_HiltModules.KeyModule.class,
          SxNotifyVM_HiltModules.KeyModule.class,
          SxOrganizeVM_HiltModules.KeyModule.class,
          SxPublishOrganizeVM_HiltModules.KeyModule.class,
          SxScriptVM_HiltModules.KeyModule.class,
          UserVm_HiltModules.KeyModule.class,
          VoiceRecordVM_HiltModules.KeyModule.class,
          WalletVM_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A builder for a {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view model.
   */
  @Subcomponent(
      modules = {
          CommentVM_HiltModules.BindsModule.class,
          CouponsVM_HiltModules.BindsModule.class,
          EvaVM_HiltModules.BindsModule.class,
          FollowVM_HiltModules.BindsModule.class,
          GlobalSearchVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ImpressionVM_HiltModules.BindsModule.class,
          IncomeVM_HiltModules.BindsModule.class,
          InteractionVM_HiltModules.BindsModule.class,
          LocationVM_HiltModules.BindsModule.class,
          LoginVM_HiltModules.BindsModule.class,
          MatchDailyVM_HiltModules.BindsModule.class,
          MatchFilterVM_HiltModules.BindsModule.class,
          MatchListVm_HiltModules.BindsModule.class,
          MatchVM_HiltModules.BindsModule.class,
          MineVM_HiltModules.BindsModule.class,
          MomentFollowVM_HiltModules.BindsModule.class,
          MomentVM_HiltModules.BindsModule.class,
          OrderVm_HiltModules.BindsModule.class,
          OrganizeOrderVM_HiltModules.BindsModule.class,
          OrganizeVM_HiltModules.BindsModule.class,
          PayVM_HiltModules.BindsModule.class,
          PublishOrganizeVM_HiltModules.BindsModule.class,
          RecommendVM_HiltModules.BindsModule.class,
          ReportVM_HiltModules.BindsModule.class,
          ScriptOrganizeVM_HiltModules.BindsModule.class,
          ScriptVM_HiltModules.BindsModule.class,
          SettingVm_HiltModules.BindsModule.class,
          StoreVM_HiltModules.BindsModule.class,
          SxCouponsVM_HiltModules.BindsModule.class,
          SxNotifyVM_HiltModules.BindsModule.class,
          SxOrganizeVM_HiltModules.BindsModule.class,
          SxPublishOrganizeVM_HiltModules.BindsModule.class,
          SxScriptVM_HiltModules.BindsModule.class,
          UserVm_HiltModules.BindsModule.class,
          VoiceRecordVM_HiltModules.BindsModule.class,
          WalletVM_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A builder for a {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements NavActivity_GeneratedInjector,
      SelectCityActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder for a {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements SxCouponDetailFragment_GeneratedInjector,
      SxFragmentOrganizeDetail_GeneratedInjector,
      SxCheckScriptFragment_GeneratedInjector,
      SxPublishOrganizeCheckStoreFragment_GeneratedInjector,
      SxPublishOrganizeFragmentV2_GeneratedInjector,
      SxScriptDetailFragment_GeneratedInjector,
      CreateGroupFragment_GeneratedInjector,
      MsgInteractionFragment_GeneratedInjector,
      SxNotifyFragment_GeneratedInjector,
      LeaderboardV2Fragment_GeneratedInjector,
      CommentFragment_GeneratedInjector,
      CouponDetailFragment_GeneratedInjector,
      CouponsBuyFragment_GeneratedInjector,
      CouponsCenterFragment_GeneratedInjector,
      EvaluationFragment_GeneratedInjector,
      FragmentIncomeRecorde_GeneratedInjector,
      IncomeAccountFragment_GeneratedInjector,
      IncomeFragment_GeneratedInjector,
      CompleteInfoFragment_GeneratedInjector,
      LabelFragment_GeneratedInjector,
      LoginFragmentBind_GeneratedInjector,
      LoginFragmentVerify_GeneratedInjector,
      LoginFragmentWx_GeneratedInjector,
      TagCheckFragment_GeneratedInjector,
      GroundFollowFragment_GeneratedInjector,
      MatchFilterFragment_GeneratedInjector,
      MatchListFragment_GeneratedInjector,
      MatchUserDetailFragment_GeneratedInjector,
      MathFragment_GeneratedInjector,
      PlanetFragment_GeneratedInjector,
      RecommendFragment_GeneratedInjector,
      SelectionFragment_GeneratedInjector,
      LikeMeFragment_GeneratedInjector,
      MFragmentScriptPlayed_GeneratedInjector,
      MinFragmentV2_GeneratedInjector,
      MineCouponFragment_GeneratedInjector,
      MineCouponItemFragment_GeneratedInjector,
      MineEvaluationFragment_GeneratedInjector,
      MineFragmentOrganizeItem_GeneratedInjector,
      MineFragmentStoreItem_GeneratedInjector,
      MineFragmentStore_GeneratedInjector,
      MineInterestsFragment_GeneratedInjector,
      MineMomentFragment_GeneratedInjector,
      MineScriptFragment_GeneratedInjector,
      MineThumbFragment_GeneratedInjector,
      OthersImpressionFragment_GeneratedInjector,
      SxFragmentNearby_GeneratedInjector,
      SxFragmentOrganize_GeneratedInjector,
      SxFragmentRecommend_GeneratedInjector,
      SxFragmentScript_GeneratedInjector,
      SxFragmentV2_GeneratedInjector,
      SxFragment_GeneratedInjector,
      MomentDetailFragment_GeneratedInjector,
      MomentListFragment_GeneratedInjector,
      TopicMomentFragment_GeneratedInjector,
      OrderDetailFragment_GeneratedInjector,
      OrderFragment_GeneratedInjector,
      OrderItemFragment_GeneratedInjector,
      OrderPayWayFragment_GeneratedInjector,
      SubmitOrderFragment_GeneratedInjector,
      FollowOrganizePlayerFragment_GeneratedInjector,
      PublishOrganizeFragmentV2_GeneratedInjector,
      PublishOrganizeFragment_GeneratedInjector,
      PublishOrganizePayFragment_GeneratedInjector,
      PublishOrganizeStoreFragment_GeneratedInjector,
      ScriptOrganizeFragment_GeneratedInjector,
      BillDetailFragment_GeneratedInjector,
      BillFragment_GeneratedInjector,
      PFollowFragment_GeneratedInjector,
      WalletFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      SettingNoticeFragment_GeneratedInjector,
      SettingPrivacyFragment_GeneratedInjector,
      ReportFragment_GeneratedInjector,
      ScriptDetailFragment_GeneratedInjector,
      ScriptLibFragmentV2_GeneratedInjector,
      ScriptLibFragment_GeneratedInjector,
      ScriptRelatedFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SearchResListFragment_GeneratedInjector,
      SearchViewPagerFragment_GeneratedInjector,
      StoreDetailFragment_GeneratedInjector,
      VoiceRecordingFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder for a {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the {@link android.view.View}.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A builder for a {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a {@link android.view.View} attached to a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A builder for a {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in the modules list of SingletonC, this makes ServiceC a direct child of the
   * singleton component. Each service component can therefore see every singleton-scoped binding
   * but nothing from activities or fragments. The subcomponents attribute both declares that
   * parent link and puts ServiceC.Builder into the singleton graph, so the binding below can refer
   * to it. Removing this module from SingletonC would leave the builder entry point without a
   * binding, and Dagger would fail the build.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC lists this module, so ActivityRetainedC becomes a child of the singleton component.
   * This is the first level below the root on the activity side of the tree. The activity,
   * view-model, fragment and view components all descend from it, so bindings placed here are
   * visible to all of them. The KeyModule entries in ActivityRetainedC's module list sit at this
   * level, while the matching BindsModule entries live one level down in ViewModelC.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder as the generic ActivityRetainedComponentBuilder.
     * SingletonC implements the activity-retained builder entry point, and Hilt calls that entry
     * point to create the retained component for an activity before the activity component itself
     * can be built. Without this alias, that entry point would have no binding and the graph would
     * not compile.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC, not in SingletonC, so each ActivityC is created from a retained
   * component rather than straight from the root. An activity component therefore sees the
   * retained and singleton bindings plus its own modules. These are HiltWrapper_ActivityModule,
   * the default view-model factory module, and the fragment and view builder modules that let it
   * spawn its own children. NavActivity, SelectCityActivity and MainActivity are injected through
   * the injector interfaces that ActivityC implements.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Binds ActivityC.Builder to ActivityComponentBuilder. ActivityRetainedC implements
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, and that entry point returns
     * this builder when an activity needs its component. An activity component can only be built
     * after its activity-retained parent exists, because this binding lives in the retained graph.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes each ViewModelC a sibling of ActivityC rather
   * than its child. View models can therefore use retained and singleton bindings but not
   * activity- or fragment-scoped ones. The view models named in ActivityRetainedC's KeyModule list
   * reappear in ViewModelC's BindsModule list. Adding or removing a view model means editing both
   * lists together, or its key and its provider binding will not match.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder to ViewModelComponentBuilder, the type the Hilt view-model
     * factory module expects when it builds a fresh component for each requested view model.
     * Together with HiltWrapper_HiltViewModelFactory_ViewModelModule in ViewModelC, this is how
     * the factory reached through ActivityC's entry points obtains view-model instances from the
     * BindsModule entries.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC lists this module, so a ViewC is created as a child of an activity component. A view
   * that is not hosted by a fragment can be injected with activity, retained and singleton
   * bindings. ViewC has no modules of its own, so everything it provides comes from those
   * ancestors.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Binds ViewC.Builder to ViewComponentBuilder. ActivityC implements
     * ViewComponentManager.ViewComponentBuilderEntryPoint, which returns this builder to the view
     * component manager. A ViewC can only be made once the hosting activity's component exists.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC lists this module, so each FragmentC is a child of the activity component of the
   * activity that hosts the fragment. A fragment therefore shares that activity's scoped objects,
   * while the objects in its own scope last only as long as the fragment component. FragmentC in
   * turn installs the view-with-fragment builder module, giving it one further child level.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Binds FragmentC.Builder to FragmentComponentBuilder. ActivityC implements
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint, which hands this builder out
     * when a fragment is attached. Because the binding lives in the activity graph, a fragment's
     * component cannot be created before its activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC lists this module, so ViewWithFragmentC is the deepest component in the tree. A view
   * created inside a fragment sees fragment, activity, retained and singleton bindings. A plain
   * ViewC, by contrast, stops at the activity level. Like ViewC, ViewWithFragmentC declares no
   * modules, so it only re-exposes what its ancestors provide.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases ViewWithFragmentC.Builder to ViewWithFragmentComponentBuilder. FragmentC implements
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which returns this builder
     * when a view needs a component tied to its fragment. The fragment's component must therefore
     * exist before the view's component can be built.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
