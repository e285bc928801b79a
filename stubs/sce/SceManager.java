// Stand-in for the SCE P2P streaming SDK's manager (sce.SceManager), whose real code drives the
// native "sce" library: CoreSdk.initSce configures it at start and the live player asks it for
// play URLs of "dispatch" streams. Here it runs no P2P service: port 0, no version, and every
// URL plays as given.
package sce;

import android.util.Log;

import com.dsj.scloud.SceAgent;

public final class SceManager {

    private static final SceManager INSTANCE = new SceManager();

    private SceAgent agent;

    private SceManager() {
    }

    public static SceManager getInstance() {
        return INSTANCE;
    }

    public int getServicePort() {
        return 0;
    }

    public String getServiceVersion() {
        return "";
    }

    /**
     * The agent is only stored and never called, so no service callbacks reach the app here.
     */
    public void setSceAgent(SceAgent agent) {
        this.agent = agent;
    }

    public void initSce(String config) {
        Log.i("SceManager", "initSce " + config);
    }

    public String getPlayUrl(String url) {
        return url;
    }
}
