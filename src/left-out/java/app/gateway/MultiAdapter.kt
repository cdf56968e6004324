package app.gateway

// Library-internal members moved out of app/gateway/MultiAdapter.kt (an R8-merged class: one class, many roles picked by
// the constructor), kept verbatim and not compiled. They are copies of library internals:
// - convert(): Retrofit converter-gson GsonResponseBodyConverter over OkHttp ResponseBody internals (cached BOM-aware
//   reader), interface ResponseConverter = retrofit2.Converter;
// - constructor(Context) + createDataSource(): media3 DefaultDataSource.Factory (interface SourceFactory = DataSource.Factory);
// - constructor(ConstructorSupplier) + createExtractor(): media3 DefaultExtractorsFactory.ExtensionLoader;
// - constructor(View) + getInputMethodManager(): Compose ui InputMethodManagerImpl;
// - applyChanges()/applyEditCommands(): Compose ui-text EditProcessor (EditingBuffer, GapBuffer internals);
// - computeCacheKey()/findCachedResult()/createSuccessResult(): coil MemoryCacheService (RealImageLoader, RealMemoryCache);
// - handleInstallReferrer(): CleverTap ActivityLifeCycleManager install-referrer callback (CTExecutorFactory, obfuscated
//   CleverTapInstanceConfig members);
// - constructor(ILogger, B1_2) + peekLatestEvent(): Sentry's package-private Stack of StackItems;
// - constructor(PriorityMutex) + dispatchUserInput(): Compose foundation DefaultDraggableState over MutatorMutex
//   (interface DragTarget = DraggableState);
// - constructor(ScreenModel, RetryBus) + markHandled()/retry() (interface RetryListener): an SDK screen model and retry
//   event bus; the library is not identified, and no app class or caller uses these names.
// Why left out: they need those libraries' internal or obfuscated classes (Compose, coil, media3 and Sentry are not on
// the build path), and no app code uses these roles. The app part of MultiAdapter is the task mappers toDomain/toView.
// The interfaces ResponseConverter, DragTarget, SourceFactory and RetryListener were dropped from the class header
// (was: class MultiAdapter : ResponseConverter, BindingRoot, DragTarget, SourceFactory, RetryListener).

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.inputmethod.InputMethodManager
import buffer.TextGapBuffer
import coil.EventListener
import coil.RealImageLoader
import coil.decode.DataSource
import coil.decode.DecodeUtils
import coil.intercept.RealInterceptorChain
import coil.key.Keyer
import coil.memory.MemoryCache
import coil.memory.MemoryCache.Key
import coil.memory.RealMemoryCache
import app.imageloader.ImageRequest
import coil.request.Options
import coil.request.RequestService
import coil.request.SuccessResult
import coil.size.Dimension
import coil.size.Scale
import app.sizing.Size
import coil.transform.Transformation
import coil.util.allowInexactSize
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.gson.JsonIOException
import convert.ResponseConverter
import drag.DragInput
import drag.DragTarget
import editing.EditBuffer
import editing.EditCommand
import editing.InputSession
import editing.TextValue
import events.RetryBus
import executors.ExecutorProvider
import extractor.ConstructorSupplier
import extractor.Extractor
import gesture.InputPriority
import http.HttpSourceFactory
import input.MutexScope
import input.UserInputBlock
import install.ReferrerClient
import io.sentry.B1_2
import io.sentry.ILogger
import java.lang.reflect.Constructor
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonEngine
import json.ValueAdapter
import jsonstream.JsonStreamReader
import keyboard.KeyboardControl
import lifecycle.LifecycleManager
import media.ByteSource
import media.ContextByteSource
import media.SourceFactory
import referrer.ReferrerCallable
import referrer.SuccessHandler
import tasks.PriorityMutex
import text.StyledText
import text.TextSpan
import ui.RetryListener
import ui.ScreenModel
import util.Checks
import web.BomReader
import web.HttpBody

// class MultiAdapter {
	/**
	 * The item is pushed to the head, so peekLatestEvent returns it until another is pushed. The
	 * logger is checked before it is stored.
	 */
	constructor(logger: ILogger, item: B1_2) {
		this.kind = 12
		val deque = LinkedBlockingDeque<B1_2>()
		this.primary = deque
		Checks.requireNonNull(logger, "logger is required")
		this.secondary = logger
		deque.push(item)
	}

	/**
	 * Secondary holds a Lazy created with LazyThreadSafetyMode.NONE, so its first access is
	 * unsynchronized.
	 */
	constructor(view: View) {
		this.kind = 0
		this.primary = view
		this.secondary = io.sentry.config.a_2.F(
			LazyThreadSafetyMode.NONE
		) {
			(primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		}
		if (Build.VERSION.SDK_INT >= 30) {
			KeyboardControl(view, 1).view = view
		}
	}

	/**
	 * The reader is cached on the body. A strictness of 0 is read as 2. Trailing data after the
	 * value fails the conversion.
	 */
	override fun convert(input: Any?): Any? {
		val body = input as HttpBody
		var reader = body.reader
		if (reader == null) {
			val source = body.source()
			val contentType = body.contentType()
			// Missing or unspecified charset falls back to UTF-8.
			val charset = if (contentType != null) contentType.charset(Charsets.UTF_8) else null
			reader = BomReader(source, charset ?: Charsets.UTF_8).also { body.reader = it }
		}
		val engine = primary as JsonEngine
		val jsonReader = JsonStreamReader(reader)
		var strictness = engine.strictness
		if (strictness == 0) {
			strictness = 2
		}
		jsonReader.strictness = strictness
		try {
			val read = (secondary as ValueAdapter).read(jsonReader)
			// 10 is the token reported at the end of the document
			if (jsonReader.peek() != 10) {
				throw JsonIOException("JSON document was not fully consumed.")
			} else {
				return read
			}
		} finally {
			// The body is closed on success and on every failure.
			body.close()
		}
	}

	/**
	 * Only the application context is kept, never the passed one.
	 */
	constructor(context: Context) {
		this.kind = 13
		val factory = HttpSourceFactory(7)
		this.primary = context.applicationContext
		this.secondary = factory
	}

	/**
	 * Each call makes a new upstream source and wraps it.
	 */
	override fun createDataSource(): ByteSource {
		val source = (secondary as SourceFactory).createDataSource()
		return ContextByteSource(primary as Context, source)
	}

	/**
	 * The bus goes in primary and the model in secondary, the reverse of argument order.
	 */
	constructor(screenModel: ScreenModel, retryEventBus: RetryBus) {
		this.kind = 15
		this.secondary = screenModel
		this.primary = retryEventBus
	}

	override fun markHandled() {
		val value = java.lang.Boolean.TRUE
		(secondary as ScreenModel).state.post(value)
	}

	override fun retry() {
		val value = Unit
		(primary as RetryBus).publish(value)
	}

	/**
	 * After one ClassNotFoundException the flag stays set, and every later call returns null
	 * without looking again. Other lookup errors leave it unset, so the next call retries.
	 */
	fun createExtractor(vararg params: Any?): Extractor? {
		val lock = secondary as AtomicBoolean
		var construct: Constructor<*>? = null
		synchronized(lock) {
			if (!(secondary as AtomicBoolean).get()) {
				try {
					construct = (primary as ConstructorSupplier).getConstructor()
				} catch (e: ClassNotFoundException) {
					(secondary as AtomicBoolean).set(true)
				} catch (e: Exception) {
					throw RuntimeException("Error instantiating extension", e)
				}
			}
		}
		// Instantiation runs outside the lock.
		val extractorInstance = construct ?: return null
		try {
			return extractorInstance.newInstance(*params) as Extractor
		} catch (e: Exception) {
			throw IllegalStateException("Unexpected error creating extractor", e)
		}
	}

	/**
	 * Reconciles an externally supplied value with the buffer. New text rebuilds the buffer, while
	 * a new selection on the same text only moves the cursor. A null composition clears the
	 * buffer's composition to -1/-1, and a collapsed one leaves it as it was.
	 */
	fun applyChanges(value: TextValue, session: InputSession?) {
		// This compares against the buffer before it may be replaced below, so it reflects the
		// composition the buffer held on entry.
		val compositionChanged = (value.composition == (secondary as EditBuffer).composition).not()
		var applySelection = false
		val currentText = (primary as TextValue).text
		val incomingText = value.text
		val sameText = currentText == incomingText
		var textChanged = false
		val selection = value.selection
		if (sameText.not()) {
			secondary = EditBuffer(incomingText, selection)
			textChanged = true
		} else if (((primary as TextValue).selection == selection).not()) {
			(secondary as EditBuffer).setSelection(selection.min, selection.max)
			applySelection = true
			textChanged = false
		} else {
			textChanged = false
		}
		val composition = value.composition
		if (composition == null) {
			val buffer = secondary as EditBuffer
			buffer.compositionStart = -1
			buffer.compositionEnd = -1
		} else {
			if (composition.collapsed.not()) {
				(secondary as EditBuffer).setComposition(composition.min, composition.max)
			}
		}
		// Composition is dropped from both buffer and value when text changed, or when composition
		// differs but selection did not move. For example, the same text and selection with a
		// different composition gives a null composition.
		val finalValue = if (textChanged || (applySelection.not() && compositionChanged)) {
			val buffer = secondary as EditBuffer
			buffer.compositionStart = -1
			buffer.compositionEnd = -1
			value.copy(composition = null)
		} else {
			value
		}
		val prev = primary as TextValue
		primary = finalValue
		// With a null session only the stored value changes.
		session?.updateState(prev, finalValue)
	}

	/**
	 * Commands apply in list order. Commands before a failing one stay applied to the buffer, and
	 * the stored value is replaced only when all succeed.
	 */
	fun applyEditCommands(list: List<*>): TextValue {
		var failedCommand: EditCommand? = null
		try {
			val size = list.size
			for (index in 0 until size) {
				val command = list[index] as EditCommand
				// This is assigned before applyTo, so on failure it names the command that threw,
				// marked " > " in the message.
				failedCommand = command
				command.applyTo(secondary as EditBuffer)
			}
		} catch (e: Exception) {
			val builder = StringBuilder()
			val length = ((secondary as EditBuffer).gapBuffer as TextGapBuffer).length
			val composition = (secondary as EditBuffer).composition.toString()
			val buffer = secondary as EditBuffer
			builder.append("Error while applying EditCommand batch to buffer (length=$length, composition=$composition, selection=" + TextSpan(buffer.selectionStart, buffer.selectionEnd).toString() + "):")
			builder.append('\n')
			(list as Iterable<*>).joinTo(builder) { command ->
				if (command === failedCommand) " > $command" else "   $command"
			}
			val message = builder.toString()
			throw RuntimeException(message, e)
		}
		val buffer = secondary as EditBuffer
		val text = (buffer.gapBuffer as TextGapBuffer).toString()
		val styled = StyledText(6, text, null)
		val current = secondary as EditBuffer
		val selection = TextSpan(current.selectionStart, current.selectionEnd)
		// The previous value's direction is kept. With the buffer at 2..5 and the old selection
		// reversed, the result is TextSpan(5, 2).
		val kept = selection.takeIf { _ -> (primary as TextValue).selection.reversed.not() }
		val newSelection = kept ?: TextSpan(selection.max, selection.min)
		val composition = (secondary as EditBuffer).composition
		val result = TextValue(styled, newSelection, composition)
		primary = result
		return result
	}

	/**
	 * An explicit request key wins. Otherwise the first keyer whose class accepts the data and
	 * yields non-null is used, and if none does, null is returned.
	 */
	fun computeCacheKey(request: ImageRequest, data: Any?, options: Options, listener: EventListener): Key? {
		val cacheKey = request.memoryCacheKey
		if (cacheKey != null) {
			return cacheKey
		}
		val list = (primary as RealImageLoader).components.keyers
		val size = list.size
		var key: String? = null
		for (i in 0 until size) {
			val pair = list[i] as Pair<*, *>
			val keyer = pair.first as Keyer<*>
			// The data must be non-null whenever a keyer is registered.
			if ((pair.second as Class<*>).isAssignableFrom(data!!.javaClass)) {
				@Suppress("UNCHECKED_CAST")
				key = (keyer as Keyer<Any>).key(data, options)
				if (key != null) {
					break
				}
			}
		}
		if (key == null) {
			return null
		}
		val entries = request.parameters.entries
		val extras = if (entries.isEmpty()) {
			emptyMap<String, String>()
		} else {
			val linked = LinkedHashMap<String, String>()
			for (entry in entries.entries) {
				val memoryKey = entry.value.memoryCacheKey
				if (memoryKey != null) {
					linked[entry.key] = memoryKey
				}
			}
			linked
		}
		val transformations = request.transformations
		// With no parameters keys and no transformations, the key carries no extras.
		if (transformations.isEmpty() && extras.isEmpty()) {
			return Key(key)
		}
		val map = extras.toMutableMap()
		if (transformations.isNotEmpty()) {
			val count = transformations.size
			for (i in 0 until count) {
				val transformation = transformations[i] as Transformation
				map[io.sentry.c_2.i(i, "coil#transformation_")] = transformation.cacheKey
			}
			// The size is recorded only with transformations, and findCachedResult compares it
			// exactly.
			map["coil#transformation_size"] = options.size.toString()
		}
		return Key(key, map)
	}

	fun findCachedResult(request: ImageRequest, key: Key, size: Size, scale: Scale): MemoryCache.Value? {
		if (request.memoryCachePolicy.readEnabled) {
			val memoryCache = (primary as RealImageLoader).memoryCacheLazy.value as RealMemoryCache?
			val cached = memoryCache?.let { cacheValue ->
				cacheValue.strongMemoryCache.get(key) ?: cacheValue.weakMemoryCache.get(key)
			}
			if (cached != null) {
				val bitmap = cached.bitmap
				// A bitmap with no config is checked as ARGB_8888.
				val config = bitmap.config ?: Bitmap.Config.ARGB_8888
				val validConfig = (secondary as RequestService).isConfigValidForHardware(request, config)
				val flag = if (validConfig) {
					val sampled = cached.extras["coil#is_sampled"] as? Boolean
					val isSampled = sampled ?: false
					// An original-size request accepts only unsampled bitmaps.
					if (size == Size.ORIGINAL) {
						!isSampled
					} else {
						val transformationSize = key.extras["coil#transformation_size"]
						// Transformed entries are reused only when the stored size string equals
						// the requested size exactly.
						if (transformationSize != null) {
							transformationSize == size.toString()
						} else {
							val width = bitmap.width
							val height = bitmap.height
							val widthDimension = size.width
							// A non-pixel dimension becomes MAX_VALUE, which the exact check
							// treats as unbounded.
							val targetWidth = if (widthDimension is Dimension.Pixels) widthDimension.px else Integer.MAX_VALUE
							val heightDimension = size.height
							val targetHeight = if (heightDimension is Dimension.Pixels) heightDimension.px else Integer.MAX_VALUE
							val multiplier = DecodeUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
							val inexact = request.allowInexactSize
							val matches = if (inexact) {
								// The multiplier is capped at 1.0, so only downscaling counts. One
								// side within 1px is enough.
								val downsample = multiplier.coerceAtMost(1.0)
								(Math.abs(targetWidth - width * downsample) <= 1.0) || (Math.abs(targetHeight - downsample * height) <= 1.0)
							} else {
								(targetWidth == Integer.MIN_VALUE || targetWidth == Integer.MAX_VALUE || Math.abs(targetWidth - width) <= 1) && (targetHeight == Integer.MIN_VALUE || targetHeight == Integer.MAX_VALUE || Math.abs(targetHeight - height) <= 1)
							}
							if (matches) {
								true
							} else {
								// Accepted when the multiplier is exactly 1.0 or inexact sizes are
								// allowed, unless a sampled bitmap would have to be scaled up.
								!(multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled)
							}
						}
					}
				} else {
					false
				}
				return if (flag) cached else null
			}
		}
		return null
	}

	/**
	 * Code 0 starts a background referrer fetch, and 1 and 2 are only logged as the messages
	 * state. Any other code does nothing.
	 */
	fun handleInstallReferrer(responseCode: Int) {
		val manager = secondary as LifecycleManager
		if (responseCode != 0) {
			if (responseCode != 1) {
				if (responseCode == 2) {
					val logger = (manager.config as CleverTapInstanceConfig).c()
					val accountId = (manager.config as CleverTapInstanceConfig).e
					logger.log(
						accountId,
						"Install Referrer data not set, API not supported by Play Store on device"
					)
				}
			} else {
				val logger = (manager.config as CleverTapInstanceConfig).c()
				val accountId = (manager.config as CleverTapInstanceConfig).e
				logger.log(
					accountId,
					"Install Referrer data not set, connection to Play Store unavailable"
				)
			}
		} else {
			val task = ExecutorProvider.forConfig(manager.config as CleverTapInstanceConfig).backgroundTask()
			val client = primary as ReferrerClient
			task.addOnSuccessListener(SuccessHandler(24, this, client))
			task.execute("ActivityLifeCycleManager#getInstallReferrer", ReferrerCallable(6, this, client))
		}
	}

	fun peekLatestEvent(): B1_2? {
		return (primary as LinkedBlockingDeque<B1_2>).peek()
	}

	/**
	 * User input is serialized through the shared mutex at UserInput priority.
	 */
	override suspend fun dispatchUserInput(input: DragInput) {
		val priority = InputPriority.UserInput
		val block = UserInputBlock(this, input, null, 1)
		(secondary as PriorityMutex).mutate(priority, block)
	}

	fun getInputMethodManager(): InputMethodManager {
		return (secondary as Lazy<*>).value as InputMethodManager
	}

	/**
	 * The scope in primary wraps the same mutex as secondary.
	 */
	constructor(mutex: PriorityMutex) {
		this.kind = 6
		this.secondary = mutex
		this.primary = MutexScope(mutex, 1)
	}

	/**
	 * The flag starts false, so the first createExtractor call always attempts the lookup.
	 */
	constructor(supplier: ConstructorSupplier) {
		this.kind = 1
		this.primary = supplier
		this.secondary = AtomicBoolean(false)
	}


	companion object {

		/**
		 * A missing sampled flag counts as false. A null chain never reports a cached placeholder.
		 */
		@JvmStatic
		fun createSuccessResult(
			chain: RealInterceptorChain?,
			request: ImageRequest,
			key: Key,
			cached: MemoryCache.Value
		): SuccessResult {
			val bitmap = cached.bitmap
			val resources = request.context.resources
			val drawable: BitmapDrawable = BitmapDrawable(resources, bitmap)
			val source = DataSource.MEMORY_CACHE
			val diskCacheKey = cached.extras["coil#disk_cache_key"] as? String
			val sampled = cached.extras["coil#is_sampled"] as? Boolean
			val isSampled = sampled == true
			val placeholderCached = if (chain is RealInterceptorChain && chain.isPlaceholderCached) true else false
			return SuccessResult(drawable, request, source, key, diskCacheKey, isSampled, placeholderCached)
		}
	}
// }
