// Stand-in for the wallet's backend server: the eKYC and identity paths, with the eKYC engine's.
package standin.backend;

import org.json.JSONObject;

final class EkycPaths extends Paths {

    EkycPaths(BackendState state) {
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
