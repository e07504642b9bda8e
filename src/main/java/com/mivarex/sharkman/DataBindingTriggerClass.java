/*
 * Declares an empty class with no members and no behavior.
 */
package com.mivarex.sharkman;

public class DataBindingTriggerClass {
}
