/*
 * Empty class with no members.
 */
package com.valnevan.report.Math;

public class Purchasenew2 {
}
