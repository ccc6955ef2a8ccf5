/*
 * Lets the dependency-injection runtime create and fill HomeScreenFragment instances. attach
 * resolves bindings for the two controllers and for BaseFragment's injectable members. get
 * constructs a fragment and passes it to injectMembers, which copies a controller instance into
 * each field and then has the supertype binding inject the inherited fields. attach must run
 * before get or injectMembers, or the binding fields are still null.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.FeedBackController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeScreenFragment$$InjectAdapter extends Binding<HomeScreenFragment> implements Provider<HomeScreenFragment>, MembersInjector<HomeScreenFragment> {
  private Binding<FeedBackController> feedBackController;

  private Binding<ErrorLogPostController> errorLogPostController;

  private Binding<BaseFragment> supertype;

  public HomeScreenFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.obvedex.clavo.fragments.HomeScreenFragment", "members/com.obvedex.clavo.fragments.HomeScreenFragment", false, HomeScreenFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    feedBackController = (Binding<FeedBackController>) linker.requestBinding("com.obvedex.clavo.controller.FeedBackController", HomeScreenFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", HomeScreenFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to construct
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", HomeScreenFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies needed for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set, since this adapter uses them only to inject fields,
    // including inside get.
    injectMembersBindings.add(feedBackController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeScreenFragment get() {
    HomeScreenFragment result = new HomeScreenFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeScreenFragment object) {
    object.feedBackController = feedBackController.get();
    object.errorLogPostController = errorLogPostController.get();
    // Subclass fields are set first, then inherited ones; each controller value comes from its own
    // binding's get.
    supertype.injectMembers(object);
  }

}
