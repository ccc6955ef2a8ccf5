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
public final class FeedBackController$$InjectAdapter extends Binding<FeedBackController> implements Provider<FeedBackController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public FeedBackController$$InjectAdapter() {
    super("com.obvedex.clavo.controller.FeedBackController", "members/com.obvedex.clavo.controller.FeedBackController", false, FeedBackController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FeedBackController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", FeedBackController.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(queue);
  }

  @Override
  public FeedBackController get() {
    FeedBackController result = new FeedBackController(context.get(), queue.get());
    return result;
  }
}
