/*
 * Supplies SingleOrderDetailController instances to Dagger's object graph. attach asks the linker
 * for a RequestQueue binding and a Context binding, getDependencies reports both, and get builds
 * the controller from their current values. attach must run before get, because the binding fields
 * are null until it does.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Uses Dagger to inject a {@link SingleOrderDetailController}.
 */
public final class SingleOrderDetailController$$InjectAdapter extends Binding<SingleOrderDetailController>
        implements Provider<SingleOrderDetailController> {
    private Binding<RequestQueue> queue;
    private Binding<Context> context;

    public SingleOrderDetailController$$InjectAdapter() {
        // The boolean false marks the binding as not a singleton, so there is no shared instance.
        super("com.obvedex.clavo.controller.SingleOrderDetailController", "members/com.obvedex.clavo.controller.SingleOrderDetailController", false,
                SingleOrderDetailController.class);
    }

    @Override
    public void attach(Linker linker) {
        queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
                SingleOrderDetailController.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context", SingleOrderDetailController.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(queue);
        getBindings.add(context);
    }

    @Override
    public SingleOrderDetailController get() {
        // Arguments follow this constructor's order, RequestQueue first and Context second, which
        // is the reverse of PostOrderController's constructor. Each call creates a fresh
        // controller.
        SingleOrderDetailController result = new SingleOrderDetailController(queue.get(), context.get());
        return result;
    }
}
