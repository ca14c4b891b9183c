// Stand-in for the wallet's backend server: the transaction history and message paths.
package standin.backend;

import org.json.JSONObject;

final class HistoryPaths extends Paths {

    HistoryPaths(BackendState state) {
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
