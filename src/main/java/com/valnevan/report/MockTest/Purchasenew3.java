/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.valnevan.report.MockTest;

public class Purchasenew3 {

}
