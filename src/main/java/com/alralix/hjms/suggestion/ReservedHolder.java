/*
 * Declares an empty class with no fields or methods.
 */
package com.alralix.hjms.suggestion;

class ReservedHolder {
}
