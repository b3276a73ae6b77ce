/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.alralix.hjms.adapter;

class EmptyStubR {
}
