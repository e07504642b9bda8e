/*
 * Declares AlarmDemoActivity as an empty class with no members or supertype.
 */
package com.mivarex.sharkman.alarm

class AlarmDemoActivity
