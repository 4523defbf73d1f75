/*
 * Backs a delegated property with one stored value. Reads return it, and each write asks
 * beforeChange first, then stores the value and calls afterChange with the old and new values.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

public abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
   private var value: T = initialValue

   public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
     return this.value
  }

   public override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
     val oldValue: T = this.value
     // A false from beforeChange drops the write: the value stays and afterChange is not called.
     if(beforeChange(property, oldValue, value)) {
     this.value = value
     afterChange(property, oldValue, value)
    }
  }

   public open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
     return true
  }

  public abstract fun afterChange(
      property: KProperty<*>,
      oldValue: T,
      newValue: T,
   ): Unit

   public override fun toString(): String {
     return "ObservableProperty(value=${this.value})"
  }
}
