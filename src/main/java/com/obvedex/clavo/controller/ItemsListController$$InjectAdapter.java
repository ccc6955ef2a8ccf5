package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing a type that is injected as a constructor param.
 *
 */
public final class ItemsListController$$InjectAdapter extends Binding<ItemsListController> implements Provider<ItemsListController> {
  private Binding<RequestQueue> queue;
  private Binding<Context> ctx;

  public ItemsListController$$InjectAdapter() {
    super("com.obvedex.clavo.controller.ItemsListController", "members/com.obvedex.clavo.controller.ItemsListController", false, ItemsListController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", ItemsListController.class, getClass().getClassLoader());
    ctx = (Binding<Context>) linker.requestBinding("android.content.Context", ItemsListController.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(queue);
    getBindings.add(ctx);
  }

  @Override
  public ItemsListController get() {
    ItemsListController result = new ItemsListController(queue.get(), ctx.get());
    return result;
  }
}
