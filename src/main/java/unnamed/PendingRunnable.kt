package unnamed

import android.os.ParcelFileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libcore.BoxInstance
import libcore.Libcore

/** Runs the proxy core for the selected server on the VPN interface. */
class PendingRunnable(private val config: String, private val tun: ParcelFileDescriptor) {
    private var box: BoxInstance? = null
    private var lastUp = 0L
    private var lastDown = 0L

    fun close() {
        box?.close()
        tun.close()
    }

    /** Bytes/s since the last call (called once a second). */
    fun rates(): StatusUpdate {
        val b = box ?: return StatusUpdate(0, 0)
        val up = b.uplinkTotal()
        val down = b.downlinkTotal()
        val rates = StatusUpdate(up - lastUp, down - lastDown)
        lastUp = up
        lastDown = down
        return rates
    }

    companion object {
        suspend fun start(runner: PendingRunnable) = withContext(Dispatchers.IO) {
            val box = Libcore.newBoxInstance(runner.config, runner.tun.fileDescriptor)
            runner.box = box
            box.start()
        }
    }
}
