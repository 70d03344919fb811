package app.di4

import br.com.jalvenex.data.ResultState
import com.squareup.moshi.Moshi

/**
 * What ErrorStateMapper's Kotlin subclasses call: toResultState(moshi) on a Throwable.
 * ErrorStateMapper holds the mapping.
 */
abstract class ResultStateMapper {
    abstract fun <T> Throwable.toResultState(moshi: Moshi): ResultState<T>
}
