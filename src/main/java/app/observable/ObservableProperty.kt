/*
 * Property delegate holding one value: reads return it directly, and each write asks beforeChange
 * (default true) before storing it, then calls afterChange with the old and new values.
 */
package app.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

public abstract class ObservableProperty<T : Any?>(
  private var value: T,
) : ReadWriteProperty<Any?, T> {
  public abstract fun afterChange(
    property: KProperty<*>,
    oldValue: T,
    newValue: T,
  ): Unit

  public open fun beforeChange(
    property: KProperty<*>,
    oldValue: T,
    newValue: T,
  ): Boolean = true

  override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: T,
  ) {
    val oldValue: T = this.value
    // A false result keeps the old value and skips afterChange.
    if (!beforeChange(property, oldValue, value)) return
    this.value = value
    afterChange(property, oldValue, value)
  }

  public override fun toString(): String = ("ObservableProperty(value=" + value + ")")
}
