/*
 * An empty type with no fields or methods.
 */
package com.alvatix.aalife.model;

public class DateObj {
}
