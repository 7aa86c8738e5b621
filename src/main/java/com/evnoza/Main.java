/*
 * Declares an empty public class with no fields, methods or entry point.
 */
package com.evnoza;

public class Main {
}
