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
public final class ErrorLogPostController$$InjectAdapter extends Binding<ErrorLogPostController> implements Provider<ErrorLogPostController> {
  private Binding<Context> context;
  private Binding<RequestQueue> queue;

  public ErrorLogPostController$$InjectAdapter() {
    super("com.obvedex.clavo.controller.ErrorLogPostController", "members/com.obvedex.clavo.controller.ErrorLogPostController", false, ErrorLogPostController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", ErrorLogPostController.class, getClass().getClassLoader());
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", ErrorLogPostController.class, getClass().getClassLoader());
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
  public ErrorLogPostController get() {
    ErrorLogPostController result = new ErrorLogPostController(context.get(), queue.get());
    return result;
  }
}
