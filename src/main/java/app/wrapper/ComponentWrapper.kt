/*
 * Wraps one untyped target, and the type that target must have depends on which method is called.
 * apply needs WorkTimeDependencies, the package lookups need a Context, and delegatePut needs a
 * HashMap. Every method casts target when it runs, so a target of the wrong kind fails with
 * ClassCastException. As an RxJava Function, apply turns a WorkTimeEntity into a WeekSchedule
 * through the dependencies' day converter. The no-argument constructor leaves target null, so the
 * public field must be set before any method is called.
 */
package app.wrapper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.worktime.WorkTimeDependencies
import timemapping.TimeMapper as DayConverter
import io.jalroren.data.features.worktime.model.WorkTimeEntity
import app.melvitia.mapper.MelviTiaRepository
import io.reactivex.functions.Function
import weekplan.WeekSchedule

class ComponentWrapper : Function<Any, Any> {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(repository: MelviTiaRepository) {
        target = repository
    }

    constructor() {
    }

    override fun apply(o: Any): Any {
        val entity = o as WorkTimeEntity
        val converter = (target as WorkTimeDependencies).converter
        val dayConverter = converter.dayConverter as DayConverter
        // Each day field of the entity goes through the same toDay call, and the argument order
        // here decides which WeekSchedule slot each converted day fills.
        return WeekSchedule(
            dayConverter.toDay(entity.sat),
            dayConverter.toDay(entity.sun),
            dayConverter.toDay(entity.mon),
            dayConverter.toDay(entity.thu),
            dayConverter.toDay(entity.wed),
            dayConverter.toDay(entity.tus),
            dayConverter.toDay(entity.fri)
        )
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String?): ApplicationInfo {
        // The !! throws NullPointerException for a null package name before the PackageManager is
        // queried, and an unknown package raises NameNotFoundException.
        return (target as Context).packageManager.getApplicationInfo(packageName!!, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String?): PackageInfo {
        return (target as Context).packageManager.getPackageInfo(packageName!!, flags)
    }

    // Copies supported values; primitive arrays are stored as boxed arrays.
    @Suppress("UNCHECKED_CAST")
    fun delegatePut(map: HashMap<*, *>) {
        for (entry in map.entries) {
            val key: String = entry.key as String
            val value: Any? = entry.value
            // The target must be a HashMap with String keys, and values are written straight into
            // it rather than into a copy.
            val values = target as HashMap<String, Any?>
            if (value == null) {
                values[key] = null
                continue
            }
            val type = value.javaClass
            // Boxed scalars, strings and their object arrays are stored as the same reference.
            if (type == Boolean::class.javaObjectType || type == Byte::class.javaObjectType
                || type == Int::class.javaObjectType || type == Long::class.javaObjectType
                || type == Float::class.javaObjectType || type == Double::class.javaObjectType
                || type == String::class.java || type == Array<Boolean>::class.java
                || type == Array<Byte>::class.java || type == Array<Int>::class.java
                || type == Array<Long>::class.java || type == Array<Float>::class.java
                || type == Array<Double>::class.java || type == Array<String>::class.java
            ) {
                values[key] = value
                continue
            }
            // Primitive arrays are stored boxed, so IntArray [1, 2] becomes Array<Int> [1, 2]. Any
            // other type, including Short or Char, throws, and entries already written stay in the
            // map.
            when (type) {
                BooleanArray::class.java -> values[key] = (value as BooleanArray).toTypedArray()
                ByteArray::class.java -> values[key] = (value as ByteArray).toTypedArray()
                IntArray::class.java -> values[key] = (value as IntArray).toTypedArray()
                LongArray::class.java -> values[key] = (value as LongArray).toTypedArray()
                FloatArray::class.java -> values[key] = (value as FloatArray).toTypedArray()
                DoubleArray::class.java -> values[key] = (value as DoubleArray).toTypedArray()
                else -> throw IllegalArgumentException("Key " + key + "has invalid type " + type)
            }
        }
    }
}
