/*
 * Mutable property view that combines callable reflection with ItemHolderFactory and adds nothing
 * else.
 */
package app.reflect;

import functions.ItemHolderFactory;

public interface ReflectMutableProperty extends ReflectCallable, ItemHolderFactory {}
