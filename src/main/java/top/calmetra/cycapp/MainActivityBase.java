package top.calmetra.cycapp;

import o6.b_2;
import o6.g;

import q6.a_2;

/**
 * Implements MainApplicationInjector, so an instance can satisfy a cast to that entry point.
 */
public abstract class MainActivityBase implements b_2.b_3, g.a_2, a_2, r6.a_2, MainApplicationInjector {
}
