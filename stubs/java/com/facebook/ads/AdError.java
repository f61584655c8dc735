/*
 * Stand-in for the Audience Network ads SDK, which no registry serves: no ad ever loads or shows.
 */
package com.facebook.ads;

public class AdError {
}
