/*
 * Holds one timestamped three-axis sensor sample in public fields, with a field-copying clone and
 * a one-line text form.
 */
package sensor;

import w8.LogUtil;

public final class SensorRecord implements Cloneable {
	
	public long timestamp;
	public float x = 0.0F;
	public float y = 0.0F;
	public float z = 0.0F;
	
	public SensorRecord() {
		this(0);
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException {
		// If Object.clone throws, the exception is logged and this zeroed record is returned;
		// otherwise it is replaced by a field-by-field copy.
		SensorRecord obj = new SensorRecord(0);
		try {
			if (super.clone() instanceof SensorRecord) {
				obj = (SensorRecord) super.clone();
			}
		} catch (CloneNotSupportedException e) {
			LogUtil.log("SensorRecord", "Clone Not Supported Exception");
		}
		return obj;
	}
	
	@Override
	public final String toString() {
		return "time: " + timestamp + " x:" + x + " y:" + y + " z:" + z;
	}
	
	public SensorRecord(int i) {}
	
}
