/*
 * Supplies UserProfileFragment's injected members. It resolves bindings for the two controllers
 * and for BaseFragment's members, reports them as dependencies, and copies their values into a
 * fragment. attach must run before get or injectMembers, because the three binding fields stay
 * null until it does.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.UpdateUserController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link UserProfileFragment}'s injections.
 */
public final class UserProfileFragment$$InjectAdapter extends Binding<UserProfileFragment> implements Provider<UserProfileFragment>, MembersInjector<UserProfileFragment> {

  private Binding<ErrorLogPostController> errorLogPostController;
  private Binding<BaseFragment> supertype;
  private Binding<UpdateUserController> updateUserController;

  public UserProfileFragment$$InjectAdapter() {
    // Registered under both the plain class key and the "members/" key, so one adapter serves
    // construction and field injection.
    super("com.obvedex.clavo.fragments.UserProfileFragment", "members/com.obvedex.clavo.fragments.UserProfileFragment", false, UserProfileFragment.class);
  }

  /**
   * While linking, populate each injection with its requested binding.
   */
  @Override
  public void attach(Linker linker) {
    updateUserController = (Binding<UpdateUserController>) linker.requestBinding("com.obvedex.clavo.controller.UpdateUserController", UserProfileFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", UserProfileFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only BaseFragment's fields are filled and
    // no separate BaseFragment is built.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", UserProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * List the bindings that are required to inject objects of this type.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set and none into the get set, since the fragment is
    // built with its no-argument constructor.
    injectMembersBindings.add(updateUserController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a newly-created {@link UserProfileFragment} with its members injected.
   */
  @Override
  public UserProfileFragment get() {
    UserProfileFragment result = new UserProfileFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Inject members for an existing instance; the {@link BaseFragment} members
   * are injected afterwards.
   */
  @Override
  public void injectMembers(UserProfileFragment object) {
    // The fragment's own controller fields are set first, then BaseFragment's members are
    // injected.
    object.updateUserController = updateUserController.get();
    object.errorLogPostController = errorLogPostController.get();
    supertype.injectMembers(object);
  }

}
