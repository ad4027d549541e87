/*
 * Shows the NAT type test screen; binding holds the result layout and result text, and the test
 * button goes to ClickDispatcher with code 7.
 */
package rocket.service.superv.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rocket.service.superv.R
import unnamed.ClickDispatcher
import unnamed.StunBinding

/** The NAT type (STUN) test screen. */
class StunActivity : AppCompatActivity() {
    lateinit var binding: StunBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stun)
        binding = StunBinding(findViewById<LinearLayout>(R.id.result_layout)!!, findViewById<TextView>(R.id.nat_result)!!)
        findViewById<View>(R.id.stun_test)!!.setOnClickListener(ClickDispatcher(this, 7))
    }
}
