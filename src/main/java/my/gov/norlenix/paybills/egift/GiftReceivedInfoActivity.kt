/*
 * Shows the details of one received gift. The GiftFlow JSON in the "params" extra is parsed once
 * with Gson in onCreate, and its fields are copied into the activity_gift_transaction layout.
 */
package my.gov.norlenix.paybills.egift

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.bean.GiftFlow
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One received eGift from the history list; the row's GiftFlow comes as JSON in the "params" extra.
 */
class GiftReceivedInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_transaction)
        val flow = Gson().fromJson(intent.getStringExtra("params"), GiftFlow::class.java)
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.gift_details)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // receiveAmount goes through toString into a BigDecimal and is rounded half up to two
        // places. So 12.345 shows as "+ RM 12.35" and 5 shows as "+ RM 5.00".
        findViewById<TextView>(R.id.giftTransactionAmountTv).text = "+ RM " + BigDecimal(flow.receiveAmount.toString()).setScale(2, RoundingMode.HALF_UP)
        // Only the exact string "1" marks a lucky gift. Any other value, null included, shows
        // Standard eGift.
        findViewById<TextView>(R.id.giftTypeTv).text = if (flow.isLucky == "1") "Lucky eGift" else "Standard eGift"
        findViewById<TextView>(R.id.giftDateTv).text = flow.receiveDate
        findViewById<TextView>(R.id.giftNoTv).text = flow.giftNo
        findViewById<TextView>(R.id.giftPersonTv).text = flow.cstName
    }
}
