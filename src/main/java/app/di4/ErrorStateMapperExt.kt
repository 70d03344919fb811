package app.di4

import br.com.jalvenex.data.ResultState
import com.squareup.moshi.Moshi

/**
 * The Kotlin call form of [ErrorStateMapper.toResultState] that the data sources use:
 * `throwable.toResultState(moshi)`.
 */
fun <T> Throwable.toResultState(moshi: Moshi): ResultState<T> = ResultStateMapper.toResultState(this, moshi)

private object ResultStateMapper : ErrorStateMapper()
