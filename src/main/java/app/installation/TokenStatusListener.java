/*
 * Completes a TaskCompletionSource with the Firebase installation ID once it is offered an entry
 * whose status is UNREGISTERED, REGISTERED or REGISTER_ERROR. For any other status acceptEntry
 * returns false and leaves the task pending, so the caller may offer later entries.
 */
package app.installation;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenStatusListener implements
        InstallationStateListener {

    public final TaskCompletionSource<String> consumer;

    public TokenStatusListener(TaskCompletionSource<String> consumer) {
        this.consumer = consumer;
    }

    @Override
    public final boolean acceptEntry(PersistedInstallationEntry entity) {
        boolean success = entity.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED ||
                entity.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED ||
                entity.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
        if (!success) return false;

        // trySetResult does not throw if the task has already completed, so a later accepted entry
        // leaves the first ID in place.
        consumer.trySetResult(entity.getFirebaseInstallationId());
        return true;
    }

    @Override
    public final void onCleared() {

    }
}
