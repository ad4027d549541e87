/*
 * Tests the coroutine wrappers around the Topics and Measurement managers, using mocked managers.
 * Each mocked call answers its OutcomeReceiver directly, so every wrapper resumes before
 * runBlocking needs to wait. Topics are checked to map in order and to pass on the framework
 * error. The measurement coroutines are checked to return the API status and to hand their uri and
 * event through.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import android.view.MotionEvent
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdServicesTest {
    /**
     * The receiver is argument 2 of getTopics; the answer lambda decides whether it gets a result
     * or an error.
     */
    private fun topicsAnswering(answer: (OutcomeReceiver<GetTopicsResponse, Exception>) -> Unit): TopicsFetcher {
        val manager = mock(TopicsManager::class.java)
        doAnswer { answer(it.getArgument(2)) }.`when`(manager)
            .getTopics(any(GetTopicsRequest::class.java), any(Executor::class.java), any())
        return object : TopicsFetcher(manager) {}
    }

    @Test
    fun fetchTopicsMapsEachTopicInOrder() = runBlocking {
        // Topic takes (taxonomy version, model version, topic id), so Topic(1, 2, 10) must map to
        // TopicItem(10, 1, 2).
        val fetcher = topicsAnswering { it.onResult(GetTopicsResponse.Builder(listOf(Topic(1, 2, 10), Topic(3, 4, 20))).build()) }
        assertEquals(listOf(TopicItem(10, 1, 2), TopicItem(20, 3, 4)), fetcher.fetchTopics(TopicsRequest()).topics)
    }

    @Test
    fun fetchTopicsPassesOnTheFrameworkError() {
        val fetcher = topicsAnswering { it.onError(IllegalStateException("no service")) }
        // The exception passed to onError comes out of fetchTopics with its type and message
        // unchanged.
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { fetcher.fetchTopics(TopicsRequest()) } }
        assertEquals("no service", e.message)
    }

    @Test
    fun measurementCoroutinesCallTheApi() = runBlocking {
        val manager = mock(MeasurementManager::class.java)
        val calls = ArrayList<Any?>()
        // The receiver is argument 1 here and always gets status 1, which
        // MeasurementStatusCoroutine must return.
        doAnswer { it.getArgument<OutcomeReceiver<Int, Exception>>(1).onResult(1) }.`when`(manager)
            .getMeasurementApiStatus(any(Executor::class.java), any<OutcomeReceiver<Int, Exception>>())
        // registerSource records its uri and event, and registerTrigger records its uri; both then
        // complete with Unit.
        doAnswer { calls.addAll(it.arguments.take(2)); it.getArgument<OutcomeReceiver<Any, Exception>>(3).onResult(Unit) }.`when`(manager)
            .registerSource(any(Uri::class.java), any(InputEvent::class.java), any(Executor::class.java), any<OutcomeReceiver<Any, Exception>>())
        doAnswer { calls += it.arguments[0]; it.getArgument<OutcomeReceiver<Any, Exception>>(2).onResult(Unit) }.`when`(manager)
            .registerTrigger(any(Uri::class.java), any(Executor::class.java), any<OutcomeReceiver<Any, Exception>>())
        val holder = MeasurementHolder(MeasurementFetcher(manager))
        val uri = Uri.parse("https://measure.example/r")
        // Any InputEvent will do; a down touch at the origin is enough for registerSource.
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        assertEquals(1, MeasurementStatusCoroutine(holder).invoke())
        RegisterSourceCoroutine(holder, uri, event).invoke()
        RegisterTriggerCoroutine(holder, uri).invoke()
        // The order uri, event, uri shows that the source call ran before the trigger call.
        assertEquals(listOf(uri, event, uri), calls)
    }
}
