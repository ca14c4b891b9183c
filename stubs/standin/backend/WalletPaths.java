// Stand-in for the wallet's backend server: the wallet and top-up paths.
package standin.backend;

import org.json.JSONObject;

final class WalletPaths extends Paths {

    WalletPaths(BackendState state) {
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
