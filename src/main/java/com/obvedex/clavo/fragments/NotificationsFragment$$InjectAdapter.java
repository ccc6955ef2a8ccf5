/*
 * Dagger binding that builds NotificationsFragment instances and fills in their four injected
 * controller fields. The linker calls attach first to resolve one binding per dependency, and
 * getDependencies then reports those bindings so the graph can validate and link them. get
 * constructs a fragment and hands it to injectMembers, which reads each controller from its
 * binding and then lets the BaseFragment members binding inject inherited fields. Neither get nor
 * injectMembers works before attach, because the binding fields stay null until then.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.EndPointRegistrationController;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.NotificationController;
import com.obvedex.clavo.controller.UpdateUserController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 * Used in order to call {@link dagger.ObjectGraph#inject(Object)} for an object with {@link javax.inject.Inject}'s fields.
 * Also used to inject the members of any super types that do not have their own {@code @Inject} fields.
 * This class is an implementation detail, please do not use it directly.
 */
public final class NotificationsFragment$$InjectAdapter extends Binding<NotificationsFragment> implements Provider<NotificationsFragment>, MembersInjector<NotificationsFragment> {
  /**
   * Each controller binding is looked up by the controller's fully qualified class name in attach,
   * and its get supplies the instance assigned to the fragment field.
   */
  private Binding<NotificationController> notificationController;
  private Binding<EndPointRegistrationController> endPointRegistrationController;
  private Binding<UpdateUserController> updateUserController;
  private Binding<ErrorLogPostController> errorLogPostController;
  /**
   * The "members/" key points to a binding that only injects BaseFragment fields on an existing
   * object and never constructs one.
   */
  private Binding<BaseFragment> supertype;

  public NotificationsFragment$$InjectAdapter() {
    // The provide key, the members key, the non-singleton flag and the class that requires these
    // bindings; because the flag is false, each get call builds a new fragment.
    super("com.obvedex.clavo.fragments.NotificationsFragment", "members/com.obvedex.clavo.fragments.NotificationsFragment", false, NotificationsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    notificationController = (Binding<NotificationController>) linker.requestBinding("com.obvedex.clavo.controller.NotificationController", NotificationsFragment.class, getClass().getClassLoader());
    endPointRegistrationController = (Binding<EndPointRegistrationController>) linker.requestBinding("com.obvedex.clavo.controller.EndPointRegistrationController", NotificationsFragment.class, getClass().getClassLoader());
    updateUserController = (Binding<UpdateUserController>) linker.requestBinding("com.obvedex.clavo.controller.UpdateUserController", NotificationsFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", NotificationsFragment.class, getClass().getClassLoader());
    // The two extra flags relax the requirement that BaseFragment declare injectable members of
    // its own, so linking still succeeds if it has none.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", NotificationsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into the get set, because the fragment is built
    // with a no-argument constructor and every dependency arrives through fields.
    injectMembersBindings.add(notificationController);
    injectMembersBindings.add(endPointRegistrationController);
    injectMembersBindings.add(updateUserController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationsFragment get() {
    // The fragment is created directly rather than through the graph, so injection happens only
    // through the following call.
    NotificationsFragment result = new NotificationsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationsFragment object) {
    object.notificationController = notificationController.get();
    object.endPointRegistrationController = endPointRegistrationController.get();
    object.updateUserController = updateUserController.get();
    object.errorLogPostController = errorLogPostController.get();
    // The supertype runs after this class's own fields are set, so both levels of the hierarchy
    // are filled in on the same object.
    supertype.injectMembers(object);
  }

}
