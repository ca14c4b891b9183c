// Stand-in for the wallet's backend server: the account paths not served by BackendServer itself (supplement, business type, unsuspend).
package standin.backend;

import org.json.JSONObject;

final class AccountPaths extends Paths {

    AccountPaths(BackendState state) {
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
