// Stand-in for the wallet's backend server: the membership module's marketing server, in its own envelope {success, status, message, data}.
package standin.backend;

import org.json.JSONObject;

final class MarketingPaths extends Paths {

    MarketingPaths(BackendState state) {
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
