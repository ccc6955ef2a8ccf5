/*
 * Supplies SplashScreenController instances to Dagger's object graph. attach asks the linker for a
 * RequestQueue binding and a Context binding, getDependencies reports both, and get passes their
 * current values to the controller's constructor. attach must run first, because ctx and queue are
 * null until it does.
 */
package com.obvedex.clavo.controller;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Uses Dagger to inject a {@link SplashScreenController}.
 */
public final class SplashScreenController$$InjectAdapter extends Binding<SplashScreenController>
        implements Provider<SplashScreenController> {
    private Binding<RequestQueue> queue;
    private Binding<Context> ctx;

    public SplashScreenController$$InjectAdapter() {
        // The boolean false marks this as a non-singleton binding.
        super("com.obvedex.clavo.controller.SplashScreenController", "members/com.obvedex.clavo.controller.SplashScreenController", false,
                SplashScreenController.class);
    }

    @Override
    public void attach(Linker linker) {
        queue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
                SplashScreenController.class, getClass().getClassLoader());
        ctx = (Binding<Context>) linker.requestBinding("android.content.Context", SplashScreenController.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(queue);
        getBindings.add(ctx);
    }

    @Override
    public SplashScreenController get() {
        // The arguments match the constructor order, RequestQueue then Context, and each call
        // builds a new controller.
        SplashScreenController result = new SplashScreenController(queue.get(), ctx.get());
        return result;
    }
}
