/*
 * Unchecked exception type that adds no fields, constructors or messages.
 */
package com.jallanex.geetest;

public class GeetestException extends RuntimeException {
}
