/*
 * Public class with no fields, methods or constructors declared in its body.
 */
package com.quaveren.sdk;

public class UnusedStub {
}
