package unnamed

import android.adservices.topics.GetTopicsRequest
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** What a caller asks TopicsFetcher for; the framework request keeps its defaults. */
class TopicsRequest

object TopicsRequestHelper {
    fun newBuilder() = GetTopicsRequest.Builder()

    /** The framework defaults stand: adsSdkName "" and recordObservation true. */
    fun applyDefaults(builder: GetTopicsRequest.Builder) = builder
}

/** Kind 1 (the only one used) runs each task on the calling thread. */
class ExecutorLambda(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

/** Resumes a continuation with the result or the error of a framework call. */
class ContinuationReceiver<R>(private val continuation: Continuation<R>) : OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) = continuation.resume(result)

    override fun onError(error: Exception) = continuation.resumeWithException(error)
}

data class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

data class TopicsResult(val topics: List<TopicItem>)
