/*
 * Holds one static, raw-typed ConcurrentHashMap, created with an initial capacity of 5.
 */
package app.auth.listener;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PendingRequestRegistry
{
    public static final ConcurrentHashMap requestMap = new ConcurrentHashMap<>(5);
}
