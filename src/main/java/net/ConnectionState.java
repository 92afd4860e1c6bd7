/*
 * Six connection phases; ordinal follows the declaration order below.
 */
package net;

public enum ConnectionState {
    Initial,
    Starting,
    Open,
    Healthy,
    Error,
    Backoff;
    ConnectionState() {}
}
