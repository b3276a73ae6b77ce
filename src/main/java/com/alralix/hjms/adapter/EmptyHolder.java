/*
 * An empty package-private class that declares no fields or methods.
 */
package com.alralix.hjms.adapter;

class EmptyHolder {
}
