/*
 * Replacement for the update library's UpdateCallback, written from this app's calls: the app
 * subclasses it to turn the server's answer into an UpdateAppBean (parseJson).
 */
package com.vector.update_app;

/**
 * Parses the answer of the update check.
 */
public abstract class UpdateCallback {

    /**
     * @param json body of the server's answer
     * @return what the answer says; no update is offered unless its update is "Yes"
     */
    protected abstract UpdateAppBean parseJson(String json);
}
