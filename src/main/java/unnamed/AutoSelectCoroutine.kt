/*
 * Picks a profile from the current group by running EntryProcessor over the group's entries in
 * order. The first entry whose processing yields a number is selected, and its id and its option
 * string "c" are stored; if none does, a random entry is selected. invokeSuspend can suspend
 * inside process, so the iterator, the current entry and the progress live in fields that survive
 * each resume. step only steers the loop within one call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class AutoSelectCoroutine(
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    lateinit var entries: List<Entry>
    lateinit var processor: EntryProcessor
    lateinit var iterator: Iterator<Entry>
    var currentItem: Entry? = null
    var found = 0
    var label = 0

    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return AutoSelectCoroutine(p2 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return AutoSelectCoroutine(p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var processed: Any? = null
        // 0: handle a failed entry, 1: take the next entry, 2: select the processed entry
        var step: Int
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                p0.getOrThrow()
                // Reached when process suspended and was later resumed. A failure result makes
                // getOrThrow throw, which sends the entry to step 0.
                processed = p0.getOrNull()
                step = 2
            } catch (error: Exception) {
                step = 0
            }
        } else {
            p0.getOrThrow()
            val groupId = SettingsHolder.currentGroupId
            val list = ProfileRepository.dao().getByGroup(groupId)
            if (list.isEmpty()) {
                // An empty group selects nothing, so the random fallback below only ever sees a
                // non-empty list.
                return Unit
            }
            processor = EntryProcessor()
            iterator = list.iterator()
            entries = list
            found = 0
            step = 1
        }

        while (true) {
            when (step) {
                0 -> {
                    currentItem!!.finish()
                    step = 1
                }
                1 -> {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val item = iterator.next()
                    currentItem = item
                    try {
                        // label is set before process so that a suspension resumes through the
                        // label-1 branch above.
                        label = 1
                        processed = processor.process(item, this)
                        if (processed === suspended) {
                            return suspended
                        }
                        step = 2
                    } catch (error: Exception) {
                        step = 0
                    }
                }
                else -> {
                    val item = currentItem!!
                    try {
                        (processed as Number).toInt()
                        SettingsHolder.selectProfile(item.id)
                        SettingsHolder.selectedProfileCode =
                            (item.resolveBean().resolveOptions().json as JSONObject).optString("c", "")
                        found = 1
                    } catch (error: Exception) {
                        step = 0
                        continue
                    }
                    try {
                        item.finish()
                        // The first entry that passes ends the whole run, and later entries are
                        // never processed. For a, b, c where a throws and b yields 3, a is
                        // finished, b is selected and finished, and c is untouched.
                        return Unit
                    } catch (error: Exception) {
                        step = 0
                    }
                }
            }
        }

        // No entry could be processed: fall back to a random one
        if (found == 0 && entries.isNotEmpty()) {
            val fallback = entries.random()
            SettingsHolder.selectProfile(fallback.id)
            SettingsHolder.selectedProfileCode =
                (fallback.resolveBean().resolveOptions().json as JSONObject).optString("c", "")
            fallback.finish()
        }
        return Unit
    }
}
