// Stand-in for the wallet's backend server: the offers paths (coupons, VIP cards, merchants, donation, eGift, lifestyle, bills).
package standin.backend;

import org.json.JSONObject;

final class OfferPaths extends Paths {

    OfferPaths(BackendState state) {
        super(state);
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        switch (action) {
            default:
                return null;
        }
    }
}
