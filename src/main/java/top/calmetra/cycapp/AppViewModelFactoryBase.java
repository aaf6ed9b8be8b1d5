package top.calmetra.cycapp;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import k6.d_2;

import r6.a_2;

/**
 * Only combines HiltViewModelFactory.d_2 with the other interfaces; it adds no members.
 */
public abstract class AppViewModelFactoryBase implements d_2, HiltViewModelFactory.d_2, a_2 {
}
