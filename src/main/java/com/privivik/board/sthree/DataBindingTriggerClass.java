/*
 * Empty public class that declares no fields, methods or behavior.
 */
package com.privivik.board.sthree;

public class DataBindingTriggerClass {
}
