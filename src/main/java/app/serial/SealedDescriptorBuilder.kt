/*
 * Fills a class descriptor builder in one of two modes. A non-zero mode adds a "type" string
 * element and a "value" element. The descriptor for "value" is built by a mode-0 instance over the
 * same serializer, which adds one element per subclass serializer.
 */
package app.serial

import app.maps.MapUtils
import app.serial.core.StringSerializer
import app.serial.descriptor.ClassSerialDescriptorBuilder
import app.serial.descriptor.SerialDescriptor
import app.serial.descriptor.ValueKind

class SealedDescriptorBuilder(
    val serializer: SealedClassSerializer<Any>,
    val mode: Int
) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (mode) {
            // One element per registered subclass serializer
            0 -> {
                // Elements are added in the map's iteration order, and each is named by its key.
                for (entry in serializer.subclassSerializers.entries) {
                    builder.element(entry.key as String, (entry.value as Serializer).getDescriptor())
                }
            }
            else -> {
                builder.element("type", StringSerializer.descriptor)
                builder.element(
                    "value",
                    MapUtils.buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + (serializer.baseClass as kotlin.jvm.internal.e_2).c() + ">",
                        ValueKind,
                        arrayOf<SerialDescriptor>(),
                        SealedDescriptorBuilder(serializer, 0)
                    )
                )
                // Copies the serializer's annotations onto the outer descriptor only; the nested
                // descriptor gets none.
                builder.annotations = serializer.annotations
            }
        }
    }
}
