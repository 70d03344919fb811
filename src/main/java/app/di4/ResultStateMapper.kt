package app.di4

import br.com.jalvenex.data.ResultState
import com.squareup.moshi.Moshi

/**
 * What ErrorStateMapper's Kotlin subclasses call: toResultState(throwable, moshi), or
 * toResultState(moshi) on the Throwable. ErrorStateMapper holds the mapping.
 */
abstract class ResultStateMapper {
    abstract fun <T> mapToResultState(throwable: Throwable, moshi: Moshi): ResultState<T>

    fun <T> toResultState(throwable: Throwable, moshi: Moshi): ResultState<T> = mapToResultState(throwable, moshi)

    @JvmName("throwableToResultState")
    fun <T> Throwable.toResultState(moshi: Moshi): ResultState<T> = mapToResultState(this, moshi)
}
