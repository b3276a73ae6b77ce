/*
 * Declares an empty package-private class that has no fields, methods or behavior.
 */
package com.alralix.hjms.adapter;

class AdapterPlaceholder {
}
