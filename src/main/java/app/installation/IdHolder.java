package app.installation;

import async.Identifier;

/**
 * Implemented by objects that expose an Identifier through getId.
 */
public interface IdHolder {

    /**
     * Get an ID
     */
    Identifier getId();

}
