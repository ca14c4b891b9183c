// Stand-in for the wallet's backend server: the paths of one part of the app, answered on the shared state.
package standin.backend;

import org.json.JSONObject;

abstract class Paths {

    final BackendState state;

    Paths(BackendState state) {
        this.state = state;
    }

    /** The answer in the app's envelope (BackendServer.ok / envelope), or null when the action is not this part's. */
    abstract JSONObject answer(String action, JSONObject p) throws Exception;
}
