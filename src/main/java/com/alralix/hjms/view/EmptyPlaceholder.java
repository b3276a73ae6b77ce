/*
 * Declares an empty package-private class with no members.
 */
package com.alralix.hjms.view;

class EmptyPlaceholder {
}
