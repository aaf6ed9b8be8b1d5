package top.calmetra.cycapp;

import k6.b_2;

import o6.a_2;

/**
 * Abstract with no body; it only gathers the listed interfaces into one type.
 */
public abstract class AppModuleBase implements b_2, a_2.a_3, o6.b_2.d_2, r6.a_2 {
}
