/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alralix.hjms.adapter;

class AutoSearchAdapterMarker {
}
