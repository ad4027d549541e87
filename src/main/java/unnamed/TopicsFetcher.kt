/*
 * Wraps TopicsManager.getTopics in a suspend call and converts the response into a TopicsResult.
 * Subclasses can override buildRequest to change the request, or fetchTopics to change the whole
 * call.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsFetcher(val topicsManager: TopicsManager) {
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // The framework defaults stand: adsSdkName "" and recordObservation true.
        return GetTopicsRequest.Builder().build()
    }

    open suspend fun fetchTopics(request: TopicsRequest): TopicsResult {
        val topicsRequest = buildRequest(request)
        // Runnable::run executes the callback on whatever thread the manager delivers it on. The
        // coroutine stays suspended until the continuation handed to ContinuationReceiver is
        // resumed.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(topicsRequest, Runnable::run, ContinuationReceiver(continuation))
        }
        // Keeps the response order and copies three fields from each topic. A response with no
        // topics gives an empty result.
        val topicItems = response.topics.map { topic: Topic ->
            TopicItem(
                topicId = topic.topicId,
                taxonomyVersion = topic.taxonomyVersion,
                modelVersion = topic.modelVersion
            )
        }
        return TopicsResult(topicItems)
    }
}
