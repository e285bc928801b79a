/*
 * Callback interface: acceptEntry returns whether a persisted installation entry was handled;
 * onCleared takes no data.
 */
package app.installation;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationStateListener {

    boolean acceptEntry(PersistedInstallationEntry entity);

    void onCleared();

}
