// Stand-in for the wallet's backend server: the payment paths (pay code, scan to pay, checkout, app-to-app).
package standin.backend;

import org.json.JSONObject;

final class PayPaths extends Paths {

    PayPaths(BackendState state) {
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
