package mapping

import io.reactivex.functions.Function

/**
 * The mapping step of the app's requests (`single.map(mapper)`): RxJava's Function over Any. The
 * mapper classes pick their conversion by their own kind and cast the input.
 */
interface Mapper : Function<Any, Any>
