package app.installation;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import async.Consumer;

public final class TokenStatusListener implements
        InstallationStateListener {

    public final Consumer<String> consumer;

    public TokenStatusListener(Consumer<String> consumer) {
        this.consumer = consumer;
    }

    @Override
    public final boolean acceptEntry(PersistedInstallationEntry entity) {
        // Unregistered, registered and register-error entries are accepted; any other status
        // returns false and the consumer is never called.
        boolean success = entity.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED ||
                entity.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED ||
                entity.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
        if (!success) return false;

        // The consumer receives the installation ID, not the token.
        consumer.accept(entity.firebaseInstallationId);
        return true;
    }

    @Override
    public final void onCleared() {

    }
}
