/*
 * A polymorphic serializer whose descriptor is built lazily on the first getDescriptor call.
 * PUBLICATION mode lets racing first calls each run the initializer, but only the first result
 * stored is kept.
 */
package app.serial

import app.gateway.LambdaDispatcher
import app.reflect.ReflectClass
import app.serial.core.PolymorphicSerializerBase
import app.serial.descriptor.SerialDescriptor

class PolymorphicBaseSerializer(baseClass: kotlin.jvm.internal.e_2) : PolymorphicSerializerBase() {

    override val baseClass: ReflectClass = baseClass

    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, LambdaDispatcher(this, 14))

    /**
     * The lazy value is typed Any?, so it is cast on every read.
     */
    override fun getDescriptor(): SerialDescriptor = descriptorLazy.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
