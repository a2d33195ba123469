package com.almetec.jy.jycreative;

/**
 * Empty marker class used to trigger the Data Binding annotation processor.
 */
public class DataBindingTriggerClass {
}
