package b.a.a

import kotlinx.android.parcel.Parceler as b

/**
 * Source retention: the compiler drops it, so reflection at runtime never sees it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
annotation class e<T, P : b<in T>>
