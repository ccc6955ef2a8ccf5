/*
 * Dagger 1 binding for NewAddressActivity, built the same way as LoginActivity's adapter but with
 * two controllers. attach looks up bindings for AddressController, ErrorLogPostController and the
 * BaseActivity members injector. injectMembers assigns both controllers, then hands the same
 * object to the supertype binding for the inherited fields.
 */
package com.obvedex.clavo;

import com.obvedex.clavo.base.BaseActivity;
import com.obvedex.clavo.controller.AddressController;
import com.obvedex.clavo.controller.ErrorLogPostController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NewAddressActivity$$InjectAdapter extends Binding<NewAddressActivity> implements Provider<NewAddressActivity>, MembersInjector<NewAddressActivity> {
    private Binding<AddressController> addressController;
    private Binding<ErrorLogPostController> errorLogPostController;
    private Binding<BaseActivity> supertype;

    public NewAddressActivity$$InjectAdapter() {
        super("com.obvedex.clavo.NewAddressActivity", "members/com.obvedex.clavo.NewAddressActivity",
                false, NewAddressActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // The linker returns a Binding, not the controller; the controller object itself comes
        // from get() at injection time.
        addressController = (Binding<AddressController>) linker.requestBinding(
                "com.obvedex.clavo.controller.AddressController",
                NewAddressActivity.class,
                NewAddressActivity$$InjectAdapter.class.getClassLoader());

        errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding(
                "com.obvedex.clavo.controller.ErrorLogPostController",
                NewAddressActivity.class,
                NewAddressActivity$$InjectAdapter.class.getClassLoader());


        // The "members/" key asks for BaseActivity's members injector, so its fields are filled on
        // this same activity rather than on a new object.
        supertype = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.obvedex.clavo.base.BaseActivity",
                NewAddressActivity.class,
                NewAddressActivity$$InjectAdapter.class.getClassLoader(),
                false,
                true
        );
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(addressController);
        injectMembersBindings.add(errorLogPostController);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NewAddressActivity get() {
        // A new instance from the no-argument constructor, filled through the same path as
        // injectMembers.
        NewAddressActivity result = new NewAddressActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NewAddressActivity object) {
        // The subclass fields are set first and the supertype's afterwards; both need attach to
        // have run so that these Binding fields are set.
        object.addressController = addressController.get();
        object.errorLogPostController = errorLogPostController.get();
        supertype.injectMembers(object);
    }
}
