/*
 * Holds low and high value and age bounds; the lows start high and the highs start at zero.
 */
package com.obveren.ewheel.helpers;

public class GraphVeiw {

	double lowVal = 40000;
	double highVal = 0;
	int lowAge = 130;
	int highAge = 0;
	
}
