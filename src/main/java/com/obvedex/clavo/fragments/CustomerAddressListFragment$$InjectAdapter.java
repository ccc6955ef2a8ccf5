/*
 * Lets the injection graph create a CustomerAddressListFragment and fill its address and error-log
 * controllers. attach looks up a binding for each controller and BaseFragment's member injector,
 * and getDependencies reports them for linking. Once linked, get builds a fragment with the
 * no-argument constructor and injectMembers fills the fields, with inherited fields last.
 */
package com.obvedex.clavo.fragments;

import com.obvedex.clavo.base.BaseFragment;
import com.obvedex.clavo.controller.AddressController;
import com.obvedex.clavo.controller.ErrorLogPostController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CustomerAddressListFragment$$InjectAdapter extends Binding<CustomerAddressListFragment> implements Provider<CustomerAddressListFragment>, MembersInjector<CustomerAddressListFragment> {
  private Binding<AddressController> addressController;
  private Binding<ErrorLogPostController> errorLogPostController;
  private Binding<BaseFragment> supertype;

  public CustomerAddressListFragment$$InjectAdapter() {
    // The second key, with the "members/" prefix, is for injection into an existing fragment.
    // false means each get() returns a new instance, not a shared one.
    super("com.obvedex.clavo.fragments.CustomerAddressListFragment", "members/com.obvedex.clavo.fragments.CustomerAddressListFragment", false, CustomerAddressListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names, and CustomerAddressListFragment is given as the
    // requester for error reporting.
    addressController = (Binding<AddressController>) linker.requestBinding("com.obvedex.clavo.controller.AddressController", CustomerAddressListFragment.class, getClass().getClassLoader());
    errorLogPostController = (Binding<ErrorLogPostController>) linker.requestBinding("com.obvedex.clavo.controller.ErrorLogPostController", CustomerAddressListFragment.class, getClass().getClassLoader());
    // Requests BaseFragment's member injector rather than a provider, so only the inherited
    // @Inject fields are filled through it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.obvedex.clavo.base.BaseFragment", CustomerAddressListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies are member-injection ones; construction needs none, so getBindings stays
    // empty.
    injectMembersBindings.add(addressController);
    injectMembersBindings.add(errorLogPostController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CustomerAddressListFragment get() {
    CustomerAddressListFragment result = new CustomerAddressListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CustomerAddressListFragment object) {
    // These fields must be set before onResume, which registers both controllers on the Bus.
    object.addressController = addressController.get();
    object.errorLogPostController = errorLogPostController.get();
    // Inherited fields are injected after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }
}
