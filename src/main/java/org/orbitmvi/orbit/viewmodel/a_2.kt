/*
 * Declares an abstract class built on the idling-package a_2 type. Its companion holds JVM-static
 * functions that take an instance and return an AtomicBoolean or a nullable Espresso
 * ResourceCallback, or take such a callback.
 */
package org.orbitmvi.orbit.viewmodel

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicBoolean

public abstract class a_2 public constructor() : org.orbitmvi.orbit.idling.a_2 {
  public companion object a_3 {
    @JvmStatic
    public fun b(resource: a_2): AtomicBoolean {
      throw NullPointerException()
    }

    @JvmStatic
    public fun c(resource: a_2): IdlingResource.ResourceCallback? {
      throw NullPointerException()
    }

    @JvmStatic
    public fun d(resource: a_2, callback: IdlingResource.ResourceCallback?) {
      throw NullPointerException()
    }
  }
}
