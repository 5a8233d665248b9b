package com.huawei.hms.mlsdk.text;

/**
 * Stand-in for the MLText of Huawei ML Kit, which no registry here serves: its blocks of text.
 */
public class MLText {

	/** A block of text read from a frame (here one line). */
	public static class Block {
		private final String value;

		public Block(final String value) {
			this.value = value;
		}

		public String getStringValue() {
			return value;
		}
	}
}
