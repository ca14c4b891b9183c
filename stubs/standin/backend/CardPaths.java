// Stand-in for the wallet's backend server: the UnionPay card and NFC pay paths.
package standin.backend;

import org.json.JSONObject;

final class CardPaths extends Paths {

    CardPaths(BackendState state) {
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
