package com.obvedex.clavo.service;

import com.obvedex.clavo.controller.SyncFetchController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject} annotated fields of {@code SyncService}.
 */
public final class SyncService$$InjectAdapter extends Binding<SyncService>
    implements Provider<SyncService>, MembersInjector<SyncService> {
  private Binding<SyncFetchController> syncFetchController;

  public SyncService$$InjectAdapter() {
    super("com.obvedex.clavo.service.SyncService", "members/com.obvedex.clavo.service.SyncService", false, SyncService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    syncFetchController = (Binding<SyncFetchController>) linker.requestBinding("com.obvedex.clavo.controller.SyncFetchController", SyncService.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject the members of this class.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(syncFetchController);
  }

  /**
   * Returns a provisioned instance of this.
   */
  @Override
  public SyncService get() {
    SyncService result = new SyncService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(SyncService object) {
    object.syncFetchController = syncFetchController.get();
  }

}
