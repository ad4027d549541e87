package unnamed

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** What a caller asks TopicsFetcher for; the framework request keeps its defaults. */
class TopicsRequest

/** Resumes a continuation with the result or the error of a framework call. */
class ContinuationReceiver<R>(private val continuation: Continuation<R>) : OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) = continuation.resume(result)

    override fun onError(error: Exception) = continuation.resumeWithException(error)
}

data class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

data class TopicsResult(val topics: List<TopicItem>)
