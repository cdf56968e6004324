/*
 * An empty interface: it declares no members for implementers.
 */
package views

interface SplashView
