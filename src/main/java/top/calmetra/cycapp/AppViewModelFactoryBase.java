package top.calmetra.cycapp;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Only combines HiltViewModelFactory.ViewModelFactoriesEntryPoint with the other interfaces; it
 * adds no members.
 */
public abstract class AppViewModelFactoryBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
