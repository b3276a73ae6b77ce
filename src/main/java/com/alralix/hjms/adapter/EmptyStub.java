/*
 * Declares an empty package-private class with no members.
 */
package com.alralix.hjms.adapter;

class EmptyStub {}
