/*
 * Fills ForgotActivity's two @Inject controllers through Dagger's binding API without reflection.
 * attach looks up the bindings by key, getDependencies reports them as member-injection needs, and
 * injectMembers copies their values into the activity before the BaseActivity binding injects the
 * inherited members. attach must run before get or injectMembers, since the binding fields start
 * out null.
 */
package com.obvedex.clavo;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.ErrorLogPostController;
import com.obvedex.clavo.controller.ForgotPasswordController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A reflection-free binding for the @Inject fields of ForgotActivity.
 */
public final class ForgotActivity$$InjectAdapter extends Binding<ForgotActivity>
        implements Provider<ForgotActivity>, MembersInjector<ForgotActivity> {
    private Binding<ErrorLogPostController> errorLogPostController;
    private Binding<ForgotPasswordController> forgotPasswordController;
    private Binding<BaseActivity> supertype;

    public ForgotActivity$$InjectAdapter() {
        // The first key provides ForgotActivity and the second injects its members; false marks
        // the binding as not a singleton.
        super("com.obvedex.clavo.ForgotActivity", "members/com.obvedex.clavo.ForgotActivity", false, ForgotActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", ForgotActivity.class, getClass().getClassLoader());
        forgotPasswordController = (Binding<ForgotPasswordController>) linker.requestBinding("com.obvedex.clavo.controller.ForgotPasswordController", ForgotActivity.class, getClass().getClassLoader());
        // The members/ key asks only for BaseActivity's field injection, not for a way to
        // construct it.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.obvedex.clavo.base.BaseActivity", ForgotActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // getBindings stays empty because get() builds the activity with its no-argument
        // constructor.
        injectMembersBindings.add(errorLogPostController);
        injectMembersBindings.add(forgotPasswordController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ForgotActivity get() {
        ForgotActivity result = new ForgotActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ForgotActivity object) {
        object.errorLogPostController = errorLogPostController.get();
        object.forgotPasswordController = forgotPasswordController.get();
        // The subclass fields are set first, then the superclass's through its own binding.
        supertype.injectMembers(object);
    }

}
