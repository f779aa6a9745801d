/*
 * Empty package-private class that declares no fields or methods.
 */
package com.jallanex.push;

class PushHelper {
}
