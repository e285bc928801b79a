package app.installation;

import com.google.android.gms.tasks.Task;

/**
 * Implemented by objects that expose an Identifier through getId.
 */
public interface IdHolder {

    /**
     * Get an ID
     */
    Task<String> getId();

}
