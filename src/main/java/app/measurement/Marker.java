/*
 * Declares no members, so implementing it adds no methods.
 */
package app.measurement;

public interface Marker {
}
