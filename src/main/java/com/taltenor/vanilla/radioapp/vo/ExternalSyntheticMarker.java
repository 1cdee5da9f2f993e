/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.taltenor.vanilla.radioapp.vo;

public class ExternalSyntheticMarker {
  public ExternalSyntheticMarker() {
		super();
	}
}
