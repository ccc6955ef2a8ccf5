/*
 * Dagger provider that builds a new SyncFetchController. attach looks up the RequestQueue and
 * Context bindings by their type keys through the Linker, and getDependencies reports both
 * bindings to the graph. get passes the current values of those bindings into the package-private
 * constructor. attach must run before get, or both binding fields are still null.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from injectable's @Inject constructor to an implementation of Provider.
 */
 @SuppressWarnings("all")
public final class SyncFetchController$$InjectAdapter extends Binding<SyncFetchController> implements Provider<SyncFetchController> {
  private Binding<RequestQueue> queue;
  private Binding<Context> ctx;

  public SyncFetchController$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call builds a fresh
    // controller.
    super("com.obvedex.clavo.controller.SyncFetchController", "members/com.obvedex.clavo.controller.SyncFetchController", false, SyncFetchController.class);
  }

  @Override
  public void attach(Linker linker) {
    queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", SyncFetchController.class, getClass().getClassLoader());
    ctx = (Binding<Context>) linker.requestBinding("android.content.Context", SyncFetchController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(queue);
    getBindings.add(ctx);
  }

  @Override
  public SyncFetchController get() {
    // The queue is passed first and the context second, the order the constructor declares them.
    SyncFetchController result = new SyncFetchController(queue.get(), ctx.get());
    return result;
  }
}
