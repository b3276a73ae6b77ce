/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.alralix.hjms.adapter;

class ReservedPlaceholderOne {
}
