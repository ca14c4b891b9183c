/*
 * Links a card adapter to its parent adapter, so a card tap can reach the parent's itemListener.
 */
package my.gov.norlenix.paybills.marketing;

public class ReceiverAdapterCallback implements VipReceiverCardAdapter.ReceiverCardItemListener {

    public final ReceiverVipCarAdapter parentAdapter;

    public ReceiverAdapterCallback(ReceiverVipCarAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

}
